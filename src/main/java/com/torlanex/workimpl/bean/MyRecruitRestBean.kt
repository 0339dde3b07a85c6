package com.torlanex.workimpl.bean

/** The answer to re-posting a job: status 1 re-posted, -1 not enough beans. */
data class MyRecruitRestBean(val status: Int = 0)
