package com.torlanex.workimpl.ui.workdetail

/** The pid of the job detail on screen (0: none), for what is reported while it shows. */
object FindWorkDetailTracker {

    var currentPid = 0L
        private set

    fun setCurrentPid(pid: Long) {
        currentPid = pid
    }
}
