package com.torlanex.workimpl.ui.findwork

/** An activity hosting a job list that wants to know when the list is scrolled past its first screen. */
interface IWorkSlideDistanceChange {
    fun onDistanceChange(surpassOneScreen: Boolean)
}
