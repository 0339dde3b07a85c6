package com.torlanex.workimpl.ui.activity

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.torlanex.workimpl.bean.bean.PostJobResult
import com.torlanex.workimpl.bean.bean.PostJobSnapshot
import com.torlanex.workimpl.ui.publishrecruit.activity.PostJobSelectLabelActivity
import com.torlanex.workimpl.ui.publishrecruit.manager.EnterprisePublishRecruitManager
import com.torlanex.workimpl.util.PostJobStorage
import com.torlanex.workimpl.viewmodel.PostJobViewmodel
import com.jz.common.mamanger.UserManager
import com.jz.common.meerkat.event.MarkCompatUtil
import com.jz.common.utils.WebLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Needs both an Activity, for dialogs and starting pages, and a LifecycleOwner. A null return from
 * the flow means it stopped at some step, without saying which.
 */
class PostJobDelegate<UI>(
    private val _activity: UI,
    private val _viewmodel: PostJobViewmodel,
) where UI : Activity, UI : LifecycleOwner {

    /**
     * 发布新企业职位
     */
    private suspend fun postNewEnterpriseJob(
        snapshot: PostJobSnapshot, verificationCode: String
    ): PostJobResult? {
        // 实名认证
        val telephone = snapshot.telephone
        // Verification is needed only when the contact phone is set, differs from the account
        // phone, and the user is unverified. A blank phone skips the check.
        if (!telephone.isNullOrBlank() && telephone != UserManager.getUserPhone() && !UserManager.isVerified()) {
            showRealNameAuthenticationDialog()
            return null
        }

        // 查询福利
        val benefitsResp = _viewmodel.queryBenefits(
            bizType = null,
            workTypeIds = snapshot.workTypeIds
        ) ?: return null

        // 加载工种和企业信息
        val workTypes = withContext(Dispatchers.IO) {
            snapshot.loadWorkTypes(this@PostJobDelegate)
        } ?: emptyList()
        val companyInfo = withContext(Dispatchers.IO) {
            loadCompanyInfo()
        }

        // 补充校验所需证照与企业信息
        if (!supplementaryValidationStep(
                snapshot.workTypeIds,
                snapshot.provinceCode,
                benefitsResp.requiredLicenses.orEmpty(),
                companyInfo
            )
        ) {
            return null
        }

        // 生成发布请求并预检
        val publishSession = generateSessionId()
        // One session id per attempt, shared by the pre-check request and every result returned
        // below.
        val req = _viewmodel.req(snapshot).copy(
            1,
            sessionId = publishSession,
            verificationCode = verificationCode,
        )
        val resp = _viewmodel.checkPostJob(req) ?: return null

        // 校验工种建议
        val workTypeSuggestion = resp.workTypeSuggestion.orEmpty().filterNotNull()
        if (!verifyWorkTypeStep(workTypeSuggestion)) {
            return null
        }

        // 按福利类型处理
        val actions = resp.allowAction?.filterNotNull()?.toSet().orEmpty()
        // Only the first benefit is used. A null or empty list aborts the post.
        val benefit = benefitsResp.benefits?.firstOrNull() ?: return null
        // 仍有免费发布次数
        if (benefit.category == 6 && (benefit.meta?.confBenefitPubFreeTimes ?: 0) > 0) {
            // Uses the loaded work types, not snapshot.workTypeIds. If loading returned null, this
            // list is empty.
            val workTypeIds = workTypes.map { it.id }
            if (_viewmodel.isEnterpriseA(workTypeIds) == true && !UserManager.isVerified()) {
                // A true result ends the flow with a pending job. A false result keeps going, so
                // the bean and publish checks below still apply.
                if (interruptToRealNameAuthenticationToFreePost(benefit)) {
                    if (!actions.contains(3)) {
                        return null
                    }
                    val pendingPostJobId = generatePendingPostJob(req) ?: return null
                    return PostJobResult(
                        postResult = 3,
                        sessionId = publishSession,
                        benefitCategory = benefit.category,
                        verificationCode = verificationCode,
                        snapshot = snapshot.copy(
                            pendingJobId = pendingPostJobId
                        ),
                    )
                }
            }
            if (_viewmodel.isEnterpriseB(workTypeIds) == true && UserManager.isNotCompanyAuth()) {
                if (interruptToCompanyAuthenticationToFreePost(benefit)) {
                    if (!actions.contains(3)) {
                        return null
                    }
                    val pendingPostJobId = generatePendingPostJob(req) ?: return null
                    return PostJobResult(
                        postResult = 3,
                        sessionId = publishSession,
                        benefitCategory = benefit.category,
                        verificationCode = verificationCode,
                        snapshot = snapshot.copy(
                            pendingJobId = pendingPostJobId
                        ),
                    )
                }
            }
        }

        // 实名认证发单，需要弹窗确认
        if (benefit.category == 2 && UserManager.isVerified() && !PostJobStorage.realNameAuthenticatedShowed) {
            // Shown only while the storage flag is unset. Declining aborts the post.
            if (!askPostJobByRealNameAuthenticated(benefit)) {
                return null
            }
        }

        // 企业认证发单，需要弹窗确认
        if (benefit.category == 3 && !UserManager.isNotCompanyAuth() && !PostJobStorage.enterpriseAuthenticatedShowed) {
            if (!askPostJobByEnterpriseAuthenticated(benefit)) {
                return null
            }
        }

        // 需要消耗豆子的发单
        if (benefit.category == 6) {
            val remainingBeans = resp.remainingBeans
            val needBeans = resp.needBeans
            val balance = if (remainingBeans != null && needBeans != null) {
                // Positive means a shortfall: needing 10 beans with 4 left gives 6, which opens
                // the recharge page. If either count is null the balance is null and the flow asks
                // for payment instead.
                needBeans - remainingBeans
            } else {
                null
            }
            if (balance != null && balance > 0) {
                // 豆子不足，先充值
                val markKatPage = MarkCompatUtil.getMarKatPage()

                // 查询区域
                val subareaId = _viewmodel.querySubareas(
                    workTypeIds = workTypes.map { it.id }
                )?.filterNotNull()?.firstOrNull()

                // 充值豆子/开通会员，返回后刷新福利
                WebLauncher.launchRechargeBeanAndSubscribeVip(
                    _activity,
                    markKatPage,
                    subareaId,
                    workTypes.map { it.id },
                    EnterprisePublishRecruitManager.isActiveVipTab(),
                ) {
                    // Runs only when the recharge page calls back. This function does not wait for
                    // it and goes straight on to save a pending job.
                    _viewmodel.updateBenefits()
                }

                // 不允许生成待发布职位时结束
                if (!actions.contains(3)) {
                    return null
                }
                val pendingPostJobId = generatePendingPostJob(req) ?: return null
                return PostJobResult(
                    postResult = 3,
                    sessionId = publishSession,
                    benefitCategory = benefit.category,
                    verificationCode = verificationCode,
                    snapshot = snapshot.copy(
                        pendingJobId = pendingPostJobId
                    ),
                )
            } else {
                // Declining to pay still keeps the draft as a pending job when action 3 is
                // allowed. Accepting falls through to direct publishing below.
                if (!askPaidBeanToPostEnterpriseJob(benefit)) {
                    if (!actions.contains(3)) {
                        return null
                    }
                    val pendingPostJobId = generatePendingPostJob(req) ?: return null
                    return PostJobResult(
                        postResult = 3,
                        sessionId = publishSession,
                        benefitCategory = benefit.category,
                        verificationCode = verificationCode,
                        snapshot = snapshot.copy(
                            pendingJobId = pendingPostJobId
                        ),
                    )
                }
            }
        }

        // 允许直接发布时进入选择标签页
        if (actions.contains(1)) {
            // Takes the benefit from the pre-check response, while pending-job results use the
            // first queried benefit.
            val publishInfo = PostJobResult(
                postResult = 1,
                sessionId = publishSession,
                benefitCategory = resp.useBenefit,
                verificationCode = verificationCode,
                snapshot = snapshot,
            )
            val intent = Intent(_activity, PostJobSelectLabelActivity::class.java)
            intent.putExtra("publish_info", publishInfo)
            intent.putExtra("from", _viewmodel.from.value)
            _activity.startActivity(intent)
            return publishInfo
        }

        // If neither direct publishing nor a pending job is allowed, nothing is posted.
        if (!actions.contains(3)) {
            return null
        }

        // 生成待发布职位
        val pendingPostJobId = generatePendingPostJob(req) ?: return null

        return PostJobResult(
            postResult = 3,
            sessionId = publishSession,
            benefitCategory = benefit.category,
            verificationCode = verificationCode,
            snapshot = snapshot.copy(
                pendingJobId = pendingPostJobId
            ),
        )
    }

}
