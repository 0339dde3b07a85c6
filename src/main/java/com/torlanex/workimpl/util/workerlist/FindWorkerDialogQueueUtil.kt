/*
 * Runs the find-worker page's popup queue as one shared singleton. checkShowCondition starts five
 * lookups: an advertising banner, expiring jobs, today's sign-ups, server popup status and job
 * status changes. Each lookup feeds a result, real or placeholder, into dealApiData. When the
 * fifth result of the current round arrives, matching results become QueueData entries, the queue
 * is sorted and its head is posted on the data bus. showDialog builds the dialog for an entry, and
 * dismissal or failure removes that entry by type. A round counter drops stale replies, and
 * clearQueue must run before another round can start.
 */
package com.torlanex.workimpl.util.workerlist

import android.app.Dialog
import android.content.Context
import android.os.Handler

import androidx.fragment.app.Fragment

import com.torlanex.workimpl.bean.bean.PublishRecruitInitializationBean
import com.torlanex.workimpl.bean.workerlist.LookAndContactWorkerBean
import com.torlanex.workimpl.bean.workerlist.SignUpDailyWorkerBean
import com.torlanex.workimpl.common.databus.WorkDataBusManager
import com.torlanex.workimpl.common.oldspcompat.SPCompatUtils
import com.torlanex.workimpl.repo.WorkerListRepository
import com.torlanex.workimpl.ui.popup.DialogJobInfoStatusMoreTips
import com.torlanex.workimpl.ui.popup.DialogJobInfoStatusOnlyTips
import com.torlanex.workimpl.ui.popup.DialogReceiveJobSignUpTips
import com.torlanex.workimpl.ui.popup.DialogTenSecPublishJobTips
import com.torlanex.workimpl.ui.popup.DialogWorkerCheckContactRemind
import com.torlanex.workimpl.ui.popup.GuideEnterpriseVerificationDialog
import com.torlanex.workimpl.ui.popup.GuideRealNameVerificationDialog
import com.torlanex.workimpl.ui.popup.RecruitExtendTimeGiftDialog
import com.torlanex.workimpl.util.GuideDialogCooldownController
import com.torlanex.workimpl.util.WorkExtendedRecruitmentUtil
import com.jz.basic.json.JsonProxy
import com.jz.basic.log.LogProxy
import com.jz.basic.tools.date.DateUtils
import com.jz.common.bean.MyJobExpireBean
import com.jz.common.bean.MyJobStatusBean
import com.jz.common.bean.PopupExtra
import com.jz.common.bean.PopupStatusInfo
import com.jz.common.bean.RenewalExpiredJobsExtra
import com.jz.common.dialog.advertise.DialogCommonForAdvertise
import com.jz.common.keel.model.dto.banner.BannerInfoResult
import com.jz.common.keel.repo.CommonRepository
import com.jz.common.mamanger.SetupConfigManager
import com.jz.common.utils.CommonGuideVipPurchaseDialogUtils
import com.jz.common.utils.chooserole.ChooseRoleUtils
import com.jz.common.utils.dialogqueue.BaseDialogQueueUtil
import com.jz.common.utils.dialogqueue.QueueData
import com.jz.scaffold.limit
import com.jz.scaffold.extension.ignore
import com.jz.scaffold.keel.transformer.BusinessParamUnpackTransformer

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * @Description 找工人页面弹窗队列
 */

class FindWorkerDialogQueueUtil private constructor() : BaseDialogQueueUtil() {

    /**
     * Type codes stored in QueueData.parentType; enqueueDialog, dequeueDialog and showDialog all
     * select entries by them.
     */
    companion object {

        /**
         * vip获取弹窗
         */
        const val DIALOG_GUIDE_VIP_PURCHASE = 0

        /**
         * 限时优惠弹窗
         */
        const val DIALOG_RECRUIT_EXTENDED_TIME_GIFT = 3

        /**
         * 过期职位状态列表弹窗
         */
        const val DIALOG_JOB_EXTEND_TIME = 1

        /**
         * 岗位状态列表弹窗
         */
        const val DIALOG_JOB_STATUS_LIST = 2

        /**
         * 收到招工报名人数弹窗
         */
        const val DIALOG_RECEIVE_JOB_SIGN_UP = 4

        /**
         * 用户信息认证弹窗
         */
        const val DIALOG_USER_AUTH = 5

        /**
         * 企业认证弹窗
         */
        const val DIALOG_ENTERPRISE_AUTH = 6

        /**
         * 引导发布弹窗（浏览了简历）
         */
        const val DIALOG_GUIDE_PUBLISH = 7

        /**
         * 招工浏览简历弹窗
         */
        const val DIALOG_CLICK_WORKER_COUNT = 8

        /**
         * 招工沟通简历弹窗
         */
        const val DIALOG_CONTACT_WORKER_COUNT = 9

        /**
         * 广告弹窗
         */
        const val DIALOG_ADVERTISE = 11

        /**
         * Created eagerly with the companion, so every caller of getInstance shares the same queue
         * and flags.
         */
        private val instance = FindWorkerDialogQueueUtil()

        fun getInstance() = instance
    }

    /**
     * Pending entries; enqueueDialog keeps at most one per parentType, and index 0 after sortQueue
     * is the one offered for display.
     */
    private val dialogQueue = mutableListOf<QueueData>()
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds the
     * singleton; runnableDialog runs there.
     */
    private val handler = Handler()
    /**
     * True from the moment startDialogQueue posts the head until dequeueDialog, clearQueue or an
     * empty or stopped queue resets it, so only one head is offered at a time.
     */
    private var isStartShowDialog = false
    /**
     * Set when a check round starts and cleared only by clearQueue, so repeated checkShowCondition
     * calls in between do nothing.
     */
    private var isCheckDialogShowCondition = false
    private var isStop = false
    /**
     * Results gathered in the current round, including placeholder Any() objects from lookups that
     * were skipped or failed; dealApiData acts once it holds five.
     */
    private val apiDataList = mutableListOf<Any>()
    /**
     * Round number; each async reply captures it and is ignored if a later round has begun, so
     * stale replies never count toward the five.
     */
    private var checkRound = 0
    /**
     * Offers the head entry on the data bus; with nothing to show, or with isStop set, it clears
     * isStartShowDialog so a later startDialogQueue can post again.
     */
    private val runnableDialog: Runnable = Runnable {
        if (dialogQueue.isNotEmpty() && !isStop) {
            WorkDataBusManager.postFindWorkerDialogQueueDataBus(dialogQueue[0])
        } else isStartShowDialog = false
    }

    /**
     * 检查找工人页面弹窗展示条件
     * @param husJob 是否需要岗位相关接口的调用
     */
    fun checkShowCondition(
        husJob: Boolean,
        callBackListener: (() -> Unit)? = null,
    ) {
        // Once a round has started, further calls return here until clearQueue resets the flag.
        if (isCheckDialogShowCondition) return
        isCheckDialogShowCondition = true
        // Clearing the list and bumping the round before any lookup starts keeps replies from an
        // earlier round out of the new count.
        apiDataList.clear()
        checkRound++
        val round = checkRound
        // A non-null banner result is wrapped so dealApiData queues an advertise entry; otherwise
        // a placeholder still counts toward the five.
        CommonRepository.getBannerInfo("worker-popup") {
            if (round != checkRound) return@getBannerInfo
            if (it != null) {
                dealApiData(BannerInfoResult(it), callBackListener)
            } else {
                dealApiData(callBackListener = callBackListener)
            }
        }.ignore()
        //检查工作岗位扩招
        checkJobExtendTime(husJob)
        //检查今日收到的报名人数
        checkReceiveJobSignUpCount(husJob)
        //检查引导类型认证弹窗
        getWorkGuideDialogConfig(callBackListener)
        //岗位状态列表
        checkJobsStatusList(husJob)
    }

    /** Whether the show condition was checked (until the queue is cleared). */
    fun isCheckedShowCondition() = isCheckDialogShowCondition

    /**
     * Counts one result; only the call that brings the list to exactly five builds entries, so
     * each of the five lookups must call it once per round. Placeholder Any() objects match no
     * branch and add nothing. The listener invoked is the one passed with that fifth call, and
     * only the banner and popup-status paths pass one.
     */
    private fun dealApiData(any: Any = Any(), callBackListener: (() -> Unit)? = null) {
        apiDataList.add(any)
        LogProxy.instance().e("offset1111", "${apiDataList.size}===workerDialog")
        if (apiDataList.size != 5) return
        apiDataList.forEach {
            when (it) {
                is PopupStatusInfo -> {
                    // One PopupStatusInfo can yield up to three entries: real-name auth,
                    // enterprise auth and the renewal gift, each only when its show flag is set.
                    it.findWorkerAuth?.let { findWorkerAuth ->
                        if (findWorkerAuth.show) {
                            enqueueDialog(QueueData(DIALOG_USER_AUTH, findWorkerAuth))
                        }
                    }
                    it.findWorkerEnterpriseAuth?.let { enterpriseAuth ->
                        if (enterpriseAuth.show) {
                            enqueueDialog(QueueData(DIALOG_ENTERPRISE_AUTH, enterpriseAuth))
                        }
                    }
                    //到期职位续期赠送弹窗
                    it.renewalExpiredJobs?.let { renewalExpiredJobs ->
                        if (renewalExpiredJobs.show) {
                            // A missing extra is parsed from an empty string; a null parse result
                            // or an unfinished cooldown leaves the gift out.
                            val extra = JsonProxy.instance().fromJson(
                                renewalExpiredJobs.extra ?: "",
                                RenewalExpiredJobsExtra::class.java
                            )
                            if (extra != null && GuideDialogCooldownController.checkRenewalExpiredJobsCooldownComplete(
                                    extra.fatigueValue,
                                    extra.fatigueUnits,
                                    extra.checkCompetition()
                                )
                            ) {
                                enqueueDialog(
                                    QueueData(
                                        DIALOG_RECRUIT_EXTENDED_TIME_GIFT,
                                        renewalExpiredJobs
                                    )
                                )
                            }
                        }
                    }
                }

                is BannerInfoResult -> enqueueDialog(QueueData(DIALOG_ADVERTISE, it))
                is MyJobExpireBean -> {
                    //即将到期
                    it.list?.takeIf { beans -> beans.isNotEmpty() }?.let { beans ->
                        enqueueDialog(QueueData(DIALOG_JOB_EXTEND_TIME, beans))
                    }
                }

                is SignUpDailyWorkerBean -> {
                    //收到招工报名
                    (it.signUpWorkerNum ?: 0).takeIf { number -> number > 0 }?.let { number ->
                        enqueueDialog(QueueData(
                            DIALOG_RECEIVE_JOB_SIGN_UP
                        ).apply { signUpDailyNum = number })
                    }
                }

                is MyJobStatusBean -> {
                    //岗位状态列表
                    if (it.list.isNullOrEmpty()) return@forEach
                    enqueueDialog(QueueData(DIALOG_JOB_STATUS_LIST).apply {
                        jobStatusList = it
                    })
                }
            }
        }
        // Runs after all entries of the round are queued and before the queue is started.
        callBackListener?.invoke()
        startDialogQueue()
    }

    /**
     * vip获取引导弹窗
     */
    fun addGuideVipPurchaseDialog(isDel: Boolean) {
        // True removes any queued VIP entry and cancels a pending post; false adds one if none is
        // queued. The VIP branch of showDialog attaches no dismiss listener, so this call or
        // clearQueue is what removes that entry.
        if (isDel) dequeueDialog(DIALOG_GUIDE_VIP_PURCHASE)
        else enqueueDialog(QueueData(DIALOG_GUIDE_VIP_PURCHASE))
    }

    /**
     * 添加弹窗参数到队列
     */
    fun enqueueDialog(queueData: QueueData) {
        // isContainsAssignType comes from BaseDialogQueueUtil; the entry is added only when it
        // returns false for this parentType, so a second entry of a type already queued is
        // dropped.
        val isContainsAssignType = isContainsAssignType(dialogQueue, queueData.parentType)
        if (!isContainsAssignType) {
            dialogQueue.add(queueData)
        }
    }

    /**
     * Removes every entry of the type, cancels a pending post and clears isStartShowDialog, but
     * does not post the next entry itself; callers that want the queue to move on call
     * startDialogQueue afterwards.
     */
    fun dequeueDialog(type: Int) {
        dialogQueue.iterator().apply {
            while (hasNext()) {
                if (type == next().parentType) {
                    remove()
                }
            }
        }
        handler.removeCallbacks(runnableDialog)
        isStartShowDialog = false
    }

    /**
     * 进入队列
     */
    fun startDialogQueue() {
        // Sorting happens before the head is read, so the entry posted is the first in sortQueue's
        // order, not the first enqueued.
        sortQueue(dialogQueue)
        // Nothing is posted when the queue is empty, when a post is already pending, or when the
        // head is marked as showing.
        if (dialogQueue.isNotEmpty() && !isStartShowDialog && !dialogQueue[0].isShowing) {
            isStartShowDialog = true
            handler.post(runnableDialog)
        }
    }

    /**
     * Drops pending posts and entries and lets checkShowCondition start a new round; apiDataList
     * and checkRound are left for that next round to clear and bump.
     */
    fun clearQueue() {
        handler.removeCallbacks(runnableDialog)
        dialogQueue.clear()
        isCheckDialogShowCondition = false
        isStartShowDialog = false
    }


    /**
     * Builds and shows the dialog for one entry. Branches that return a Dialog get a dismiss
     * listener that dequeues the type; branches that return null either remove the entry
     * themselves or, for the VIP entry, leave it queued.
     */
    fun showDialog(queueData: QueueData, context: Context, fragment: Fragment) {
        val dialog: Dialog? = if (queueData.parentType == DIALOG_ADVERTISE) {
            // A false return means nothing was shown, so the entry is dequeued at once; otherwise
            // it is marked as showing, and the callback passed in dequeues it later.
            if (!DialogCommonForAdvertise.showDialog(fragment, queueData.banner, {
                    dequeueDialog(queueData.parentType)
                })) dequeueDialog(queueData.parentType)
            else queueData.isShowing = true
            null
        } else when (queueData.parentType) {
            DIALOG_GUIDE_VIP_PURCHASE -> {
                CommonGuideVipPurchaseDialogUtils.showCommonGuideVipPurchaseDialog(context)
                null
            }

            DIALOG_JOB_EXTEND_TIME -> WorkExtendedRecruitmentUtil.showExtendedRecruitment(
                context, queueData.expireSelfList
            )

            DIALOG_JOB_STATUS_LIST -> {
                val jobStatusBeanList = queueData.jobStatusList?.list

                // Exactly one changed job gets the single-job dialog with that item; zero jobs,
                // several jobs or a null list all get the multi-job dialog.
                if (jobStatusBeanList?.size == 1) {
                    DialogJobInfoStatusOnlyTips(context, jobStatusBeanList[0])
                } else {
                    DialogJobInfoStatusMoreTips(context)
                }
            }

            DIALOG_RECRUIT_EXTENDED_TIME_GIFT -> {
                val extra = JsonProxy.instance()
                    .fromJson(queueData.popupConfig?.extra, RenewalExpiredJobsExtra::class.java)
                // Names are the non-blank titles in jobsInfo; ids are its non-blank keys other
                // than "0". For example, titles "A", "", "B" and "C" give three names.
                val expiredJobNames = extra?.jobsInfo?.values?.mapNotNull { jobInfo ->
                    jobInfo?.title?.takeIf { title -> title.isNotBlank() }
                } ?: emptyList()
                val expiredJobIds = extra?.jobsInfo?.keys?.filterNotNull()?.filter { id ->
                    id.isNotBlank() && id != "0" // 过滤无效ID
                } ?: emptyList()
                // The gift needs a positive showRenewalDays and a non-blank tip. No names give an
                // empty tip, and one or two names are listed in full. Three or more list the first
                // two plus the total, so five names read as the first two and "5 jobs". Each name
                // passes through limit(10), and any exception yields an empty tip.
                extra?.showRenewalDays?.takeIf { it > 0 }?.let { renewalDays ->
                    val tips = try {
                        when (expiredJobNames.size) {
                            0 -> ""
                            1 -> "您的岗位“${expiredJobNames.first().limit(10)}”已到期"
                            2 -> "您的岗位“${expiredJobNames[0].limit(10)}”、“${
                                expiredJobNames[1].limit(
                                    10
                                )
                            }”已到期"

                            else -> "您的“${expiredJobNames[0].limit(10)}”、“${
                                expiredJobNames[1].limit(
                                    10
                                )
                            }”等${expiredJobNames.size}个岗位已到期"
                        }
                    } catch (e: Exception) {
                        ""
                    }
                    if (tips.isNotBlank()) RecruitExtendTimeGiftDialog.newInstance(
                        context,
                        extra.checkCompetition(),
                        tips,
                        renewalDays,
                        expiredJobIds
                    )
                    else null
                } ?: null.also {
                    // Reached when the days are missing or not positive, or when the tip is blank:
                    // the entry leaves the queue and the queue is restarted so the next entry can
                    // show.
                    dequeueDialog(queueData.parentType)
                    startDialogQueue()
                }


            }

            DIALOG_RECEIVE_JOB_SIGN_UP -> {
                DialogReceiveJobSignUpTips(context, queueData.signUpDailyNum)
            }

            DIALOG_CONTACT_WORKER_COUNT -> {
                // Contact reminders use type 2; the browse branch below uses type 0 or 1.
                DialogWorkerCheckContactRemind(context, 2, queueData.contactNum)
            }

            DIALOG_GUIDE_PUBLISH -> {
                val initializationBean = JsonProxy.instance().fromJson(
                    queueData.extraJson, PublishRecruitInitializationBean::class.java
                )
                // If the JSON does not parse, or has no level3s or no address, nothing is shown: the
                // entry leaves the queue and the next one shows.
                if (initializationBean == null || initializationBean.level3s.isNullOrEmpty() || initializationBean.address == null) null.also {
                    dequeueDialog(queueData.parentType)
                    startDialogQueue()
                }
                else DialogTenSecPublishJobTips.Builder(context).setInitialize(initializationBean)
                    .setPage("/find/worker").build()
            }

            DIALOG_CLICK_WORKER_COUNT -> {
                // Below browseRecruitMoreAlertN the reminder uses type 0, otherwise type 1; with a
                // threshold of 20, 7 views give type 0 and 25 views give type 1.
                val type =
                    if (queueData.viewNum < SetupConfigManager.browseRecruitMoreAlertN) 0 else 1
                DialogWorkerCheckContactRemind(context, type, queueData.viewNum)
            }

            DIALOG_USER_AUTH -> {
                // The tip text embeds beanNum from the popup's extra JSON.
                val popupExtra =
                    JsonProxy.instance().fromJson(queueData.popupConfig?.extra, PopupExtra::class.java)
                GuideRealNameVerificationDialog.Builder(context)
                    .setTips("限时赠送" + popupExtra?.beanNum + "个开工豆").build()
            }

            DIALOG_ENTERPRISE_AUTH -> {
                GuideEnterpriseVerificationDialog.Builder(context).build()
            }

            else -> null
        }
        //监听弹窗消失
        dialog?.apply {
            // Dismissal removes the entry but does not start the next one; startDialogQueue has to
            // be called for that.
            setOnDismissListener { dequeueDialog(queueData.parentType) }
            show()
        }
    }

    /**
     * 去请求真实姓名认证、企业认证状态接口，当前用户的引导类型认证弹窗要自动进行调用接口
     */
    private fun getWorkGuideDialogConfig(callBackListener: (() -> Unit)? = null) {
        // In the boss role no request is made, but a placeholder still counts toward the five.
        if (ChooseRoleUtils.getIsSwitchBossRole()) {
            dealApiData(callBackListener = callBackListener)
            return
        }
        // Keys are added only for guide popups whose cooldown has ended; the renewal key is always
        // added, so the list is never empty and the request is always made.
        val enumStr = mutableListOf<String>()

        if (GuideDialogCooldownController.checkRealNameVerificationIsCooldownComplete()) {
            enumStr.add("findworker_auth")
        }
        if (GuideDialogCooldownController.checkEnterpriseVerificationIsCooldownComplete()) {
            enumStr.add("findworker_enterprise_auth")
        }
        if (GuideDialogCooldownController.checkVIPPurchaseIsCooldownComplete()) {
            enumStr.add("findworker_enterprise_vip")
        }
        enumStr.add("renewal_expired_jobs")
        if (enumStr.isNotEmpty()) {
            val round = checkRound
            // Keys are sent comma-joined. The reply's statusInfo is counted if the round has not
            // changed; a null statusInfo or a failed call counts a placeholder instead.
            CommonRepository.getSystemPopupStatus(enumStr.joinToString(","))
                .compose(BusinessParamUnpackTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (round == checkRound) dealApiData(it.statusInfo ?: Any(), callBackListener)
                }, {
                    if (round == checkRound) dealApiData(callBackListener = callBackListener)
                }).ignore()
        } else dealApiData(callBackListener = callBackListener)
    }

    /**
     * 职位过期展示。当天已展示过不再展示过期通知弹窗
     */
    private fun checkJobExtendTime(husJob: Boolean) {
        // Without job calls, a placeholder keeps the count on track for five.
        if (!husJob) {
            dealApiData()
            return
        }
        val moreShowTime = SPCompatUtils.getJobExtendTimeDialogMoreShowTime()
        val singleShowTime = SPCompatUtils.getJobExtendTimeDialogOnlyShowTime()
        // The request is skipped only when now is at or before both stored times; if either time
        // has passed, the list is fetched and filtered below.
        val currentTime = System.currentTimeMillis()
        //当天已显示，不再请求接口
        if ((currentTime <= moreShowTime) && (currentTime <= singleShowTime)) {
            dealApiData()
            return
        }

        val round = checkRound
        CommonRepository.getSelfJobListExpire().observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (round != checkRound) return@subscribe
                // A list of zero or one job is passed on only after singleShowTime, and a longer
                // list only after moreShowTime. For example, one job with now at or before
                // singleShowTime counts a placeholder. An empty list past that time is passed on,
                // and dealApiData then adds nothing for it.
                val sizeN = it.data?.list?.size ?: 0
                //今日已显示过单个职位 或 今日已显示过多个即将到期职位，不再显示
                if (!(sizeN > 1 || currentTime > singleShowTime) || !((it.data?.list?.size
                        ?: 0) <= 1 || currentTime > moreShowTime)
                ) {
                    dealApiData()
                    return@subscribe
                }
                dealApiData(it.data ?: Any())
            }, { if (round == checkRound) dealApiData() }).ignore()
    }

    /**
     * 去请求今日报名人数
     */
    private fun checkReceiveJobSignUpCount(husJob: Boolean) {
        // Without job calls a placeholder is counted. Otherwise the reply's data is counted if the
        // round is unchanged, with a placeholder when the data is null or the call fails.
        if (!husJob) {
            dealApiData()
            return
        }
        val round = checkRound
        WorkerListRepository.getTodaySignUpDailyNum()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (round == checkRound) dealApiData(it.data ?: Any()) }, { if (round == checkRound) dealApiData() }).ignore()
    }

    /**
     * 检查简历浏览记录弹窗
     */
    fun onBrowseOrContact(
        bean: LookAndContactWorkerBean?, initializationBean: PublishRecruitInitializationBean?
    ) {
        // A null bean queues nothing. The counts are copied into a new bean, so the zeroing below
        // does not touch the caller's object.
        val resultBean = bean ?: return
        val lookAndContactWorkerBean = LookAndContactWorkerBean(
            resultBean.viewNum, resultBean.contactNum, resultBean.jobNum, resultBean.diffKindViewNum
        )
        val guidePublishCountRemain = SPCompatUtils.getGuidePublishJobInfoDialogShowTime()
        // The stored browse time minus DateUtils.getExpireTimeStamp() is compared with exactly 0
        // and 1 below.
        val browseCountRemain =
            SPCompatUtils.getBrowseWorkerCountDialogShowTime() - DateUtils.getExpireTimeStamp()
        val contactCountRemain = SPCompatUtils.getContactWorkerCountDialogShowTime()
        val currentTime = System.currentTimeMillis()
        LogProxy.instance().e(
            "offset1111",
            "引导发布弹框===开关${SetupConfigManager.browseWorkerGuideAlertNSwitch},${lookAndContactWorkerBean.diffKindViewNum ?: 0}  浏览简历弹框===开关${SetupConfigManager.browseRecruitMoreAlertN},${SetupConfigManager.browseRecruitLessAlertN},${lookAndContactWorkerBean.viewNum ?: 0}  沟通简历弹框===开关${SetupConfigManager.connectionWorkerAlertN},${lookAndContactWorkerBean.contactNum ?: 0}"
        )
        // At 0, views are zeroed only when below browseRecruitMoreAlertN; at 1 they are always
        // zeroed; any other value keeps them. Zeroed views cannot reach a positive threshold, so
        // no browse entry is queued.
        if (browseCountRemain == 0L && (lookAndContactWorkerBean.viewNum ?: 0) < SetupConfigManager.browseRecruitMoreAlertN) {
            lookAndContactWorkerBean.viewNum = 0
        } else if (browseCountRemain == 1L) {
            lookAndContactWorkerBean.viewNum = 0
        }
        // Contacts are zeroed while the current time is at or before the stored contact time.
        if (currentTime <= contactCountRemain) {
            lookAndContactWorkerBean.contactNum = 0
        }
        //引导发布弹窗
        if (currentTime > guidePublishCountRemain && SetupConfigManager.browseWorkerGuideAlertNSwitch > 0 && (lookAndContactWorkerBean.diffKindViewNum
                ?: 0) >= SetupConfigManager.browseWorkerGuideAlertNSwitch
        ) {
            // Queued when the stored guide time has passed, the switch is positive and
            // diffKindViewNum reaches it; initializationBean is stored as JSON and parsed back in
            // showDialog.
            enqueueDialog(QueueData(DIALOG_GUIDE_PUBLISH).apply {
                extraJson = JsonProxy.instance().toJson(initializationBean)
            })
        }

        //浏览简历弹窗
        if (SetupConfigManager.browseRecruitMoreAlertN > 0 && SetupConfigManager.browseRecruitLessAlertN > 0) {
            // Views reaching either threshold, in effect the smaller one, queue the entry; with
            // thresholds 20 and 5, 7 views qualify and showDialog then picks type 0.
            if ((lookAndContactWorkerBean.viewNum ?: 0) >= SetupConfigManager.browseRecruitMoreAlertN || (lookAndContactWorkerBean.viewNum
                    ?: 0) >= SetupConfigManager.browseRecruitLessAlertN
            ) {
                enqueueDialog(QueueData(DIALOG_CLICK_WORKER_COUNT).apply {
                    viewNum = lookAndContactWorkerBean.viewNum ?: 0
                })
            }
        }

        //沟通简历弹窗
        if (SetupConfigManager.connectionWorkerAlertN > 0) {
            if ((lookAndContactWorkerBean.contactNum
                    ?: 0) >= SetupConfigManager.connectionWorkerAlertN
            ) {
                // These entries are only queued; this method does not start the queue.
                enqueueDialog(QueueData(DIALOG_CONTACT_WORKER_COUNT).apply {
                    contactNum = lookAndContactWorkerBean.contactNum ?: 0
                })
            }
        }
    }

    /**
     * 是否弹出求职状态变化提示弹窗逻辑
     */
    private fun checkJobsStatusList(husJob: Boolean) {
        // A placeholder is counted when the stored time has not passed or when job calls are off.
        val showTime = SPCompatUtils.getJobInfoDialogStatusShowTime()
        if (System.currentTimeMillis() <= showTime || !husJob) {
            dealApiData()
            return
        }
        val round = checkRound
        WorkerListRepository.getMySelfListConfirm()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (round != checkRound) return@subscribe
                // Keeps the first item for each pid, so a duplicated job is listed once; this
                // count also decides between the single-job and multi-job dialogs.
                it.data.list = it.data.list?.distinctBy { item -> item.pid }
                dealApiData(it.data ?: Any())
            }, { if (round == checkRound) dealApiData() }).ignore()
    }
}
