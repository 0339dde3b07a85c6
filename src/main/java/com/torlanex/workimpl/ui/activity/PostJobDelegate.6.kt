package com.torlanex.workimpl.ui.activity

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.torlanex.workimpl.bean.dto.resp.PostJobBenefitsResp
import com.torlanex.workimpl.viewmodel.PostJobViewmodel
import com.jz.common.meerkat.event.MarkCompatUtil
import com.jz.common.meerkat.event.PostJobMark
import com.jz.common.utils.WebLauncher
import com.jz.scaffold.color
import com.jz.scaffold.popup.dialog.IconableActionDialog
import com.jz.scaffold.popup.dialog.SimpleActionDialog
import com.jz.scaffold.popup.lisetner.OnEnvironmentClickListener
import com.jz.workimpl.R
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * UI must be both an Activity, for dialogs and resources, and a LifecycleOwner.
 */
internal class PostJobDelegate<UI>(activity: UI, viewmodel: PostJobViewmodel)
        where UI : Activity, UI : LifecycleOwner {

    private val _activity: UI = activity
    private val _viewmodel: PostJobViewmodel = viewmodel


    /**
     * The result code is ignored. Benefits are refreshed whenever the launched screen returns.
     */
    private fun onRenewEnterpriseJobResult(result: ActivityResult) {
        _viewmodel.updateBenefits()
    }


    /**
     * The negative button only closes the dialog. The positive button opens real-name
     * authentication for the current tracking page, then closes.
     */
    private fun showRealNameAuthenticationDialog() {
        SimpleActionDialog.Builder(_activity)
            .setTitle("温馨提示")
            .setContent("尊敬的用户，为保障信息真实性和有效性，请您在更换联系人电话前完成实名认证。已实名的招聘方才受求职者信赖。")
            .setNegativeButtonText("无理拒绝")
            .setPositiveButtonText("去实名认证")
            .setOnNegativeClickListener { self, _ ->
                self.dismiss()
            }
            .setOnPositiveClickListener { self, _ ->
                WebLauncher.launchRealNameAuthentication(_activity, MarkCompatUtil.getMarKatPage(), null)
                self.dismiss()
            }
            .build()
            .show()
    }

    /**
     * 返回true发表任务，返回false取消发表任务
     */
    private suspend fun askForPaidBeansToPostArchitectureJob(benefit: PostJobBenefitsResp.Benefit): Boolean {
        // Suspends until the dialog closes. It returns true only when the confirm button is
        // pressed. Cancel, close or any other dismissal ends with false through the dismiss
        // listener.
        return suspendCancellableCoroutine { continuation ->
            val dialogTipsSecondary = listOfNotNull(
                benefit.meta
                    ?.confPaidPubFreeTimes
                    ?.takeIf { times -> times > 0 }
                    ?.let { times -> "每天可以免费发布${times}条岗位信息" },
                benefit.expendBeans
                    ?.takeIf { beans -> beans > 0 }
                    ?.let { amount -> "是否消耗${amount}个开工豆继续发布？" }
                    ?: "是否消耗开工豆继续发布？"
            ).joinToString("，")
                .takeIf { content -> content.isNotBlank() }
            // For example, confPaidPubFreeTimes 3 and expendBeans 10 give
            // "每天可以免费发布3条岗位信息，是否消耗10个开工豆继续发布？". A missing or non-positive count drops that clause
            // or number.
            val dialog = SimpleActionDialog.Builder(_activity)
                .setTitle("温馨提示")
                .setContent(dialogTipsSecondary)
                .setNegativeButtonText("取消")
                .setPositiveButtonText("确认发布")
                .setOnNegativeClickListener(object : OnEnvironmentClickListener<SimpleActionDialog> {
                    override fun onSourceViewClick(self: SimpleActionDialog, source: View) {
                        // Cancel does not resume directly. The false result comes from the dismiss
                        // listener.
                        self.dismiss()
                        PostJobMark.postJobClickDialogButton(
                            action = _viewmodel.action,
                            buttonName = "每日免费发布_取消",
                            trackId = 55,
                            pageId = "mffb",
                        )
                    }
                })
                .setOnPositiveClickListener(object : OnEnvironmentClickListener<SimpleActionDialog> {
                    override fun onSourceViewClick(self: SimpleActionDialog, source: View) {
                        // Resume before dismissing, so the dismiss listener, which resumes false,
                        // finds the continuation already completed. The isActive check keeps a
                        // second resume from throwing.
                        if (continuation.isActive) {
                            continuation.resume(true)
                        }
                        self.dismiss()
                    }
                })
                .setOnCloseClickListener(object : OnEnvironmentClickListener<SimpleActionDialog> {
                    override fun onSourceViewClick(self: SimpleActionDialog, source: View) {
                        PostJobMark.postJobClickDialogButton(
                            action = _viewmodel.action,
                            buttonName = "每日免费发布_关闭",
                            trackId = 57,
                            pageId = "mffb",
                        )
                        self.dismiss()
                    }
                })
                .build()
            // Closing the dialog without confirming cancels the post
            dialog.setOnDismissListener {
                if (continuation.isActive) {
                    continuation.resume(false)
                }
            }
            dialog.show()
            // If the calling coroutine is cancelled, the dialog is closed. Its dismiss listener
            // then skips resuming because the continuation is no longer active.
            continuation.invokeOnCancellation { dialog.dismiss() }

            // The show event is tracked right after the dialog is displayed, independent of the
            // later choice.
            PostJobMark.postJobClickDialogShowModel(
                action = _viewmodel.action,
                dialogName = "每日免费发布弹窗",
                pageId = "mffb",
            )
        }
    }

    /**
     * Returns true only for the "快速直接发" button. "实名免费发", close and any other dismissal all return
     * false.
     */
    private suspend fun interruptToRealNameAuthenticationToFreePost(benefit: PostJobBenefitsResp.Benefit): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val tips = StringBuilder("系统对实名认证招聘者，提供").run {
                // Counts are appended only when positive. For example, 5 and 20 give
                // "系统对实名认证招聘者，提供免费发布5条岗位信息的特权，还可免费沟通20牛人". With no counts it reads
                // "提供免费发布岗位信息的特权，还可免费沟通牛人".
                append("免费发布")
                benefit.meta
                    ?.confBenefitPubFreeTimes
                    ?.takeIf { it > 0 }
                    ?.let { append(it).append("条") }
                append("岗位信息的特权，还可免费沟通")
                benefit.meta
                    ?.confBenefitContactFreeTimes
                    ?.takeIf { it > 0 }
                    ?.let { append(it) }
                append("牛人")
            }.toString()
            val dialog = IconableActionDialog.Builder(_activity)
                .setTitle("温馨提示")
                .setContent(tips)
                .setTips(
                    text = "用VIP或开工豆发布，每天可沟通牛人翻倍，效果不止翻5倍".color(
                        color = ContextCompat.getColor(_activity, R.color.scaffold_other_49)
                    ),
                )
                .setNegativeButtonText(
                    "快速直接发".takeUnless { benefit.meta?.categoryAPopupType == 2 }
                )
                .setPositiveButtonText("实名免费发")
                .setOnNegativeClickListener(object : OnEnvironmentClickListener<IconableActionDialog> {
                    override fun onSourceViewClick(self: IconableActionDialog, source: View) {
                        if (continuation.isActive) {
                            continuation.resume(true)
                        }
                        self.dismiss()
                    }
                })
                .setOnPositiveClickListener(object : OnEnvironmentClickListener<IconableActionDialog> {
                    override fun onSourceViewClick(self: IconableActionDialog, source: View) {
                        if (continuation.isActive) {
                            continuation.resume(false)
                        }
                        self.dismiss()
                    }
                })
                .setOnCloseClickListener(object : OnEnvironmentClickListener<IconableActionDialog> {
                    override fun onSourceViewClick(self: IconableActionDialog, source: View) {
                        PostJobMark.postJobClickDialogButton(
                            action = _viewmodel.action,
                            buttonName = "发布引导实名2_关闭",
                            trackId = 15,
                            pageId = "fbydsm2",
                        )
                        self.dismiss()
                    }
                })
                .build()
            dialog.setOnDismissListener {
                if (continuation.isActive) {
                    continuation.resume(false)
                }
            }
            dialog.show()

            PostJobMark.postJobClickDialogShowModel(
                action = _viewmodel.action,
                dialogName = "发布引导实名2弹窗",
                pageId = "fbydsm2",
            )
        }
    }

    /**
     * Every path here resumes false, so this never allows posting to continue.
     */
    private suspend fun interruptToCompanyAuthenticationToFreePost(benefit: PostJobBenefitsResp.Benefit): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val tips = StringBuilder("系统对企业认证招聘者，提供")
                .apply {
                    // For example, benefitValidity 7 and confBenefitPubFreeTimes 3 give
                    // "系统对企业认证招聘者，提供7天免费发布3条岗位信息的特权，牛人会快速主动来沟通。". Non-positive values are left
                    // out.
                    benefit.meta
                        ?.benefitValidity
                        ?.takeIf { it > 0 }
                        ?.let { append(it).append("天") }
                    append("免费发布")
                    benefit.meta
                        ?.confBenefitPubFreeTimes
                        ?.takeIf { it > 0 }
                        ?.let { append(it).append("条") }
                    append("岗位信息的特权，牛人会快速主动来沟通。")
                }.toString()
            val dialog = IconableActionDialog.Builder(_activity)
                .setTitle("温馨提示")
                .setContent(tips)
                .setPositiveButtonText("企业认证免费发")
                .setOnPositiveClickListener(object : OnEnvironmentClickListener<IconableActionDialog> {
                    override fun onSourceViewClick(self: IconableActionDialog, source: View) {
                        if (continuation.isActive) {
                            continuation.resume(false)
                        }
                        self.dismiss()
                    }
                })
                .setOnCloseClickListener(object : OnEnvironmentClickListener<IconableActionDialog> {
                    override fun onSourceViewClick(self: IconableActionDialog, source: View) {
                        PostJobMark.postJobClickDialogButton(
                            action = _viewmodel.action,
                            buttonName = "引导企业认证2弹窗",
                            trackId = 24,
                            pageId = "fbysqyrz2",
                        )
                        self.dismiss()
                    }
                })
                .build()
            dialog.setOnDismissListener {
                if (continuation.isActive) {
                    continuation.resume(false)
                }
            }
            dialog.show()

            PostJobMark.postJobClickDialogShowModel(
                action = _viewmodel.action,
                dialogName = "引导企业认证2弹窗",
                pageId = "fbysqyrz2",
            )
        }
    }
}
