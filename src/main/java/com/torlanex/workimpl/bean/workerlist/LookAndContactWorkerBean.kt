package com.torlanex.workimpl.bean.workerlist

/**
 * Today's counts of a recruiter: resumes viewed, workers contacted, jobs, and resumes viewed of
 * work types other than the recruiter's jobs.
 */
data class LookAndContactWorkerBean(
    var viewNum: Int? = null,
    var contactNum: Int? = null,
    var jobNum: Int? = null,
    var diffKindViewNum: Int? = null,
)
