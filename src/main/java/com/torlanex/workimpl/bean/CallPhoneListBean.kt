package com.torlanex.workimpl.bean

/** Real phone numbers of a contacted job or worker. */
data class CallPhoneListBean(val telPhone: List<String>? = null)
