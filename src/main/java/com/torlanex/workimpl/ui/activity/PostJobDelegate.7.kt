package com.torlanex.workimpl.ui.activity

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.torlanex.workimpl.bean.dto.resp.PostJobBenefitsResp
import com.torlanex.workimpl.ui.popup.PostJobAuthenticatedDialog
import com.torlanex.workimpl.util.PostJobStorage
import com.torlanex.workimpl.viewmodel.PostJobViewmodel
import com.jz.basic.keel.bean.TipsPacked
import com.jz.common.mamanger.SetupConfigManager
import com.jz.common.meerkat.event.PostJobMark
import com.jz.scaffold.popup.dialog.SimpleActionDialog
import com.jz.scaffold.popup.lisetner.OnEnvironmentClickListener
import com.jz.workimpl.R
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Shows the authentication, cost and modify-confirmation prompts for posting a job. Each prompt
 * suspends until it has an answer, and every answer is resumed at most once.
 */
class PostJobDelegate<UI> constructor(
    private val _activity: UI,
    private val _viewmodel: PostJobViewmodel
) where UI : Activity, UI : LifecycleOwner {

    /**
     * Always answers true once the dialog is dismissed, whichever button was used.
     */
    private suspend fun askPostJobByRealNameAuthenticated(benefit: PostJobBenefitsResp.Benefit): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val dialog = PostJobAuthenticatedDialog.Builder(_activity)
                .setIconDrawable(ContextCompat.getDrawable(_activity, R.drawable.work_icon_recruit_real_name_auth_success))
                .setContextText(StringBuilder().apply {
                    append("您已完成实名认证，平台赠送")
                    // A null or non-positive value drops both the number and its unit. With
                    // validity 7 and 3 free posts the text reads "…平台赠送7天免费发布3条招聘信息…". With both
                    // missing it reads "…平台赠送免费发布招聘信息…".
                    benefit.meta?.benefitValidity?.takeIf { value -> value > 0 }?.let { value ->
                        append(value)
                        append("天")
                    }
                    append("免费发布")
                    benefit.meta?.confBenefitPubFreeTimes?.takeIf { value -> value > 0 }?.let { value ->
                        append(value)
                        append("条")
                    }
                    append("招聘信息的特权，还可免费沟通")
                    // The contact count is appended with no unit of its own and runs straight into
                    // "牛人".
                    benefit.meta?.confBenefitContactFreeTimes?.takeIf { value -> value > 0 }?.let { value ->
                        append(value)
                    }
                    append("牛人")
                }.toString())
                .setOnPositiveClickListener(object : OnEnvironmentClickListener<PostJobAuthenticatedDialog> {
                    override fun onSourceViewClick(env: PostJobAuthenticatedDialog, view: View) {
                        env.dismiss()
                        PostJobMark.postJobClickDialogButton(
                            _viewmodel.action,
                            "完成实名_立即使用",
                            18,
                            "fbwcsm",
                            "/publish/recruit/info/b")
                    }
                }).setOnCloseListener(object : OnEnvironmentClickListener<PostJobAuthenticatedDialog> {
                    override fun onSourceViewClick(env: PostJobAuthenticatedDialog, view: View) {
                        env.dismiss()
                        PostJobMark.postJobClickDialogButton(
                            _viewmodel.action,
                            "完成实名_关闭",
                            19,
                            "fbwcsm",
                            "/publish/recruit/info/b")
                    }
                }).build()
            // Both buttons only dismiss, so the answer is delivered when the dialog goes away
            dialog.setOnDismissListener {
                // The isActive check keeps a repeated dismiss from resuming a second time, which
                // would throw.
                if (continuation.isActive) continuation.resume(true)
            }
            dialog.show()
            PostJobMark.postJobClickDialogShowModel(
                _viewmodel.action,
                "完成实名弹窗",
                "fbwcsm",
                "/publish/recruit/info/b")
            // The flag is set as soon as the dialog is shown, whatever the user then chooses.
            PostJobStorage.setRealNameAuthenticatedShowed(true)
        }
    }

    /**
     * Answers true only through the positive button. Every other way of closing answers false.
     */
    private suspend fun askPostJobByEnterpriseAuthenticated(benefit: PostJobBenefitsResp.Benefit): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val dialog = PostJobAuthenticatedDialog.Builder(_activity)
                .setIconDrawable(ContextCompat.getDrawable(_activity, R.drawable.work_icon_recruit_enterprise_auth_success))
                .setContextText(StringBuilder().apply {
                    append("您已完成企业认证，平台赠送")
                    benefit.meta?.benefitValidity?.takeIf { value -> value > 0 }?.let { value ->
                        append(value)
                        append("天")
                    }
                    append("免费发布")
                    benefit.meta?.confBenefitPubFreeTimes?.takeIf { value -> value > 0 }?.let { value ->
                        append(value)
                        append("条")
                    }
                    append("招聘信息的特权，还可免费沟通")
                    benefit.meta?.confBenefitContactFreeTimes?.takeIf { value -> value > 0 }?.let { value ->
                        append(value)
                    }
                    append("牛人")
                }.toString())
                .setOnPositiveClickListener(object : OnEnvironmentClickListener<PostJobAuthenticatedDialog> {
                    override fun onSourceViewClick(env: PostJobAuthenticatedDialog, view: View) {
                        // Resume before dismissing. Dismissing first would run the dismiss
                        // listener while the continuation is still active, and the answer would
                        // become false.
                        if (continuation.isActive) continuation.resume(true)
                        env.dismiss()
                    }
                })
                .setOnCloseListener(object : OnEnvironmentClickListener<PostJobAuthenticatedDialog> {
                    override fun onSourceViewClick(env: PostJobAuthenticatedDialog, view: View) {
                        env.dismiss()
                        PostJobMark.postJobClickDialogButton(
                            _viewmodel.action,
                            "完成企业认证_关闭",
                            26,
                            "fbwcqyrz",
                            "/publish/recruit/info/b")
                    }
                }).build()
            dialog.setOnDismissListener {
                // Any dismissal other than the positive button gives false. That covers the close
                // button, back and touches outside the dialog. After a positive click the
                // continuation is no longer active, so this listener does nothing.
                if (continuation.isActive) continuation.resume(false)
            }
            dialog.show()
            PostJobMark.postJobClickDialogShowModel(
                _viewmodel.action,
                "完成企业认证弹窗",
                "fbwcqyrz",
                "/publish/recruit/info/b")
            PostJobStorage.setEnterpriseAuthenticatedShowed(true)
        }
    }

    /**
     * Builds the cost text from the benefit. Each number is included only when it is positive.
     */
    private suspend fun askPaidBeanToPostEnterpriseJob(benefit: PostJobBenefitsResp.Benefit): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val content = StringBuilder().apply {
                append("发布单个岗位需要消耗")
                benefit.expendBeans?.takeIf { value -> value > 0 }?.let { value ->
                    append(value)
                    append("个")
                }
                append("开工豆，")
                append("可免费电话")
                benefit.meta?.confPaidFastPhoneTimes?.takeIf { value -> value > 0 }?.let { value ->
                    append(value)
                }
                append("牛人，")
                append("每天可免费聊")
                benefit.meta?.confPaidContactFreeTimes?.takeIf { value -> value > 0 }?.let { value ->
                    append(value)
                    append("个")
                }
                append("牛人")
                // The whole validity clause, including its leading comma, is added only for a
                // positive value. Otherwise the text ends at "牛人".
                benefit.meta?.paidValidity?.takeIf { value -> value > 0 }?.let { value ->
                    append("，岗位有效期")
                    append(value)
                    append("天")
                }
            }.toString()
            // Depending on the remote setup, the cost is either just announced or confirmed in a dialog
            if (SetupConfigManager.jgjRecruitShowDialogOrToast == 2) {
                get_tipsProcessor().showTips(TipsPacked(2, 0, content))
                if (continuation.isActive) continuation.resume(true)
            } else {
                val dialog = SimpleActionDialog.Builder(_activity)
                    .setContent(content)
                    .setPositiveButtonText("立即发布")
                    .setOnPositiveClickListener(object : OnEnvironmentClickListener<SimpleActionDialog> {
                        override fun onSourceViewClick(env: SimpleActionDialog, view: View) {
                            if (continuation.isActive) continuation.resume(true)
                            env.dismiss()
                        }
                    })
                    .build()
                dialog.setOnDismissListener {
                    if (continuation.isActive) continuation.resume(false)
                }
                dialog.show()
            }
        }
    }

    /**
     * Answers true only on "确认修改". The negative button, back or an outside touch all end in false.
     */
    private suspend fun askPaidBeanOrUseBenefitToModifyEnterpriseJob(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val freeCount = _activity.intent.getIntExtra("free_modify_count", 0)
            val dialog = SimpleActionDialog.Builder(_activity)
                .setContent(StringBuilder().apply {
                    append("您修改该条岗位信息已超过")
                    freeCount.takeIf { value -> value > 0 }?.let { value ->
                        append(value)
                        append("次")
                    }
                    append("免费次数，再次修改需要扣除权益")
                }.toString())
                .setNegativeButtonText("暂不修改")
                .setPositiveButtonText("确认修改")
                .setNegativeWidthFixed(true)
                .setOnNegativeClickListener(object : OnEnvironmentClickListener<SimpleActionDialog> {
                    override fun onSourceViewClick(env: SimpleActionDialog, view: View) {
                        // Only dismisses; the dismiss listener supplies the false answer.
                        env.dismiss()
                    }
                })
                .setOnPositiveClickListener(object : OnEnvironmentClickListener<SimpleActionDialog> {
                    override fun onSourceViewClick(env: SimpleActionDialog, view: View) {
                        if (continuation.isActive) continuation.resume(true)
                        env.dismiss()
                    }
                })
                .build()
            dialog.setOnDismissListener {
                if (continuation.isActive) continuation.resume(false)
            }
            dialog.show()
        }
    }
}
