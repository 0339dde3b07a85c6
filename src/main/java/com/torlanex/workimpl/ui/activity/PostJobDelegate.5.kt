package com.torlanex.workimpl.ui.activity

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.lifecycle.LifecycleOwner
import com.torlanex.workimpl.bean.bean.PostJobResult
import com.torlanex.workimpl.bean.bean.PostJobSnapshot
import com.torlanex.workimpl.bean.dto.resp.PostJobBenefitsResp
import com.torlanex.workimpl.ui.publishrecruit.activity.PostJobSelectLabelActivity
import com.torlanex.workimpl.ui.publishrecruit.manager.EnterprisePublishRecruitManager
import com.torlanex.workimpl.util.PostJobStorage
import com.torlanex.workimpl.viewmodel.PostJobViewmodel
import com.jz.common.mamanger.UserManager
import com.jz.common.meerkat.event.MarkCompatUtil
import com.jz.common.utils.WebLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PostJobDelegate<UI>(
    private val _activity: UI,
    private val _viewmodel: PostJobViewmodel
) where UI : Activity, UI : LifecycleOwner {

    /**
     * Returns null whenever posting stops at a check, a dialog or a failed query. A non-null
     * result means the label screen was opened.
     */
    private suspend fun postRenewEnterpriseJob(
        editable: Boolean,
        snapshot: PostJobSnapshot,
        verificationCode: String?
    ): PostJobResult? {
        // 若是填的手机号是非本人手机号，且未实名认证，则弹出实名认证
        if (editable && !snapshot.telephone.isNullOrBlank() && snapshot.telephone != UserManager.getUserPhone()) {
            if (!UserManager.isVerified()) {
                //未实名，弹框实名认证
                showRealNameAuthenticationDialog()
                return null
            }
        }
        val benefits = _viewmodel.queryBenefits(
            null,
            snapshot.workTypeIds
        ) ?: return null

        // A failed work-type query leaves the ids empty, not aborting.
        val workTypes = withContext(Dispatchers.IO) { queryWorkTypes(snapshot) } ?: emptySet()
        val companyInfo = withContext(Dispatchers.IO) { queryCompanyInfo() }
        // The extra checks run only when the form is editable.
        if (editable && !supplementaryValidationStep(
                snapshot.workTypeIds, snapshot.provinceCode,
                benefits.requiredLicenses ?: emptyList(), companyInfo
            )
        ) {
            return null
        }

        // The same session id goes into the check request and the result, so later steps match
        // this check.
        val sessionId = generateSessionId()
        // The leading 4 matches renew = 4 in the result below.
        val req = _viewmodel.req(snapshot).copy(
            4,
            sessionId = sessionId,
            verificationCode = verificationCode,
        )
        val checkPostJobBean = _viewmodel.checkPostJob(req) ?: return null

        val types = checkPostJobBean.workTypeSuggestion?.filterNotNull() ?: emptyList()
        if (editable && !verifyWorkTypeStep(types)) {
            return null
        }

        //发布逻辑判定
        val benefit: PostJobBenefitsResp.Benefit? = benefits.benefits?.firstOrNull()
        benefit ?: return null
        val workTypeIds = workTypes.map { it.id }
        // Only category 6 with free paid-post times left goes through the interrupting auth
        // checks. Every other benefit takes the prompt branch.
        if (benefit.category == 6 && (benefit.meta?.confPaidPubFreeTimes ?: 0) > 0) {
            if (_viewmodel.isEnterpriseA(workTypeIds) == true && !UserManager.isVerified()) {
                //未实名，则先弹窗认证再发布
                val finished = interruptToRealNameAuthenticationToFreePost(benefit)
                if (finished) {
                    return null
                }
            }
            // This interrupts only when isNotCompanyAuth returns false.
            if (_viewmodel.isEnterpriseB(workTypeIds) == true && !UserManager.isNotCompanyAuth()) {
                val finished = interruptToCompanyAuthenticationToFreePost(benefit)
                if (finished) {
                    return null
                }
            }
        } else {
            // 询问是否进行实名认证
            if (benefit.category == 2 && UserManager.isVerified() && !PostJobStorage.realNameAuthenticatedShowed) {
                val confirmed = askPostJobByRealNameAuthenticated(benefit)
                if (!confirmed) {
                    return null
                }
            }
            if (benefit.category == 3 && !UserManager.isNotCompanyAuth()
                && !PostJobStorage.enterpriseAuthenticatedShowed
            ) {
                return null
            }
        }
        if (benefit.category == 6) {
            val remainingBeans = checkPostJobBean.remainingBeans
            val needBeans = checkPostJobBean.needBeans
            // Bean shortfall is needBeans minus remainingBeans. For example, needing 10 with 4
            // left gives 6, which opens recharge, while needing 3 with 5 left gives -2, which asks
            // to pay. A missing count also counts as no shortfall.
            val differenceBeans = if (remainingBeans != null && needBeans != null) {
                needBeans - remainingBeans
            } else null
            if (differenceBeans == null || differenceBeans <= 0) {
                val confirmed = askPaidBeanToPostEnterpriseJob(benefit)
                if (!confirmed) {
                    return null
                }
            } else {
                //打开充值弹窗
                val markKatPage = MarkCompatUtil.getMarKatPage()
                val subareas = _viewmodel.querySubareas(workTypeIds)
                WebLauncher.launchRechargeBeanAndSubscribeVip(
                    context = _activity,
                    markKatPage = markKatPage,
                    subarea = subareas?.firstOrNull { it != null },
                    workTypeIds = workTypeIds,
                    isSubscribedVip = EnterprisePublishRecruitManager.isActiveVipTab()
                ) { _: ActivityResult ->
                }
                // The recharge callback ignores its result, so this attempt always ends here and
                // the post must be started again.
                return null
            }
        }
        val result = PostJobResult(
            renew = 4, sessionId, usedBenefit = checkPostJobBean.useBenefit,
            verificationCode, snapshot = snapshot
        )
        Intent(_activity, PostJobSelectLabelActivity::class.java).let {
            it.putExtra("publish_info", result)
            it.putExtra("from", _viewmodel.from.value)
            _activity.startActivity(it)
        }
        return result
    }

}
