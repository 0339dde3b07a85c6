package com.torlanex.workimpl.ui.activity

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.torlanex.workimpl.bean.bean.PostJobResult
import com.torlanex.workimpl.bean.bean.PostJobSnapshot
import com.torlanex.workimpl.ui.publishrecruit.activity.PostJobSelectLabelActivity
import com.torlanex.workimpl.viewmodel.PostJobViewmodel
import com.jz.basic.keel.bean.TipsPacked
import com.jz.basic.keel.processor.TipsProcessor
import com.jz.common.mamanger.UserManager
import com.jz.common.utils.WebLauncher
import com.jz.scaffold.popup.toast.JgjCommonToast
import com.jz.scaffold.popup.toast.JgjWeakToast

class PostJobDelegate<UI>(
    private val _activity: UI,
    private val _viewmodel: PostJobViewmodel
) where UI:Activity, UI:LifecycleOwner {

    @Retention(AnnotationRetention.RUNTIME)
    annotation class Action

    /**
     * A getter, so each access builds a new processor. tipLevel 1 shows the weak toast; every
     * other level shows the common toast.
     */
    private val _tipsProcessor
        get() = TipsProcessor { packed: TipsPacked ->
            if (packed.tipLevel != 1) {
                JgjCommonToast.instance()
                    .showShortToast(_activity, packed.msg, packed.tipMood)
            } else {
                JgjWeakToast.instance()
                    .showShortToast(_activity, packed.msg, packed.tipMood)
            }
        }

    companion object {
        const val ACTION_NEW = 1
        const val ACTION_MODIFY = 2
        const val ACTION_RENEW = 4
    }

    /**
     * @param [editable] 是否存在过手动编辑动作
     */
    suspend fun postJob(
        @Action action: Int,
        editable: Boolean = true,
        snapshot: PostJobSnapshot,
        verificationCode: String?
    ): PostJobResult? {
        // When enterprise status cannot be decided, nothing is posted and the result is null.
        return when (_viewmodel.checkIsEnterprise(snapshot.workTypeIds)) {
            true -> postEnterpriseJob(action, editable, snapshot, verificationCode)
            false -> postArchitectureJob(action, snapshot, verificationCode)
            null -> null
        }
    }

    private suspend fun postArchitectureJob(
        @Action action: Int, snapshot: PostJobSnapshot, verificationCode: String?
    ): PostJobResult? {
        // Any action other than the three constants yields null.
        return when (action) {
            ACTION_NEW -> postNewArchitectureJob(snapshot, verificationCode)
            ACTION_MODIFY -> postModifyArchitectureJob(snapshot, verificationCode)
            ACTION_RENEW -> postRenewArchitectureJob(snapshot,verificationCode)
            else -> null
        }
    }

    private suspend fun postEnterpriseJob(
        @Action action: Int,
        editable: Boolean,
        snapshot: PostJobSnapshot,
        verificationCode: String?
    ): PostJobResult? {
        return when(action) {
            ACTION_NEW -> postNewEnterpriseJob(snapshot, verificationCode)
            ACTION_MODIFY -> postModifyEnterpriseJob(snapshot, verificationCode)
            ACTION_RENEW -> postRenewEnterpriseJob(editable, snapshot, verificationCode)
            else -> null
        }
    }

    private suspend fun postNewArchitectureJob(snapshot: PostJobSnapshot, verificationCode: String?): PostJobResult? {
        // Only a non-blank contact phone that differs from the account phone needs real-name
        // verification.
        if (!snapshot.telephone.isNullOrBlank() && snapshot.telephone != UserManager.getUserPhone() && !UserManager.isVerified()) {
            // 判断未实名认证
            showRealNameAuthenticationDialog()
            return null
        }

        // With no benefit returned, the post stops before any check request is sent.
        val benefit = _viewmodel.queryBenefits(null, snapshot.workTypeIds)?.benefits?.firstOrNull()
            ?: return null

        val mSessionId = generateSessionId()
        val req = _viewmodel.req(snapshot).copy(
            sessionId = mSessionId, type = 1, verificationCode = verificationCode
        )

        val resp = _viewmodel.checkPostJob(req) ?: return null

        val scrollIds = resp.workTypeSuggestion?.filterNotNull().orEmpty()
        // Work-type suggestions must be settled before any payment step runs.
        if (!verifyWorkTypeStep(scrollIds)) return null

        // For category 6 the job is still saved as pending, with result type 3, when the user
        // declines to pay or lacks beans.
        if (benefit.category == 6) { // 发送：可以不支付，而直接转向豆中心充值套餐
            if (!askForPaidBeansToPostArchitectureJob(benefit)) {
                val id = generatePendingPostJob(req)
                // A type 3 result carries the pending id in postId, so later steps refer to the
                // saved draft.
                return if (id != null) PostJobResult(3, mSessionId, benefit.category, verificationCode, snapshot.copy(postId = id)) else null
            }

            // Despite the name, this holds the shortfall, needBeans minus remainingBeans: needing
            // 30 with 10 left gives 20 to recharge. It is null when either figure is absent, and
            // then no recharge is opened.
            val remainingBeans = if (resp.remainingBeans != null && resp.needBeans != null) resp.needBeans - resp.remainingBeans else null
            if (remainingBeans != null && remainingBeans > 0) {
                WebLauncher.launchRechargeBean(_activity, category = 13, calculateBeans = remainingBeans)

                val id = generatePendingPostJob(req)
                return if (id != null) PostJobResult(3, mSessionId, benefit.category, verificationCode, snapshot.copy(postId = id)) else null
            }
        }

        // When both actions are allowed, action 1 wins over 3. A null or empty list ends with
        // null.
        val allowActions = resp.allowAction?.filterNotNull()?.toSet()?.takeIf { it.isNotEmpty() } ?: emptySet()
        if (allowActions.contains(1)) {
            val result = PostJobResult(1, mSessionId, resp.useBenefit, verificationCode, snapshot)
            _activity.startActivity(Intent(_activity, PostJobSelectLabelActivity::class.java).apply {
                putExtra("publish_info", result)
                putExtra("from", _viewmodel.from.value)
            })
            return result
        } else if (allowActions.contains(3)) { // 补充工种
            val id = generatePendingPostJob(req)
            return if (id != null) PostJobResult(3, mSessionId, benefit.category, verificationCode, snapshot.copy(postId = id)) else null
        }
        return null
    }

}
