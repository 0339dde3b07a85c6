package com.torlanex.messageimpl.core

import com.torlanex.messageimpl.bean.WebSocketBaseParamterBean

/** Takes the frames that the sender thread hands out, in order. */
interface IMessageSenderListener {
    fun onSend(msg: WebSocketBaseParamterBean)
}
