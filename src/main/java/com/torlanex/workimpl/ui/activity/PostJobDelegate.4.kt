package com.torlanex.workimpl.ui.activity

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.torlanex.workimpl.bean.bean.PostJobResult
import com.torlanex.workimpl.bean.bean.PostJobSnapshot
import com.torlanex.workimpl.ui.publishrecruit.manager.EnterprisePublishRecruitManager
import com.torlanex.workimpl.viewmodel.PostJobViewmodel
import com.jz.common.mamanger.UserManager
import com.jz.common.meerkat.MeerkatElder
import com.jz.common.meerkat.event.MarkCompatUtil
import com.jz.common.utils.WebLauncher
import com.jz.scaffold.popup.dialog.IconableActionDialog
import com.jz.scaffold.popup.dialog.SimpleActionDialog
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class PostJobDelegate<UI>(private val _activity: UI, private val _viewmodel: PostJobViewmodel)
    where UI : Activity, UI : LifecycleOwner {

    /**
     * 发布修改企业招聘信息
     */
    private suspend fun postModifyEnterpriseJob(snapshot: PostJobSnapshot, verificationCode: String?): PostJobResult? {
        val phoneText = snapshot.telephone
        // 若是变更电话号码时，需要实名认证
        if (!phoneText.isNullOrBlank() && phoneText != UserManager.getUserPhone() && !UserManager.isVerified()) {
            showRealNameAuthenticationDialog()
            return null
        }
        // 检查权益情况
        val resp = _viewmodel.queryBenefits(snapshot.id, snapshot.workTypeIds) ?: return null
        // 查询工种列表
        val workTypes = withContext(Dispatchers.IO) { loadWorkTypes(snapshot) } ?: emptySet()
        // 查询企业信息
        val info = withContext(Dispatchers.IO) { loadCompanyInfo() }
        val requiredLicenses = resp.requiredLicenses ?: emptyList()

        // 补充信息校验
        if (!supplementaryValidationStep(snapshot.workTypeIds, snapshot.provinceCode, requiredLicenses, info)) return null

        // 增加sessionId和verificationCode
        val sessionId = generateSessionId()
        val req = _viewmodel.req(snapshot).copy(
            zhouGongUseBenefit = 2,
            sessionId = sessionId,
            verificationCode = verificationCode
        )

        // 检查是否可以继续发布修改
        val checkResp = _viewmodel.checkPostJob(req) ?: return null

        // Without any benefit entry nothing is posted, and this happens before any dialog is
        // shown.
        val vipBenefitMock = resp.benefits?.firstOrNull() ?: return null
        // Beans still missing, or null if either count is absent; for example, 30 needed and 10
        // remaining gives 20, which opens recharge.
        val needRecharge = checkResp.needBeans?.let { need -> checkResp.remainingBeans?.let { need - it } }

        // Evaluated only on the recharge paths, so subareas are queried only when needed; takes
        // the first non-null entry.
        suspend fun subareaId(): Long? = workTypes.map { it.id }.let { _viewmodel.querySubareas(it) }?.firstOrNull { it != null }
        fun launchRecharge(vipId: Long?) = WebLauncher.launchRechargeBeanAndSubscribeVip(
            _activity, MarkCompatUtil.getMarKatPage(), vipId, workTypes.map { it.id },
            EnterprisePublishRecruitManager.isActiveVipTab(), null
        )

        if (snapshot.online == 1) {
            if (checkResp.useBenefit !in setOf(0, 7, 8)) {
                if (!askPaidBeanOrUseBenefitToModifyEnterpriseJob()) return null
            }
            if (checkResp.useBenefit == 6 && (needRecharge != null && needRecharge > 0)) {
                launchRecharge(subareaId())
                return null
            }
        } else if (snapshot.postType !in setOf(2, 5)) {
            if (checkResp.useBenefit == 6) {
                // 开工豆不足时跳转充值
                if (needRecharge != null && needRecharge > 0) {
                    launchRecharge(subareaId())
                    return null
                } else {
                    // 信息过期，确认消耗开工豆后发布
                    val result = suspendCancellableCoroutine<Boolean> { continuation ->
                        val notice = checkResp.needBeans?.takeIf { it > 0 } ?: ""
                        SimpleActionDialog.Builder(_activity).setContent("该信息已过有效期，再次发布需要消耗${notice}开工豆，确认是否发布？")
                            .setNegativeButtonText("取消").setPositiveButtonText("确定发布")
                            .setOnNegativeClickListener { env, _ -> env.dismiss() }
                            .setOnPositiveClickListener { env, _ ->
                                if (continuation.isActive) continuation.resume(true)
                                env.dismiss()
                            }
                            .build().apply {
                                // Any close other than the positive button, including cancel,
                                // resumes with false so the caller never stays suspended.
                                setOnDismissListener {
                                    if (continuation.isActive) continuation.resume(false)
                                }
                            }.show()
                    }
                    if (!result) return null
                }
            }
        } else if (checkResp.useBenefit !in setOf(0, 4, 5)) {
            // Resolved before the dialog is built because the click listener cannot suspend.
            val subareaId = subareaId()
            IconableActionDialog.Builder(_activity).setTitle("剩余VIP职位数：0个")
                .setContent("您的VIP职位发布数已用尽，本次发布职位将会消耗开工豆。")
                .setPositiveButtonText("用开工豆发布").setOnPositiveClickListener { env, _ ->
                    MeerkatElder.onEvent("show_modal") { }
                    launchRecharge(subareaId)
                    env.dismiss()
                }.setOnCloseClickListener { env, _ ->
                    MeerkatElder.onEvent("show_modal") { }
                    env.dismiss()
                }.build().show()
            MeerkatElder.onEvent("show_modal") { }
            // Returns null at once without waiting for the dialog; recharge, if chosen, runs from
            // the click listener.
            return null
        }
        // 提交修改
        val jobId = postModifyJob(req) ?: return null
        // The snapshot takes the job id returned by the modify call.
        return PostJobResult(2, sessionId, vipBenefitMock.category, verificationCode, snapshot.copy(id = jobId))
    }

}
