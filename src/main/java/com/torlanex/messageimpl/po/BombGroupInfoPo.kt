package com.torlanex.messageimpl.po

/** The last message of a mass-sending (group bomb) row. */
class BombGroupInfoPo(
    var sendTime: Long? = 0,
    var msgSender: Long? = 0,
    var dataJson: String? = null,
    var msgType: String? = null,
    var msgState: Int? = 0,
    var msgId: Long? = 0
)
