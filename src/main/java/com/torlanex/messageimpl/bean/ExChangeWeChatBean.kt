package com.torlanex.messageimpl.bean

/** A WeChat number the user typed, for the exchange that the message (if any) started. */
data class ExChangeWeChatBean(val bean: MessageInfoBean?, val isSend: Boolean, val number: String)
