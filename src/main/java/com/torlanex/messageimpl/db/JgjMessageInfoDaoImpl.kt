/*
 * Keeps chat messages in the local table messages, one copy per owner: every query filters on
 * c_uid, and insert stamps each row with the logged-in user. Reads go through messages (SELECT *
 * with an optional ordering tail) or through pageJoined, which adds sender names from users and
 * leaves out drafts (msg_type "draft") and removed rows (is_active 5). Writes are parameterised
 * UPDATE or DELETE statements. Placeholder lists come from marks(n), so each argument list must
 * give values in the order the ? marks appear, the LIMIT and OFFSET values of a tail included.
 */
package com.torlanex.messageimpl.db

import android.content.ContentValues
import android.database.Cursor
import com.jz.common.mamanger.UserManager
import com.torlanex.messageimpl.po.InnerJoinMessageInfoPo
import com.torlanex.messageimpl.po.JgjGroupInfoPo
import com.torlanex.messageimpl.po.JgjMessageInfoPo
import database.AppDatabase
import database.AppDatabase.Companion.marks
import database.int
import database.long
import database.text

/**
 * [JgjMessageInfoDao] on the local database's table messages. A draft is a row of msgType "draft";
 * a removed message has is_active 5 and is left out of the lists.
 */
class JgjMessageInfoDaoImpl(private val db: AppDatabase) : JgjMessageInfoDao() {

    /**
     * tail comes after the WHERE clause, so its placeholders take the last values of args.
     */
    private fun messages(where: String, args: List<Any?>, tail: String = ""): List<JgjMessageInfoPo> =
        db.query("SELECT * FROM messages m WHERE $where $tail", args) { it.toPo() }

    /**
     * For each conversation where the user holds role, returns the message whose send_time equals
     * the newest non-draft send_time there. That message is kept only if its type is in types and
     * its sender is the user (mine) or someone else (not mine). Args follow the ? order: for types
     * ["text"], role 2 and groupIds [5, 9] they are [uid, "text", uid, uid, 2, 5, 9]. Two messages
     * sharing the newest time both come back, and the newest-time subquery does not skip removed
     * rows.
     */
    private fun lastOfEachGroup(role: Int, cUid: Long, types: List<String>, groupIds: List<Long>?, mine: Boolean) =
        messages(
            "m.c_uid = ? AND m.msg_type IN (${marks(types.size)}) AND m.msg_sender ${if (mine) "=" else "<>"} ?" +
                " AND m.group_id IN (SELECT group_id FROM conversations WHERE c_uid = ? AND role_type = ?)" +
                (groupIds?.let { " AND m.group_id IN (${marks(it.size)})" } ?: "") +
                " AND m.send_time = (SELECT MAX(send_time) FROM messages x WHERE x.c_uid = m.c_uid" +
                " AND x.group_id = m.group_id AND x.msg_type <> 'draft')",
            listOf(cUid) + types + listOf(cUid, cUid, role) + groupIds.orEmpty()
        )

    /**
     * Counts, per conversation, the unread, non-draft, not removed messages from others.
     * Conversations with nothing unread are absent from the result rather than listed with zero.
     * Only is_readed 0 counts, so a NULL flag is not unread. A null groupIds covers all
     * conversations.
     */
    private fun groupsWithUnread(cUid: Long, groupIds: List<Long>?): List<JgjGroupInfoPo> = db.query(
        "SELECT group_id, COUNT(*) AS unread FROM messages WHERE c_uid = ? AND is_readed = 0 AND msg_sender <> ?" +
            " AND msg_type <> 'draft' AND IFNULL(is_active, 1) <> 5" +
            (groupIds?.let { " AND group_id IN (${marks(it.size)})" } ?: "") + " GROUP BY group_id",
        listOf(cUid, cUid) + groupIds.orEmpty()
    ) { JgjGroupInfoPo(it.long("group_id"), it.int("unread") ?: 0) }

    override fun selectGroupByUnReadMessage(cUid: Long) = groupsWithUnread(cUid, null)

    override fun selectGroupByUnReadMessageForGroupId(groupIds: List<Long>, cUid: Long) = groupsWithUnread(cUid, groupIds)

    override fun selectMessageForMsgId(msgIds: Long, cUid: Long) = messages("c_uid = ? AND msg_id = ?", listOf(cUid, msgIds))

    /**
     * The owner is read once before the transaction. If any replace throws, endTransaction runs
     * without success set and the whole batch rolls back.
     */
    override fun insert(messageInfoBean: List<JgjMessageInfoPo>) {
        val uid = currentUid()
        db.writableDatabase.run {
            beginTransaction()
            try {
                messageInfoBean.forEach { db.replace("messages", it.toValues(uid)) }
                setTransactionSuccessful()
            } finally {
                endTransaction()
            }
        }
    }

    /**
     * Returns messages newest first, with _id breaking send_time ties so pages stay stable. The
     * LEFT JOIN keeps messages whose sender has no users row, with a null name and avatar. limit
     * and offset are appended after the caller's args to match LIMIT ? OFFSET ?: offset 20 with
     * limit 20 gives the 21st to 40th newest.
     */
    private fun pageJoined(where: String, args: List<Any?>, offset: Int, limit: Int) = db.query(
        "SELECT m.*, u.user_name, u.head_pic FROM messages m LEFT JOIN users u ON u.cid = m.c_uid AND u.uid = m.msg_sender" +
            " WHERE m.c_uid = ? AND m.group_id = ? AND m.msg_type <> 'draft' AND IFNULL(m.is_active, 1) <> 5 $where" +
            " ORDER BY m.send_time DESC, m._id DESC LIMIT ? OFFSET ?",
        args + listOf(limit, offset)
    ) { c ->
        val po = c.toPo()
        InnerJoinMessageInfoPo(
            po.groupId, po.classType, po.isActivte, po.sysMsgType, po.msgType, po.clientMsgId, po.msgId, po.sendTime,
            po.msgSender, po.dataJson, po.msgState, po.readMemberCount, po.isAutoMsg, c.text("user_name"), c.text("head_pic")
        )
    }

    override fun getMessageList(offset: Int, limit: Int, groupId: Long, cUid: Long) =
        pageJoined("", listOf(cUid, groupId), offset, limit)

    /**
     * Only messages with msg_id above lastMsgId; rows whose msg_id is NULL do not pass the
     * comparison and are left out.
     */
    override fun getMessageListByLastMsgId(offset: Int, limit: Int, groupId: Long, lastMsgId: Long, cUid: Long) =
        pageJoined("AND m.msg_id > ?", listOf(cUid, groupId, lastMsgId), offset, limit)

    /**
     * The first draft row of the conversation, or null if there is none.
     */
    override fun getDraftMessage(groupId: Long, cUid: Long) =
        messages("c_uid = ? AND group_id = ? AND msg_type = 'draft'", listOf(cUid, groupId)).firstOrNull()

    override fun getMessageInfoForMessageId(msgIds: List<Long>, cUid: Long) =
        messages("c_uid = ? AND msg_id IN (${marks(msgIds.size)})", listOf(cUid) + msgIds)

    /**
     * client_msg_id is stored as text, so the numbers are turned to strings to match; rows keyed
     * "srv-…" never match.
     */
    override fun getMessageInfoForClientMessageId(msgIds: List<Long>, cUid: Long) =
        messages("c_uid = ? AND client_msg_id IN (${marks(msgIds.size)})", listOf(cUid) + msgIds.map { it.toString() })

    /**
     * Messages of the listed types in the user's conversations of that role, oldest first; unlike
     * the paged queries, drafts and removed rows are not filtered out.
     */
    private fun changes(list: List<String>, role: Int, cUid: Long, groupIds: List<Long>?) = messages(
        "c_uid = ? AND msg_type IN (${marks(list.size)}) AND group_id IN" +
            " (SELECT group_id FROM conversations WHERE c_uid = ? AND role_type = ?)" +
            (groupIds?.let { " AND group_id IN (${marks(it.size)})" } ?: ""),
        listOf(cUid) + list + listOf(cUid, role) + groupIds.orEmpty(), "ORDER BY send_time"
    )

    override fun selectMessageChange(list: List<String>, role: Int, cUid: Long) = changes(list, role, cUid, null)

    override fun selectMessageChangeForGroupId(list: List<String>, role: Int, cUid: Long, groupId: List<Long>) =
        changes(list, role, cUid, groupId)

    override fun selectMessageUnReply(role: Int, cUid: Long, list: List<String>) = lastOfEachGroup(role, cUid, list, null, true)

    override fun selectMessageUnReplyForGroupId(role: Int, cUid: Long, list: List<String>, groupId: List<Long>) =
        lastOfEachGroup(role, cUid, list, groupId, true)

    override fun selectMessageReply(list: List<String>, role: Int, cUid: Long) = lastOfEachGroup(role, cUid, list, null, false)

    override fun selectMessageReplyForGroupId(list: List<String>, role: Int, cUid: Long, groupId: List<Long>) =
        lastOfEachGroup(role, cUid, list, groupId, false)

    override fun selectMessageInfoForMsgType(msgType: String, groupId: Long, cUid: Long) =
        messages("c_uid = ? AND group_id = ? AND msg_type = ?", listOf(cUid, groupId, msgType), "ORDER BY send_time")

    /**
     * Finds the draft by msg_id and leaves messages of every other type untouched.
     */
    override fun updateDraftMessage(data: String, sendTime: Long, msgId: Long, cUid: Long) = db.update(
        "UPDATE messages SET data_json = ?, send_time = ? WHERE c_uid = ? AND msg_id = ? AND msg_type = 'draft'",
        listOf(data, sendTime, cUid, msgId)
    )

    /**
     * Every row of the owner still in msg_state 1 moves to 2.
     */
    override fun updateMessagesFailedState(cUid: Long) =
        db.update("UPDATE messages SET msg_state = 2 WHERE c_uid = ? AND msg_state = 1", listOf(cUid))

    /**
     * Finds the row by its client id and writes the server's id and time. A null clientMsgId binds
     * NULL, which equals nothing, so no row changes.
     */
    override fun updateMessageInfo(msgId: Long?, sendTime: Long?, clientMsgId: String?, cUid: Long, isReceived: Int, msgState: Int) =
        db.update(
            "UPDATE messages SET msg_id = ?, send_time = ?, is_received = ?, msg_state = ? WHERE c_uid = ? AND client_msg_id = ?",
            listOf(msgId, sendTime, isReceived, msgState, cUid, clientMsgId)
        )

    override fun updateMessageState(msgState: Int, clientMsgId: String?, cUid: Long) =
        db.update("UPDATE messages SET msg_state = ? WHERE c_uid = ? AND client_msg_id = ?", listOf(msgState, cUid, clientMsgId))

    override fun updateReceivedState(msgIds: List<Long>, cUid: Long) = db.update(
        "UPDATE messages SET is_received = 1 WHERE c_uid = ? AND msg_id IN (${marks(msgIds.size)})", listOf(cUid) + msgIds
    )

    /**
     * Marks read every message from others in the conversation up to and including msgId.
     */
    override fun updateReadStateForOtherSendMessage(msgId: Long, groupId: Long, cUid: Long) = db.update(
        "UPDATE messages SET is_readed = 1 WHERE c_uid = ? AND group_id = ? AND msg_id <= ? AND msg_sender <> ?",
        listOf(cUid, groupId, msgId, cUid)
    )

    override fun updateMessageForReCallInfo(data: String, msgId: Long, activeState: Int, msgType: String, cUid: Long) = db.update(
        "UPDATE messages SET data_json = ?, is_active = ?, msg_type = ? WHERE c_uid = ? AND msg_id = ?",
        listOf(data, activeState, msgType, cUid, msgId)
    )

    override fun updateMessageDataInfo(data: String, msgId: Long, cUid: Long) =
        db.update("UPDATE messages SET data_json = ? WHERE c_uid = ? AND msg_id = ?", listOf(data, cUid, msgId))

    override fun updateMessageDataForMessageId(data: String, msgId: Long, cUid: Long) = updateMessageDataInfo(data, msgId, cUid)

    override fun updateMessageDataForClientMessageId(data: String, msgId: Long, cUid: Long) =
        db.update("UPDATE messages SET data_json = ? WHERE c_uid = ? AND client_msg_id = ?", listOf(data, cUid, msgId.toString()))

    override fun updateMessage(clientMsgId: String, groupId: Long, cUid: Long, sendTime: Long, msgState: Int) = db.update(
        "UPDATE messages SET send_time = ?, msg_state = ? WHERE c_uid = ? AND group_id = ? AND client_msg_id = ?",
        listOf(sendTime, msgState, cUid, groupId, clientMsgId)
    )

    /**
     * The owner's own messages up to and including msgId get read_member_count 1.
     */
    override fun updateOtherReadMeMessageUnreadCount(msgId: Long, groupId: Long, cUid: Long) = db.update(
        "UPDATE messages SET read_member_count = 1 WHERE c_uid = ? AND group_id = ? AND msg_id <= ? AND msg_sender = ?",
        listOf(cUid, groupId, msgId, cUid)
    )

    override fun updateReadState(msgIds: List<Long>, cUid: Long) = db.update(
        "UPDATE messages SET is_readed = 1 WHERE c_uid = ? AND msg_id IN (${marks(msgIds.size)})", listOf(cUid) + msgIds
    )

    /**
     * Null ids bind as NULL and match no row.
     */
    override fun updateMessageActiveState(activeState: Int, msgIds: List<Long?>, cUid: Long) = db.update(
        "UPDATE messages SET is_active = ? WHERE c_uid = ? AND msg_id IN (${marks(msgIds.size)})",
        listOf(activeState, cUid) + msgIds
    )

    override fun selectAutoMessageForRecruiter(msgIds: List<Long>, cUid: Long) =
        messages("c_uid = ? AND is_auto_msg = 1 AND msg_id IN (${marks(msgIds.size)})", listOf(cUid) + msgIds)

    /**
     * First column of the first row, or null when there is no row or the value is SQL NULL, as MAX
     * over no rows gives.
     */
    private fun number(sql: String, args: List<Any?>): Long? = db.query(sql, args) { if (it.isNull(0)) null else it.getLong(0) }.firstOrNull()

    override fun queryMaxMsgId(groupId: Long, cUid: Long) =
        number("SELECT MAX(msg_id) FROM messages WHERE c_uid = ? AND group_id = ?", listOf(cUid, groupId))

    override fun queryMaxMsgId(cUid: Long) = number("SELECT MAX(msg_id) FROM messages WHERE c_uid = ?", listOf(cUid))

    /**
     * msg_id > 0 leaves out rows without a positive server id.
     */
    override fun queryMinMsgId(groupId: Long, cUid: Long) =
        number("SELECT MIN(msg_id) FROM messages WHERE c_uid = ? AND group_id = ? AND msg_id > 0", listOf(cUid, groupId))

    /**
     * limit is the last arg because the LIMIT ? in the tail is the last placeholder.
     */
    override fun queryMessagesByMsgType(groupId: Long, cUid: Long, msgType: String, limit: Int) = messages(
        "c_uid = ? AND group_id = ? AND msg_type = ?", listOf(cUid, groupId, msgType, limit), "ORDER BY send_time DESC LIMIT ?"
    )

    override fun queryMessagesBySelfSent(groupId: Long, cUid: Long, msgType: String, limit: Int) = messages(
        "c_uid = ? AND group_id = ? AND msg_type = ? AND msg_sender = ?", listOf(cUid, groupId, msgType, cUid, limit),
        "ORDER BY send_time DESC LIMIT ?"
    )

    override fun queryMessageByClientMsgId(clientMsgId: String, groupId: Long, cUid: Long) =
        messages("c_uid = ? AND group_id = ? AND client_msg_id = ?", listOf(cUid, groupId, clientMsgId)).firstOrNull()

    /**
     * Uses the same filter as pageJoined, so the total matches what paging can return.
     */
    override fun countMessageTotal(groupId: Long, cUid: Long) = number(
        "SELECT COUNT(*) FROM messages WHERE c_uid = ? AND group_id = ? AND msg_type <> 'draft' AND IFNULL(is_active, 1) <> 5",
        listOf(cUid, groupId)
    )?.toInt() ?: 0

    override fun countMessageTotalByLastMsgId(groupId: Long, lastMsgId: Long, cUid: Long) = number(
        "SELECT COUNT(*) FROM messages WHERE c_uid = ? AND group_id = ? AND msg_id > ? AND msg_type <> 'draft'" +
            " AND IFNULL(is_active, 1) <> 5", listOf(cUid, groupId, lastMsgId)
    )?.toInt() ?: 0

    /**
     * Ordered by msg_id rather than send_time, and removed rows are not filtered.
     */
    override fun querySystemMessageList(offset: Int, limit: Int, groupId: Long, cUid: Long) = messages(
        "c_uid = ? AND group_id = ? AND msg_type <> 'draft'", listOf(cUid, groupId, limit, offset),
        "ORDER BY msg_id DESC LIMIT ? OFFSET ?"
    )

    /**
     * A null owner or conversation binds NULL, matches nothing and gives null.
     */
    override fun findLastMessage(ownerId: Long?, conversationId: Long?) = messages(
        "c_uid = ? AND group_id = ? AND msg_type <> 'draft' AND IFNULL(is_active, 1) <> 5", listOf(ownerId, conversationId),
        "ORDER BY send_time DESC, _id DESC LIMIT 1"
    ).firstOrNull()

    override fun deleteMessageByClientMsgId(clientMsgId: String, groupId: Long, cUid: Long) =
        db.update("DELETE FROM messages WHERE c_uid = ? AND group_id = ? AND client_msg_id = ?", listOf(cUid, groupId, clientMsgId))

    override fun deleteDraftMessage(groupId: Long, cUid: Long) =
        db.update("DELETE FROM messages WHERE c_uid = ? AND group_id = ? AND msg_type = 'draft'", listOf(cUid, groupId))

    /**
     * Also deletes the conversation's draft and removed rows.
     */
    override fun deleteAll(groupId: Long, cUid: Long) {
        db.update("DELETE FROM messages WHERE c_uid = ? AND group_id = ?", listOf(cUid, groupId))
    }

    /**
     * currentUid gives 0 when the stored user id is not a number.
     */
    companion object {
        /** The logged-in user, whose copy of the messages an insert writes. */
        fun currentUid(): Long = UserManager.getUserId().toLongOrNull() ?: 0L

        /**
         * Reads columns by name, so both SELECT * and the m.* join in pageJoined can use it.
         */
        fun Cursor.toPo() = JgjMessageInfoPo(
            long("group_id"), text("class_type"), text("sys_msg_type"), text("msg_type"), text("client_msg_id"),
            long("msg_id"), long("send_time"), long("msg_sender"), int("is_auto_msg"), int("is_readed"),
            int("is_received"), int("msg_state"), int("is_active"), int("read_member_count"), text("data_json")
        )

        fun JgjMessageInfoPo.toValues(cUid: Long) = ContentValues().apply {
            put("c_uid", cUid)
            put("group_id", groupId)
            put("class_type", classType)
            put("sys_msg_type", sysMsgType)
            put("msg_type", msgType)
            // A row without a client id gets "srv-" plus its server id (msgId 42 gives "srv-42"),
            // so rows written here never store a null client_msg_id.
            put("client_msg_id", clientMsgId ?: "srv-$msgId")
            put("msg_id", msgId)
            put("send_time", sendTime)
            put("msg_sender", msgSender)
            put("is_auto_msg", isAutoMsg)
            put("is_readed", isReaded)
            put("is_received", isReceived)
            put("msg_state", msgState)
            put("is_active", isActivte)
            put("read_member_count", readMemberCount)
            put("data_json", dataJson)
        }
    }
}
