/*
 * Owns the single chat socket and sits between three parties: it asks the server for an address
 * and opens MessageWebSocketClient with the login token, takes outgoing frames from
 * MessageSenderCenter through onSend, and turns each incoming text frame into one JgjMessageInfoPo
 * or a list of them. Frames of the four stored actions are written through DBMessageRepository
 * before any receiver gets them. The sender listener is started as soon as the socket opens, while
 * the other receivers are started only once the client counts as connected.
 */
package com.torlanex.messageimpl.socket

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jz.basic.json.JsonProxy
import com.jz.basic.log.LogProxy
import com.jz.basic.network.ApiManager
import com.jz.common.interfaci.i.SocketMessageReceiveListener
import com.jz.common.mamanger.UserManager
import com.torlanex.messageimpl.bean.WebSocketBaseParamterBean
import com.torlanex.messageimpl.bean.WebSocketParamterBean
import com.torlanex.messageimpl.core.IMessageSenderListener
import com.torlanex.messageimpl.core.MessageSenderCenter
import com.torlanex.messageimpl.core.MessageSenderCenterReceiveListener
import com.torlanex.messageimpl.net.ApiOfMessage
import com.torlanex.messageimpl.po.JgjMessageInfoPo
import com.torlanex.messageimpl.repo.DBMessageRepository
import io.reactivex.schedulers.Schedulers
import java.net.URLEncoder
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's chat socket: connects with the login token to the address the server gives, sends
 * what [MessageSenderCenter] hands out, keeps every received frame in the local database and then
 * passes it on to the registered receivers whose filter takes its action.
 */
class MessageWebSocketManager private constructor() : MessageWebSocketClient.Listener, IMessageSenderListener {

    /**
     * Pairs a listener with its action filter; a null filter takes every action, including a
     * missing one.
     */
    private class Receiver(val listener: SocketMessageReceiveListener, val filter: ((Int?) -> Boolean)?)

    /**
     * Copy-on-write lets socket threads iterate for dispatch while pages register or unregister on
     * another thread, without a ConcurrentModificationException.
     */
    private val receivers = CopyOnWriteArrayList<Receiver>()

    val webSocketClient = MessageWebSocketClient(this)

    private val sender = MessageSenderCenterReceiveListener()

    init {
        /**
         * The sender goes in first with no filter, so it gets every frame and socket event ahead
         * of any page; the next line makes this manager MessageSenderCenter's listener, so onSend
         * sees each frame it hands out.
         */
        receivers.add(Receiver(sender, null))
        MessageSenderCenter.instance().setMessageSenderListener(this)
    }

    /** The token the socket was opened with. */
    private var socketToken: String? = null

    /** Opens the socket unless it is open or opening for the logged-in user (another user's is closed first). */
    @Synchronized
    fun connect() {
        val token = UserManager.getToken()
        // A changed token (another login, or an empty one after logout) closes the old socket
        // first; disconnect clears socketToken, so only the new token counts from here on.
        if (token != socketToken) disconnect()
        if (token.isEmpty() || webSocketClient.mConnected || webSocketClient.isOpening()) return
        // Set before the address request, so that a disconnect or another user's connect while the
        // request is in flight makes the answer's token check fail.
        socketToken = token
        ApiManager.getAnnotationApiService(ApiOfMessage::class.java).getSocketAddress()
            .subscribeOn(Schedulers.io())
            .subscribe({ resp ->
                val url = resp.data?.get("url")?.asString
                // the address of a socket that was disconnected or replaced meanwhile is not opened
                synchronized(this) {
                    if (resp.success() && !url.isNullOrEmpty() && token == socketToken) {
                        // URLEncoder keeps token characters from breaking the query, e.g. a token
                        // a+b= is sent as a%2Bb%3D; open does nothing while the client already
                        // holds a socket.
                        webSocketClient.open(url + "?token=" + URLEncoder.encode(token, "UTF-8"))
                    }
                }
            }, { LogProxy.instance().e(TAG, "no socket address: $it") })
    }

    @Synchronized
    fun disconnect() {
        // Cleared first, so an address still being fetched is not opened afterwards.
        socketToken = null
        // close() makes the client forget the socket, so the client ignores that socket's own
        // onClosed callback; the manager reports the close itself, and only when a socket was
        // current.
        if (webSocketClient.close()) onClosed(1000, "bye")
    }

    /** The receiver gets socket events and the frames whose action the filter takes (all without one). */
    fun registerReceiver(listener: SocketMessageReceiveListener?, filter: ((Int?) -> Boolean)? = null) {
        // Null and already registered listeners are ignored, so a second registration keeps the
        // first filter.
        if (listener == null || receivers.any { it.listener === listener }) return
        receivers.add(Receiver(listener, filter))
    }

    fun unregisterReceiver(listener: SocketMessageReceiveListener?) {
        receivers.removeAll { it.listener === listener }
    }

    override fun onSend(msg: WebSocketBaseParamterBean) {
        // Only ACTION_SEND frames are reported when they fail; a read or recall frame that could
        // not be sent is dropped without notice.
        if (!webSocketClient.send(msg) && msg is WebSocketParamterBean<*> && msg.action == WebSocketParamterBean.ACTION_SEND) {
            // The unsent frame becomes a failed receipt: the database records it, and receivers
            // that take action 50 get it with success false, as a refused message from the server
            // would arrive.
            val failed = JgjMessageInfoPo(groupId = msg.groupId, msgType = msg.msgType, clientMsgId = msg.clientMsgId)
            DBMessageRepository.getInstance().onSendReceipt(false, failed)
            dispatch(false, ACTION_RECEIPT, failed)
        }
    }

    /** The sender starts before the socket counts as connected, so that nothing sent then is refused. */
    override fun onOpen() = sender.onSocketOpen(1, "open")

    override fun onConnected() {
        // The sender was already started in onOpen, so it is left out here and is not started
        // twice.
        receivers.filter { it.listener !== sender }.forEach { it.listener.onSocketOpen(1, "open") }
    }

    override fun onText(text: String) {
        val frame = JsonParser.parseString(text).asJsonObject
        // A frame without an action gives null, which passes only receivers without a filter;
        // success is false when absent.
        val action = frame.get("action")?.asInt
        val success = frame.get("success")?.asBoolean ?: false
        val message = frame.get("message")
        val repository = DBMessageRepository.getInstance()
        // The message field becomes null, one JgjMessageInfoPo, or an ArrayList of them, by its
        // JSON shape; receivers get that same object as payload.
        val payload: Any? = when {
            message == null || message.isJsonNull -> null
            message.isJsonArray -> message.asJsonArray.mapTo(ArrayList()) { po(it.asJsonObject) }
            else -> po(message.asJsonObject)
        }
        // Only these four actions touch the database, and a recall is stored only on success; any
        // other action, such as 52, is passed on unchanged.
        when (action) {
            ACTION_RECEIPT -> repository.onSendReceipt(success, payload as JgjMessageInfoPo)
            ACTION_RECALLED -> if (success) repository.onRecalled(payload as JgjMessageInfoPo)
            ACTION_READ_BY_OTHER -> repository.onReadByOther(payload as JgjMessageInfoPo)
            ACTION_NEW_MESSAGES -> @Suppress("UNCHECKED_CAST") repository.onNewMessages(payload as List<JgjMessageInfoPo>)
        }
        dispatch(success, action, payload)
    }

    private fun po(json: JsonObject) = JsonProxy.instance().fromJson(json.toString(), JgjMessageInfoPo::class.java)

    private fun dispatch(success: Boolean, action: Int?, payload: Any?) {
        // A receiver's RuntimeException is logged and does not stop the others from getting the
        // frame.
        receivers.filter { it.filter?.invoke(action) ?: true }.forEach {
            try {
                it.listener.onMessageReceive(success, action, payload)
            } catch (e: RuntimeException) {
                LogProxy.instance().e(TAG, "receiver failed: $e")
            }
        }
    }

    override fun onClosed(code: Int, reason: String?) {
        // The repository hears of the drop before any receiver, and every receiver hears it
        // whatever its filter; onFailure below does the same for errors.
        DBMessageRepository.getInstance().onSocketDown()
        receivers.forEach { it.listener.onSocketClose(code, reason) }
    }

    override fun onFailure(t: Throwable) {
        DBMessageRepository.getInstance().onSocketDown()
        receivers.forEach { it.listener.onSocketError(t) }
    }

    companion object {
        private const val TAG = "MessageWebSocketManager"
        /**
         * These five codes are the set MessageActivityFilter accepts.
         */
        const val ACTION_RECEIPT = 50
        const val ACTION_READ_DONE = 52
        const val ACTION_RECALLED = 53
        const val ACTION_READ_BY_OTHER = 55
        const val ACTION_NEW_MESSAGES = 70

        /**
         * Built on first use by lazy, which synchronizes by default, so only one manager registers
         * with MessageSenderCenter.
         */
        private val single by lazy { MessageWebSocketManager() }

        @JvmStatic
        fun getInstance(): MessageWebSocketManager = single
    }
}
