package com.torlanex.messageimpl.socket

import com.jz.basic.json.JsonProxy
import com.jz.basic.log.LogProxy
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.TimeUnit

/** The chat socket's connection: one WebSocket at a time, text frames of JSON. */
class MessageWebSocketClient(private val listener: Listener) {

    interface Listener {
        /** The socket is open; [mConnected] is not true yet: what sending needs starts here. */
        fun onOpen()

        /** [mConnected] is true. */
        fun onConnected()
        fun onText(text: String)
        fun onClosed(code: Int, reason: String?)
        fun onFailure(t: Throwable)
    }

    @Volatile
    var mConnected = false
        private set

    @Volatile
    private var webSocket: WebSocket? = null

    private val client = OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build()

    @Synchronized
    fun open(url: String) {
        if (webSocket != null) return
        webSocket = client.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                if (isCurrent(webSocket)) {
                    listener.onOpen()
                    if (connected(webSocket)) listener.onConnected()
                }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                if (isCurrent(webSocket)) listener.onText(text)
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                if (dropped(webSocket)) listener.onClosed(code, reason)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                LogProxy.instance().e(TAG, "socket failure: $t")
                if (dropped(webSocket)) listener.onFailure(t)
            }
        })
    }

    @Synchronized
    private fun isCurrent(socket: WebSocket) = webSocket === socket

    @Synchronized
    private fun connected(socket: WebSocket): Boolean {
        if (webSocket !== socket) return false
        mConnected = true
        return true
    }

    /** Forgets the socket if it is the current one (a replaced socket's events are ignored). */
    @Synchronized
    private fun dropped(socket: WebSocket): Boolean {
        if (webSocket !== socket) return false
        webSocket = null
        mConnected = false
        return true
    }

    /** Whether the frame was queued for sending (false without a socket). */
    fun send(frame: Any): Boolean = webSocket?.send(JsonProxy.instance().toJson(frame)) ?: false

    fun isOpening() = webSocket != null

    /** Closes the socket at once; whether one was open or opening. */
    fun close(): Boolean {
        val socket = webSocket ?: return false
        socket.close(1000, "bye")
        return dropped(socket)
    }

    companion object {
        private const val TAG = "MessageWebSocketClient"
    }
}
