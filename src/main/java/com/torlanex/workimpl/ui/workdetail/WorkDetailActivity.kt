/*
 * Shows a job posting's details as swipeable pages and, for a job the user owns, builds the bottom
 * action buttons and carries out the action each one names. Job data lives in mWorkDetailRepo and
 * mWorkProject, held by the base activity. The view model answers requests through LiveData and
 * flows that initObserve subscribes to, and many observers end with displayFragment.refreshData so
 * the shown page reloads. mineWorkBtnInit and enterpriseMineWorkBtnInit gather the allowed
 * operations into a set, fillRecruitment may swap some of them for the extended-recruitment one,
 * and sortOperationBottomBtn keeps the first four by level. Edits go through getEditInfo after
 * mEditorWorkType is set, so the edit-info observer knows whether to create, renew or modify the
 * job.
 */
package com.torlanex.workimpl.ui.workdetail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.torlanex.workimpl.bean.bean.PostJobResult
import com.torlanex.workimpl.bean.bean.PostJobSnapshot
import com.torlanex.workimpl.bean.workdetail.WorkDetailProject
import com.torlanex.workimpl.bean.workdetail.WorkDetailRepo
import com.torlanex.workimpl.bean.workdetail.WorkType
import com.torlanex.workimpl.bean.workdetail.isHiring
import com.torlanex.workimpl.bean.workdetail.isSelf
import com.torlanex.workimpl.bean.workdetail.remainderDeadlineDay
import com.torlanex.workimpl.bean.workdetail.secondsToDay
import com.torlanex.workimpl.repo.WorkRepository
import com.torlanex.workimpl.ui.findwork.view.GiftBagBannerView
import com.torlanex.workimpl.ui.activity.PostJobDelegate
import com.torlanex.workimpl.ui.myrecruit.MyRecruitUtil
import com.torlanex.workimpl.ui.publishrecruit.manager.WaitPublishHelper
import com.torlanex.workimpl.ui.sticky.navigationStickPage
import com.torlanex.workimpl.util.WorkExtendedRecruitmentUtil
import com.torlanex.workimpl.util.WorkUtil
import com.torlanex.workimpl.util.recruit.WorkModifyRecruitUtil
import com.torlanex.workimpl.util.recruit.WorkPublishRecruitUtil
import com.torlanex.workimpl.util.workerlist.WorkerTipsBannerUtil
import com.torlanex.workimpl.viewmodel.PostJobViewmodel
import com.jz.ad.nativelist.utils.SimpleNativeBannerAdStatusListener
import com.jz.ad.nativelist.widget.NativeBannerAdView
import com.jz.basic.datastore.DataStoreProxy
import com.jz.basic.log.LogProxy
import com.jz.basic.tools.DisplayUtils
import com.jz.common.mamanger.CommonDataBusManager
import com.jz.common.meerkat.MeerkatElder
import com.jz.common.meerkat.MeerkatParamConfigurator
import com.jz.common.utils.CommonH5NavigationUtil
import com.jz.common.utils.WebLauncher
import com.jz.scaffold.extension.logE
import com.jz.scaffold.extension.showShortToast
import com.jz.scaffold.extension.subscribeIoObserveMain
import com.jz.scaffold.popup.dialog.TextContentDoubleUnfilledBtWctDialog
import com.jz.scaffold.tintPrimaryColor
import com.jz.scaffold.tintWeakColor
import com.jz.worki.aroute.WorkARouteNavigationUtil
import com.jz.workimpl.R
import com.jz.workimpl.databinding.WorkDetailListTitleLayoutBinding
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Builds on BaseWorkDetailActivity, whose mViewModel, mViewBinding and job fields it reads;
 * mViewModel is cast to WorkDetailInfoModel wherever a method of that model is needed.
 */
class WorkDetailActivity : BaseWorkDetailActivity() {

    /**
     * Created once by loadWorkRecommend and null until then, so every call made through it before
     * that is skipped.
     */
    private var mJobAdapter: WorkDetailListAdapter? = null
    /**
     * Disposed in onDestroy.
     */
    private var disposable: Disposable? = null

    /**
     * loadWorkRecommend resets it to 1 before the first request.
     */
    private var mDataPage = 1 //推荐列表页码

    private var mCallRefresh = false
    /**
     * Created in onCreate by initBottomNativeAd, attached as the list footer whenever recommended
     * data arrives, and removed as a lifecycle observer in onDestroy.
     */
    private var mNativeBannerAdView: NativeBannerAdView? = null
    /**
     * Inflated on first use; it becomes the list header only when a non-empty batch of recommended
     * jobs arrives.
     */
    private val mListHead by lazy {
        WorkDetailListTitleLayoutBinding.inflate(layoutInflater)
    }

    /*** 发布Vmvm*/
    private val _postJobViewModel by lazy {
        // Built on first access with mPid as it reads at that moment, so mPid must already be set
        // when onCreate starts collecting tipFlow.
        val factory = PostJobViewmodel.Factory(application, null, mPid)
        ViewModelProvider(this, factory)[PostJobViewmodel::class.java]
    }
    /**
     * Posts jobs for the pending-publish and re-recruit actions, sharing the view model above
     * whose tipFlow onCreate collects.
     */
    internal val _postJobDelegate by lazy {
        PostJobDelegate<AppCompatActivity>(this, _postJobViewModel)
    }
    private var waitPublishHelper: WaitPublishHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before any data observer fires, so addBottomNativeAd has a view to attach.
        initBottomNativeAd()
        mViewBinding.rvListView.addItemDecoration(
            WorkDetailRecommendJobDecoration()
        )
        // 监听发布提示
        lifecycleScope.launch {
            // Collected in lifecycleScope, so collection ends when the activity is destroyed.
            _postJobViewModel.tipFlow.collect(collectTipFlow(this@WorkDetailActivity))
        }
        // 通过列表过来的滑动分页: a drag on the last page fetches the next recommended job as the page after it
        if (mFromMark > 0 && pageType != 4) {
            // Registered only when the screen was opened from a list (mFromMark above 0) and
            // pageType is not 4.
            mViewBinding.vpWorkDetail.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    // Example: with three pages, currentItem 2 equals workList.size - 1, so
                    // starting a drag there asks for the job recommended after the last pid and
                    // the mWorkInfoLiveData observer appends it; a drag on a middle page does
                    // nothing.
                    val onLastPage = mViewBinding.vpWorkDetail.currentItem == workList.size - 1
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING && onLastPage) mViewModel.getRecommendWorkDetail(workPidList.last(), false)
                }
            })
        }
        // Closing only hides the banner on this screen; receiving calls receiveGiftBag, and a
        // later receive event caught by the data bus observer in initObserve rechecks the gift.
        mViewBinding.viewGiftBag.showClose(true).setGiftBannerViewClickListener(object : GiftBagBannerView.GiftBannerViewClickListener {
            override fun showGiftDialog() {
                CommonH5NavigationUtil.jumpToChargeBean2(12)
            }

            override fun goToReceive() {
                // Each banner action reports its label and two index values before it acts.
                mViewModel.clickFactorGiftBannerButton("立即领取", 1, 1)
                mViewModel.receiveGiftBag()
            }

            override fun close() {
                mViewModel.clickFactorGiftBannerButton("关闭", 2, 1)
                mViewBinding.viewGiftBag.visibility = View.GONE
            }
        })
    }

    /**
     * The ad view observes the activity lifecycle until onDestroy removes it; when the user closes
     * the ad, the listener takes the view back out of the list footer.
     */
    private fun initBottomNativeAd() {
        NativeBannerAdView(this).apply {
            lifecycle.addObserver(this)
            setBackgroundResource(R.drawable.scaffold_bg_fill_ffffff_r8dp)
            showNativeAd(
                "index_recruit_info_bottom_native_ad",
            )
            addNativeBannerAdStatusListener(object : SimpleNativeBannerAdStatusListener() {
                override fun onAdClose() {
                    super.onAdClose()
                    // this@apply is the ad view itself, not the listener.
                    mJobAdapter?.removeFooterView(this@apply)
                }
            })
            mNativeBannerAdView = this
        }
    }


    /**
     * Runs only while mJobAdapter is null, so the first call creates the adapter and requests page
     * 1, and later calls do nothing.
     */
    fun loadWorkRecommend() {
        // 加载推荐招工列表
        if (mJobAdapter == null) {
            // The flag is true for any pub_type other than "0", null included.
            mJobAdapter = WorkDetailListAdapter(this, mWorkProject?.pub_type != "0")
            mJobAdapter?.setOnItemClickListener(mViewBinding.rvListView)
            mViewBinding.rvListView.adapter = mJobAdapter
            // Region code: city_no when the city has one, otherwise province_no; with no city
            // object it is "". Example: city_no "" and province_no "P" gives "P".
            var postId: String? =
                if (mWorkProject?.city != null) {
                    if (TextUtils.isEmpty(mWorkProject?.city?.city_no)) mWorkProject?.city?.province_no else mWorkProject?.city?.city_no
                } else ""
            // The job's work type ids joined with commas (ids 3 and 7 give "3,7"); when that list
            // is null or empty, mProWorkType is used instead.
            var tpyId: String? = if (mWorkProject?.work_types != null) {
                if (mWorkProject?.work_types?.size!! > 0) {
                    WorkUtil.joinToString(mWorkProject?.work_types, ",", WorkType::id)
                } else {
                    mProWorkType
                }
            } else mProWorkType
            // The request also carries the adapter's current data list, and its last argument is 9
            // when mFromPageType is 2 and 2 otherwise.
            mDataPage = 1
            (mViewModel as WorkDetailInfoModel).getRecommendFindWork(
                postId,
                tpyId,
                mPid,
                mDataPage,
                mJobAdapter?.data,
                if (2 == mFromPageType) 9 else 2
            )
        }
    }

    /**
     * Disposes the one stored disposable and detaches the ad view from the lifecycle so it gets no
     * further lifecycle events.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        mNativeBannerAdView?.let { lifecycle.removeObserver(it) }
    }

    /**
     * Turns on exposure marking in the recommended list; this does nothing before the adapter
     * exists.
     */
    override fun exposureList() {
        mJobAdapter?.setEnableMark()
    }

    //免费语音电话
    fun checkIsFreeCall(): Boolean {
        // True when any single source allows a free call: the contact flag equals 1, a free
        // contact code was passed in, or either free count is above 0, with a null count taken as
        // 0.
        return mWorkDetailRepo?.my_info?.call_phone_num?.is_contact == 1 ||
                !TextUtils.isEmpty(mFreeCodeForContact) ||
                (mWorkDetailRepo?.project?.free_contact_boss_num ?: 0) > 0 ||
                mWorkDetailRepo?.my_info?.free_call_job_times ?: 0 > 0
    }

    /**
     * A value of -1 means no plan was passed and is reported as null.
     */
    private fun getMarkPlan() = if (planFromFindWork != -1) planFromFindWork else null

    /**
     * True only for stick_status 1 or 2; null gives false.
     */
    private fun isTop(): Boolean {
        return mWorkProject?.stick_status in setOf(1, 2)
    }

    override fun initObserve() {
        super.initObserve()
        //推荐招工列表数据
        (mViewModel as WorkDetailInfoModel).mFitJobLiveData.observe(this) {
            // An empty or null batch adds neither header nor rows, but the footer ad is still
            // attached below.
            if (!it.isNullOrEmpty()) {
                mJobAdapter?.setHeaderView(mListHead.root)
                mJobAdapter?.addNewDataList(it)
            }
            // Runs on every emission, whatever the batch held.
            addBottomNativeAd()
        }
        //点击编辑
        (mViewModel as WorkDetailInfoModel).mWorkEditInfoLiveData.observe(this) {
            // The branch follows mEditorWorkType, which mineWorkClick sets just before calling
            // getEditInfo: 3 renews, 1 or 2 modifies with the normal modify upper limit from
            // numInfo, and any other value besides 4 does nothing.
            val snapshot = it.toSnapshot()
            logE("===发布测试======招工详情页面点击修改按钮====")
            if (mEditorWorkType == 4) {// 新建的岗位是与原来的岗位一样，清除之前的岗位pid，就可以获得一个新的岗位
                WorkModifyRecruitUtil.actionNewJob(snapshot.copy(id = null))
            } else if (mEditorWorkType == 3) {
                WorkModifyRecruitUtil.actionRenewJob(snapshot)
            } else if (mEditorWorkType == 1 || mEditorWorkType == 2) {
                val modifyTimes = it.numInfo?.modifyTimes?.normalModifyUpper
                WorkModifyRecruitUtil.actionModifyJob(snapshot, modifyTimes)
            }
        }
        //删除成功后关闭页面
        (mViewModel as WorkDetailInfoModel).mDeleteJobLiveData.observe(this) {
            // Emitted after deleteJobInfo, which the delete dialog in mineWorkClick calls.
            finish()
        }
        (mViewModel as WorkDetailInfoModel).mFullTagLiveData.observe(this) {
            // Any full-tag change reloads the shown detail page.
            displayFragment.refreshData()
        }
        (mViewModel as WorkDetailInfoModel).mStickyLiveData.observe(this) {
            // The toasts cover 2, 3 and 6, the same codes stickyRestriction passes to
            // setStickyStatus; any other value shows no toast, but the page still reloads.
            when (it) {
                2 -> showShortToast("取消置顶成功！", 1)
                3 -> showShortToast("置顶成功！", 1)
                6 -> showShortToast("预约置顶已取消", 1)
            }
            displayFragment.refreshData()
        }
        (mViewModel as WorkDetailInfoModel).mRefreshedJobLiveData.observe(this) { root ->
            val result = root.data
            // Outcomes: on success with needBuy 0, a toast names the benefit used (chosen by
            // annual_consumed), a refresh mark is recorded for the pid, the page reloads and the
            // observer returns; on success with any other needBuy, the refresh-card purchase page
            // opens; code 1003 opens the same page; any other failure records the mark and shows
            // the server message.
            if (root.success()) {
                if (result != null) {
                    val needBuy = result.needBuy
                    if (needBuy != null) {
                        if (needBuy == 0) {
                            when (result.annual_consumed) {
                                1 -> showShortToast("已消耗一次年度套餐刷新职位权益", 0)
                                2 -> showShortToast("已消耗一次刷新职位卡权益", 0)
                                3 -> showShortToast("已消耗一次VIP套餐刷新职位权益", 0)
                                else -> showShortToast("已为您刷新，请及时接通牛人电话", 0)
                            }
                            WorkPublishRecruitUtil.publishRecruitmentMarkForPid(
                                result.pid ?: 0,
                                0,
                                true,
                                "refresh",
                                ""
                            )
                            displayFragment.refreshData()
                            // Returning here skips the banner flag below, which is set only on
                            // success paths that did not refresh.
                            return@observe
                        }
                        WebLauncher.launchRefreshCardPurchasePage(
                            this,
                            "/user/recruit/info",
                            null
                        )
                    }
                }
                // Reached on success when result or needBuy is null, or after the purchase page
                // was opened.
                WorkerTipsBannerUtil.getInstance().setIsRefreshWork(true)
            } else if (root.code == 1003) {
                WebLauncher.launchRefreshCardPurchasePage(
                    this,
                    "/user/recruit/info",
                    null
                )
            } else {
                // The pid falls back to 0 when the failed response carries no data.
                WorkPublishRecruitUtil.publishRecruitmentMarkForPid(
                    result?.pid ?: 0,
                    0,
                    true,
                    "refresh",
                    ""
                )
                showShortToast(root.msg, -2)
            }
        }

        //滑动分页的下一个职位
        mViewModel.mWorkInfoLiveData.observe(this) { repo ->
            val pid = repo?.project?.pid ?: return@observe
            // A null project or pid stops earlier; a pid already paged in is ignored, so repeated
            // drags on the last page cannot add the same job twice.
            if (pid in workPidList) return@observe
            workPidList.add(pid)
            // The new page reuses the first page's city, address, work type, page type and free
            // code; only the pid differs.
            workList.add(WorkDetailFragment.newWorkDetailFragment(
                WorkDetailConfig(pid, mProCityCode, mProAddress, mProWorkType, pageType, null, mFreeCodeForContact, false, subjectId)
            ))
            // Only the appended position is notified, so the existing pages keep their state.
            mViewBinding.vpWorkDetail.adapter?.notifyItemInserted(workList.size - 1)
        }
        //新人礼包
        mViewModel.mCheckFactorNewGiftLiveData.observe(this) {
            // Kept in mGiftData; the banner stays hidden while isUserSelfRecruit is true.
            mGiftData = it
            mViewBinding.viewGiftBag.visibility = if (isUserSelfRecruit) View.GONE else View.VISIBLE
            mViewBinding.viewGiftBag.setUpdateGiftData(it)
        }
        // A gift received elsewhere triggers a fresh check, whose result comes back through the
        // observer above.
        CommonDataBusManager.observeFactorNewGiftReceive(this) { mViewModel.checkFactorNewGift() }

        // 监听页面跳转事件
        lifecycleScope.launch {
            (mViewModel as WorkDetailInfoModel).launchPageFlow.collect(
                collectLaunchPage(this@WorkDetailActivity)
            )
        }
    }

    /**
     * Handles a tapped bottom button; several actions only request data here and finish in the
     * initObserve observers.
     */
    override fun mineWorkClick(type: MineWorkOperation) {
        when (type) {
            MineWorkOperation.WORK_DELETE -> {
                // 删除
                TextContentDoubleUnfilledBtWctDialog.Builder {
                    TextContentDoubleUnfilledBtWctDialog(this@WorkDetailActivity)
                }
                    .setContentText("确认删除该招工信息？")
                    .setBottomStartBtText("取消".tintWeakColor(this))
                    .setBottomEndBtText("确认".tintPrimaryColor(this))
                    .setTitleText("温馨提示")
                    .setOnDialogViewClickListener { popup, v ->
                        if (popup is TextContentDoubleUnfilledBtWctDialog) {
                            if (v.id == popup.doubleUnfilledBtBinding.btBottomEnd.id) {
                                // 删除
                                (mViewModel as WorkDetailInfoModel).deleteJobInfo(mPid)
                            }
                        }
                        popup.dismissPopup()
                    }
                    .setCancelableOnTouchOutside(false)
                    .setCancelable(false)
                    .build()
                    .show()
            }

            // For status 7, publish posts at once and edit opens the modify flow; otherwise
            // editing is refused while the job is on top, then routed by pub_type.
            MineWorkOperation.WORK_EDITOR, MineWorkOperation.WORK_PUBLISH -> {
                if (mWorkProject?.status == 7) {
                    if (type == MineWorkOperation.WORK_PUBLISH) {//待发布
                        // With no repository loaded, the action is dropped.
                        mWorkDetailRepo ?: return
                        val mJobSnapshot = mWorkDetailRepo!!.toSnapshot()
                        lifecycleScope.launch {
                            (mViewModel as WorkDetailInfoModel).onSomethingStart()
                            // Runs between onSomethingStart and onSomethingFinish; a null result
                            // stops before refreshDetail, so the detail reloads only after a post
                            // that returned a result.
                            val result: PostJobResult? = _postJobDelegate.postJob(
                                1,
                                false,
                                mJobSnapshot,
                                null
                            )
                            (mViewModel as WorkDetailInfoModel).onSomethingFinish()
                            result ?: return@launch
                            refreshDetail()
                        }
                    } else {
                        mWorkDetailRepo ?: return
                        val snapshot = mWorkDetailRepo!!.toSnapshot()
                        // Checks the repository's own project status rather than mWorkProject;
                        // when it is 7, no modify limit is passed.
                        if (mWorkDetailRepo?.project?.status == 7) {
                            WorkModifyRecruitUtil.actionModifyJob(snapshot, null)
                        } else {
                            val modifyTimes =
                                mWorkDetailRepo?.numInfo?.modifyTimes?.normalModifyUpper
                            WorkModifyRecruitUtil.actionModifyJob(snapshot, modifyTimes)
                        }
                    }
                    return
                }
                // Blocks editing when the job is full-tagged, stick_status is 1, 2 or 3, status is
                // neither 2 nor 4, and is_expired is not 1.
                if (mWorkProject?.is_full_tag == 1 && mWorkProject?.stick_status in setOf(
                        1,
                        2,
                        3
                    ) && mWorkProject?.status !in setOf(2, 4) && mWorkProject?.is_expired != 1
                ) {
                    showShortToast("为保证效果，置顶中的信息无法修改哦~~", 0)
                    return
                }
                // A pub_type "0" job can be edited only when enterprise_id is not above 0;
                // otherwise enterpriseEnable shows the redirect toast.
                if (mWorkProject?.pub_type == "0") {
                    //有enterprise_id的情况下，编辑岗位信息被转移到企业专区，给出toast提示
                    enterpriseEnable {
                        // enterpriseEnable runs the block at once, while pub_type is still "0", so
                        // this sets 1.
                        mEditorWorkType = if (mWorkProject?.pub_type == "0") 1 else 2
                        (mViewModel as WorkDetailInfoModel).getEditInfo(mPid)
                    }
                } else {
                    // For other pub types, an enterprise_id of exactly 0 blocks the edit and a
                    // null one does not; the type set afterwards is 2.
                    if (mWorkProject?.enterprise_id == 0) {
                        showShortToast("企业专区更新升级中，暂时无法修改信息", 0)
                        return
                    }
                    mEditorWorkType = if (mWorkProject?.pub_type == "0") 1 else 2
                    (mViewModel as WorkDetailInfoModel).getEditInfo(mPid)
                }
            }

            // All six top-related buttons share one handler, which branches on the job's current
            // stick_status rather than on the button tapped.
            MineWorkOperation.WORK_TOP, MineWorkOperation.WORK_LENGTHEN_TOP, MineWorkOperation.WORK_CANCEL_TOP, MineWorkOperation.WORK_CONTINUE_TOP, MineWorkOperation.WORK_SUBSCRIBE_TOP, MineWorkOperation.WORK_CANCEL_SUBSCRIBE_TOP -> {
                // 置顶相关
                stickyRestriction()
            }

            MineWorkOperation.WORK_FULL -> {
                (mViewModel as WorkDetailInfoModel).setFullTagStatus(mPid)
            }

            // The pid is passed as a String under "pid".
            MineWorkOperation.WORK_FIT_PERSON -> {
                val bundle = Bundle().apply {
                    putString("pid", mPid.toString())
                }
                ARouter.getInstance().build("/work_impl/possible_worker").with(bundle)
                    .navigation(this)
            }

            MineWorkOperation.WORK_HIGH_PERSON -> {
                // The region is the first non-empty code among county, city and province; with no
                // city object it stays "".
                var region = ""
                if (mWorkProject?.city?.county_no ?: "" != "") { //县
                    region = mWorkProject?.city?.county_no ?: ""
                } else if (mWorkProject?.city?.city_no ?: "" != "") {//市
                    region = mWorkProject?.city?.city_no ?: ""
                } else {//省
                    region = mWorkProject?.city?.province_no ?: ""
                }
                // Ids of the tags of type 0, joined with commas, or "" when there are none.
                val field =
                    mWorkDetailRepo?.project?.tags?.filter { it.type == 0 }
                        ?.joinToString(",") { workType -> workType.id.toString() }
                        ?: ""
                // A null pub_type counts as "0", so the second argument becomes false.
                val workType = mWorkProject?.pub_type ?: "0"
                WorkARouteNavigationUtil.navigationHighQualityWorker(
                    mPid.toString(),
                    workType != "0",
                    field,
                    region
                )
            }

            MineWorkOperation.WORK_STOP -> {// 停止招聘
                // pub_type "1" gets one message, and every other value, null included, gets the
                // VIP message.
                val stopTipKey = if (mWorkProject?.pub_type == "1") {
                    R.string.work_stop_work_dialog
                } else {
                    R.string.work_stop_vip_work_dialog
                }
                TextContentDoubleUnfilledBtWctDialog.Builder {
                    TextContentDoubleUnfilledBtWctDialog(this@WorkDetailActivity)
                }
                    .setContentText(getString(stopTipKey))
                    .setBottomStartBtText("确定停止".tintWeakColor(this))
                    .setBottomEndBtText("继续招工".tintPrimaryColor(this))
                    .setTitleText("温馨提示")
                    .setOnDialogViewClickListener { popup, v ->
                        if (popup is TextContentDoubleUnfilledBtWctDialog) {
                            // Here the start button ("确定停止") stops recruiting and the end button
                            // keeps it; both dismiss.
                            if (popup.doubleUnfilledBtBinding.btBottomStart.id == v.id) {
                                (mViewModel as WorkDetailInfoModel).stopEnterpriseWork(mPid)
                            }
                        }
                        popup.dismissPopup()
                    }
                    .setCancelableOnTouchOutside(false)
                    .setCancelable(false)
                    .build()
                    .show()
            }

            MineWorkOperation.WORK_AGAIN -> {//重新招工
                // (enterprise_id ?: 0) > 0 blocks a pub_type "0" job; a job of any other type is
                // blocked when enterprise_id is exactly 0.
                if (mWorkProject?.pub_type == "0" && mWorkProject?.enterprise_id ?: 0 > 0) {
                    showShortToast("原岗位有更新，请发布新岗位", 0)
                    return
                }
                if (mWorkProject?.pub_type != "0") {
                    if (mWorkProject?.enterprise_id == 0) {
                        showShortToast("企业专区更新升级中，暂时无法重新招工", 0)
                        return
                    }
                }
                // Types "1" and "3" fetch edit info for renewal, "2" checks the enterprise VIP job
                // quota first, and every other value, null included, posts directly through the
                // delegate.
                when (mWorkProject?.pub_type) {
                    "1", "3" -> {
                        mEditorWorkType = 3
                        (mViewModel as WorkDetailInfoModel).getEditInfo(mPid)
                    }

                    "2" -> {
                        // The subscription is handed to add, so its lifetime is managed outside
                        // this method.
                        val disposable =
                            WorkRepository().getEnterpriseEquity()
                                .subscribeIoObserveMain()
                                .subscribe({ root ->
                                    if (root.success()) {
                                        val data = root.data
                                        // Example: 2 VIP jobs used of 3 allowed posts the job now.
                                        // At 3 of 3, a VIP user not yet notified sees the pay
                                        // dialog and a show_modal event is logged; anyone else
                                        // goes to the new-job flow through mEditorWorkType 4.
                                        if (data!!.vip_job_num < data.vip_conf_job_num) {
                                            mWorkDetailRepo?.let {
                                                val snapshot = it.toSnapshot()
                                                lifecycleScope.launch {
                                                    postEnterpriseJob(
                                                        this@WorkDetailActivity,
                                                        snapshot
                                                    )
                                                }
                                            }
                                        } else {
                                            if (data.notified == 0 && data.is_vip) {
                                                //是会员，未弹窗
                                                MyRecruitUtil.vipPayDialog(
                                                    this,
                                                    0,
                                                    onVipPayCancel(),
                                                    onVipPayConfirm(this),
                                                    onVipPayClose()
                                                )
                                                MeerkatElder.onEvent(
                                                    "show_modal",
                                                    onVipModalShown()
                                                )
                                            } else {
                                                mEditorWorkType = 4
                                                (mViewModel as WorkDetailInfoModel).getEditInfo(
                                                    mPid
                                                )
                                            }
                                        }
                                    }
                                }, { it.printStackTrace() })
                        add(disposable)
                    }

                    else -> {
                        mWorkDetailRepo ?: return
                        val mJobSnapshot = mWorkDetailRepo!!.toSnapshot()
                        lifecycleScope.launch {
                            (mViewModel as WorkDetailInfoModel).onSomethingStart()
                            _postJobDelegate.postJob(
                                4,
                                false,
                                mJobSnapshot,
                                null
                            )
                            (mViewModel as WorkDetailInfoModel).onSomethingFinish()
                            // Unlike the status-7 publish, this reloads whatever postJob returned.
                            refreshDetail()
                        }
                    }
                }
            }

            MineWorkOperation.WORK_GROUP_BOMB -> {//群招广播
                // The pid is converted to Int for the group broadcast page; the view action below
                // passes it the same way as "bean_object".
                CommonH5NavigationUtil.jumpToGroupBombPage(mPid.toInt())
            }

            MineWorkOperation.WORK_VIEW_GROUP_BOMB -> {// 查看群招广播
                ARouter.getInstance().build("/message/chat/group_bomb")
                    .withInt("bean_object", mPid.toInt()).navigation()
            }

            MineWorkOperation.WORK_EXTENDED_RECRUITMENT -> {// 待续招吗
                // Passes the job's type-0 tag ids and enterprise id; the trailing lambda reloads
                // the page when the util calls back.
                WorkExtendedRecruitmentUtil.handleExtendedRecruitment(
                    this,
                    mPid,
                    mWorkProject?.pub_type ?: "",
                    mWorkProject?.tags?.filter { it.type == 0 }?.map { it.id.toString() },
                    mWorkProject?.enterprise_id,
                ) {
                    displayFragment.refreshData()
                }
            }

            MineWorkOperation.WORK_REFRESH -> {//刷新
                (mViewModel as WorkDetailInfoModel).getRefreshAnnualCount(mPid.toString())
            }

            else -> {}
        }
    }

    //个人详情招工按钮
    fun mineWorkBtnInit() {
        // Returns early when no project is loaded. Each rule adds to a LinkedHashSet, so an
        // operation appears once; display order comes from level, and ties keep insertion order
        // because sortedWith is stable.
        val mineWorkLinkedHashSet = mWorkProject ?: return
        // 自招按钮显示
        mViewBinding.tvDetailSelfWorker.visibility =
            if (setOf(1, 3).contains(mineWorkLinkedHashSet?.status) && mineWorkLinkedHashSet?.is_full_tag == 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
        val bottomBtnSet = LinkedHashSet<MineWorkOperation>()
        // Delete shows for status 2 or 4, an expired job, or any is_full_tag other than 1, null
        // included.
        val showDeleteButton = setOf(2, 4).contains(mineWorkLinkedHashSet?.status)||
                mineWorkLinkedHashSet?.is_expired == 1|| mineWorkLinkedHashSet?.is_full_tag != 1
        //这里即使是群招中的，一样可以删除工
        if (showDeleteButton) {
            bottomBtnSet.add(MineWorkOperation.WORK_DELETE)
        }
        val groupBombStatus = mWorkDetailRepo?.mass_bomb?.status
        // 可编辑信息
        if (mineWorkLinkedHashSet?.status == 7) {
            bottomBtnSet.add(MineWorkOperation.WORK_EDITOR)
        } else if (setOf(2, 4).contains(mineWorkLinkedHashSet?.status) && groupBombStatus !in setOf(1, 2)) {
            bottomBtnSet.add(MineWorkOperation.WORK_EDITOR)
        } else if (setOf(1, 3).contains(mineWorkLinkedHashSet?.status) && (mineWorkLinkedHashSet?.is_expired == 1 || mineWorkLinkedHashSet?.is_full_tag != 1)) {
            bottomBtnSet.add(MineWorkOperation.WORK_EDITOR)
        } else if (setOf(1, 3).contains(mineWorkLinkedHashSet?.status) && mineWorkLinkedHashSet?.is_expired == 0) {
            //群招中 or 置顶中的信息不允许修改
            if (groupBombStatus !in setOf(1, 2) && setOf(
                    -1,
                    0,
                    4
                ).contains(mineWorkLinkedHashSet?.stick_status) && mineWorkLinkedHashSet?.is_full_tag == 1
            ) {
                bottomBtnSet.add(MineWorkOperation.WORK_EDITOR)
            }
        }

        // 招工完成
        if (setOf(1, 3).contains(mineWorkLinkedHashSet?.status) && mineWorkLinkedHashSet?.is_expired != 1 && mineWorkLinkedHashSet?.is_full_tag == 1) {
            //群招中不允许停止招聘
            if (groupBombStatus !in setOf(1, 2)){
                bottomBtnSet.add(MineWorkOperation.WORK_FULL)
            }
        }

        // 重新招工
        if (setOf(1, 3).contains(mineWorkLinkedHashSet?.status) && ((mineWorkLinkedHashSet?.is_full_tag != 1) || (mineWorkLinkedHashSet?.is_expired == 1))) {
            // Re-recruit is offered for status 1 or 3 once the job is no longer full-tagged or has
            // expired.
            bottomBtnSet.add(MineWorkOperation.WORK_AGAIN)

        }

        var mLastTime = mineWorkLinkedHashSet!!.deadline
        // Only a mass_bomb status of exactly 0 counts; null or any other value, a missing
        // mass_bomb included, adds the view button below.
        val isMassBomb = when (groupBombStatus) {
            0 -> true
            else -> false
        }
        if (setOf(1, 3).contains(mineWorkLinkedHashSet?.status) && mineWorkLinkedHashSet?.is_expired != 1 && mineWorkLinkedHashSet?.is_full_tag == 1 && isMassBomb) {
            bottomBtnSet.add(MineWorkOperation.WORK_GROUP_BOMB)
        } else if (!isMassBomb) {
            bottomBtnSet.add(MineWorkOperation.WORK_VIEW_GROUP_BOMB)
        }

        // The deadline is turned into days, and the plain top button needs more than 3: 4 days
        // left qualifies, 3 does not.
        var secondsToDay = mLastTime.secondsToDay()
        // This chain adds at most one top-related button; stick_status 5 and 6 apply to status 0,
        // 5 or 6, and the others to status 1 or 3.
        if (setOf(0, 5, 6).contains(mineWorkLinkedHashSet?.status) && mineWorkLinkedHashSet?.is_expired != 1 && mineWorkLinkedHashSet?.stick_status == 5) {
            // 预约置顶
            bottomBtnSet.add(MineWorkOperation.WORK_SUBSCRIBE_TOP)
        } else if (setOf(0, 5, 6).contains(mineWorkLinkedHashSet?.status) && mineWorkLinkedHashSet?.is_expired != 1 && mineWorkLinkedHashSet?.stick_status == 6) {
            // 取消预约置顶
            bottomBtnSet.add(MineWorkOperation.WORK_CANCEL_SUBSCRIBE_TOP)
        } else if (setOf(1, 3).contains(mineWorkLinkedHashSet?.status) && setOf(
                0,
                4
            ).contains(mineWorkLinkedHashSet?.stick_status) && mineWorkLinkedHashSet?.is_expired != 1 && mineWorkLinkedHashSet?.is_full_tag == 1 && secondsToDay > 3
        ) {
            // 招聘置顶
            bottomBtnSet.add(MineWorkOperation.WORK_TOP)
        } else if (setOf(1, 3).contains(
                mineWorkLinkedHashSet?.status
            ) && mineWorkLinkedHashSet?.stick_status == 1 && mineWorkLinkedHashSet?.is_full_tag == 1
        ) {
            // 延长置顶
            bottomBtnSet.add(MineWorkOperation.WORK_LENGTHEN_TOP)
        } else if (setOf(1, 3).contains(
                mineWorkLinkedHashSet?.status
            ) && mineWorkLinkedHashSet?.stick_status == 2 && mineWorkLinkedHashSet?.is_full_tag == 1
        ) {
            // 取消置顶
            bottomBtnSet.add(MineWorkOperation.WORK_CANCEL_TOP)
        } else if (setOf(1, 3).contains(mineWorkLinkedHashSet?.status) && mineWorkLinkedHashSet?.stick_status == 3 && mineWorkLinkedHashSet?.is_expired != 1) {
            // 延续置顶
            bottomBtnSet.add(MineWorkOperation.WORK_CONTINUE_TOP)
        }
        // 待发布
        if (mineWorkLinkedHashSet?.status == 7) {
            bottomBtnSet.add(MineWorkOperation.WORK_PUBLISH)
        }
        // 刷新
        if (setOf(1, 3).contains(mineWorkLinkedHashSet?.status) && mineWorkLinkedHashSet?.is_expired != 1 && mineWorkLinkedHashSet?.is_full_tag == 1) {
            bottomBtnSet.add(MineWorkOperation.WORK_REFRESH)
        }
        // Runs before sorting so that any swapped-in button is ranked with the rest.
        fillRecruitment(bottomBtnSet, mineWorkLinkedHashSet)
        sortOperationBottomBtn(bottomBtnSet)
    }

    private fun fillRecruitment(
        bottomBtnSet: MutableSet<MineWorkOperation>,
        mineWorkLinkedHashSet: WorkDetailProject
    ) {
        // 自己发布、剩余1~3天、招聘中且未置顶时显示续招按钮
        if (mWorkDetailRepo?.isSelf() == true) {
            // A day count of 0 or more than 3 adds nothing.
            val dayToDeadline = mWorkDetailRepo.remainderDeadlineDay()
            if (dayToDeadline in 1..3
                && mWorkDetailRepo?.isHiring() == true
                && setOf(-1, 0, 4).contains(mineWorkLinkedHashSet.stick_status)
            ) {
                // With more than two buttons already, group broadcast and top are removed to make
                // room. Example: {DELETE, EDITOR, FULL, TOP} holds 4, so TOP goes and
                // EXTENDED_RECRUITMENT is added, leaving 4; with 2 buttons nothing is removed.
                if (bottomBtnSet.size > 2) {
                    bottomBtnSet.remove(MineWorkOperation.WORK_GROUP_BOMB)
                    bottomBtnSet.remove(MineWorkOperation.WORK_TOP)
                }
                bottomBtnSet.add(MineWorkOperation.WORK_EXTENDED_RECRUITMENT)
            }
        }
    }

    /**
     * 排序 取前四位按钮显示
     */
    private fun sortOperationBottomBtn(operation: Set<MineWorkOperation>) {
        LogProxy.instance().e("offset1111", "详情按钮原：operation=$operation")
        // Sorted by level, lowest first, and cut to four; with six candidates, the two of highest
        // level are not shown.
        val buttons = operation.toList()
            .sortedWith(mineWorkOperationOrder())
            .take(4)
        LogProxy.instance().e("offset1111", "详情按钮排序后取前4位：buttons=$buttons")
        // 前四位展示
        val tvBottomBtns = listOf(
            mViewBinding.tvBottomBtn1,
            mViewBinding.tvBottomBtn2,
            mViewBinding.tvBottomBtn3,
            mViewBinding.tvBottomBtn4
        )
        // Every button is first hidden, unchecked, enabled, made opaque and given a fresh click
        // listener, so no state survives from an earlier build; the loop below then takes
        // llBottomMine's children by index as WorkDetailCheckedTextView, so its first children
        // must be those views.
        tvBottomBtns.forEach {
            it.visibility = View.GONE
            it.isChecked = false
            it.isEnabled = true
            it.alpha = 1f
            it.setOnClickListener(initMineBottomText(it, this))
        }
        // 布局
        mViewBinding.llBottomMine.visibility =
            if (buttons.isEmpty()) View.GONE else View.VISIBLE
        //依次设置按钮类型
        buttons.forEachIndexed { index, mineWorkOperation ->
            val childAt = mViewBinding.llBottomMine.getChildAt(index)
            (childAt as WorkDetailCheckedTextView).operationType = mineWorkOperation
        }
    }

    //企业招工操作按钮
    fun enterpriseMineWorkBtnInit() {
        // Follows the shape of mineWorkBtnInit, but most rules also need is_online 1, and stopping
        // recruitment takes the place of the full button.
        val enterprise = mWorkProject
            ?: return
        mViewBinding.tvDetailSelfWorker.visibility =
            if (setOf(1, 3).contains(enterprise?.status) && enterprise?.is_online == 1 && enterprise?.is_full_tag == 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
        val bottomBtnSet = LinkedHashSet<MineWorkOperation>()
        // 可删除
        if (setOf(2, 4).contains(enterprise?.status) || (setOf(1, 3).contains(enterprise?.status) && enterprise?.is_online != 1) || enterprise?.is_full_tag != 1) {
            // Delete shows for status 2 or 4, status 1 or 3 while offline, or any is_full_tag
            // other than 1.
            bottomBtnSet.add(MineWorkOperation.WORK_DELETE)
        }
        val isHiring =
            setOf(1, 3).contains(enterprise?.status)
        // 可编辑
        val groupBombStatus = mWorkDetailRepo?.mass_bomb?.status
        // Edit shows for a live, online, full-tagged job that is not on top (stick_status -1, 0 or
        // 4) and not in group broadcast; for status 2 or 4 under the same top and broadcast
        // limits; or for status 7, or status 1 or 3 while offline or not full-tagged.
        if (isHiring && enterprise?.is_online == 1 && setOf(
                -1,
                0,
                4
            ).contains(enterprise?.stick_status) && groupBombStatus !in setOf(1, 2) && enterprise?.is_full_tag == 1
        ) {
            bottomBtnSet.add(MineWorkOperation.WORK_EDITOR)
        } else if (setOf(2, 4).contains(enterprise?.status) && setOf(-1, 0, 4).contains(enterprise?.stick_status) && groupBombStatus !in setOf(1, 2)) {
            bottomBtnSet.add(MineWorkOperation.WORK_EDITOR)
        } else if (enterprise?.status == 7 || (setOf(1, 3).contains(enterprise?.status) && (enterprise?.is_online != 1 || enterprise?.is_full_tag != 1))) {
            bottomBtnSet.add(MineWorkOperation.WORK_EDITOR)
        }
        // 停止招聘
        if (setOf(1, 3).contains(enterprise?.status) && enterprise?.is_online == 1) {
            //群招中不允许停止招聘
            if (groupBombStatus !in setOf(
                    1,
                    2
                ) && enterprise?.is_full_tag == 1
            ) {
                bottomBtnSet.add(MineWorkOperation.WORK_STOP)
            }
        }
        // 重新招工
        if (setOf(1, 3).contains(enterprise?.status) && (enterprise?.is_online != 1 || enterprise?.is_full_tag != 1)) {
            // Re-recruit is offered for status 1 or 3 once offline or not full-tagged; expiry is
            // not checked here.
            bottomBtnSet.add(MineWorkOperation.WORK_AGAIN)
        }
        val isMassBomb = when (groupBombStatus) {
            0 -> true
            else -> false
        }
        // Group broadcast also needs is_online 1; as above, any mass_bomb status other than 0 adds
        // the view button.
        if (setOf(1, 3).contains(enterprise?.status) && enterprise?.is_expired != 1 && enterprise?.is_online == 1 && isMassBomb && enterprise?.is_full_tag == 1) {
            bottomBtnSet.add(MineWorkOperation.WORK_GROUP_BOMB)
        } else if (!isMassBomb) {
            bottomBtnSet.add(MineWorkOperation.WORK_VIEW_GROUP_BOMB)
        }

        // Unlike the personal rules, plain top has no days-left check, while lengthen, cancel and
        // continue all require is_online 1.
        if (setOf(0, 5, 6).contains(enterprise?.status) && enterprise?.is_expired != 1 && enterprise?.stick_status == 5) {
            // 预约置顶
            bottomBtnSet.add(MineWorkOperation.WORK_SUBSCRIBE_TOP)
        } else if (setOf(0, 5, 6).contains(enterprise?.status) && enterprise?.is_expired != 1 && enterprise?.stick_status == 6) {
            // 取消预约置顶
            bottomBtnSet.add(MineWorkOperation.WORK_CANCEL_SUBSCRIBE_TOP)
        } else if (setOf(1, 3).contains(enterprise?.status) && setOf(
                0,
                4
            ).contains(enterprise?.stick_status) && enterprise?.is_expired != 1 && enterprise?.is_full_tag == 1
        ) {
            // 招聘置顶
            bottomBtnSet.add(MineWorkOperation.WORK_TOP)
        } else if (setOf(1, 3).contains(
                enterprise?.status
            ) && enterprise?.stick_status == 1 && enterprise?.is_expired != 1 && enterprise?.is_online == 1 && enterprise?.is_full_tag == 1
        ) {
            // 延长置顶
            bottomBtnSet.add(MineWorkOperation.WORK_LENGTHEN_TOP)
        } else if (setOf(1, 3).contains(
                enterprise?.status
            ) && enterprise?.stick_status == 2 && enterprise?.is_online == 1
        ) {
            // 取消置顶
            bottomBtnSet.add(MineWorkOperation.WORK_CANCEL_TOP)
        } else if (setOf(1, 3).contains(
                enterprise?.status
            ) && enterprise?.stick_status == 3 && enterprise?.is_online == 1
        ) {
            // 延续置顶
            bottomBtnSet.add(MineWorkOperation.WORK_CONTINUE_TOP)
        }
        // 待发布
        if (enterprise?.status == 7) {
            bottomBtnSet.add(MineWorkOperation.WORK_PUBLISH)
        }
        // 刷新
        if (setOf(1, 3).contains(enterprise?.status) && enterprise?.is_expired != 1 && enterprise?.is_full_tag == 1 && enterprise?.is_online == 1) {
            bottomBtnSet.add(MineWorkOperation.WORK_REFRESH)
        }
        fillRecruitment(bottomBtnSet, enterprise)
        sortOperationBottomBtn(bottomBtnSet)
    }

    /**
     * 置顶相关实现
     */
    private fun stickyRestriction() {
        // Branches on stick_status: 0, 4, 1 or 5 open the top page, with the flag true only for 5;
        // 6 asks before cancelling the scheduled top; 2 cancels at once; 3 resumes; any other
        // value does nothing.
        when (mWorkProject?.stick_status) {
            0, 4, 1, 5 -> {
                navigationStickPage(mPid, 0, mWorkProject?.stick_status == 5)
            }

            2, 6 -> {
                if (mWorkProject?.stick_status == 6) {
                    TextContentDoubleUnfilledBtWctDialog.Builder {
                        TextContentDoubleUnfilledBtWctDialog(this@WorkDetailActivity)
                    }
                        .setContentText("招工置顶，最快1分钟招到工人，你确定要取消预约置顶吗？")
                        .setBottomStartBtText("残忍取消".tintWeakColor(this))
                        .setBottomEndBtText("仍然置顶".tintPrimaryColor(this))
                        .setTitleText("温馨提示")
                        .setOnDialogViewClickListener { popup, v ->
                            if (popup is TextContentDoubleUnfilledBtWctDialog) {
                                // Only the start button ("残忍取消") cancels the scheduled top; both
                                // buttons dismiss.
                                if (v.id == popup.doubleUnfilledBtBinding.btBottomStart.id) {
                                    // 取消预约置顶
                                    (mViewModel as WorkDetailInfoModel).setStickyStatus(
                                        mPid,
                                        "offline",
                                        6
                                    )
                                }
                            }
                            popup.dismissPopup()
                        }
                        .build()
                        .show()
                } else {
                    // 取消置顶
                    (mViewModel as WorkDetailInfoModel).setStickyStatus(mPid, "offline", 2)
                }
            }

            3 -> {
                // 续费置顶
                (mViewModel as WorkDetailInfoModel).setStickyStatus(mPid, "resume", 3)
            }

        }
    }

    /**
     * Runs onEnable only when enterprise_id is 0 or null; any value above 0 shows the redirect
     * toast instead.
     */
    private fun enterpriseEnable(onEnable: () -> Unit) {
        if (mWorkProject?.enterprise_id ?: 0 > 0) {
            showShortToast("该工种已更新为专区工种，请进入企业专区重新发布招工信息", 0)
        } else {
            onEnable()
        }
    }

    /**
     * 侧滑引导动画，仅展示一次
     */
    override fun loadSideslipAnim(isLeft: Boolean) {
        // Skips when the guide is already on screen or either flag is set; the call then stores
        // and sets both left and right flags together, so a later call for either side returns
        // early, and isLeft is not read.
        if (mViewBinding.flDetailAnim.visibility == View.VISIBLE) {
            return
        }
        if (isShowLeftSideslipAnim || isShowRightSideslipAnim) {
            return
        }
        DataStoreProxy.instance().putValue("WORK_DETAIL_LEFT_SIDESLIP_DATA", true)
        DataStoreProxy.instance().putValue("WORK_DETAIL_RIGHT_SIDESLIP_DATA", true)
        isShowLeftSideslipAnim = true
        isShowRightSideslipAnim = true
        mViewBinding.flDetailAnim.visibility = View.VISIBLE
        // Hidden again after 3000 ms; the coroutine belongs to lifecycleScope and is cancelled
        // with the activity.
        lifecycleScope.launch {
            delay(3000L)
            mViewBinding.flDetailAnim.visibility = View.GONE
        }
    }

    /**
     * Margins of 12 dp at the sides and 8 dp at top and bottom apply only when the ad view's
     * layout params are LinearLayout.LayoutParams.
     */
    private fun addBottomNativeAd() {
        mNativeBannerAdView?.let {
            // 添加底部原生广告
            mJobAdapter?.addFooterView(it)
            (it.layoutParams as? LinearLayout.LayoutParams)?.setMargins(
                DisplayUtils.dp2px(this, 12),
                DisplayUtils.dp2px(this, 8),
                DisplayUtils.dp2px(this, 12),
                DisplayUtils.dp2px(this, 8),
            )
        }
    }

    /**
     * Copies the loaded job into the form the post and modify flows take. An employment_type of 1
     * or null gives work time type 1, any other gives 2; only type-0 tags become workTypeIds;
     * properties come from the first work_type_properties entry; pro_location holds latitude at
     * index 0 and longitude at index 1, each null when missing; pub_type must be numeric for
     * toInt.
     */
    private fun WorkDetailRepo.toSnapshot(): PostJobSnapshot {
        return PostJobSnapshot(
            id = this.project?.pid,
            postType = this.project?.pub_type?.toInt(),
            status = this.project?.status,
            workTimeType = if (this.project?.employment_type ?: 1 == 1) 1 else 2,
            workTypeIds = this.project?.tags?.filter { it.type == 0 }?.map { it.id.toLong() }.orEmpty(),
            properties = this.work_type_properties?.firstOrNull()?.properties?.map {
                PostJobSnapshot.Property(
                    note = it.note,
                    children = it.property_ids.map { it.toLong() },
                    type = it.type_id,
                )
            },
            areaCode = this.project?.city?.county_no,
            cityCode = this.project?.city?.city_no,
            provinceCode = this.project?.city?.province_no,
            addressName = this.project?.address,
            longitude = this.project?.pro_location?.getOrNull(1),
            latitude = this.project?.pro_location?.getOrNull(0),
            title = this.project?.pro_title,
            detail = this.project?.pro_description,
            detailGenerateByAi = this.project?.detailFromAi == true,
            username = this.publish_user?.linkman_name,
            telephone = this.publish_user?.complete_telephone,
        )
    }

    companion object {
        /** The ARouter path of the job detail; extra "pid" (String) names the job. */
        const val PATH = "/work_impl/ui/work_detail/work_detail_activity"
    }

    /** Publish tips of the post-job flow, as weak toasts. */
    private fun collectTipFlow(activity: WorkDetailActivity) = WorkDetailOnCreateTipsCollector(activity)

    /** Pages the view model asks to open (1: the refresh-card purchase page). */
    private fun collectLaunchPage(activity: WorkDetailActivity) = WorkDetailInitObserveCollector(activity)

    /** Re-posts an enterprise job that still has a VIP job slot. */
    private suspend fun postEnterpriseJob(activity: WorkDetailActivity, snapshot: PostJobSnapshot) = activity.submitMineWork(snapshot)

    /**
     * This and the next two supply the cancel, confirm and close handlers for the VIP pay dialog
     * in the WORK_AGAIN flow.
     */
    private fun onVipPayCancel() = MineWorkChangePositionPopup

    private fun onVipPayConfirm(activity: WorkDetailActivity) = MineWorkPayPublishPopup(activity)

    private fun onVipPayClose() = MineWorkClosePopup

    /**
     * Parameter block for the show_modal event logged when that dialog appears.
     */
    private fun onVipModalShown(): MeerkatParamConfigurator.(MeerkatParamConfigurator) -> Unit = { MineWorkRemainingVipPopup(this) }

    /** The own job's buttons, lowest level first. */
    private fun mineWorkOperationOrder(): Comparator<MineWorkOperation> = compareBy { it.level }

    /** A bottom button runs the operation it shows when tapped. */
    private fun initMineBottomText(view: WorkDetailCheckedTextView, activity: WorkDetailActivity): View.OnClickListener =
        WorkDetailSortBottomListener1(view, activity)
}
