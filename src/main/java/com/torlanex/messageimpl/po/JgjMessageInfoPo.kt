package com.torlanex.messageimpl.po

/**
 * A message as the local database and the chat socket carry it (table messages, one copy per
 * logged-in user). msgState: 0 sent, 1 sending, 2 failed; isActivte 4 recalled, 5 removed.
 */
data class JgjMessageInfoPo(
    var groupId: Long? = 0,
    var classType: String? = "chat",
    var sysMsgType: String? = "",
    var msgType: String? = "text",
    var clientMsgId: String? = null,
    var msgId: Long? = 0,
    var sendTime: Long? = 0,
    var msgSender: Long? = 0,
    var isAutoMsg: Int? = 0,
    var isReaded: Int? = 0,
    var isReceived: Int? = 0,
    var msgState: Int? = 0,
    var isActivte: Int? = 1,
    var readMemberCount: Int? = 0,
    var dataJson: String? = ""
)
