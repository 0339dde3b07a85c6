package com.torlanex.messageimpl.po

/** A conversation with its count of unread messages from the other member. */
data class JgjGroupInfoPo(var groupId: Long? = 0, var unreadCount: Int = 0)
