package com.torlanex.messageimpl.bean

/** How a message type shows: in the list (listShow) and as a push (pushFlag); 1 show, 0 hide. */
data class MessageTypeConfigBean(
    val msgType: String?,
    val listShow: Int?,
    val unreadShow: Int?,
    val pushFlag: Int?,
    val remark: String?
)
