package com.torlanex.messageimpl.repo

import com.torlanex.messageimpl.bean.MessageInfoBean
import com.torlanex.messageimpl.db.JgjMessageInfoDaoImpl.Companion.currentUid
import com.torlanex.messageimpl.po.JgjMessageInfoPo
import database.AppDatabase

/** The logged-in user's messages in the local database, and what the chat socket's frames change there. */
class DBMessageRepository private constructor() {

    private val dao get() = AppDatabase.getInstance().jgjMessageInfoDao()

    /** Page (from 0) of a conversation's messages, oldest first. */
    fun getMessagePage(groupId: Long, page: Int, pageSize: Int): List<MessageInfoBean> =
        dao.getMessageList(page * pageSize, pageSize, groupId, currentUid()).orEmpty()
            .map { MessageInfoBean.createFromInnerPo(it) }.reversed()

    /** Page (from 1) of a system conversation's messages, oldest first. */
    fun getSystemMessagePage(groupId: Long, page: Int, pageSize: Int): List<MessageInfoBean> =
        dao.querySystemMessageList((page - 1) * pageSize, pageSize, groupId, currentUid())
            .map { MessageInfoBean.createFromPo(it) }.reversed()

    fun minMsgId(groupId: Long) = dao.queryMinMsgId(groupId, currentUid()) ?: 0L

    fun countMessages(groupId: Long) = dao.countMessageTotal(groupId, currentUid())

    /** Keeps messages fetched from the server (already read history). */
    fun saveRoamMessages(list: List<JgjMessageInfoPo>) {
        list.forEach { it.isReaded = 1; it.isReceived = 1; it.msgState = 0 }
        dao.flushMessagesInSteps(list.filter { it.msgType != "recall" }, list.filter { it.msgType == "recall" }, null, currentUid()) {}
        // a recalled message fetched for the first time is kept as it is now
        dao.insert(list.filter { it.msgType == "recall" && dao.selectMessageForMsgId(it.msgId ?: 0, currentUid()).isNullOrEmpty() })
    }

    fun insert(po: JgjMessageInfoPo) = dao.insert(listOf(po))

    fun updateState(clientMsgId: String?, msgState: Int) = dao.updateMessageState(msgState, clientMsgId, currentUid())

    fun updateData(clientMsgId: String?, dataJson: String) =
        clientMsgId?.toLongOrNull()?.let { dao.updateMessageDataForClientMessageId(dataJson, it, currentUid()) }

    fun delete(message: MessageInfoBean) =
        dao.deleteMessageByClientMsgId(message.clientMsgId ?: "", message.groupId ?: 0L, currentUid())

    fun deleteAll(groupId: Long) = dao.deleteAll(groupId, currentUid())

    fun getDraft(groupId: Long): JgjMessageInfoPo? = dao.getDraftMessage(groupId, currentUid())

    fun saveDraft(groupId: Long, dataJson: String) {
        val uid = currentUid()
        if (dao.getDraftMessage(groupId, uid) == null) {
            dao.insert(listOf(JgjMessageInfoPo(groupId = groupId, msgType = DRAFT, clientMsgId = DRAFT, msgId = -groupId,
                sendTime = System.currentTimeMillis(), msgSender = uid, isReaded = 1, dataJson = dataJson)))
        } else {
            dao.updateDraftMessage(dataJson, System.currentTimeMillis(), -groupId, uid)
        }
    }

    fun deleteDraft(groupId: Long) = dao.deleteDraftMessage(groupId, currentUid())

    fun unreadByGroup(): Map<Long?, Int> = dao.selectGroupByUnReadMessage(currentUid()).orEmpty().associate { it.groupId to it.unreadCount }

    fun lastMessage(groupId: Long?): JgjMessageInfoPo? = dao.findLastMessage(currentUid(), groupId)

    /** The last message of each of the role's conversations that is one of the types and from the user (mine) or the other. */
    fun lastMessagesOfType(role: Int, types: List<String>, mine: Boolean): List<JgjMessageInfoPo> =
        if (mine) dao.selectMessageUnReply(role, currentUid(), types) else dao.selectMessageReply(types, role, currentUid())

    /** Messages of the types in the role's conversations, oldest first. */
    fun messagesOfType(role: Int, types: List<String>): List<JgjMessageInfoPo> = dao.selectMessageChange(types, role, currentUid())

    fun updateReadStateForOtherSendMessage(msgId: Long, groupId: Long?) {
        dao.updateReadStateForOtherSendMessage(msgId, groupId ?: 0L, currentUid())
        SendMessageRepository.getInstance().sendRead(groupId, msgId)
    }

    /** The kept message first, then the one on screen: whoever sees it sent finds it kept so. */
    fun onSendReceipt(success: Boolean, po: JgjMessageInfoPo) {
        if (success) {
            dao.updateMessageInfo(po.msgId, po.sendTime, po.clientMsgId, currentUid())
            DBMsgConversationRepository.getInstance().touch(po.groupId, po.sendTime)
        } else {
            dao.updateMessageState(2, po.clientMsgId, currentUid())
        }
        SendMessageRepository.getInstance().onReceipt(success, po)
    }

    fun onRecalled(po: JgjMessageInfoPo) {
        dao.updateMessageForReCallInfo(po.dataJson ?: "", po.msgId ?: 0L, 4, "recall", currentUid())
    }

    fun onReadByOther(po: JgjMessageInfoPo) {
        dao.updateOtherReadMeMessageUnreadCount(po.msgId ?: 0L, po.groupId ?: 0L, currentUid())
    }

    /** Keeps new messages (recalls mark the message they recall) and notes each conversation's news. */
    fun onNewMessages(list: List<JgjMessageInfoPo>) {
        list.forEach { it.isReaded = 0; it.isReceived = 1; it.msgState = 0 }
        val recalls = list.filter { it.msgType == "recall" }
        dao.flushMessagesInSteps(list - recalls.toSet(), recalls, null, currentUid()) {}
        list.forEach { DBMsgConversationRepository.getInstance().touch(it.groupId, it.sendTime) }
    }

    /** Messages still sending when the socket dropped have failed. */
    fun onSocketDown() {
        dao.updateMessagesFailedState(currentUid())
    }

    companion object {
        const val DRAFT = "draft"
        private val single by lazy { DBMessageRepository() }

        @JvmStatic
        fun getInstance() = single
    }
}
