/*
 * Runs the submit flow for a job post from a hosting activity and its view model. postJob first
 * asks the view model whether the work types take the enterprise path, then sends new, modify or
 * renew requests to a matching private method. Those methods combine the same building blocks in
 * different orders and subsets: a contact-phone check, a benefits query, company and licence
 * validation, a server pre-check under a fresh session id, a work-type suggestion step, and bean
 * or benefit prompts. Dialogs are wrapped in suspendCancellableCoroutine, so the calling coroutine
 * waits for the user's answer. A run ends with null after showing a dialog or page, with a pending
 * job saved through action 3, or with a PostJobResult that direct posts also hand to
 * PostJobSelectLabelActivity.
 */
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
import com.jz.common.dialog.buydialog.BuyWorkBeanDialog
import com.jz.common.dialog.buydialog.BuyWorkBeanManager
import com.jz.common.mamanger.SetupConfigManager
import com.jz.common.meerkat.event.MarkCompatUtil
import com.torlanex.workimpl.ui.publishrecruit.manager.EnterprisePublishRecruitManager
import com.torlanex.workimpl.util.PostJobStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import com.jz.common.meerkat.MeerkatElder
import com.jz.scaffold.popup.dialog.IconableActionDialog
import com.jz.scaffold.popup.dialog.SimpleActionDialog
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.activity.result.ActivityResult
import com.torlanex.workimpl.bean.dto.resp.PostJobBenefitsResp
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.jz.common.meerkat.event.PostJobMark
import com.jz.scaffold.color
import com.jz.scaffold.popup.lisetner.OnEnvironmentClickListener
import com.jz.workimpl.R
import com.torlanex.workimpl.ui.popup.PostJobAuthenticatedDialog
import com.torlanex.workimpl.bean.dto.req.PostJobReq
import com.torlanex.workimpl.ui.popup.RecruitmentWorkTypeSuggestionsBottomSheet
import com.user.bean.ICompanyInfo
import java.util.UUID
import com.torlanex.workimpl.bean.bean.WorkTypeBean
import com.torlanex.workimpl.bean.dto.resp.PostJobCompanyResp
import com.torlanex.workimpl.repo.PostJobRepository
import com.jz.scaffold.extension.unpack

/**
 * Holds the activity and the view model. The activity serves as the Context for every dialog and
 * launched page, and as the source of the "free_modify_count" intent extra. The view model builds
 * requests, runs pre-checks and posts, and answers work-type questions. The methods create and
 * show dialogs inline, so they are meant to be called from a coroutine on the main thread. Only
 * work-type and company loading switch to Dispatchers.IO.
 */
class PostJobDelegate<UI>(
    internal val _activity: UI,
    internal val _viewmodel: PostJobViewmodel
) where UI:Activity, UI:LifecycleOwner {

    /**
     * Marks Int parameters that take one of the ACTION_ constants. It is kept at runtime, but the
     * shown code uses it only as a marker: an unknown value simply falls into the else branches
     * and yields null.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Action

    /**
     * A new TipsProcessor is built on every read of this property. A tip whose tipLevel is 1 goes
     * to the weak toast, and any other level goes to the common toast. Both toasts show the tip's
     * message and mood.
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

    /**
     * These are the action codes that postJob accepts. The value 3, which the pending-job save and
     * pending results use, has no constant here.
     */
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
        // checkIsEnterprise returns a nullable Boolean. A null answer ends the post with no result
        // and shows no dialog from this class.
        return when (_viewmodel.checkIsEnterprise(snapshot.workTypeIds)) {
            true -> postEnterpriseJob(action, editable, snapshot, verificationCode)
            false -> postArchitectureJob(action, snapshot, verificationCode)
            null -> null
        }
    }

    private suspend fun postArchitectureJob(
        @Action action: Int, snapshot: PostJobSnapshot, verificationCode: String?
    ): PostJobResult? {
        // Any action value other than the three constants yields null. The editable flag is not
        // passed down this path.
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
        // editable reaches only the renew path. The new and modify paths run all of their checks
        // without it.
        return when(action) {
            ACTION_NEW -> postNewEnterpriseJob(snapshot, verificationCode)
            ACTION_MODIFY -> postModifyEnterpriseJob(snapshot, verificationCode)
            ACTION_RENEW -> postRenewEnterpriseJob(editable, snapshot, verificationCode)
            else -> null
        }
    }

    private suspend fun postNewArchitectureJob(snapshot: PostJobSnapshot, verificationCode: String?): PostJobResult? {
        // A contact phone that is non-blank and differs from the signed-in user's phone needs
        // real-name verification first. A blank phone, or the user's own phone, skips the dialog.
        if (!snapshot.telephone.isNullOrBlank() && snapshot.telephone != UserManager.getUserPhone() && !UserManager.isVerified()) {
            // 判断未实名认证
            showRealNameAuthenticationDialog()
            return null
        }

        // Only the first benefit is used. A failed query or an empty list ends the post with null
        // before any request is built.
        val benefit = _viewmodel.queryBenefits(null, snapshot.workTypeIds)?.benefits?.firstOrNull()
            ?: return null

        // A fresh session id is made for each attempt. The request carries it, and so does every
        // result this method returns.
        val mSessionId = generateSessionId()
        val req = _viewmodel.req(snapshot).copy(
            session = mSessionId, action = 1, verificationCode = verificationCode
        )

        // This is the pre-check with action 1. Its workTypeSuggestion, remainingBeans, needBeans
        // and allowAction drive all the later branches.
        val resp = _viewmodel.checkPostJob(req) ?: return null

        val scrollIds = resp.workTypeSuggestion?.filterNotNull().orEmpty()
        // When the suggestion sheet is shown, the step returns false and the post stops until the
        // user submits again.
        if (!verifyWorkTypeStep(scrollIds)) return null

        if (benefit.category == 6) { // 发送：可以不支付，而直接转向豆中心充值套餐
            // Declining the bean dialog does not discard the form. The request is saved as a
            // pending job, and a type 3 result is returned, or null when that save fails.
            if (!askForPaidBeansToPostArchitectureJob(benefit)) {
                val id = generatePendingPostJob(req)
                // A type 3 result carries the pending id as the snapshot's id, so later steps refer to
                // the saved draft.
                return if (id != null) PostJobResult(3, mSessionId, benefit.category, verificationCode, snapshot.copy(id = id)) else null
            }

            // The shortfall is needBeans minus remainingBeans, computed only when both are known.
            // Example: needBeans 20 and remainingBeans 5 give 15, so the recharge page opens
            // asking for 15 beans. needBeans 5 and remainingBeans 20 give -15, and the post goes
            // on.
            val remainingBeans = if (resp.remainingBeans != null && resp.needBeans != null) resp.needBeans - resp.remainingBeans else null
            if (remainingBeans != null && remainingBeans > 0) {
                WebLauncher.launchRechargeBean(_activity, category = 13, calculateBeans = remainingBeans)

                // The recharge page is opened without waiting for it, and the job is saved as
                // pending right away.
                val id = generatePendingPostJob(req)
                return if (id != null) PostJobResult(3, mSessionId, benefit.category, verificationCode, snapshot.copy(id = id)) else null
            }
        }

        // Nulls and duplicates are dropped from the allowed actions. Action 1 wins over 3 when
        // both are present, and a missing or empty list ends with null.
        val allowActions = resp.allowAction?.filterNotNull()?.toSet()?.takeIf { it.isNotEmpty() } ?: emptySet()
        if (allowActions.contains(1)) {
            // This result carries resp.useBenefit, while the pending results above carry
            // benefit.category.
            val result = PostJobResult(1, mSessionId, resp.useBenefit, verificationCode, snapshot)
            // The label page receives the whole result as "publish_info" plus the view model's
            // from value. This method returns without waiting for that page.
            _activity.startActivity(Intent(_activity, PostJobSelectLabelActivity::class.java).apply {
                putExtra("publish_info", result)
                putExtra("from", _viewmodel.from.value)
            })
            return result
        } else if (allowActions.contains(3)) { // 补充工种
            val id = generatePendingPostJob(req)
            return if (id != null) PostJobResult(3, mSessionId, benefit.category, verificationCode, snapshot.copy(id = id)) else null
        }
        return null
    }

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
            showRealNameAuthenticationDialog()
            return null
        }

        // 2. 查 benefit
        val benefitsResp = _viewmodel.queryBenefits(snapshot.id, snapshot.workTypeIds) ?: return null
        // The query above passes snapshot.id, unlike the new and renew paths, which pass null.
        // Only the first benefit's category goes back in the result.
        val benefit = benefitsResp.benefits?.firstOrNull() ?: return null

        val sessionId = generateSessionId()

        // 3. checkPostJob（action=2）
        val req = _viewmodel.req(snapshot).copy(
            action = 2,
            verificationCode = verificationCode,
            session = sessionId
        )
        val checkResp = _viewmodel.checkPostJob(req) ?: return null

        // 4. useBenefit 不是 0、7、8 时检查豆余额
        if (checkResp.useBenefit !in setOf(0, 7, 8)) {
            // The shortfall is computed as in the new path. A positive value opens the buy-beans
            // dialog with the change-job bean cost from the setup config and the user's bean
            // count. The modify then stops with null.
            val remaining = checkResp.remainingBeans
            val need = checkResp.needBeans
            val short = if (remaining != null && need != null) need - remaining else null
            if (short != null && short > 0) {
                val builder = BuyWorkBeanManager.Builder()
                    .setType(17)
                    .setPage(MarkCompatUtil.getMarKatPage())
                    .setConsumeNum(SetupConfigManager.getChangeJobBean())
                    .setHaveNum(UserManager.getUserBeans())
                val mDialog = BuyWorkBeanDialog(_activity)
                // The dialog is shown, not awaited, so after buying beans the user has to submit
                // the modify again.
                mDialog.show(builder.build())
                return null
            }
        }

        // 5. 修改
        val newId = postModifyJob(req) ?: return null
        // The result carries the id returned by the action 2 post, which replaces the snapshot's
        // id. A failed post returns null.
        return PostJobResult(
            action = 2,
            session = sessionId,
            benefit = benefit.category,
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
        // No phone check runs on this path. The benefit query passes null as the id, and a missing
        // first benefit ends with null.
        val benefit = benefitsResp.benefits?.firstOrNull() ?: return null

        val sessionId = generateSessionId()

        // 2. checkPostJob（action=4）
        val req = _viewmodel.req(PostJobSnapshot(id = snapshot.id)).copy(
            action = 4,
            verificationCode = verificationCode,
            session = sessionId
        )
        // The request is built from a snapshot that holds only the job id, so the other fields of
        // the passed snapshot are not given to req. Here only action, verification code and
        // session are added on top.
        val checkResp = _viewmodel.checkPostJob(req)
        if (checkResp == null) {
            return null
        }

        // 3. benefit 类别为 6 时检查豆余额
        if (benefit.category == 6) {
            val remaining = checkResp.remainingBeans
            val need = checkResp.needBeans
            val short = if (remaining != null && need != null) need - remaining else null
            if (short != null && short > 0) {
                // Unlike the modify path, a shortfall here opens the recharge page directly, with
                // the shortfall as the bean amount. The renew then stops and has to be started
                // again.
                WebLauncher.launchRechargeBean(
                    _activity, 13, null, null, short
                )
                return null
            }
        }

        // 4. 续期
        val newId = postRenewJob(req) ?: return null
        // The renewed job's id comes from the action 4 post. The rest of the result's snapshot is
        // the one the caller passed in.
        return PostJobResult(
            action = 4,
            session = sessionId,
            benefit = benefit.category,
            verificationCode = verificationCode,
            snapshot = snapshot.copy(id = newId)
        )
    }

    /**
     * 发布新企业职位
     */
    private suspend fun postNewEnterpriseJob(
        snapshot: PostJobSnapshot, verificationCode: String?
    ): PostJobResult? {
        // 实名认证
        val telephone = snapshot.telephone
        // This is the same phone rule as on the other paths: a non-blank phone other than the
        // user's own needs real-name verification.
        if (!telephone.isNullOrBlank() && telephone != UserManager.getUserPhone() && !UserManager.isVerified()) {
            showRealNameAuthenticationDialog()
            return null
        }

        // 查询福利
        val benefitsResp = _viewmodel.queryBenefits(
            pid = null,
            workTypeIds = snapshot.workTypeIds
        ) ?: return null

        // 加载工种和企业信息
        val workTypes = withContext(Dispatchers.IO) {
            // The snapshot's work type ids are expanded to full beans off the main thread. A null
            // answer becomes an empty list, and then isEnterpriseA, isEnterpriseB and the subarea
            // query run with no ids.
            loadWorkTypes(snapshot)
        } ?: emptyList()
        // Any load failure ends the post with null. CancellationException is rethrown so that
        // runCatching does not swallow cancellation of the calling coroutine.
        val companyInfo = runCatching { withContext(Dispatchers.IO) {
            loadCompanyInfo()
        } }.getOrElse { if (it is CancellationException) throw it else return null }

        // 补充校验所需证照与企业信息
        if (!supplementaryValidationStep(
                snapshot.workTypeIds,
                snapshot.provinceCode,
                benefitsResp.requiredLicenses.orEmpty(),
                companyInfo
            )
        ) {
            // The validation step shows its own dialog before returning false, so the post just
            // stops here.
            return null
        }

        // 生成发布请求并预检
        val publishSession = generateSessionId()
        val req = _viewmodel.req(snapshot).copy(
            1,
            session = publishSession,
            verificationCode = verificationCode,
        )
        // The pre-check runs only after identity and company validation have passed, so a company
        // that fails those checks never reaches it.
        val resp = _viewmodel.checkPostJob(req) ?: return null

        // 校验工种建议
        val workTypeSuggestion = resp.workTypeSuggestion.orEmpty().filterNotNull()
        // An empty or missing suggestion list passes. Otherwise the sheet may be shown, and the
        // post stops while the user chooses.
        if (!verifyWorkTypeStep(workTypeSuggestion)) {
            return null
        }

        // 按福利类型处理
        val actions = resp.allowAction?.filterNotNull()?.toSet().orEmpty()
        // The benefit is read only after the pre-check. The actions set then decides whether a
        // pending job may be saved (3) or the label page opened (1).
        val benefit = benefitsResp.benefits?.firstOrNull() ?: return null
        // 仍有免费发布次数
        if (benefit.category == 6 && (benefit.meta?.confBenefitPubFreeTimes ?: 0) > 0) {
            // These ids come from the loaded work types, not from snapshot.workTypeIds, so an
            // empty load makes both checks below run on an empty list.
            val workTypeIds = workTypes.map { it.id }
            if (_viewmodel.isEnterpriseA(workTypeIds) == true && !UserManager.isVerified()) {
                // An interrupted free post is saved as pending only when the pre-check allowed
                // action 3. Otherwise it ends with null and nothing is saved.
                if (interruptToRealNameAuthenticationToFreePost(benefit)) {
                    if (!actions.contains(3)) {
                        return null
                    }
                    val pendingPostJobId = generatePendingPostJob(req) ?: return null
                    return PostJobResult(
                        action = 3,
                        session = publishSession,
                        benefit = benefit.category,
                        verificationCode = verificationCode,
                        snapshot = snapshot.copy(
                            id = pendingPostJobId
                        ),
                    )
                }
            }
            // The isEnterpriseB check also runs after the isEnterpriseA dialog let the post go on,
            // so one attempt can show both prompts.
            if (_viewmodel.isEnterpriseB(workTypeIds) == true && UserManager.isNotCompanyAuth()) {
                if (interruptToCompanyAuthenticationToFreePost(benefit)) {
                    if (!actions.contains(3)) {
                        return null
                    }
                    val pendingPostJobId = generatePendingPostJob(req) ?: return null
                    return PostJobResult(
                        action = 3,
                        session = publishSession,
                        benefit = benefit.category,
                        verificationCode = verificationCode,
                        snapshot = snapshot.copy(
                            id = pendingPostJobId
                        ),
                    )
                }
            }
        }

        // 实名认证发单，需要弹窗确认
        if (benefit.category == 2 && UserManager.isVerified() && !PostJobStorage.realNameAuthenticatedShowed) {
            // This dialog appears at most once per stored flag, because showing it sets
            // PostJobStorage.realNameAuthenticatedShowed.
            if (!askPostJobByRealNameAuthenticated(benefit)) {
                return null
            }
        }

        // 企业认证发单，需要弹窗确认
        if (benefit.category == 3 && !UserManager.isNotCompanyAuth() && !PostJobStorage.enterpriseAuthenticatedShowed) {
            // This is skipped once the stored enterprise flag is set. Only the dialog's positive
            // button lets the post continue.
            if (!askPostJobByEnterpriseAuthenticated(benefit)) {
                return null
            }
        }

        // 需要消耗豆子的发单
        if (benefit.category == 6) {
            val remainingBeans = resp.remainingBeans
            val needBeans = resp.needBeans
            val balance = if (remainingBeans != null && needBeans != null) {
                needBeans - remainingBeans
            } else {
                null
            }
            // Example: needBeans 10 and remainingBeans 4 give a balance of 6, so the recharge page
            // opens. A missing value on either side counts as no shortfall, and the paid-post
            // dialog is asked instead.
            if (balance != null && balance > 0) {
                // 豆子不足，先充值
                val markKatPage = MarkCompatUtil.getMarKatPage()

                // 查询区域
                val subareaId = _viewmodel.querySubareas(
                    ids = workTypes.map { it.id }
                )?.filterNotNull()?.firstOrNull()

                // 充值豆子/开通会员，返回后刷新福利
                WebLauncher.launchRechargeBeanAndSubscribeVip(
                    _activity,
                    markKatPage,
                    subareaId,
                    workTypes.map { it.id },
                    EnterprisePublishRecruitManager.isActiveVipTab(),
                ) {
                    // When the page returns, the callback refreshes benefits in the view model for
                    // the next attempt.
                    _viewmodel.updateBenefits()
                }

                // 不允许生成待发布职位时结束
                if (!actions.contains(3)) {
                    return null
                }
                val pendingPostJobId = generatePendingPostJob(req) ?: return null
                return PostJobResult(
                    action = 3,
                    session = publishSession,
                    benefit = benefit.category,
                    verificationCode = verificationCode,
                    snapshot = snapshot.copy(
                        id = pendingPostJobId
                    ),
                )
            } else {
                // A declined paid-post dialog saves the job as pending when action 3 is allowed,
                // the same as a shortfall.
                if (!askPaidBeanToPostEnterpriseJob(benefit)) {
                    if (!actions.contains(3)) {
                        return null
                    }
                    val pendingPostJobId = generatePendingPostJob(req) ?: return null
                    return PostJobResult(
                        action = 3,
                        session = publishSession,
                        benefit = benefit.category,
                        verificationCode = verificationCode,
                        snapshot = snapshot.copy(
                            id = pendingPostJobId
                        ),
                    )
                }
            }
        }

        // 允许直接发布时进入选择标签页
        if (actions.contains(1)) {
            // A direct post reports resp.useBenefit, while every pending result in this method
            // reports benefit.category.
            val publishInfo = PostJobResult(
                action = 1,
                session = publishSession,
                benefit = resp.useBenefit,
                verificationCode = verificationCode,
                snapshot = snapshot,
            )
            val intent = Intent(_activity, PostJobSelectLabelActivity::class.java)
            intent.putExtra("publish_info", publishInfo)
            intent.putExtra("from", _viewmodel.from.value)
            // Opening the label page is this method's last step. The returned result is the same
            // object that the page received.
            _activity.startActivity(intent)
            return publishInfo
        }

        // With neither action 1 nor action 3 allowed, nothing is saved and the post ends with
        // null.
        if (!actions.contains(3)) {
            return null
        }

        // 生成待发布职位
        val pendingPostJobId = generatePendingPostJob(req) ?: return null

        return PostJobResult(
            action = 3,
            session = publishSession,
            benefit = benefit.category,
            verificationCode = verificationCode,
            snapshot = snapshot.copy(
                id = pendingPostJobId
            ),
        )
    }

    /**
     * 发布修改企业招聘信息
     */
    private suspend fun postModifyEnterpriseJob(snapshot: PostJobSnapshot, verificationCode: String?): PostJobResult? {
        // This uses the same phone rule as the new path. A changed contact phone without real-name
        // verification stops the modify.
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
        val info = runCatching { withContext(Dispatchers.IO) { loadCompanyInfo() } }
            .getOrElse { if (it is CancellationException) throw it else return null }
        // Failures behave as in the new path: a company load error ends with null, and
        // cancellation propagates. Missing required licences are treated as an empty list.
        val requiredLicenses = resp.requiredLicenses ?: emptyList()

        // 补充信息校验
        if (!supplementaryValidationStep(snapshot.workTypeIds, snapshot.provinceCode, requiredLicenses, info)) return null

        // 增加sessionId和verificationCode
        val sessionId = generateSessionId()
        // The modify pre-check and the later modify post share this request, with action 2 and a
        // fresh session id.
        val req = _viewmodel.req(snapshot).copy(
            action = 2,
            session = sessionId,
            verificationCode = verificationCode
        )

        // 检查是否可以继续发布修改
        val checkResp = _viewmodel.checkPostJob(req) ?: return null

        // Only the first benefit's category is reported in the result. Without a benefit, the
        // modify stops before any prompt.
        val vipBenefitMock = resp.benefits?.firstOrNull() ?: return null
        // needRecharge is needBeans minus remainingBeans when both exist, and null otherwise.
        // Example: need 8 and remaining 3 give 5, so recharge opens where useBenefit is 6.
        val needRecharge = checkResp.needBeans?.let { need -> checkResp.remainingBeans?.let { need - it } }

        // This local helper is suspend because querySubareas suspends. It returns the first
        // non-null subarea id for the loaded work types, or null.
        suspend fun subareaId(): Long? = workTypes.map { it.id }.let { _viewmodel.querySubareas(it) }?.firstOrNull { it != null }
        // Opens the recharge-and-VIP page with no result callback, so benefits are not refreshed
        // when it returns, unlike the new path.
        fun launchRecharge(vipId: Long?) = WebLauncher.launchRechargeBeanAndSubscribeVip(
            _activity, MarkCompatUtil.getMarKatPage(), vipId, workTypes.map { it.id },
            EnterprisePublishRecruitManager.isActiveVipTab(), null
        )

        // There are three cases: snapshot.online equal to 1; other jobs whose postType is not 2 or
        // 5; and the rest. Each case checks a different set of useBenefit values.
        if (snapshot.online == 1) {
            if (checkResp.useBenefit !in setOf(0, 7, 8)) {
                // The confirm dialog runs only for useBenefit values outside 0, 7 and 8. Declining
                // it stops the modify.
                if (!askPaidBeanOrUseBenefitToModifyEnterpriseJob()) return null
            }
            // Even after the user confirms, useBenefit 6 with a positive shortfall opens recharge
            // and stops.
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
                        // When needBeans is null or not positive, no count is put into the
                        // message. The answer depends on the listeners built around the
                        // continuation.
                        SimpleActionDialog.Builder(_activity).setContent("该信息已过有效期，再次发布需要消耗${notice}开工豆，确认是否发布？")
                            .setNegativeButtonText("取消").setPositiveButtonText("确定发布")
                            .setOnNegativeClickListener(DismissOnConfirmListener)
                            .setOnPositiveClickListener(ConfirmResumeTrueListener(continuation))
                            .build().apply {
                                setOnDismissListener(DismissResumeFalseListener(continuation))
                            }.show()
                    }
                    // Only a true answer goes on to the modify post.
                    if (!result) return null
                }
            }
        } else if (checkResp.useBenefit !in setOf(0, 4, 5)) {
            // This is fetched before the dialog is built, because the click listeners are not
            // suspend and cannot call subareaId().
            val subareaId = subareaId()
            // This dialog is shown without being awaited, so the attempt returns null whatever the
            // user picks. Its positive button opens the recharge page.
            IconableActionDialog.Builder(_activity).setTitle("剩余VIP职位数：0个")
                .setContent("您的VIP职位发布数已用尽，本次发布职位将会消耗开工豆。")
                .setPositiveButtonText("用开工豆发布").setOnPositiveClickListener { env, _ ->
                    MeerkatElder.onEvent("show_modal") { VipPopupUpdateConfigurator(it) }
                    launchRecharge(subareaId)
                    env.dismiss()
                }.setOnCloseClickListener { env, _ ->
                    MeerkatElder.onEvent("show_modal") { VipPopupCloseConfigurator(it) }
                    env.dismiss()
                }.build().show()
            // The show event is sent after the dialog is shown. The click events are sent from the
            // two listeners.
            MeerkatElder.onEvent("show_modal") { VipPopupConfigurator(it) }
            return null
        }
        // 提交修改
        val jobId = postModifyJob(req) ?: return null
        // The result carries the id from the action 2 post and the first benefit's category.
        return PostJobResult(2, sessionId, vipBenefitMock.category, verificationCode, snapshot.copy(id = jobId))
    }

    /**
     * editable tells whether the form was edited by hand. When it is false, the phone check,
     * company validation and suggestion step are skipped, and a failed company load leaves the
     * info null instead of stopping. The benefit and bean prompts run in both cases.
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

        // Work types are loaded even when editable is false, because the isEnterpriseA and
        // isEnterpriseB checks and the subarea query take their ids from them.
        val workTypes = withContext(Dispatchers.IO) { loadWorkTypes(snapshot) } ?: emptySet()
        // With editable false, a load error leaves companyInfo null and the renew goes on.
        // Cancellation is still rethrown.
        val companyInfo = runCatching { withContext(Dispatchers.IO) { loadCompanyInfo() } }
            .getOrElse { if (it is CancellationException) throw it else if (editable) return null else null }
        if (editable && !supplementaryValidationStep(
                snapshot.workTypeIds, snapshot.provinceCode,
                benefits.requiredLicenses ?: emptyList(), companyInfo
            )
        ) {
            return null
        }

        val sessionId = generateSessionId()
        val req = _viewmodel.req(snapshot).copy(
            4,
            session = sessionId,
            verificationCode = verificationCode,
        )
        // The pre-check sends the full snapshot, unlike the architecture renew path, which passes
        // only the id.
        val checkPostJobBean = _viewmodel.checkPostJob(req) ?: return null

        val types = checkPostJobBean.workTypeSuggestion?.filterNotNull() ?: emptyList()
        if (editable && !verifyWorkTypeStep(types)) {
            return null
        }

        //发布逻辑判定
        val benefit: PostJobBenefitsResp.Benefit? = benefits.benefits?.firstOrNull()
        benefit ?: return null
        val workTypeIds = workTypes.map { it.id }
        // Only category 6 with free benefit posts left goes through the interrupting auth
        // checks. Every other benefit takes the prompt branch.
        if (benefit.category == 6 && (benefit.meta?.confBenefitPubFreeTimes ?: 0) > 0) {
            if (_viewmodel.isEnterpriseA(workTypeIds) == true && !UserManager.isVerified()) {
                //未实名，则先弹窗认证再发布
                val finished = interruptToRealNameAuthenticationToFreePost(benefit)
                // Unlike the new path, an interrupted free post here saves no pending job; the
                // renew just stops.
                if (finished) {
                    return null
                }
            }
            if (_viewmodel.isEnterpriseB(workTypeIds) == true && UserManager.isNotCompanyAuth()) {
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
                if (!askPostJobByEnterpriseAuthenticated(benefit)) {
                    return null
                }
            }
        }
        // The bean step also runs for a category 6 benefit whose free-post prompts let the renew
        // go on.
        if (benefit.category == 6) {
            val remainingBeans = checkPostJobBean.remainingBeans
            val needBeans = checkPostJobBean.needBeans
            val differenceBeans = if (remainingBeans != null && needBeans != null) {
                needBeans - remainingBeans
            } else null
            // An unknown or non-positive difference means there are enough beans, so the paid-post
            // dialog is asked. Example: need 6 and remaining 10 give -4, so only the dialog shows.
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
                ) { result: ActivityResult ->
                    onRenewEnterpriseJobResult(result)
                }
                // Benefits are refreshed when the recharge page returns; this attempt ends here and
                // the post must be started again.
                return null
            }
        }
        // This method does not send the action 4 post itself. The result keeps the caller's
        // snapshot and the pre-check's useBenefit, and is handed to the label page.
        val result = PostJobResult(
            action = 4, session = sessionId, benefit = checkPostJobBean.useBenefit,
            verificationCode = verificationCode, snapshot = snapshot
        )
        Intent(_activity, PostJobSelectLabelActivity::class.java).let {
            it.putExtra("publish_info", result)
            it.putExtra("from", _viewmodel.from.value)
            _activity.startActivity(it)
        }
        return result
    }



    /**
     * The ActivityResult is not read, so any return from the recharge page refreshes benefits.
     */
    private fun onRenewEnterpriseJobResult(result: ActivityResult) {
        _viewmodel.updateBenefits()
    }


    /**
     * This dialog does not suspend, so callers return null right after showing it. Its positive
     * button opens real-name authentication, and the negative button only dismisses.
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
        // The message is built from up to two parts joined by a comma. Example:
        // confPaidPubFreeTimes 2 and expendBeans 5 give "每天可以免费发布2条岗位信息，是否消耗5个开工豆继续发布？". Without
        // free times or a bean cost, only the generic question remains.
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
            val dialog = SimpleActionDialog.Builder(_activity)
                .setTitle("温馨提示")
                .setContent(dialogTipsSecondary)
                .setNegativeButtonText("取消")
                .setPositiveButtonText("确认发布")
                .setOnNegativeClickListener(object : OnEnvironmentClickListener<SimpleActionDialog> {
                    // Cancel only dismisses and logs, and the dismiss listener then resumes with
                    // false.
                    override fun onSourceViewClick(self: SimpleActionDialog, source: View) {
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
                        // It resumes with true before dismissing, so the dismiss listener finds
                        // the continuation inactive and cannot overwrite the answer.
                        if (continuation.isActive) {
                            continuation.resume(true)
                        }
                        self.dismiss()
                    }
                })
                .setOnCloseClickListener(object : OnEnvironmentClickListener<SimpleActionDialog> {
                    // Close acts like cancel: the dismissal delivers false.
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
            // If the waiting coroutine is cancelled, the dialog is closed too. Its dismiss
            // listener then sees an inactive continuation and does nothing.
            continuation.invokeOnCancellation { dialog.dismiss() }

            // The show event is logged right after the dialog appears, before any answer.
            PostJobMark.postJobClickDialogShowModel(
                action = _viewmodel.action,
                dialogName = "每日免费发布弹窗",
                pageId = "mffb",
            )
        }
    }

    /**
     * Returns true when the post is interrupted: "实名免费发" (which opens real-name authentication),
     * close or any other dismissal. "快速直接发" returns false and the post goes on.
     */
    private suspend fun interruptToRealNameAuthenticationToFreePost(benefit: PostJobBenefitsResp.Benefit): Boolean {
        // Message example: confBenefitPubFreeTimes 3 and confBenefitContactFreeTimes 10 give
        // "系统对实名认证招聘者，提供免费发布3条岗位信息的特权，还可免费沟通10牛人". Zero or missing counts are left out.
        return suspendCancellableCoroutine { continuation ->
            val tips = StringBuilder("系统对实名认证招聘者，提供").run {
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
            // When categoryAPopupType is 2, the negative button text is passed as null instead of
            // "快速直接发".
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
                .setOnNegativeClickListener(InterruptPostJobMarkListener(continuation, this))
                .setOnPositiveClickListener(InterruptRealNameLaunchListener(continuation, this))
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
            // The resumption for the two buttons and for dismissal comes from listener classes
            // built around the continuation and this delegate.
            dialog.setOnDismissListener(InterruptDismissResumeTrueListener(continuation))
            dialog.show()

            PostJobMark.postJobClickDialogShowModel(
                action = _viewmodel.action,
                dialogName = "发布引导实名2弹窗",
                pageId = "fbydsm2",
            )
        }
    }

    /**
     * Returns true when the post is interrupted for "企业认证免费发", which opens company
     * authentication; closing returns false and the post goes on.
     */
    private suspend fun interruptToCompanyAuthenticationToFreePost(benefit: PostJobBenefitsResp.Benefit): Boolean {
        // Message example: benefitValidity 30 and confBenefitPubFreeTimes 5 give
        // "系统对企业认证招聘者，提供30天免费发布5条岗位信息的特权，牛人会快速主动来沟通。".
        return suspendCancellableCoroutine { continuation ->
            val tips = StringBuilder("系统对企业认证招聘者，提供")
                .apply {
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
                        // It resumes with true first, then opens company authentication and
                        // dismisses. The later dismiss listener therefore cannot turn the answer
                        // to false.
                        if (continuation.isActive) {
                            continuation.resume(true)
                        }
                        WebLauncher.launchCompanyAuthenticationForPostJob(_activity, MarkCompatUtil.getMarKatPage(), null)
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
            // Close and any other dismissal resume with false, so the caller goes on with the
            // post.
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

    /**
     * Text example: benefitValidity 7, confBenefitPubFreeTimes 3 and confBenefitContactFreeTimes
     * 20 give "您已完成实名认证，平台赠送7天免费发布3条招聘信息的特权，还可免费沟通20牛人".
     */
    private suspend fun askPostJobByRealNameAuthenticated(benefit: PostJobBenefitsResp.Benefit): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val dialog = PostJobAuthenticatedDialog.Builder(_activity)
                .setIconDrawable(ContextCompat.getDrawable(_activity, R.drawable.work_icon_recruit_real_name_auth_success))
                .setContextText(StringBuilder().apply {
                    append("您已完成实名认证，平台赠送")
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
                // Any way of closing gives true, so this prompt informs the user and lets the post
                // continue.
                if (continuation.isActive) continuation.resume(true)
            }
            dialog.show()
            PostJobMark.postJobClickDialogShowModel(
                _viewmodel.action,
                "完成实名弹窗",
                "fbwcsm",
                "/publish/recruit/info/b")
            // The flag is stored as soon as the dialog is shown, before the user answers, so
            // callers skip this dialog on later posts.
            PostJobStorage.setRealNameAuthenticatedShowed(true)
        }
    }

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
                        // Only the positive button yields true. It resumes before dismissing, so
                        // the dismiss listener's false is ignored.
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
                // Close or any other dismissal resumes with false, and the caller stops the post.
                if (continuation.isActive) continuation.resume(false)
            }
            dialog.show()
            PostJobMark.postJobClickDialogShowModel(
                _viewmodel.action,
                "完成企业认证弹窗",
                "fbwcqyrz",
                "/publish/recruit/info/b")
            // As in the real-name variant, the shown flag is saved before any answer.
            PostJobStorage.setEnterpriseAuthenticatedShowed(true)
        }
    }

    private suspend fun askPaidBeanToPostEnterpriseJob(benefit: PostJobBenefitsResp.Benefit): Boolean {
        // Message example: expendBeans 10, confPaidFastPhoneTimes 3, confPaidContactFreeTimes 5
        // and paidValidity 30 give "发布单个岗位需要消耗10个开工豆，可免费电话3牛人，每天可免费聊5个牛人，岗位有效期30天". A non-positive
        // validity drops the last clause.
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
                benefit.meta?.paidValidity?.takeIf { value -> value > 0 }?.let { value ->
                    append("，岗位有效期")
                    append(value)
                    append("天")
                }
            }.toString()
            // Depending on the remote setup, the cost is either just announced or confirmed in a dialog
            if (SetupConfigManager.jgjRecruitShowDialogOrToast == 2) {
                // In tip mode the message is shown and the coroutine resumes with true at once, so
                // the post goes on without a choice.
                _tipsProcessor.showTips(TipsPacked(2, 0, content))
                if (continuation.isActive) continuation.resume(true)
            } else {
                // In dialog mode only a positive button is set. The answer comes from the two
                // listener classes built around the continuation.
                val dialog = SimpleActionDialog.Builder(_activity)
                    .setContent(content)
                    .setPositiveButtonText("立即发布")
                    .setOnPositiveClickListener(PostConfirmResumeTrueListener(continuation))
                    .build()
                dialog.setOnDismissListener(PostDismissResumeFalseListener(continuation))
                dialog.show()
            }
        }
    }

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
                // The negative button only dismisses; the dismiss listener supplies the false answer.
                .setOnNegativeClickListener(UseBeanDismissListener)
                .setOnPositiveClickListener(UseBeanConfirmResumeTrueListener(continuation))
                .build()
            dialog.setOnDismissListener(UseBeanDismissResumeFalseListener(continuation))
            dialog.show()
        }
    }

    /**
     * 补充验证步骤。
     *
     * @param ids 工作类型ID集合。
     * @param code 省份代码。
     * @param licenseIds 许可证ID列表。
     * @return 如果添加的信息完整或用户有足够的权限发布职位则返回 true，否则返回 false。
     */
    private suspend fun supplementaryValidationStep(
        ids: Collection<Long>,
        code: String?,
        licenseIds: List<Long>,
        info: ICompanyInfo?,
    ): Boolean {
        // 认证状态为 1、4、5 之一
        val authStatus = info?.readAuthStatus()
        // This is true only for auth status 1, 4 or 5. A missing company gives a null status and
        // so false.
        var isEnterpriseA = setOf(1, 4, 5).contains(authStatus)

        // When licences are required: status 1, 4 or 5 with at least one required licence passes,
        // and without one it asks to add business scope. Status 0 holding one shows the
        // under-review notice. Any other status, status 0 without a match, or no company shows the
        // company authentication dialog. Every failing case returns false.
        if (licenseIds.isNotEmpty()) {  // 需要上传证书:
            if (isEnterpriseA) {
                val allLicenseIds = info?.readLicenses()?.toSet() ?: setOf()
                // Example: required ids 11 and 12, with the company holding 12, passes. Holding
                // only 7 shows the business-scope dialog instead.
                if (licenseIds.any { it in allLicenseIds }) {
                    return true
                }
                IconableActionDialog.Builder(_activity)
                    .setTitle("温馨提示")
                    .setContent("因招聘涉及到某些特定岗位或行业，需上传相关业务范围证明材料，审核通过可继续招聘。")
                    .setNegativeButtonText("暂不").setNegativeWidthFixed(true)
                    .setOnNegativeClickListener { env, _ -> env.dismiss() }
                    .setPositiveButtonText("去补充")
                    .setOnPositiveClickListener { env, _ ->
                        WebLauncher.launchAdditionBusinessScope(_activity, null, null)
                        env.dismiss()
                    }
                    .build()
                    .show()
                return false
            }
            // info is non-null on this branch, so readLicenses is called without a null fallback.
            if (info != null) {
                if (info.readAuthStatus() == 0) {
                    val allLicenseIds = info.readLicenses().toSet()
                    if (licenseIds.any { it in allLicenseIds }) {
                        IconableActionDialog.Builder(_activity)
                            .setTitle("温馨提示")
                            .setContent("因招聘涉及到某些特定岗位或行业，需上传相关业务范围证明材料，客服正在加急审核您已上传的资料，请耐心等待。")
                            .setPositiveButtonText("知道了")
                            .setOnPositiveClickListener { it, _ -> it.dismiss() }
                            .build()
                            .show()
                        return false
                    }
                    else {
                        showCompanyAuthenticationDialog(info)
                    }
                }
                else {
                    showCompanyAuthenticationDialog(info)
                }
                return false
            }
            else {
                showCompanyAuthenticationDialog(info)
                return false
            }
        }
        else {
            // Without required licences, isEnterpriseB decides the case, and a null answer is
            // treated like false.
            val bool = _viewmodel.isEnterpriseB(ids)
            if (bool == true) {   // 特殊的工种:
                if (!isEnterpriseA) {
                    showCompanyAuthenticationDialog(info)
                    return false
                }
                // A null auth type counts as 2, so an unknown type also asks the user to complete
                // company info.
                if ((info?.readAuthType() ?: 2) == 2) {
                    showAdditionCompanyInfo()
                    return false
                }
                return true
            }
            // 企业所在省份与职位省份不一致
            if (info?.readProvinceCode() != null && info.readProvinceCode() != code) {
                if ((info.readAuthType() ?: 2) == 2) {
                    showAdditionCompanyInfo()
                    return false
                }
                return true
            }
            return true
        }
    }

    /**
     * Returns true when there is nothing to show. Whenever the sheet is shown it returns false,
     * whichever button the user later taps.
     */
    private suspend fun verifyWorkTypeStep(ids: List<Long>?): Boolean {
        if (ids.isNullOrEmpty()) {
            return true
        }
        // Only groups whose first entry has level 3 are kept, and empty groups drop out because
        // firstOrNull is null.
        var suggestions = _viewmodel.completeSuggestions(ids = ids)
        suggestions = suggestions.filter { it.firstOrNull()?.level == 3 }
        // Example: 5 kept groups become 3 randomly chosen ones. Three or fewer are shown as they
        // are.
        if (suggestions.size > 3) {
            suggestions = suggestions.shuffled().take(3)
        }
        if (suggestions.isEmpty()) {
            return true
        }
        RecruitmentWorkTypeSuggestionsBottomSheet.Builder(context = _activity)
            .setSuggestions(suggestions)
            .setOnKeepUnchangedClickListener { popup, _ ->
                popup.dismiss()
            }
            .setOnApplySuggestion { popup, _ ->
                _viewmodel.setWorkType(listOfNotNull(popup.getApplied()), completed = true, refreshDetail = false)
                // Applying a suggestion replaces the work type list with the applied one, marked
                // complete and without a detail refresh. It also sets this flag on the view model.
                _viewmodel.workTypeSuggestionApplied = true
                popup.dismiss()
            }
            .build()
            .show()
        return false
    }

    // 认证
    private fun showCompanyAuthenticationDialog(info: ICompanyInfo?) {
        // The positive button opens the status page when the company's auth status is 0, and the
        // authentication page for posting otherwise, including when there is no company.
        IconableActionDialog.Builder(_activity)
            .setTitle("温馨提示")
            .setContent("尊敬的用户，为保障信息真实性和有效性，请您在发布此类信息前完成企业认证。系统将严格保护您的隐私。")
            .setNegativeButtonText("暂不").setNegativeWidthFixed(true)
            .setOnNegativeClickListener { env, _ -> env.dismiss() }
            .setPositiveButtonText("去看看")
            .setOnPositiveClickListener { env, _ ->
                if (info?.readAuthStatus() == 0) {
                    WebLauncher.launchCompanyAuthenticationStatus(_activity, null, null)
                } else {
                    WebLauncher.launchCompanyAuthenticationForPostJob(_activity, null, null)
                }
                env.dismiss()
            }
            .build()
            .show()
    }

    private fun showAdditionCompanyInfo() {
        // This only shows the dialog. Callers return false right after it, and its positive button
        // opens the company info page.
        IconableActionDialog.Builder(_activity)
            .setTitle("完善认证资料")
            .setContent("为了保障信息的真实性和有效性，请尽快完善企业资料，以免影响招聘")
            .setNegativeButtonText("取消").setNegativeWidthFixed(true)
            .setOnNegativeClickListener { env, _ -> env.dismiss() }
            .setPositiveButtonText("去完善")
            .setOnPositiveClickListener { env, _ ->
                WebLauncher.launchAdditionCompanyInfo(_activity, null, null)
                env.dismiss()
            }
            .build()
            .show()
    }

    /**
     * Returns the saved job's id, or null when the post fails; callers turn that null into a null
     * result.
     */
    private suspend fun generatePendingPostJob(req: PostJobReq): Long? {
        // Posts a copy with action 3; the caller's req keeps its own action.
        return _viewmodel
            .postJob(req.copy(action = 3))
            ?.id
    }

    private suspend fun postModifyJob(req: PostJobReq): Long? {
        // Same as above, but with action 2.
        return _viewmodel
            .postJob(req.copy(action = 2))
            ?.id
    }

    // Posts the request again with its first field (the action) set to 4 and returns the new id.
    private suspend fun postRenewJob(req: PostJobReq): Long? {
        val resp = _viewmodel.postJob(req.copy(action = 4))
        return resp?.id
    }

    /**
     * This is a random UUID with its dashes removed: 32 hexadecimal characters.
     */
    private fun generateSessionId(): String {
        return UUID.randomUUID().toString().replace("-", "")
    }

    /** The snapshot's work types, looked up in full. */
    private suspend fun loadWorkTypes(snapshot: PostJobSnapshot): List<WorkTypeBean>? =
        _viewmodel.completion(snapshot.workTypeIds.map { WorkTypeBean.createJustId(it) })

    /** The user's company, or null when he has none. A failed load throws. */
    private suspend fun loadCompanyInfo(): ICompanyInfo? =
        runCatching { PostJobRepository().getCompanyInfo().unpack<PostJobCompanyResp>() }.getOrThrow()
}
