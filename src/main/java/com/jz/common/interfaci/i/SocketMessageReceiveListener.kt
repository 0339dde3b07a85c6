package com.jz.common.interfaci.i

/** Events of the chat socket; every method is optional. */
interface SocketMessageReceiveListener {
    fun onSocketOpen(status: Int?, message: String?) {}

    fun onSocketClose(code: Int, reason: String?) {}

    fun onSocketError(t: Throwable?) {}

    fun onMessageReceive(success: Boolean?, action: Int?, message: Any?) {}
}
