package com.torlanex.messageimpl.repo

import android.content.ContentValues
import com.jz.basic.json.JsonProxy
import com.torlanex.messageimpl.bean.GroupInfoBean
import com.torlanex.messageimpl.bean.MessageInfoBean
import com.torlanex.messageimpl.db.JgjMessageInfoDaoImpl.Companion.currentUid
import database.AppDatabase
import database.text

/** The logged-in user's conversations in the local database (table conversations). */
class DBMsgConversationRepository private constructor() {

    private val db get() = AppDatabase.getInstance()

    /** Keeps the conversations as the server lists them. */
    fun saveConversations(list: List<GroupInfoBean>) {
        val uid = currentUid()
        list.forEach { group ->
            val json = JsonProxy.instance().toJson(group.copy(lastMessage = null))
            val time = group.lastMessage?.sendTime ?: 0L
            if (db.update(
                    "UPDATE conversations SET role_type = ?, group_json = ?, last_time = MAX(IFNULL(last_time, 0), ?)" +
                        " WHERE c_uid = ? AND group_id = ?", listOf(group.roleType, json, time, uid, group.groupId)
                ) == 0
            ) {
                db.replace("conversations", ContentValues().apply {
                    put("c_uid", uid)
                    put("group_id", group.groupId)
                    put("role_type", group.roleType)
                    put("last_time", time)
                    put("group_json", json)
                })
            }
        }
    }

    /** The conversations, latest first, each with its last message and count of unread messages. */
    fun getConversations(): List<GroupInfoBean> {
        val unread = DBMessageRepository.getInstance().unreadByGroup()
        return db.query(
            "SELECT group_json, last_msg_json FROM conversations WHERE c_uid = ? AND group_json IS NOT NULL ORDER BY last_time DESC",
            listOf(currentUid())
        ) { c ->
            JsonProxy.instance().fromJson(c.text("group_json"), GroupInfoBean::class.java).apply {
                lastMessage = DBMessageRepository.getInstance().lastMessage(groupId)?.let { MessageInfoBean.createFromPo(it) }
                    ?: c.text("last_msg_json")?.let { JsonProxy.instance().fromJson(it, MessageInfoBean::class.java) }
                // the server's count as last listed, or more when messages came since
                unreadCount = maxOf(unreadCount ?: 0, unread[groupId] ?: 0)
            }
        }.filter { it.blocked != 1 }
    }

    /** A message of the conversation was sent or received at that time. */
    fun touch(groupId: Long?, time: Long?) {
        db.update(
            "UPDATE conversations SET last_time = MAX(IFNULL(last_time, 0), ?) WHERE c_uid = ? AND group_id = ?",
            listOf(time ?: System.currentTimeMillis(), currentUid(), groupId)
        )
    }

    /** Notes the last shown message of the conversation and the largest message id seen in it. */
    fun updateLastMessageId(msgId: Long, json: String, groupId: Long?, maxMsgId: Long) {
        val uid = currentUid()
        if (db.update(
                "UPDATE conversations SET last_msg_id = ?, last_msg_json = ?, max_msg_id = ? WHERE c_uid = ? AND group_id = ?",
                listOf(msgId, json, maxMsgId, uid, groupId)
            ) == 0
        ) {
            db.replace("conversations", ContentValues().apply {
                put("c_uid", uid)
                put("group_id", groupId)
                put("last_msg_id", msgId)
                put("last_msg_json", json)
                put("max_msg_id", maxMsgId)
            })
        }
    }

    companion object {
        private val single by lazy { DBMsgConversationRepository() }

        @JvmStatic
        fun getInstance() = single
    }
}
