package com.torlanex.messageimpl.ui.activity

import com.jz.common.bean.dto.InfoCompleteGuideResp
import com.jz.common.dialog.guideperfectresume.DialogGuidePerfectResumeTips
import com.torlanex.messageimpl.bean.MessageInfoBean

// What leaving the chat shows instead, once (MessageBaseActivity.onBack picks one); the next back leaves.

/** A job seeker is shown other jobs (the bar) before leaving. */
internal fun onBackRecommendJob(activity: MessageBaseActivity, message: MessageInfoBean?) {
    activity.messageViewModel.recommendJob(false, message)
    activity._blockBack = false
}

/** A recruiter is shown other workers (the bar) before leaving. */
internal fun onBackRecommendWorker(activity: MessageBaseActivity, message: MessageInfoBean?) {
    activity.messageViewModel.recommendWorker(false, message)
    activity._blockBack = false
}

internal fun onBackPublishRecruitmentGuide(activity: MessageBaseActivity) = activity.showRecruitmentGuideAndUnblock()

internal fun onBackInfoCompletionGuide(guideInfo: InfoCompleteGuideResp?, activity: MessageBaseActivity) =
    activity.showGuideOrFinish(guideInfo)

/** The resume completion tips when the server has them for this chat, else the page closes. */
internal fun onBackPerfectResume(activity: MessageBaseActivity) {
    DialogGuidePerfectResumeTips.judgeGuidePerfectResume((activity.groupInfo?.groupId ?: 0L).toString()) { shown, _ ->
        if (shown) activity._blockBack = false else activity.finishAfterBack()
    }
}
