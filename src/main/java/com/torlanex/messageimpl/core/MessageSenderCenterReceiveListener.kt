/*
 * Ties the sender center to the socket lifecycle. Each open re-initialises it and starts a fresh
 * sender thread. Close or error only signal shutdown, so queued messages are still sent. Received
 * messages are ignored.
 */
package com.torlanex.messageimpl.core

import com.jz.common.interfaci.i.SocketMessageReceiveListener

/**
 * 监听 socket 状态，启停消息发送中心
 */

class MessageSenderCenterReceiveListener : SocketMessageReceiveListener {
    override fun onSocketOpen(status: Int?, message: String?) {
        val messageSenderCenter = MessageSenderCenter.instance()
        messageSenderCenter.init()
        messageSenderCenter.startup()
    }

    override fun onSocketClose(code: Int, reason: String?) {
        MessageSenderCenter.instance().shutdown()
    }

    override fun onSocketError(t: Throwable?) {
        MessageSenderCenter.instance().shutdown()
    }

    override fun onMessageReceive(success: Boolean?, action: Int?, message: Any?) {

    }
}
