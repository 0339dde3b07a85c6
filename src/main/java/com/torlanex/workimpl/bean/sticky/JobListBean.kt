package com.torlanex.workimpl.bean.sticky

/** A job's state: 1 recruiting, 3 published, others under review or pending. */
data class JobListBean(val status: Int)
