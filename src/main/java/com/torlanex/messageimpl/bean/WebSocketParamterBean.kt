package com.torlanex.messageimpl.bean

/** A message frame: send (the payload in data), read (up to msgId) or recall (msgId). */
class WebSocketParamterBean<T>(
    action: String? = ACTION_SEND,
    var groupId: Long? = 0,
    var class_type: String? = "chat",
    var msgType: String? = "text",
    var sysMsgType: String? = "",
    var clientMsgId: String? = System.currentTimeMillis().toString(),
    var msgId: Long? = null,
    var data: T? = null
) : WebSocketBaseParamterBean(action) {
    companion object {
        const val ACTION_SEND = "send"
        const val ACTION_READ = "read"
        const val ACTION_RECALL = "recall"
    }
}
