package com.torlanex.workimpl.bean.bean

/** A reason for leaving the post-job form. */
data class PostJobLeaveReasonBean(val id: Int, val text: String)
