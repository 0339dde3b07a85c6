/*
 * Hosts the find-worker page and swaps a FindWorkerEmptyFragment or a FindWorkerDataFragment into
 * containerFragment, depending on whether the view model's recruit list has any projects.
 * onViewCreated shows the empty child and requests the list. Each later result from mMyRecruitList
 * goes through addStatusFragment, which also sets the top backgrounds,
 * SetupConfigManager.hasJobRecruit, tabPosition and mShowPid. Data-bus events for login, logout,
 * tab reset and filter changes reset or refetch that state, and filter events fill the fields used
 * by getFindWorkerInfoForRecord. A separate path takes browse/contact counts, may wait for user
 * rights first, and drives the FindWorkerDialogQueueUtil dialog queue.
 */
package com.torlanex.workimpl.ui.findworker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.torlanex.workimpl.bean.bean.PublishRecruitInitializationBean
import com.torlanex.workimpl.bean.workerlist.LookAndContactWorkerBean
import com.torlanex.workimpl.bean.workerlist.WorkerListEntityResult
import com.torlanex.workimpl.bean.worklist.WorkerEntity
import com.torlanex.workimpl.common.databus.WorkDataBusManager
import com.torlanex.workimpl.repo.WorkerListRepository
import com.torlanex.workimpl.util.workerlist.FindWorkerDialogQueueUtil
import com.torlanex.workimpl.util.workerlist.WorkerTipsBannerUtil
import com.jz.basic.log.LogProxy
import com.jz.basic.tools.ThemeUtils
import com.jz.common.bean.MyRecruitBean
import com.jz.common.bean.MyRecruitItemBean
import com.jz.common.mamanger.CommonDataBusManager
import com.jz.common.mamanger.SetupConfigManager
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.common.utils.dialogfatigue.WorkerPageVipDialogFatigueConfig
import com.jz.common.utils.dialogqueue.QueueData
import com.jz.scaffold.extension.ignore
import com.jz.scaffold.keel.ui.BasicFragment
import com.jz.workimpl.R
import com.jz.workimpl.databinding.WorkFragmentHomeFindWorkerBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch

class FindWorkerFragment : BasicFragment<FindWorkerV2ViewModel>() {
    /**
     * Both tags name the child fragments in childFragmentManager and are also the values
     * currentTag takes.
     */
    private val EMPTY_TAG = "emptyTag"
    private val DATA_TAG = "dataTag"
    /**
     * Holds the tag of the child last committed by addStatusFragment, or "" after logout, so
     * onHiddenChanged and refreshWorkerList only reach the child that is shown.
     */
    private var currentTag = ""
    /**
     * Set by login and logout events; the next addStatusFragment that reuses an existing empty
     * child calls reLoginFresh on it once and clears the flag.
     */
    private var mEmptyRefresh = false
    private var emptyFragment: FindWorkerEmptyFragment? = null
    /**
     * Kept across results so an unchanged project list reuses the same child; setting it to null
     * makes addStatusFragment build a fresh one with new arguments.
     */
    var dataFragment: FindWorkerDataFragment? = null

    private lateinit var mViewBinding: WorkFragmentHomeFindWorkerBinding

    /** 是否是曝光事件*/
    private var isMarkVisit = true

    /** 当前选中tab*/
    private var tabPosition = -1

    /**
     * Stays false until the first onResume has run, so the fetch from onViewCreated is not
     * repeated; a login event sets it back to false.
     */
    private var isReLoad = false //当前是否是二次加载
    /**
     * onHiddenChanged stores the hidden flag here, so it is false right after the page is shown
     * again; the recruit-list observer uses that to post one tab refresh and then sets it to true.
     */
    private var isOnResume = true // 当前是否是 Resume 状态
    /**
     * Project list from the previous non-empty result, compared by pid with the next one.
     */
    private var jobList: List<MyRecruitItemBean>? = null //上次岗位列表

    ///////////rem 判断弹框使用
    private var mLookAndContactWorkerNumTriple: Triple<Int, LookAndContactWorkerBean, PublishRecruitInitializationBean>? =
        null
    /**
     * Filter values from the last observeFindWorkerFilterTerm event, passed to
     * getFindWorkerInfoForRecord; until an event arrives they are null and 0.
     */
    private var mCityCode: String? = null
    private var mWorkTypeCode: String? = null
    private var mUserTypeCode = 0
    private var mShowPid = 0

    override fun createViewModel(): FindWorkerV2ViewModel {
        return ViewModelProvider(this)[FindWorkerV2ViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        mViewBinding = WorkFragmentHomeFindWorkerBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBar()
        addStatusFragment(EMPTY_TAG, null)
        // The page visit is attempted once, 2000 ms after the view is created; visitPage skips it
        // while hidden or when the window is not visible.
        mViewBinding.containerFragment.postDelayed({
            if (isMarkVisit) {
                visitPage()
            }
        }, 2000)
        mViewModel.getGuidePerfectConfig()
        mViewModel.getPublishRecruit(true)
    }

    override fun onResume() {
        super.onResume()
        isOnResume = true
        // The first resume only sets isReLoad, because onViewCreated already requested the list;
        // later resumes refetch unless the page is hidden.
        if (isReLoad && !isHidden) {
            mViewModel.getPublishRecruit()
        }
        isReLoad = true
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (currentTag == DATA_TAG) {
            dataFragment?.onParentFragmentHidden(hidden)
        }
        if (currentTag == EMPTY_TAG) {
            emptyFragment?.onParentFragmentHidden(hidden)
        }
        isOnResume = hidden
        if (!hidden) {
            setStatusBar()
            // Each time the page is shown after the first resume, the list is fetched again.
            if (isReLoad) {
                mViewModel.getPublishRecruit()
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun subscribeData() {
        super.subscribeData()
        CommonDataBusManager.observeNotifyLoginSuccessDataBus(this) {
            // Login restarts the list: a reused empty child will be refreshed, and with isReLoad
            // false the next onResume does not fetch a second time.
            mEmptyRefresh = true
            isReLoad = false
            emptyFragment?.setCheckDialogQueue(2)
            WorkerTipsBannerUtil.getInstance().clearStreamerQueue()
            mViewModel.getPublishRecruit(true)
        }
        CommonDataBusManager.observeNotifyLoginOutDataBus {
            mEmptyRefresh = true
            // Logout clears currentTag and dataFragment, so refreshWorkerList does nothing and the
            // next non-empty result builds a new data child; no fetch is made here.
            currentTag = ""
            dataFragment = null
            emptyFragment?.setCheckDialogQueue(2)
            FindWorkerDialogQueueUtil.getInstance().clearQueue()
            WorkerTipsBannerUtil.getInstance().clearStreamerQueue()
        }

        WorkDataBusManager.observeFindWorkerDialogQueueDataBus(this) {
            // Queued dialogs that arrive while the page is hidden are not shown by this observer.
            if (!isHidden) {
                showDialog(it)
            }
        }

        mViewModel.mMyRecruitList.observe(this) {
            if (it?.project_list.isNullOrEmpty()) {
                addStatusFragment(EMPTY_TAG, it)
            } else {
                lifecycleScope.launch {
                    subscribeData4(this@FindWorkerFragment, it)
                }
                // isChanged is true only when a previous list exists and has the same pids in the
                // same order; in every other case dataFragment is cleared and the data child is
                // rebuilt. Example: previous pids [5, 8] with new [5, 8] keep the child, while new
                // [8, 5] or [5] rebuild it.
                val isChanged = if (jobList.isNullOrEmpty()) {
                    false
                } else {
                    val isEqual = isEqualJobs(jobList!!, it!!.project_list!!)
                    isEqual
                }
                if (!isChanged) { //岗位列表改变需要重新创建fragment
                    dataFragment = null
                }
                addStatusFragment(DATA_TAG, it)
                // When the list is kept and the page was just shown again, the selected tab's pid
                // is posted once, provided tabPosition indexes the list; with 3 projects, 0 to 2
                // qualify and -1 or 3 do not.
                if (isChanged && !isOnResume) {
                    if (it!!.project_list!!.size > tabPosition && tabPosition >= 0) {
                        isOnResume = true
                        WorkDataBusManager.postRefreshItemChangeHidden(it.project_list!![tabPosition].pid)
                    }
                }
                jobList = it!!.project_list
            }
        }

        WorkDataBusManager.observeFindWorkerTabReSet(this) {
            // A tab reset always forces a full list fetch.
            mViewModel.getPublishRecruit(true)
        }
        WorkDataBusManager.observeFindWorkerFilterTerm(this) {
            mCityCode = it.cityCode
            mWorkTypeCode = it.workTypeCode
            mUserTypeCode = it.userTypeCode ?: 0
            mShowPid = it.showPid ?: 0
            tabPosition = it.tabPosition
        }

        ///////////rem 判断弹框使用
        WorkDataBusManager.observeLookAndContactWorkerNum(this) {
            LogProxy.instance().e("offset1111", "observeLookAndContactWorkerNum ===" + it)
            // The triple is stored before anything else so the user-rights observer can still
            // handle it later; when the fatigue config allows, rights are fetched first and that
            // observer handles the triple.
            mLookAndContactWorkerNumTriple = it
            if (WorkerPageVipDialogFatigueConfig.executeAction()) {
                mViewModel.getUserRightsInfo()
            } else {
                handleLookAndContactWorkerNumTriple()
            }
        }

        mViewModel.mUserRightsInfoLiveData.observe(this) {
            // A null result (a user without the right) passes true, the same value a purchased
            // user gets, and the stored triple is handled as for one.
            if (it == null) {
                FindWorkerDialogQueueUtil.getInstance().addGuideVipPurchaseDialog(true)
                handleLookAndContactWorkerNumTriple()
                return@observe
            }
            // purchasedVip is false only when there are no annual rights, no annual VIP deadline
            // and the fatigue config allows the action; in that case the queue is started before
            // the triple is handled.
            val purchasedVip =
                !(it.annualRights.isNullOrEmpty()
                        && it.annualVip?.deadline.isNullOrEmpty()
                        && WorkerPageVipDialogFatigueConfig.executeAction())
            FindWorkerDialogQueueUtil.getInstance().addGuideVipPurchaseDialog(purchasedVip)
            if (!purchasedVip) {
                FindWorkerDialogQueueUtil.getInstance().startDialogQueue()
            }
            handleLookAndContactWorkerNumTriple()
        }
    }

    private fun handleLookAndContactWorkerNumTriple() {
        mLookAndContactWorkerNumTriple?.let { triple ->
            FindWorkerDialogQueueUtil.getInstance().onBrowseOrContact(triple.second, triple.third)
            // Counts below 3 only check show conditions, passing true for exactly 1, and 3 or more
            // start the queue. Example: 1 gives checkShowCondition(true), 2 gives
            // checkShowCondition(false), 4 gives startDialogQueue().
            if (triple.first < 3) {
                FindWorkerDialogQueueUtil.getInstance()
                    .checkShowCondition(triple.first == 1)
            } else {
                FindWorkerDialogQueueUtil.getInstance().startDialogQueue()
            }
        }
    }

    /**
     * 无内容时添加emptyFragment
     */
    private fun addStatusFragment(tag: String, it: MyRecruitBean?) {
        // The container's content is always replaced and committed with
        // commitNowAllowingStateLoss, so the new child is in place when the method returns and the
        // commit is not refused after state is saved.
        currentTag = tag
        val ft = childFragmentManager.beginTransaction()
        var currentFragment: Fragment
        val isSetShow = tag == DATA_TAG
        if (isSetShow) {
            mViewBinding.ivEmptyTopBg.visibility = View.GONE
            mViewBinding.ivDataTopBg.visibility = View.VISIBLE
            // hasJobRecruit becomes true when any project has approval_status 1 or 3.
            SetupConfigManager.hasJobRecruit = it?.project_list?.any { itemBean -> itemBean.approval_status == 1 || itemBean.approval_status == 3 }
                ?: false
            // Only a new data child gets the list as its "dataList" argument and resets
            // tabPosition to 0 and mShowPid to the first pid; a reused child keeps its old
            // arguments. This branch is reached only with a non-empty list, so first() has an
            // element.
            if (dataFragment == null) {
                dataFragment = FindWorkerDataFragment()
                val bundle = Bundle()
                bundle.putParcelable("dataList", it)
                dataFragment?.arguments = bundle
                tabPosition = 0
                it?.project_list?.let { list ->
                    mShowPid = list.first().pid.toInt()
                }
            }
            currentFragment = dataFragment!!
            ft.replace(mViewBinding.containerFragment.id, currentFragment, DATA_TAG)
        } else {
            SetupConfigManager.hasJobRecruit = false
            mViewBinding.ivEmptyTopBg.visibility = View.VISIBLE
            mViewBinding.ivDataTopBg.visibility = View.GONE
            // -1 marks that no tab is selected while the empty state is shown.
            tabPosition = -1
            // An empty child already in the manager is reused, and only a newly created one is
            // stored in emptyFragment.
            val emptyTagFragment = childFragmentManager.findFragmentByTag(EMPTY_TAG)
            currentFragment = emptyTagFragment
                ?: FindWorkerEmptyFragment().apply {
                    emptyFragment = this
                }
            // reLoginFresh runs only on a reused empty child, and only once after each login or
            // logout event.
            if (emptyTagFragment != null && mEmptyRefresh) {
                emptyFragment?.let { fragment ->
                    fragment.reLoginFresh()
                    mEmptyRefresh = false
                }
            }
            ft.replace(mViewBinding.containerFragment.id, currentFragment, EMPTY_TAG)
        }
        ft.commitNowAllowingStateLoss()
    }

    private fun showDialog(queueData: QueueData) {
        // Nothing is shown without a context, and any exception from showing the dialog is printed
        // and dropped.
        try {
            context?.let {
                FindWorkerDialogQueueUtil.getInstance().showDialog(queueData, it, this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isEqualJobs(
        jobList: List<MyRecruitItemBean>,
        project_list: List<MyRecruitItemBean>,
    ): Boolean {
        // The lists match only with equal size and an equal pid at every index; no other fields
        // are compared.
        if (jobList.size == project_list.size) {
            jobList.forEachIndexed { index, bean ->
                if (project_list[index].pid != bean.pid) {
                    return false
                }
            }
            return true
        } else {
            return false
        }

    }

    private fun visitPage() {
        val mainActivity = activity
        // Without an activity, or while hidden, the visit is not recorded and isMarkVisit stays
        // true.
        if (mainActivity == null || isHidden) {
            return
        }
        val decorView = mainActivity.window.decorView
        if (decorView.visibility == View.VISIBLE) {
            isMarkVisit = false
            AppMarKEventUtil.initialize()
                .visitPageRealtime("/find/worker")
        }
    }

    /**
     * 获取埋点使用 展现实数
     */
    fun getFindWorkerInfoForRecord(function1: (data: WorkerEntity?) -> Unit) {
        run {
            // Requests one result page with the stored filter values and passes the first worker
            // to the callback, or null when the list is empty or the request fails.
            WorkerListRepository.getFindWorkerList(
                mCityCode,
                mWorkTypeCode,
                1,
                mUserTypeCode,
                1,
                1,
                null,
                1,
                mShowPid
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val entity = (it.data as WorkerListEntityResult).list?.firstOrNull()
                    function1(entity)
                }, {
                    function1(null)
                })
        }.ignore()
    }

    fun setShieldFilter(isOpen: Boolean) {
    }

    fun setStatusBar() {
        // requireActivity throws if the fragment is not attached to an activity.
        ImmersionBar.with(this).navigationBarColorInt(
            ThemeUtils.getThemeColor(
                requireActivity(),
                R.attr.scaffold_theme_light_1_color
            )
        )
            .navigationBarDarkIcon(true)
            .statusBarView(mViewBinding.viewStatusBar)
            .statusBarDarkFont(true)
            .init()
    }

    fun refreshWorkerList() {
        // Only the child shown now is refreshed; after logout currentTag is "" and neither child
        // is refreshed.
        if (currentTag == DATA_TAG) {
            dataFragment?.refresh()
        } else if (currentTag == EMPTY_TAG) {
            emptyFragment?.refresh()
        }
    }
    ////////////////////////////////////////////////////////////////////////////
    //////////////旧版兼容方法/////////////////////////////////////////////////////////

    fun getViewModel(): FindWorkerV2ViewModel {
        return mViewModel
    }

    /**
     * These getters return fixed empty values and do not read the stored filter fields.
     */
    fun getSelectCityCode(): String {
        return ""
    }

    fun getSelectCityName(): String {
        return ""
    }

    fun getSelectWorkTypeId(): String {
        return ""
    }

    fun getSelectSortCode(): Int {
        return 0
    }

    fun getSelectSortName(): String {
        return ""
    }
}
