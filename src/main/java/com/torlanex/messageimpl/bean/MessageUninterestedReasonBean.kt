package com.torlanex.messageimpl.bean

/** One reason a recruiter may give for finding a worker unsuitable. */
data class MessageUninterestedReasonBean(val id: Long?, val reason: String)
