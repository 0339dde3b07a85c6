package com.torlanex.workimpl.ui.pending

/** Sign-ups waiting for the recruiter's answer. */
class PendingApplicationsBean {

    /** One job's sign-ups: how many wait. */
    data class Item(val pid: Long? = null, val num: Int? = null)
}
