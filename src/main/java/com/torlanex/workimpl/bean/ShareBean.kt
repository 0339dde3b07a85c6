package com.torlanex.workimpl.bean

/** A share that was handed to another app; posted on RxBus when a job is shared. */
data class ShareBean(val pid: Long = 0, val channel: String? = null)
