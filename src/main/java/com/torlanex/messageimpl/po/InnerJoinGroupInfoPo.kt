package com.torlanex.messageimpl.po

/** A conversation's last message as a conversation row carries it. */
class InnerJoinGroupInfoPo(
    var sendTime: Long? = 0,
    var msgSender: Long? = 0,
    var dataJson: String? = null,
    var msgType: String? = null,
    var isReaded: Int? = 0,
    var msgState: Int? = 0,
    var msgId: Long? = 0,
    var readMemberCount: Int? = 0
)
