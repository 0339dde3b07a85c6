package com.torlanex.messageimpl.repo

import com.torlanex.messageimpl.bean.GroupInfoBean
import com.torlanex.messageimpl.bean.MessageInfoBean
import com.torlanex.messageimpl.bean.WebSocketParamterBean
import com.torlanex.messageimpl.core.MessageSenderCenter
import com.torlanex.messageimpl.po.JgjMessageInfoPo
import com.torlanex.messageimpl.uitls.ConstructorMessageInfoUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Sends the user's messages: each is kept in the local database as sending (msgState 1) and
 * queued on [MessageSenderCenter] for the chat socket, whose receipt marks it sent or failed.
 */
class SendMessageRepository private constructor() {

    private val lastClientMsgId = AtomicLong()

    /** A new client message id: the time in ms, unique within the app. */
    fun nextClientMsgId(): String =
        lastClientMsgId.updateAndGet { maxOf(it + 1, System.currentTimeMillis()) }.toString()

    /**
     * Sends a message of the type with the payload. sendType [SEND_LOCAL] only shows it on this
     * screen (a tip of the app's own): it is neither kept nor sent.
     */
    fun sendTextMessage(info: Any, group: GroupInfoBean?, msgType: String = "text", sendType: Int = SEND_SOCKET): MessageInfoBean {
        val frame = frame(info, group, msgType)
        if (sendType == SEND_LOCAL) {
            return ConstructorMessageInfoUtils.getInstance().getTextBean(frame, msgType, 0)
        }
        val bean = ConstructorMessageInfoUtils.getInstance().getTextBean(frame, msgType)
        DBMessageRepository.getInstance().insert(bean.toPo())
        queue(frame, bean)
        return bean
    }

    /** Keeps a voice or picture message as sending; [sendUploaded] sends it once its file is uploaded. */
    fun sendVoiceAndImageMessage(info: Any, group: GroupInfoBean?, msgType: String): MessageInfoBean {
        val bean = ConstructorMessageInfoUtils.getInstance().getVoiceAndImageBean(frame(info, group, msgType), msgType)
        DBMessageRepository.getInstance().insert(bean.toPo())
        return bean
    }

    /** Sends the kept message (by its clientMsgId) with the uploaded file's payload. */
    fun sendUploaded(clientMsgId: Long, info: Any, group: GroupInfoBean?, msgType: String): Boolean {
        val frame = frame(info, group, msgType).apply { this.clientMsgId = clientMsgId.toString() }
        DBMessageRepository.getInstance().updateData(frame.clientMsgId, com.jz.basic.json.JsonProxy.instance().toJson(info))
        return MessageSenderCenter.instance().sendMessage(frame)
    }

    /** Sends a failed message again, under its clientMsgId. */
    fun resendMessage(message: MessageInfoBean): Boolean {
        val frame = WebSocketParamterBean<Any>(
            groupId = message.groupId, class_type = message.classType, msgType = message.msgType,
            sysMsgType = message.sysMsgType, clientMsgId = message.clientMsgId,
            data = com.google.gson.JsonParser.parseString(message.dataJson?.ifEmpty { "{}" } ?: "{}")
        )
        message.msgState = 1
        DBMessageRepository.getInstance().updateState(message.clientMsgId, 1)
        return queue(frame, message)
    }

    /** Asks the server to recall the user's sent message; the socket's answer (53) tells whether it did. */
    fun recallMessage(message: MessageInfoBean): Boolean = MessageSenderCenter.instance().sendMessage(
        WebSocketParamterBean<Any>(WebSocketParamterBean.ACTION_RECALL, message.groupId, message.classType, message.msgType,
            clientMsgId = message.clientMsgId, msgId = message.msgId)
    )

    /** Marks the received messages read, here and on the server. */
    fun sendReadMessagePo(list: List<JgjMessageInfoPo>) {
        list.groupBy { it.groupId }.forEach { (groupId, messages) ->
            val last = messages.maxOf { it.msgId ?: 0L }
            if (last > 0) DBMessageRepository.getInstance().updateReadStateForOtherSendMessage(last, groupId)
        }
    }

    fun sendRead(groupId: Long?, msgId: Long) {
        MessageSenderCenter.instance().sendMessage(
            WebSocketParamterBean<Any>(WebSocketParamterBean.ACTION_READ, groupId, clientMsgId = null, msgId = msgId)
        )
    }

    private fun frame(info: Any, group: GroupInfoBean?, msgType: String) = WebSocketParamterBean<Any>(
        groupId = group?.groupId, class_type = group?.classType ?: "chat", msgType = msgType,
        clientMsgId = nextClientMsgId(), data = info
    )

    /** Messages sent and not answered yet: a receipt may come before the page shows the message. */
    private val pending = ConcurrentHashMap<String, MessageInfoBean>()

    /** The socket's receipt: the message gets its id and time and is sent, or has failed. */
    fun onReceipt(success: Boolean, po: JgjMessageInfoPo) {
        pending.remove(po.clientMsgId ?: return)?.apply {
            if (success) {
                msgId = po.msgId
                sendTime = po.sendTime
                msgState = 0
            } else {
                msgState = 2
            }
        }
    }

    private fun queue(frame: WebSocketParamterBean<Any>, bean: MessageInfoBean): Boolean {
        bean.clientMsgId?.let { pending[it] = bean }
        val queued = MessageSenderCenter.instance().sendMessage(frame)
        if (!queued) {
            bean.msgState = 2
            DBMessageRepository.getInstance().updateState(bean.clientMsgId, 2)
        }
        return queued
    }

    companion object {
        const val SEND_SOCKET = 1
        const val SEND_LOCAL = 3
        private val single by lazy { SendMessageRepository() }

        @JvmStatic
        fun getInstance() = single

        fun MessageInfoBean.toPo() = JgjMessageInfoPo(
            groupId, classType, sysMsgType, msgType, clientMsgId, msgId, sendTime, msgSender, isAutoMsg?.toInt(),
            isReaded, isReceived, msgState, isActivte, readMemberCount, dataJson
        )
    }
}
