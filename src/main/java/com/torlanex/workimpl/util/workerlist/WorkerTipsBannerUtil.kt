package com.torlanex.workimpl.util.workerlist

import com.jz.common.utils.streamerqueue.StreamerQueueData

/** The tips banners (streamers) waiting to show on the recruiter's worker list. */
class WorkerTipsBannerUtil private constructor() {

    companion object {
        private val instance = WorkerTipsBannerUtil()

        @JvmStatic
        fun getInstance() = instance
    }

    private val streamerQueue = mutableListOf<StreamerQueueData>()

    /** Set once one of the recruiter's jobs was refreshed, so the list shows it on top again. */
    var isRefreshWork = false
        private set

    fun setIsRefreshWork(refreshed: Boolean) {
        isRefreshWork = refreshed
    }

    fun clearStreamerQueue() {
        streamerQueue.clear()
    }
}
