package com.torlanex.messageimpl.helper

import android.content.ContentValues
import com.torlanex.messageimpl.db.JgjMessageInfoDaoImpl.Companion.currentUid
import database.AppDatabase

/**
 * What the chat did per conversation, kept in the local database (table conversation_events):
 * job and worker recommendations and the work card shown, each with its time.
 */
object ConversationExtraHelper {
    private const val RECOMMEND_JOB = "recommend_job"
    private const val RECOMMEND_WORKER = "recommend_worker"
    private const val WORK_CARD = "work_card"

    fun record(event: String, conversationId: Long?) {
        AppDatabase.getInstance().replace("conversation_events", ContentValues().apply {
            put("c_uid", currentUid())
            put("group_id", conversationId ?: 0L)
            put("event", event)
            put("time", System.currentTimeMillis())
        })
    }

    /** How often the events happened in the conversation (any, when null) since the time. */
    fun count(events: List<String>, conversationId: Long?, after: Long = 0L): Int = AppDatabase.getInstance().query(
        "SELECT COUNT(*) FROM conversation_events WHERE c_uid = ? AND event IN (${AppDatabase.marks(events.size)}) AND time > ?" +
            (if (conversationId != null) " AND group_id = ?" else ""),
        listOf<Any?>(currentUid()) + events + listOf(after) + listOfNotNull(conversationId)
    ) { it.getInt(0) }.first()

    fun countRecommendByConversation(conversationId: Long?) =
        count(listOf(RECOMMEND_JOB, RECOMMEND_WORKER), conversationId ?: 0L)

    fun countRecommendJobCountAfter(time: Long) = count(listOf(RECOMMEND_JOB), null, time)

    fun countRecommendWorkerCountAfter(time: Long) = count(listOf(RECOMMEND_WORKER), null, time)

    fun maskRecommendJob(conversationId: Long?) = record(RECOMMEND_JOB, conversationId)

    fun markRecommendWorker(conversationId: Long?) = record(RECOMMEND_WORKER, conversationId)

    fun countWorkCardAlreadyDisplayed(conversationId: Long?) = count(listOf(WORK_CARD), conversationId ?: 0L)

    fun markWorkCardAlreadyDisplayed(conversationId: Long?) = record(WORK_CARD, conversationId)
}
