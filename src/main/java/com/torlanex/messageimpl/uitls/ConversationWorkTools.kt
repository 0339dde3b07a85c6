/*
 * Decides whether chat-screen prompts may appear: snack bars urging a reply, job or worker
 * recommendation cards, a work card, and a guide to publish a recruitment. Each check combines the
 * caller's role or scene with counts that ConversationExtraHelper or ConversationEventManager keep
 * per conversation and per time window, and sometimes with the read count and age of the last
 * message. Each matching record method writes its count on an IO thread. Checks and records are
 * separate calls, so a prompt that is shown but never recorded keeps passing its check.
 */
package com.torlanex.messageimpl.uitls

import com.torlanex.messageimpl.bean.MessageInfoBean
import com.torlanex.messageimpl.helper.ConversationExtraHelper
import com.jz.basic.tools.DateTools
import com.jz.common.dialog.guideperfectresume.DialogGuidePerfectResumeTips
import com.jz.common.mamanger.UserManager

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object ConversationWorkTools {

    /**
     * True only when the current user sent the last message and it has been read by at least one
     * member or is at least 3 days (259,200,000 ms) old; a null message, or one from the other
     * side, gives false.
     */
    fun shouldShowSeekJobAsapSnakeBar(lastMessage: MessageInfoBean?): Boolean {
        if (lastMessage == null) {
            return false
        }
        val isMySelf = MessageShowViewUtils.isUserSelfSend(lastMessage.msgSender)
        val now = System.currentTimeMillis()
        // A missing sendTime counts as 0, so an unread message without a send time is treated as
        // older than the limit and returns true.
        if (isMySelf) {
            //已经被工作者看见了吗？
            if ((lastMessage.readMemberCount ?: 0) > 0) {
                return true
            } else {
                //超过3天都没看到就自动结束吧
                return now - (lastMessage.sendTime ?: 0) >= 3 * 24 * 60 * 60 * 1000
            }
        } else {
            return false
        }

    }

    /**
     * Same rule as the seek-job bar but with a 16-hour limit (57,600,000 ms), except that a last
     * message from the other side gives true.
     */
    fun shouldShowRecruitAsapSnakeBar(lastMessage: MessageInfoBean?): Boolean {
        if (lastMessage == null)
            return false

        val isMySelf = MessageShowViewUtils.isUserSelfSend(lastMessage.msgSender)
        val now = System.currentTimeMillis()
        if (isMySelf) {
            //已经被工作者看见了吗？
            if ((lastMessage.readMemberCount ?: 0) > 0) {
                return true
            } else {
                //超过16小时都没看到就自动结束吧
                return now - (lastMessage.sendTime ?: 0) >= 16 * 60 * 60 * 1000
            }
        } else {
            return true
        }

    }

    /**
     * Passes only for role 1, a conversation with no earlier recommendation, fewer than 2 job
     * recommendations since today's midnight, and none in the last 120,000 ms; after that, the
     * last message decides as in shouldShowSeekJobAsapSnakeBar.
     */
    fun checkIfRecommendJob(conversationId: Long?, role: Int?, message: MessageInfoBean?, recruitmentOnline: Boolean?): Boolean {
        if (role != 1) {
            return false
        }
        if (ConversationExtraHelper.countRecommendByConversation(conversationId) > 0) {
            return false
        }
        if (ConversationExtraHelper.countRecommendJobCountAfter(DateTools.todayMidnight()) >= 2) {
            //当天已经推荐了2次
            return false
        }
        if (ConversationExtraHelper.countRecommendJobCountAfter(System.currentTimeMillis() - 2 * 60 * 1000) > 0) {
            //2分钟内已经推荐过了一次
            return false
        }
        // Null and false both count as offline and return true here, before the message is looked
        // at, even when it is null.
        if (recruitmentOnline != true) {
            return true
        }
        if (message == null) {
            return false
        }
        val isMySelf = message.msgSender == UserManager.getUserId().toLongOrNull()
        val now = System.currentTimeMillis()
        if (isMySelf) {
            //已经被工作者看见了吗？
            if ((message.readMemberCount ?: 0) > 0) {
                return true
            } else {
                //超过3天没有回应那就再推荐一次吧
                return now - (message.sendTime ?: 0) >= 3 * 24 * 60 * 60 * 1000
            }
        } else {
            return false
        }
    }

    /**
     * Marks the conversation on Schedulers.io() and returns at once, so a check made right after
     * may still see the old count.
     */
    fun consumerRecommendJob(conversationId: Long?) {
        Observable.fromCallable { ConversationExtraHelper.maskRecommendJob(conversationId) }
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    /**
     * Applies the same throttles as checkIfRecommendJob, for role 2 and with worker counts. The
     * per-conversation count is the same call as for jobs, so an earlier job recommendation also
     * blocks a worker one. Then a null message gives false, an own message passes when read or at
     * least 16 hours old, and a message from the other side passes.
     */
    fun checkIfRecommendWorker(conversationId: Long?, role: Int?, message: MessageInfoBean?): Boolean {
        if (role != 2) {
            return false
        }
        if (ConversationExtraHelper.countRecommendByConversation(conversationId) > 0) {
            return false
        }
        if (ConversationExtraHelper.countRecommendWorkerCountAfter(DateTools.todayMidnight()) >= 2) {
            //当天已经推荐了2次
            return false
        }
        if (ConversationExtraHelper.countRecommendWorkerCountAfter(System.currentTimeMillis() - 2 * 60 * 1000) > 0) {
            //2分钟内已经推荐过了一次就不再推荐了
            return false
        }

        if (message == null) {
            return false
        }
        val isMySelf = message.msgSender == UserManager.getUserId().toLongOrNull()
        val now = System.currentTimeMillis()
        if (isMySelf) {
            //已经被工作者看见了吗？
            if ((message.readMemberCount ?: 0) > 0) {
                return true
            } else {
                //超过16小时都没看到就再推荐一次吧
                return now - (message.sendTime ?: 0) >= 16 * 60 * 60 * 1000
            }
        } else {
            return true
        }
    }

    fun consumerRecommendWorker(conversationId: Long?) {
        Observable.fromCallable { ConversationExtraHelper.markRecommendWorker(conversationId) }
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    /**
     * True once markConversationWorkCardAlreadyDisplayed has recorded any display for this
     * conversation.
     */
    fun conversationWorkCardAlreadyDisplayed(conversationId: Long?): Boolean {
        return ConversationExtraHelper.countWorkCardAlreadyDisplayed(conversationId) > 0
    }

    fun markConversationWorkCardAlreadyDisplayed(conversationId: Long?) {
        Observable.fromCallable { ConversationExtraHelper.markWorkCardAlreadyDisplayed(conversationId) }
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    /**
     * Passes only for a positive conversation id, the "workers" scene and role 2, and only when no
     * recruitment work type appears among the resume work types. The guide must also never have
     * been shown in this conversation, shown fewer than 3 times since midnight, and not shown in
     * the last 180,000 ms.
     */
    fun checkIfShowPublishRecruitmentGuide(conversationId: Long?, scene: String?, role: Int?, resumeWorkTypes: Collection<Long>?, recruitmentWorkTypes: Collection<Long>?): Boolean {
        if (conversationId == null || conversationId <= 0L) {
            return false
        }
        if (scene != "workers") {
            return false
        }
        if (role != 2) {
            return false
        }

        // Example: resume types {5, 7} and recruitment types {7} overlap, so the result is false;
        // null recruitment types make the any-check null, which is not true, so they count as no
        // overlap.
        val resumeWorkTypes = resumeWorkTypes?.toSet() ?: setOf()
        if (recruitmentWorkTypes?.any { resumeWorkTypes.contains(it) } == true) {
            return false
        }

        if (ConversationEventManager.PublishRecruitmentGuide.countShown(conversationId) >= 1) {
            return false
        }
        if (ConversationEventManager.PublishRecruitmentGuide.countShownAfter(DateTools.todayMidnight()) >= 3) {
            return false
        }
        if (ConversationEventManager.PublishRecruitmentGuide.countShownAfter(System.currentTimeMillis() - 3 * 60 * 1000) >= 1) {
            return false
        }
        return true
    }


    /**
     * Recorded asynchronously on the IO scheduler, like the other record methods.
     */
    fun recordShowPublishRecruitmentGuide(conversation: Long?) {
        Observable.fromCallable {
            ConversationEventManager.PublishRecruitmentGuide.recordShown(conversation)
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * Adds one to the shared guide counter on DialogGuidePerfectResumeTips and stamps the time,
     * without showing anything itself.
     */
    fun onInfoCompletionGuided() {
        DialogGuidePerfectResumeTips.count += 1
        DialogGuidePerfectResumeTips.lastGetTime = System.currentTimeMillis()
    }
}
