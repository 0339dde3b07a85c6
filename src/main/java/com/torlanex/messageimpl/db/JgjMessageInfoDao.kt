/*
 * Declares the storage operations for chat message rows, which implementations must supply. Every
 * method except findLastMessage takes a cUid argument. The operations cover group and message
 * queries, paging, state and data updates, id range lookups and deletes. The one concrete method,
 * flushMessagesInSteps, chains insert, updateMessageForReCallInfo and updateMessageActiveState
 * into one ordered write, then always runs a callback.
 */
package com.torlanex.messageimpl.db

import com.torlanex.messageimpl.po.InnerJoinMessageInfoPo
import com.torlanex.messageimpl.po.JgjGroupInfoPo
import com.torlanex.messageimpl.po.JgjMessageInfoPo
import com.jz.scaffold.extension.toArrayList

abstract class JgjMessageInfoDao {

    /**
     * The result is nullable, so callers must handle null as well as an empty list.
     */
    abstract fun selectGroupByUnReadMessage(cUid: Long): List<JgjGroupInfoPo>?

    abstract fun selectGroupByUnReadMessageForGroupId(
        groupIds: List<Long>, cUid: Long
    ): List<JgjGroupInfoPo>?

    abstract fun selectMessageForMsgId(msgIds: Long, cUid: Long): List<JgjMessageInfoPo>?

    abstract fun insert(messageInfoBean: List<JgjMessageInfoPo>)

    /**
     * offset and limit page the joined message rows of one groupId; the result may be null.
     */
    abstract fun getMessageList(
        offset: Int, limit: Int, groupId: Long, cUid: Long
    ): List<InnerJoinMessageInfoPo>?


    abstract fun getMessageListByLastMsgId(
        offset: Int, limit: Int, groupId: Long, lastMsgId: Long, cUid: Long
    ): List<InnerJoinMessageInfoPo>?

    abstract fun getDraftMessage(groupId: Long, cUid: Long): JgjMessageInfoPo?

    abstract fun getMessageInfoForMessageId(msgIds: List<Long>, cUid: Long): List<JgjMessageInfoPo>?

    abstract fun getMessageInfoForClientMessageId(
        msgIds: List<Long>, cUid: Long
    ): List<JgjMessageInfoPo>?

    abstract fun selectMessageChange(
        list: List<String>, role: Int, cUid: Long
    ): List<JgjMessageInfoPo>

    /**
     * Takes the same arguments as selectMessageChange plus a list of group ids; the same pattern
     * holds for the other ForGroupId variants below.
     */
    abstract fun selectMessageChangeForGroupId(
        list: List<String>, role: Int, cUid: Long, groupId: List<Long>
    ): List<JgjMessageInfoPo>

    abstract fun selectMessageUnReply(
        role: Int, cUid: Long, list: List<String>
    ): List<JgjMessageInfoPo>

    abstract fun selectMessageUnReplyForGroupId(
        role: Int, cUid: Long, list: List<String>, groupId: List<Long>
    ): List<JgjMessageInfoPo>

    abstract fun selectMessageReply(
        list: List<String>, role: Int, cUid: Long
    ): List<JgjMessageInfoPo>

    abstract fun selectMessageReplyForGroupId(
        list: List<String>, role: Int, cUid: Long, groupId: List<Long>
    ): List<JgjMessageInfoPo>

    abstract fun selectMessageInfoForMsgType(
        msgType: String, groupId: Long, cUid: Long
    ): List<JgjMessageInfoPo>?

    abstract fun updateDraftMessage(data: String, sendTime: Long, msgId: Long, cUid: Long): Int

    abstract fun updateMessagesFailedState(cUid: Long): Int


    /**
     * Callers that omit isReceived and msgState get 1 and 0. Overrides inherit these defaults and
     * cannot redeclare them.
     */
    abstract fun updateMessageInfo(
        msgId: Long?,
        sendTime: Long?,
        clientMsgId: String?,
        cUid: Long,
        isReceived: Int = 1,
        msgState: Int = 0
    ): Int

    abstract fun updateMessageState(
        msgState: Int, clientMsgId: String?, cUid: Long
    ): Int

    abstract fun updateReceivedState(
        msgIds: List<Long>, cUid: Long
    ): Int

    abstract fun updateReadStateForOtherSendMessage(
        msgId: Long, groupId: Long, cUid: Long
    ): Int

    abstract fun updateMessageForReCallInfo(
        data: String, msgId: Long, activeState: Int, msgType: String, cUid: Long
    ): Int

    abstract fun updateMessageDataInfo(data: String, msgId: Long, cUid: Long): Int

    abstract fun updateMessageDataForMessageId(data: String, msgId: Long, cUid: Long): Int

    abstract fun updateMessageDataForClientMessageId(data: String, msgId: Long, cUid: Long): Int


    abstract fun updateMessage(
        clientMsgId: String,
        groupId: Long,
        cUid: Long,
        sendTime: Long,
        msgState: Int
    ): Int

    abstract fun updateOtherReadMeMessageUnreadCount(msgId: Long, groupId: Long, cUid: Long): Int
    abstract fun updateReadState(msgIds: List<Long>, cUid: Long): Int
    /**
     * msgIds allows null elements, which fits the list of nullable msgId values built in
     * flushMessagesInSteps.
     */
    abstract fun updateMessageActiveState(
        activeState: Int, msgIds: List<Long?>, cUid: Long
    ): Int

    abstract fun selectAutoMessageForRecruiter(
        msgIds: List<Long>, cUid: Long
    ): List<JgjMessageInfoPo>

    /**
     * The two overloads differ by the groupId argument; both return Long? so a missing value
     * surfaces as null.
     */
    abstract fun queryMaxMsgId(groupId: Long, cUid: Long): Long?

    abstract fun queryMaxMsgId(cUid: Long): Long?

    abstract fun queryMinMsgId(groupId: Long, cUid: Long): Long?

    abstract fun queryMessagesByMsgType(
        groupId: Long,
        cUid: Long,
        msgType: String,
        limit: Int
    ): List<JgjMessageInfoPo>

    abstract fun queryMessagesBySelfSent(
        groupId: Long,
        cUid: Long,
        msgType: String,
        limit: Int
    ): List<JgjMessageInfoPo>

    abstract fun queryMessageByClientMsgId(clientMsgId: String, groupId: Long, cUid: Long): JgjMessageInfoPo?

    abstract fun countMessageTotal(groupId: Long, cUid: Long): Int

    abstract fun countMessageTotalByLastMsgId(groupId: Long, lastMsgId: Long, cUid: Long): Int

    abstract fun querySystemMessageList(
        offset: Int, limit: Int, groupId: Long, cUid: Long
    ): List<JgjMessageInfoPo>

    /**
     * Unlike the other methods, it is keyed by a nullable ownerId and conversationId rather than
     * cUid.
     */
    abstract fun findLastMessage(ownerId: Long?, conversationId: Long?): JgjMessageInfoPo?

    abstract fun deleteMessageByClientMsgId(clientMsgId: String, groupId: Long, cUid: Long): Int

    //删除草稿箱
    abstract fun deleteDraftMessage(groupId: Long, cUid: Long): Int

    /**
     * Returns Unit, unlike the deletes above, which return Int.
     */
    abstract fun deleteAll(groupId: Long, cUid: Long)

    // 分步写入：插入新消息、标记撤回消息、标记删除消息，最后回调
    open fun flushMessagesInSteps(
        step1MsgList: List<JgjMessageInfoPo>?,
        step2MsgList: List<JgjMessageInfoPo>?,
        step3MsgList: List<JgjMessageInfoPo>?,
        cUid: Long,
        resultCallback: () -> Unit
    ) {
        // The finally block runs resultCallback even when a step throws, and the exception still
        // propagates afterwards. The steps run in order, so rows inserted in step 1 already exist
        // when steps 2 and 3 update them.
        try {
            // A null or empty list skips the insert entirely.
            if (step1MsgList?.isNotEmpty() == true) {
                insert(step1MsgList)
            }

            step2MsgList?.forEach {
                // Only rows with non-empty dataJson and a non-zero msgId are updated, with
                // activeState 4 and msgType "recall". For example, a null msgId counts as 0 and
                // the row is skipped.
                if (it.dataJson.isNullOrEmpty().not() && (it.msgId ?: 0L) != 0L) {
                    updateMessageForReCallInfo(
                        it.dataJson!!, it.msgId!!, 4, "recall", cUid
                    )
                }
            }

            if (step3MsgList?.isNotEmpty() == true) {
                // All step-3 ids go to a single call with activeState 5, including any null msgId
                // values.
                updateMessageActiveState(
                    5, step3MsgList.map { it.msgId }.toArrayList(), cUid
                )
            }
        } finally {
            // Runs once, whether the steps succeeded or failed.
            resultCallback.invoke()
        }
    }
}
