package com.torlanex.messageimpl.po

/** A stored message joined with its sender's name and avatar. */
class InnerJoinMessageInfoPo(
    var groupId: Long? = 0,
    var classType: String? = null,
    var isActive: Int? = 1,
    var sysMsgType: String? = null,
    var msgType: String? = null,
    var clientMsgId: String? = null,
    var msgId: Long? = 0,
    var sendTime: Long? = 0,
    var msgSender: Long? = 0,
    var dataJson: String? = null,
    var msgState: Int? = 0,
    var readMemberCount: Int? = 0,
    var isAutoMsg: Int? = 0,
    var userName: String? = null,
    var headPic: String? = null
)
