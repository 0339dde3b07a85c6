package com.torlanex.workimpl.ui.activity

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.torlanex.workimpl.bean.bean.PostJobResult
import com.torlanex.workimpl.bean.bean.PostJobSnapshot
import com.torlanex.workimpl.viewmodel.PostJobViewmodel
import com.jz.common.dialog.buydialog.BuyWorkBeanDialog
import com.jz.common.dialog.buydialog.BuyWorkBeanManager
import com.jz.common.mamanger.SetupConfigManager
import com.jz.common.mamanger.UserManager
import com.jz.common.meerkat.event.MarkCompatUtil
import com.jz.common.utils.WebLauncher

class PostJobDelegate<UI>(
    private val _activity: UI,
    private val _viewmodel: PostJobViewmodel
) where UI : Activity, UI : LifecycleOwner {

    // ═══════════════════════════════════════════════════════════
    //  架构合作类入口
    // ═══════════════════════════════════════════════════════════

    private suspend fun postModifyArchitectureJob(
        snapshot: PostJobSnapshot,
        verificationCode: String?
    ): PostJobResult? {
        // 1. 联系电话不是本人时需要实名认证
        if (!snapshot.telephone.isNullOrBlank()
            && snapshot.telephone != UserManager.getUserPhone()
            && !UserManager.isVerified()
        ) {
            // Only a non-blank phone that differs from the user's own, on an unverified account,
            // stops here. Returning null ends the flow after the dialog.
            showRealNameAuthenticationDialog()
            return null
        }

        // 2. 查 benefit
        val benefitsResp = _viewmodel.queryBenefits(snapshot.id, snapshot.workTypeIds) ?: return null
        // Only the first benefit is used. A null or empty list aborts with null.
        val benefit = benefitsResp.benefits?.firstOrNull() ?: return null

        val sessionId = generateSessionId()

        // 3. checkPostJob（type=2）
        val req = _viewmodel.req(snapshot).copy(
            type = 2,
            verificationCode = verificationCode,
            sessionId = sessionId
        )
        val checkResp = _viewmodel.checkPostJob(req) ?: return null

        // 4. useBenefit 不是 0、7、8 时检查豆余额
        if (checkResp.useBenefit !in setOf(0, 7, 8)) {
            val remaining = checkResp.remainingBeans
            val need = checkResp.needBeans
            // Shortfall is need minus remaining: need 10, remaining 3 gives 7. If either value is
            // null, the balance check is skipped and the edit goes ahead.
            val short = if (remaining != null && need != null) need - remaining else null
            if (short != null && short > 0) {
                // The dialog's consume count comes from config, not from checkResp.needBeans.
                val builder = BuyWorkBeanManager.Builder()
                    .setType(17)
                    .setPage(MarkCompatUtil.getMarKatPage())
                    .setConsumeNum(SetupConfigManager.getChangeJobBean())
                    .setHaveNum(UserManager.getUserBeans())
                val mDialog = BuyWorkBeanDialog(_activity)
                mDialog.show(builder.build())
                return null
            }
        }

        // 5. 修改
        val newId = postModifyJob(req)
        // The same sessionId goes into both the request and the result. The snapshot keeps its
        // fields but takes the id returned by the post.
        return PostJobResult(
            psFlag = 2,
            sessionId = sessionId,
            benefitCategory = benefit.category,
            verificationCode = verificationCode,
            snapshot = snapshot.copy(id = newId)
        )
    }

    private suspend fun postRenewArchitectureJob(
        snapshot: PostJobSnapshot,
        verificationCode: String?
    ): PostJobResult? {
        // 1. 查 benefit（续期不需要实名认证）
        val benefitsResp = _viewmodel.queryBenefits(null, snapshot.workTypeIds) ?: return null
        // Benefits are queried without a job id here, unlike the modify path.
        val benefit = benefitsResp.benefits?.firstOrNull() ?: return null

        // The request is built from a snapshot holding only the id, so other edited fields are not
        // sent.
        val sessionId = generateSessionId()

        // 2. checkPostJob（type=4 + isOverdue=true）
        val req = _viewmodel.req(PostJobSnapshot(id = snapshot.id)).copy(
            type = 4,
            verificationCode = verificationCode,
            isOverdue = true,
            sessionId = sessionId
        )
        val checkResp = _viewmodel.checkPostJob(req)
        if (checkResp == null) {
            return null
        }

        // 3. benefit 类别为 6 时检查豆余额
        if (benefit.category == 6) {
            val remaining = checkResp.remainingBeans
            val need = checkResp.needBeans
            // A shortfall opens the recharge page with the missing amount. With null values,
            // renewal goes ahead.
            val short = if (remaining != null && need != null) need - remaining else null
            if (short != null && short > 0) {
                WebLauncher.launchRechargeBean(
                    _activity, 13, null, null, short
                )
                return null
            }
        }

        // 4. 续期
        val newId = postRenewJob(req)
        return PostJobResult(
            psFlag = 2,
            sessionId = sessionId,
            benefitCategory = benefit.category,
            verificationCode = verificationCode,
            snapshot = snapshot.copy(id = newId)
        )
    }
}
