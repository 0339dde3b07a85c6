package com.torlanex.messageimpl.uitls

import com.torlanex.messageimpl.helper.ConversationExtraHelper

/** Conversation events beside [ConversationExtraHelper]'s, in the same table. */
object ConversationEventManager {

    /** The guide to publish a job, shown when a recruiter leaves a chat. */
    object PublishRecruitmentGuide {
        private const val EVENT = "publish_recruitment_guide"

        fun countShown(conversationId: Long) = ConversationExtraHelper.count(listOf(EVENT), conversationId)

        fun countShownAfter(time: Long) = ConversationExtraHelper.count(listOf(EVENT), null, time)

        fun recordShown(conversationId: Long?) = ConversationExtraHelper.record(EVENT, conversationId)
    }
}
