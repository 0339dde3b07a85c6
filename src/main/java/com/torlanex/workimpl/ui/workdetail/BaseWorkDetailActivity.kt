/*
 * Shows work details as horizontally swipeable pages, one WorkDetailFragment per page in a
 * ViewPager2. It keeps the title bar, floating banner, scroll-to-top icon and guide chat card in
 * step with the page that is showing. onCreate inflates the binding, reads the screen height, sets
 * the scroll range and starts the bottom tips request, then runs initView for views and
 * initObserve for observers. mPid, mWorkDetailRepo and mWorkProject read through displayFragment,
 * so they return 0 or null until initView assigns it. Most view-model and data-bus events end in
 * displayFragment.refreshData(), and finish() may be held back by a resume guide before it returns
 * results to the caller.
 */
package com.torlanex.workimpl.ui.workdetail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.torlanex.workimpl.bean.workdetail.WorkDetailRepo
import com.torlanex.workimpl.bean.workdetail.WorkDetailProject
import com.torlanex.workimpl.bean.workdetail.isSelf
import com.torlanex.workimpl.bean.worklist.UninterestedReasonBean
import com.torlanex.workimpl.bean.worklist.WorkListEntity
import com.torlanex.workimpl.common.databus.WorkDataBusManager
import com.torlanex.workimpl.ui.findwork.dialog.DialogUninterestedWork
import com.torlanex.workimpl.ui.popup.WorkDetailTopMenusPopup
import com.jz.basic.datastore.DataStoreProxy
import com.jz.basic.log.LogProxy
import com.jz.basic.tools.DisplayUtils
import com.jz.basic.tools.DrawableTools
import com.jz.basic.tools.view.ViewUtils
import com.jz.common.bean.JobTrickBean
import com.jz.common.compat.service.IWorkDetailService
import com.jz.common.contact.util.ContactedEvaluationUtil
import com.jz.common.dialog.RepurchaseDiscountDialog
import com.jz.common.dialog.buydialog.BuyWorkBeanDialog
import com.jz.common.dialog.buydialog.BuyWorkBeanManager
import com.jz.common.dialog.guideperfectresume.DialogGuidePerfectResumeTips
import com.jz.common.mamanger.CommonDataBusManager
import com.jz.common.mamanger.SetupConfigManager
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.common.utils.CommonH5NavigationUtil
import com.jz.common.utils.DensityUtils
import com.jz.common.utils.RvAutoLoadOnScrollListener
import com.jz.common.utils.dialogqueue.CheckFactorNewGiftBean
import com.jz.common.webview.H5Helper
import com.jz.common.webview.H5ParamsBean
import com.jz.common.widget.floatbanner.FloatBannerAnimationHelper
import com.jz.meerkat.Meerkat
import com.jz.meerkat.model.bean.MeerkatMap
import com.jz.scaffold.extension.showShortToast
import com.jz.scaffold.keel.service.ServiceHelper
import com.jz.scaffold.keel.ui.BasicActivity
import com.jz.scaffold.popup.toast.JgjCommonToast
import com.jz.worki.aroute.WorkARouteNavigationUtil
import com.jz.workimpl.R
import com.jz.workimpl.databinding.WorkActivityWorkDetailBinding
import kotlin.math.abs

/**
 * @desc work 详情页面基类
 */
abstract class BaseWorkDetailActivity : BasicActivity<WorkDetailInfoModel>() {

    /**
     * Assigned first thing in onCreate. Every listener and helper below reads it, so nothing here
     * may touch views before onCreate has run.
     */
    lateinit var mViewBinding: WorkActivityWorkDetailBinding
    /**
     * Points to the fragment of the selected page and is swapped in onPageSelected. It stays
     * unassigned when initView finishes early for a missing pid, which is why several members test
     * isInitialized first.
     */
    lateinit var displayFragment: WorkDetailFragment

    /** 通过列表过来的滑动分页 */
    val workList: ArrayList<WorkDetailFragment> by lazy { arrayListOf() }
    /**
     * Runs parallel to workList. initView puts the first pid at index 0, next to the first
     * fragment.
     */
    val workPidList: ArrayList<Long> by lazy { arrayListOf() }

    /**
     * Built over workList and this activity the first time it is read, which happens when initView
     * sets the pager adapter.
     */
    private val workListAdapter by lazy { FragmentInstancePagerAdapter(workList, this) }

    /**
     * 当前详情的pid
     */
    val mPid: Long
        get() {
            // Each read also passes the pid to FindWorkDetailTracker. Click handlers, onResume and
            // finish therefore all update the tracker as a side effect. 0 means no fragment has
            // been created yet.
            val currentDetailPid = if (::displayFragment.isInitialized) {
                displayFragment.detailPid
            } else {
                0L
            }
            FindWorkDetailTracker.setCurrentPid(currentDetailPid)
            return currentDetailPid
        }

    /** 详情数据 */
    val mWorkDetailRepo: WorkDetailRepo?
        get() {
            // Follows the selected page, and is null before displayFragment exists or before that
            // fragment holds data.
            return if (::displayFragment.isInitialized) {
                displayFragment.workDetailRepo
            } else {
                null
            }
        }

    val mWorkProject: WorkDetailProject?
        get() {
            return if (::displayFragment.isInitialized) {
                displayFragment.workProject
            } else {
                null
            }
        }

    /**
     * These two flags pick the branch in the AppBarLayout offset listener. A self-published post
     * or a page without company photos keeps the dark toolbar; only a post with photos that is not
     * self-published lets the scroll offset decide.
     */
    var existCompanyPhotos = false//是否存在企业照片 默认false
    var isUserSelfRecruit = false//是否是自己发布的招工 默认false

    /**
    * 内测状态
    */
    var isInnerInspection = false

    var shareWeChat = false

    /**
     * 是否自动展示评价弹框
     * false 不显示
     * true 显示
     */
    var isShowEvaluateDialog = false

    //是否显示左侧侧滑动数，默认false
    var isShowLeftSideslipAnim = false

    //是否显示右侧侧滑动数，默认false
    var isShowRightSideslipAnim = false

    var mGiftData: CheckFactorNewGiftBean? = null

    var mProCityCode: String? = null

    //城市名称
    var mProAddress: String? = null

    var mProWorkType: String? = null

    //来源标记
    var mFromMark = 0

    /**
     * 打开详情来源页面
     */
    var mFromPageType = 0

    //点击底部电话按钮,自动执行拨打电话操作
    var mDetailCallPhone = false

    //联系方式的免费码
    var mFreeCodeForContact: String? = null

    //组件曝光位置
    var mKitsTop = 1080
    /**
     * Both values are pixel offsets. loadData replaces them with the measured top of a view plus
     * 10. Once the app bar scrolls past one of them, it is set to -1, so each exposure fires at
     * most once per activity.
     */
    var mRvListTop = 2080

    //页面类型
    var pageType = 0

    //编辑的工作类型
    var mEditorWorkType = 1

    //专场ID
    var subjectId = ""

    /** 免费通话标识，非必传 */
    var freeCallTagFromFindWork = 0

    /** 找工作来源的工作标签 */
    private var infoTagListFromFindWork: ArrayList<Int>? = null

    //记录详情页首次打开pid
    var fromInitPid = 0L

    /** 列表来源的方案 */
    protected var planFromFindWork = -1

    /**
     * Scoped to this activity through ViewModelProvider, so configuration changes return the same
     * instance.
     */
    override fun createViewModel(): WorkDetailInfoModel =
        ViewModelProvider(this)[WorkDetailInfoModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = WorkActivityWorkDetailBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        // Must be read before initView, because the scroll listeners pass it into setUpTupIcon.
        screenHeight = DensityUtils.getScreenHeight(this)
        // With the default argument this sets the range to 200 and paints the dark toolbar.
        // initView then calls setToolBarStatus() with false right away, so the page opens with the
        // transparent style.
        updateTotalScrollRange()
        // Registers its observer before initView has created any fragment, which is why that
        // observer guards displayFragment.
        getBottomTipsData()
        initView()
        initObserve()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending hide task for the guide card from the main-looper handler, so it
        // cannot touch views after destruction.
        removeGuideChatPopHandler()
    }

    var workTrick: ArrayList<JobTrickBean>? = null
    var jobTrick: ArrayList<JobTrickBean>? = null
    var tipsBottomData: List<JobTrickBean>? = null

    //记录滑动的高度
    private var scrollHeight = 0

    //屏幕高度
    private var screenHeight = 0

    //返回时是否跳转订阅列表
    private var isBackSubscribe = false

    /** AppBarLayout 滑动最大距离 **/
    private var totalScrollRange = 0

    //是否已收藏
    private var isCollected = false

    /**
     * ViewPager2内容区域高度
     */
    private var viewPagerHeight = 0

    /**
     * The collapsed state computed in the company-photos branch of the offset listener.
     * setCollectMenuImage reads it to choose the tint of the unchecked icon.
     */
    private var isScrollOver = true

    /**
     * 设置工具栏样式
     */
    private fun setToolBarStatus(isScrollOver: Boolean = false) {
        // true gives dark-tinted icons on a white bar with dark status bar text; false gives white
        // icons over a transparent status bar. Only icons that are visible get retinted.
        if (mViewBinding.ivDetailOtherMore.visibility == View.VISIBLE) {
            mViewBinding.ivDetailOtherMore.setImageDrawable(if (isScrollOver) DrawableTools.getVectorColorDrawable(
                this, R.drawable.scaffold_ic_detail_right_more, ContextCompat.getColor(
                    this, R.color.scaffold_fg_dark_2
                )
            ) else DrawableTools.getVectorColorDrawable(
                this, R.drawable.scaffold_ic_detail_right_more, ContextCompat.getColor(
                    this, R.color.scaffold_color_ffffff
                )
            ))
        }

        if (mViewBinding.ivDetailOtherShare.visibility == View.VISIBLE) {
            mViewBinding.ivDetailOtherShare.setImageDrawable(if (isScrollOver) DrawableTools.getVectorColorDrawable(
                this, R.drawable.work_ic_work_detail_share, ContextCompat.getColor(
                    this, R.color.scaffold_fg_dark_2
                )
            ) else DrawableTools.getVectorColorDrawable(
                this, R.drawable.work_ic_work_detail_share, ContextCompat.getColor(
                    this, R.color.scaffold_color_ffffff
                )
            ))
        }

        // Skipped when the job is collected, so the checked drawable set by setCollectMenuImage
        // keeps its own colors.
        if (!isCollected && mViewBinding.ivDetailOtherCollect.visibility == View.VISIBLE) {
            mViewBinding.ivDetailOtherCollect.setImageDrawable(if (isScrollOver) DrawableTools.getVectorColorDrawable(
                this,
                R.drawable.work_ic_work_detail_collect_unchecked,
                ContextCompat.getColor(this, R.color.scaffold_fg_dark_2)
            ) else DrawableTools.getVectorColorDrawable(
                this,
                R.drawable.work_ic_work_detail_collect_unchecked,
                ContextCompat.getColor(this, R.color.scaffold_color_ffffff)
            ))
        }

        // ImmersionBar draws the status bar color into vStatusBarPlaceholder instead of fitting
        // system windows, so the title bar and the placeholder change together.
        if (isScrollOver) {
            mViewBinding.clTitleBar.setBackgroundResource(R.color.scaffold_color_ffffff)
            mViewBinding.ivDetailBack.setImageResource(R.drawable.scaffold_vector_navbar_back_dark2)
            ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.scaffold_color_ffffff)
                .statusBarDarkFont(true).statusBarView(mViewBinding.vStatusBarPlaceholder)
                .navigationBarColor(R.color.scaffold_color_ffffff).init()
        } else {
            mViewBinding.clTitleBar.background = null
            mViewBinding.ivDetailBack.setImageResource(R.drawable.scaffold_vector_navbar_back_white)
            ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(false)
                .statusBarView(mViewBinding.vStatusBarPlaceholder)
                .navigationBarColor(R.color.scaffold_color_ffffff)
                .init()
        }
    }

    /**
     * With photos, the range is the header height, scaled to 300/375 of the screen width, minus
     * 54dp. Example: 1080 px wide at density 3 gives 300*1080/375 = 864, minus 162 = 702 px.
     * Without photos the range is fixed at 200 and the toolbar is forced dark.
     */
    fun updateTotalScrollRange(isShowTopCompanyPhotos: Boolean = false) {
        totalScrollRange =
            if (isShowTopCompanyPhotos) (300 * DisplayUtils.getScreenWidth(this) / 375) - DisplayUtils.dp2px(
                this, 54
            )
            else {
                setToolBarStatus(true)
                200
            }
    }

    /**
     * Reads the intent extras and cached settings, builds the first page, then wires the pager,
     * app bar, touch, list and button listeners. The suppression covers the touch listener on the
     * coordinator, which never performs a click.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun initView() {
        /** 优化topbar 防止默认看到白色的状态栏空缺一块 */
        setToolBarStatus()
        //pid:工作id
        val pid = intent.getStringExtra("pid")?.toLongOrNull()
        // Each extra falls back to false, 0, -1 or null when the caller leaves it out.
        isBackSubscribe = intent.getBooleanExtra("is_back_subscribe", false)
        mProCityCode = intent.getStringExtra("city_code")
        mProAddress = intent.getStringExtra("city_name")
        mProWorkType = intent.getStringExtra("work_type_id")
        mFromPageType = intent.getIntExtra("from_page_type", 0)
        mFromMark = intent.getIntExtra("from", 0)
        mFreeCodeForContact = intent.getStringExtra("free_code_for_contact")
        mDetailCallPhone = intent.getBooleanExtra("detail_call_phone", false)
        pageType = intent.getIntExtra("pageType", 0)
        subjectId = intent.getStringExtra("subject_id").orEmpty()
        freeCallTagFromFindWork = intent.getIntExtra("free_call_tag", 0)
        infoTagListFromFindWork = intent.getIntegerArrayListExtra("info_tag_list")
        planFromFindWork = intent.getIntExtra("plan_from_find_work", -1)
        // 是否需要自动展示评价弹框
        isShowEvaluateDialog = intent.getBooleanExtra("is_show_evaluate_dialog", false)
        // The stored values are cast straight to Boolean, with false as the default when nothing
        // is stored.
        isShowLeftSideslipAnim =
            DataStoreProxy.instance().getValue("WORK_DETAIL_LEFT_SIDESLIP_DATA", false) as Boolean
        isShowRightSideslipAnim =
            DataStoreProxy.instance().getValue("WORK_DETAIL_RIGHT_SIDESLIP_DATA", false) as Boolean
        // A TypeToken is needed because the target is a generic list. With the default empty
        // string, Gson returns null, so workTrick and jobTrick can be null rather than empty.
        val typeToken = object : TypeToken<ArrayList<JobTrickBean>?>() {}.type
        workTrick = Gson().fromJson(
            DataStoreProxy.instance().getValue(
                "WORK_TRICK_DATA", ""
            ), typeToken
        )
        jobTrick = Gson().fromJson(
            DataStoreProxy.instance().getValue(
                "JOB_TRICK_DATA", ""
            ), typeToken
        )

        // Turns a null code into an empty string before it goes into WorkDetailConfig.
        if (TextUtils.isEmpty(mFreeCodeForContact)) {
            mFreeCodeForContact = ""
        }
        // A missing or non-numeric pid ends the page with a toast. The overridden finish() then
        // runs with displayFragment still unassigned.
        if (pid == null) {
            JgjCommonToast.instance().showShortToast(this, "招工信息已失效", -2)
            finish()
            return
        }
        // Keeps the first pid. The step after this builds freeCallTag: tag 1 with list [2, 4]
        // gives true, while tag 0 or a null list gives null. It is never false.
        fromInitPid = pid

        // 免费通话标识为1且标签中包含4时为true，否则为null
        val freeCallTag =
            if (1 == freeCallTagFromFindWork && infoTagListFromFindWork?.any { 4 == it } == true) true else null

        //创建fragment
        displayFragment = WorkDetailFragment.newWorkDetailFragment(
            WorkDetailConfig(
                pid,
                mProCityCode,
                mProAddress,
                mProWorkType,
                pageType,
                freeCallTag,
                mFreeCodeForContact,
                isShowEvaluateDialog,
                subjectId
            )
        )
        // The first page sits at index 0. It is shown directly because onPageSelected only
        // switches pages when the selected fragment differs from displayFragment.
        workPidList.add(pid)
        workList.add(displayFragment)
        displayFragment.showWorkDetail()
        mViewBinding.vpWorkDetail.adapter = workListAdapter
        // Keeps up to three pages on each side of the current one alive.
        mViewBinding.vpWorkDetail.offscreenPageLimit = 3
        // pageType 4 turns off swiping, so only the first page can be seen.
        mViewBinding.vpWorkDetail.isUserInputEnabled = pageType != 4
        mViewBinding.vpWorkDetail.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        mViewBinding.vpWorkDetail.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // When the page changes, the guide card is hidden and its pending hide task
                // cancelled, every fragment is marked not visible, and then the new fragment is
                // shown.
                if (displayFragment != workList[position]) {
                    hideGuideChatPopView()
                    //重置可显示和不可显示的状态
                    workList.forEach {
                        it.setUserVisible(false)
                    }
                    displayFragment = workList[position]
                    displayFragment.showWorkDetail()

                }

                /**
                 * 加载侧滑动效
                 * */
                if (position > 0) {
                    // Any page after the first asks the subclass for the sideslip animation, with
                    // isLeft set to false.
                    loadSideslipAnim(false)
                }
                // 获取当前选中页面
                val detail = workList.getOrNull(position)
                val employmentType = detail?.workDetailRepo?.project?.employment_type
                // A tip with employmentType 2 is kept only when the selected page's project also
                // has employment_type 2; every other tip is kept. Example: project type 1 with
                // tips of types [1, 2] keeps only the first. A null LiveData value gives null.
                tipsBottomData = mViewModel.mJobTrickBottomLiveData.value?.filter {
                    // 非灵工类型 过滤掉灵工职场攻略
                    !(it.employmentType == 2 && employmentType != 2)
                }
                displayFragment.showTips()
            }
        })

        isInnerInspection = SetupConfigManager.getUserInnerInspection()

        // distance is the absolute offset. Example: with the range at 200, an offset of -250 gives
        // 250 >= 200, so the bar counts as collapsed.
        mViewBinding.appbarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val distance = abs(verticalOffset)
            var shouldSetToolBar = distance >= totalScrollRange

            scrollHeight = abs(verticalOffset)
            // A self-published post always shows the dark toolbar, and the job title stays hidden
            // because shouldSetToolBar is forced to false.
            if (isUserSelfRecruit) {
                setToolBarStatus(true)
                shouldSetToolBar = false
            } else if (!existCompanyPhotos) {
                // Without company photos the toolbar stays dark, but the job title still appears
                // once the range is passed.
                setToolBarStatus(true)
            } else {
                isScrollOver = shouldSetToolBar
                setToolBarStatus(shouldSetToolBar)
            }

            mViewBinding.tvJobTitle.visibility = if (shouldSetToolBar) View.VISIBLE else View.GONE
            // Below 500 px nothing else is checked. Above it, the one-shot exposures are tested
            // and the scroll-to-top icon is updated with position -1, meaning only the app bar
            // offset counts.
            if (abs(verticalOffset) > 500) {
                if (mKitsTop > 0 && abs(verticalOffset) > mKitsTop) {
                    mKitsTop = -1
                    displayFragment.mViewBinding.rvDetailKits.showKits()
                }
                if (mRvListTop > 0 && abs(verticalOffset) > mRvListTop) {
                    mRvListTop = -1
                    exposureList()
                }
                setUpTupIcon(-1)
            }
        }

        mViewBinding.workCoordinatorLayout.setOnTouchListener { v, event ->
            when (event.action) {
                // Moving hides the banner. Lifting the finger shows it again after 600 ms; the
                // earlier callback is removed first, so quick touches do not stack up.
                MotionEvent.ACTION_MOVE -> mFloatBannerAnimationHelper.hideFloatBannerView()
                MotionEvent.ACTION_UP -> {
                    mViewBinding.workCoordinatorLayout.removeCallbacks(showAnimationRunnable)
                    mViewBinding.workCoordinatorLayout.postDelayed(
                        showAnimationRunnable, 600L
                    )
                }
            }
            // Returns false so touches still reach the coordinator's children.
            false
        }

        //recyclerView滚动状态监听
        mViewBinding.rvListView.addOnScrollListener(
            object : RvAutoLoadOnScrollListener(true) {

                override fun autoLoadData() {}

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The banner comes back at once when the list stops and hides while it
                        // moves. Each scroll state change also updates the scroll-to-top icon from
                        // the first visible item.
                        mFloatBannerAnimationHelper.showFloatBannerView()
                    } else {
                        mFloatBannerAnimationHelper.hideFloatBannerView()
                    }
                    val manager = recyclerView.layoutManager
                    if (manager is LinearLayoutManager) {
                        setUpTupIcon(manager.findFirstVisibleItemPosition())
                    }
                }
            })

        //详情动画弹窗点击事件
        mViewBinding.flDetailAnim.setOnClickListener {
            mViewBinding.flDetailAnim.visibility = View.GONE
        }
        // The float banner takes its keys as one comma-separated string.
        mViewBinding.layoutFloat.initFloatBannerData("job-content-layer-1,job-content-layer-2")
        mFloatBannerAnimationHelper.bindView(mViewBinding.layoutFloat)
        mViewBinding.ivScrollToTop.setOnClickListener {
            mViewBinding.appbarLayout.setExpanded(true, true)
            mViewBinding.ivScrollToTop.visibility = View.GONE
        }
        mViewBinding.shadowGuideChatPop.setOnClickListener {
            it.visibility = View.GONE
        }
        setTopMenuViewsClickListener()
    }

    /**
     * WorkDetailTopMenusPopup
     */
    private fun setTopMenuViewsClickListener() {
        // Enlarges the tap area around the back icon by 30.
        ViewUtils.expendTouchArea(mViewBinding.ivDetailBack, 30)
        mViewBinding.ivDetailBack.setOnClickListener { finish() } // 返回
        mViewBinding.ivDetailOtherMore.setOnClickListener { showTopMenusDialog() } // 打开详情菜单
        mViewBinding.ivDetailOtherCollect.setOnClickListener { // 收藏，取消收藏
            // No request is sent until a pid exists.
            if (mPid == 0L) return@setOnClickListener
            // Sends 0 to cancel and 1 to favorite. isCollected only flips in the
            // mUpdateCollectLiveData observer, so the event title below still reflects the state
            // before the change.
            mViewModel.actionFavorite(mPid, if (isCollected) 0 else 1)
            Meerkat.onEventRealtime(
                "click_button",
                MeerkatMap()
                    .append("page", "/recruit/info/detail")
                    .append("title", if (isCollected) "取消收藏" else "收藏").append("seat", 18)
                    .append("block", "tabbar").append(
                        "user_id", AppMarKEventUtil.stringToInteger(Meerkat.getAppInfo().userId)
                    ).append("pid", mPid).append(
                        "is_auth", mWorkDetailRepo?.publish_user?.company_info != null
                    )
            )
        } //收藏取消收藏
        mViewBinding.ivDetailOtherShare.setOnClickListener { onClickShareMenu() } // 分享

        // onclick：【自己发布】给高薪好友发送通知
        mViewBinding.tvDetailSelfWorker.setOnClickListener {
            if (mPid == 0L) return@setOnClickListener
            mineWorkClick(MineWorkOperation.WORK_HIGH_PERSON)
        }
        // onclick：【自己发布】谁看过此招工
        mViewBinding.tvDetailSelfUser.setOnClickListener {
            if (mPid == 0L) return@setOnClickListener
            // Opens a web page listing who viewed this post, passing the current pid as a query
            // parameter.
            val h5ParamsBean = H5ParamsBean("https://h5.recruit.example/watch/user/recruit?forward=/recruit/info/detail&pid=$mPid")
            H5Helper.openH5Page(this, h5ParamsBean)
            AppMarKEventUtil.initialize().clickButton(
                "/recruit/info/detail", "谁看过此招工", "tabbar", 30, mPid.toInt()
            )
        }
        // onclick：【自己发布】客服热线
        mViewBinding.tvDetailSelfService.setOnClickListener { onClickServiceMenu() }
        // onclick：【自己发布】分享
        mViewBinding.tvDetailSelfShare.setOnClickListener { onClickShareMenu() }
    }

    /**
     * 点击分享
     */
    private fun onClickShareMenu() {
        if (mPid == 0L) return
        AppMarKEventUtil.initialize().clickShare(1, mPid.toInt(), "/recruit/info/detail")
        // The project is sent as JSON. If no IWorkDetailService provider is registered, the safe
        // call skips sharing, but the share event above has already been sent.
        ServiceHelper.getServiceProvider(IWorkDetailService::class.java )?.
            shareWork(Gson().toJson(mWorkProject))
    }

    /**
     * 打开客服菜单
     */
    private fun onClickServiceMenu() {
        if (mPid == 0L) return
        ServiceHelper.getServiceProvider(IWorkDetailService::class.java )?.
             startService("/recruit/info/detail", mPid.toString())
    }

    /**
     * 打开详情菜单
     */
    private fun showTopMenusDialog() {
        val builder = WorkDetailTopMenusPopup.Builder(this)
        WorkDetailTopMenusPopup(builder)
        // Whether the uninterested entry appears depends on the show_uninterested extra, which
        // defaults to false.
        builder.showUninterested(intent.getBooleanExtra("show_uninterested", false))
            .addOnViewClickListener { view, popupWindow ->
                if (mPid == 0L) {
                    popupWindow.dismiss()
                    return@addOnViewClickListener
                }
                when (view.id) {
                    R.id.ll_detail_uninterested -> { // 不感兴趣
                        // Only starts the request. The reasons come back through
                        // uninterestedReasonLive, whose observer opens the dialog.
                        mViewModel?.requestUninterested()
                        popupWindow.dismiss()
                    }
                    R.id.ll_detail_complain -> { //投诉
                        Meerkat.onEventRealtime("click_button", MeerkatMap()
                            .append("page", "/recruit/info/detail")
                            .append("title", "投诉").append("seat", 19)
                            .append("block", "tabbar").append(
                                "user_id", AppMarKEventUtil.stringToInteger(Meerkat.getAppInfo().userId)
                            ).append("pid", mPid))
                        // Work type ids are joined with commas, for example "12,35", or sent as an
                        // empty string when the list is null or empty. A missing contact-report
                        // flag and a missing city code fall back to 0 and "".
                        CommonH5NavigationUtil.jumpToComplaintPage(
                            mPid, 0, mWorkDetailRepo?.project?.is_contact_report ?: 0,
                            mWorkProject?.work_types.takeIf { !it.isNullOrEmpty() }?.joinToString(
                                separator = ","
                            ) { it.id.toString() }.orEmpty(), displayFragment.workConfig?.mProCityCode.orEmpty()
                        )
                        popupWindow.dismiss()
                    }
                    R.id.ll_detail_service -> { // 客服热线
                        onClickServiceMenu()
                        popupWindow.dismiss()
                    }
                }
            }
            .build()
            .showAsDropDown(mViewBinding.ivDetailOtherMore)
    }

    /**
     * 更新viewPager的高度不然会出现高度异常
     */
    fun updatePagerHeightForChild(view: View?) {
        // 测量当前内容视图的高度
        view?.let {
            // 确保在视图加载完成后再测量
            view.post {
                // view.post waits until the view has a width. The view is then measured at exactly
                // that width, with height unspecified, to get its full content height.
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val newHeight = view.measuredHeight
                viewPagerHeight = newHeight
                // Layout params are replaced only when the height actually changes, so an
                // unchanged page does not trigger a new layout.
                if (mViewBinding.vpWorkDetail.layoutParams.height != view.measuredHeight) {
                    val newLayoutParams = mViewBinding.vpWorkDetail.layoutParams.also {
                        it.height = viewPagerHeight
                    }
                    mViewBinding.vpWorkDetail.layoutParams = newLayoutParams
                }
            }
        }
    }


    /**
     * Called once a page has data. It records exposure offsets after layout, runs the auto-call
     * request once and resizes the pager to the shown page.
     */
    fun loadData() {
        //记录组件位置，用于滑动曝光
        if (mKitsTop != -1) {
            displayFragment.mViewBinding.llDetailKits.post {
                // The 10 px margin makes the app bar scroll a little past the view's top before
                // the exposure counts.
                mKitsTop = displayFragment.mViewBinding.llDetailKits.top + 10
            }
        }
        if (mRvListTop != -1) {
            displayFragment.mViewBinding.flOtherKits.post {
                mRvListTop = displayFragment.mViewBinding.flOtherKits.top + 10
            }
        }
        //点击底部电话按钮，自动执行拨打电话操作
        if (mDetailCallPhone) {
            // The flag is cleared before the pid check, so the auto call is tried at most once.
            mDetailCallPhone = false
            if (mPid == 0L) return
            displayFragment.contactAction(0, 0)
        }
        updatePagerHeightForChild(displayFragment.view)
    }

    open fun initObserve() {
        // Null messages are ignored.
        mViewModel.showToastLiveData.observe(this) {
            it?.let { msg -> showShortToast(msg, -2) }
        }
        mViewModel.mUpdateCollectLiveData.observe(this) {
            // Each emission flips the state, so this assumes exactly one emission per successful
            // actionFavorite call.
            isCollected = !isCollected
            //刷新收藏状态
            setCollectMenuImage()
            showShortToast(
                if (isCollected) "收藏成功，在我的收藏页中可查看" else "已取消收藏",
                1
            )
            // Keeps the repo in step with the new state, so finish reports the right
            // key_favorite_status.
            mWorkDetailRepo?.my_info?.is_keep = if (isCollected) 1 else 0
            if (isCollected) {
                AppMarKEventUtil.initialize().collectRecruitInfo("/recruit/info/detail", mPid.toInt())
            }
        }
        WorkDataBusManager.observeRefreshDataAfterStickyDataBus(this) {
            displayFragment.refreshData()
        }
        //刷新数据
        mViewModel.mRefreshWorkLiveData.observe(this) {
            displayFragment.refreshData()
        }

        //重新发布招工
        mViewModel.reNormalPublish.observe(this) {
            // Status 1 refreshes the page, -1 opens the charge page with argument 13, and any
            // other status is ignored.
            if (it.second?.status == 1) {//充值完成
                displayFragment.refreshData()
            } else if (it.second?.status == -1) {//未充值
                CommonH5NavigationUtil.jumpToChargeBean(13)
            }
        }
        //分享埋点
        mViewModel.sharedData.observe(this) {
            AppMarKEventUtil.initialize().resolveShareAction("/recruit/info/detail", mPid.toInt())
        }
        //修改招工后刷新数据
        WorkDataBusManager.observePublishModifyRecruitmentDataBus(this) {
            // A value of 0 does not refresh.
            if (it != 0) {
                displayFragment.refreshData()
            }
        }
        //补偿
        ContactedEvaluationUtil.observeCompensationDataBus(this) {
            displayFragment.jumpCompensateDialog(it)
        }

        //复购优惠弹窗
        CommonDataBusManager.observeRepurchaseDiscountStatus(this) {
            val repurchaseDiscountDialog = RepurchaseDiscountDialog.Builder {
                RepurchaseDiscountDialog(this)
            }.setDiscountInfo(it).setOnDialogViewClickListener { popup, v ->
                popup.dismissPopup()
                // Only the receive button opens the buy dialog, and it passes the repurchase token
                // along, which may be null.
                if (v.id == R.id.iv_receive) {
                    showBuyWorkBeanDialog(it.repurchaseInfo?.token)
                }
            }.build()
            repurchaseDiscountDialog.show()
        }

        CommonDataBusManager.observeClickJoinNativeGroup(this) {
            //刷新页面数据
            displayFragment.refreshData()
        }
        CommonDataBusManager.observeOnPkgBuySuccessNotify(this) {
            //刷新页面数据
            displayFragment.refreshData()
        }
        /** 拉取不感兴趣原因 */
        mViewModel?.uninterestedReasonLive?.observe(this) {
            // The dialog needs both the reasons and the current project; if either is null,
            // nothing is shown.
            if (null == it) {
                return@observe
            }
            val project = mWorkDetailRepo?.project
            if (project != null) {
                DialogUninterestedWork.showDialog(
                        this,
                        it,
                        WorkListEntity(project),
                        null,
                        uninterestedDialogHandler(this)
                )
            }
        }
        // After the reason is submitted, the caller gets uninterested_id. super.finish() skips the
        // resume guide check in this class's finish().
        mViewModel?.uninterestedSubmitLive?.observe(this) {
            val project = mWorkDetailRepo?.project
            if (project != null) {
                val pid = project.pid

                JgjCommonToast.instance().showShortToast(this, "已为您过滤该条信息", 1)
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("uninterested_id", pid)
                })
                super.finish()
            }
        }
    }

    /**
     * 设置收藏角标
     * @param collected 当前的收藏状态
     */
    fun setCollectMenuImage(collected: Boolean? = null) {
        // A null argument keeps the current state. The checked icon ignores scrolling. The
        // unchecked icon is tinted by isScrollOver only when company photos exist; otherwise the
        // plain resource is used.
        if(collected != null) {
            this.isCollected = collected
        }

        if (isCollected) { //收藏
            mViewBinding.ivDetailOtherCollect.setImageResource(R.drawable.work_ic_work_detail_collect_checked)
        } else { //取消收藏
            if (!existCompanyPhotos) {
                mViewBinding.ivDetailOtherCollect.setImageResource(R.drawable.work_ic_work_detail_collect_unchecked)
            } else {
                mViewBinding.ivDetailOtherCollect.setImageDrawable(
                    if (isScrollOver) DrawableTools.getVectorColorDrawable(
                        this,
                        R.drawable.work_ic_work_detail_collect_unchecked,
                        ContextCompat.getColor(this, R.color.scaffold_fg_dark_2)
                    ) else DrawableTools.getVectorColorDrawable(
                        this,
                        R.drawable.work_ic_work_detail_collect_unchecked,
                        ContextCompat.getColor(this, R.color.scaffold_color_ffffff)
                    )
                )
            }
        }
    }

    /** 开工豆不足 充值弹窗 */
    private fun showBuyWorkBeanDialog(repurchaseDiscountToken: String?) {
        // The dialog's values are all fixed here; only the repurchase discount token varies.
        val buyBeanManager = BuyWorkBeanManager.Builder()
            .setType(16)
            .setFrom(30)
            .setConsumeNum(1)
            .setHaveNum(0)
            .setPage("/recruit/info/detail")
            .setTitle("您的开工豆余额已不足，充值后更快找到工作")
            .setRepurchaseDiscountToken(repurchaseDiscountToken)
            .build()
        BuyWorkBeanDialog(this).show(buyBeanManager)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 105 with data is passed straight back to the caller. The banner is released
        // and the page closes without the resume guide check.
        if (105 == resultCode && data != null) {
            mViewBinding.workCoordinatorLayout.removeCallbacks(showAnimationRunnable)
            mFloatBannerAnimationHelper.release()
            setResult(105, data)
            super.finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reading mPid here also updates the tracker each time the page resumes.
        LogProxy.instance().e("tester", "pid-------$mPid")
    }

    /**
     * The resume guide decides asynchronously. If it shows, the callback returns and the page
     * stays open; otherwise the page cleans up, sets its result and closes.
     */
    override fun finish() {
        //判断是否需要弹出完善简历引导弹窗
        val isMySelfRecruit = run {
            if (::displayFragment.isInitialized) {
                val workDetailRepo = displayFragment.workDetailRepo
                // Counts as self-published only when a fragment exists and its repo is marked
                // self; a missing repo counts as false.
                workDetailRepo?.isSelf() == true
            } else {
                false
            }
        }

        DialogGuidePerfectResumeTips.judgeGuidePerfectResume(isSelfWorkDetail = isMySelfRecruit) { isShow, _ ->
            if (isShow) {
                return@judgeGuidePerfectResume
            }
            mViewBinding.workCoordinatorLayout.removeCallbacks(showAnimationRunnable)
            mFloatBannerAnimationHelper.release()
            // Opens the subscribed work list before this page closes, when the caller asked for
            // that.
            if (isBackSubscribe) {
                WorkARouteNavigationUtil.navigationSubscribeWorkList()
            }
            setResult(
                Activity.RESULT_OK, Intent().apply {
                    // The pid goes back both as a Long and as a String. Favorite status is true
                    // only when is_keep is 1. isContact and isFull may be null.
                    putExtra("key_jobs_id", mPid)
                    val detailRepo = mWorkDetailRepo
                    putExtra(
                        "key_favorite_status",
                        detailRepo?.my_info?.is_keep == 1
                    )
                    putExtra("pid", mPid.toString())
                    putExtra(
                        "isContact", detailRepo?.my_info?.call_phone_num?.is_contact
                    )//电话状态
                    putExtra("isFull", mWorkProject?.is_full_tag)
                })
            super.finish()
        }
    }

    /**
     * Called with false whenever a page after the first is selected.
     */
    abstract fun loadSideslipAnim(isLeft: Boolean)
    /**
     * Called once, the first time the app bar scrolls past mRvListTop.
     */
    abstract fun exposureList()
    open fun mineWorkClick(type: MineWorkOperation) {}

    /**
     * Created along with the activity, so initView can bind it and touch listeners can call it.
     */
    val mFloatBannerAnimationHelper = FloatBannerAnimationHelper()

    //视图滑动到指定距离 是否设置recycler滚动到顶部的icon
    private fun setUpTupIcon(position: Int) {
        // Example with screenHeight 2000: scrollHeight 3500 at position 2 gives 3500 + 3*500 =
        // 5000 >= 4000, so the icon shows. Scroll 1000 at position -1 gives 1000, below both
        // limits, so it hides. Values in between leave the icon as it is.
        val height = scrollHeight + ((position + 1) * screenHeight / 4)
        if (height >= 2 * screenHeight) {
            mViewBinding.ivScrollToTop.visibility = View.VISIBLE
        } else if (scrollHeight < screenHeight) {
            mViewBinding.ivScrollToTop.visibility = View.GONE
        }
    }

    /**
     * 获取 职场攻略数据
     */
    private fun getBottomTipsData() {
        // Filters the tips for the current page using the same rule as onPageSelected. showTips
        // waits until a fragment exists.
        mViewModel.mJobTrickBottomLiveData.observe(this) { data ->
            // 获取当前选中页面
            val currentPos = mViewBinding.vpWorkDetail.currentItem
            val detail = workList.getOrNull(currentPos)
            val employmentType = detail?.workDetailRepo?.project?.employment_type
            tipsBottomData = data?.filter {
                // 非灵工类型 过滤掉灵工职场攻略
                !(it.employmentType == 2 && employmentType != 2)
            }
            if (::displayFragment.isInitialized) displayFragment.showTips()
        }
        // Starts the request; its result arrives through the observer above.
        mViewModel.getDetailTipsBottomData()
    }

    /**
     * 调整刷新布局的底部约束
     * @param isUserSelfRecruit - true:自己发布 false:他人发布
     */
    fun adjustRefreshLayoutParams(isUserSelfRecruit: Boolean) {
        // Anchors the refresh layout above the remaining-time bar for a self-published post, or
        // above the call discounts view otherwise. Params of any other type turn into null.
        mViewBinding.refreshLayout.layoutParams =
            (mViewBinding.refreshLayout.layoutParams as? ConstraintLayout.LayoutParams)?.also { params ->
                params.bottomToTop =
                    if (isUserSelfRecruit) mViewBinding.workRemainderTimeBottom.id
                    else mViewBinding.ivCallDiscounts.id
            }
    }


    //标记是否展示了引导聊天卡片
    private var isShownGuideChatPopView = false
    /**
     * Tied to the main looper and used only for the hide task that removeGuideChatPopHandler
     * clears.
     */
    private val guideChatPopHandler = Handler(Looper.getMainLooper())

    /**
     * 展示引导聊天卡片
     * @param workDetailRepo 工作详情数据
     */
    fun showGuideChatPopView(workDetailRepo: WorkDetailRepo) {
        //底部聊天和电话均隐藏时 不展示引导聊天卡片
        if (mViewBinding.flBottomChat.visibility == View.GONE && mViewBinding.llBottomCall.visibility == View.GONE) {
            // Nothing to invite when neither the chat nor the call button is visible.
            return
        }
        //不是首页
        if (mViewBinding.vpWorkDetail.currentItem != 0) {
            // The card only appears on the first page.
            return
        }
        //已标记时不展示
        if (mViewBinding.shadowGuideChatPop.tag as? Boolean == true) {
            // A view tag of true marks the card as suppressed.
            return
        }
        //是否展示过
        if (isShownGuideChatPopView) {
            return
        }
        if (isDestroyed || isFinishing) {
            return
        }
        // After every check passes, the card waits workDetailGuideChatSecond seconds, so 5 gives
        // 5000 ms. The delay is posted on the view, and performShowGuideChatPopView checks the
        // current page again before showing.
        mViewBinding.shadowGuideChatPop.postDelayed({
            performShowGuideChatPopView(workDetailRepo)
        }, SetupConfigManager.workDetailGuideChatSecond * 1000L)
    }

    /**
     * 刷新详情页
     */
    fun refreshDetail(){
        // Does nothing until the first fragment exists.
        if(::displayFragment.isInitialized){
            displayFragment.refreshData()
        }
    }

    /**
     * 情况说明：当底部底部为电话样式【引导卡片】需要向上移动
     */
    private fun adjustGuideChatPopLayoutParams() {
        // Only when the chat button is hidden and the call layout is showing does the card move,
        // so it sits centered above the call layout.
        if (mViewBinding.flBottomChat.visibility == View.GONE && mViewBinding.llBottomCall.visibility == View.VISIBLE) {
            mViewBinding.shadowGuideChatPop.layoutParams =
                (mViewBinding.shadowGuideChatPop.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    startToStart = mViewBinding.clCallLayout.id
                    endToEnd = mViewBinding.clCallLayout.id
                    bottomToTop = mViewBinding.clCallLayout.id
                }
        }
    }

    /**
     * 引导聊天卡
     */
    private fun performShowGuideChatPopView(workDetailRepo: WorkDetailRepo) {
        //不是首页
        val currentPos = mViewBinding.vpWorkDetail.currentItem
        // The user may have swiped away during the delay.
        if (currentPos != 0) {
            return
        }
        // Marked as shown even when the conditions below fail, so the card is tried at most once
        // per activity.
        isShownGuideChatPopView = true

        val isRecruiting = WorkDetailProject.isRecruiting(workDetailRepo.project)
        val liveness = workDetailRepo.publish_user?.liveness
        val isLivenessThree = liveness == 3
        val isContact = workDetailRepo.my_info?.call_phone_num?.is_contact == 0
        // Shows only for a recruiting post whose publisher's liveness is not 3 and whose contact
        // flag is 0. A liveness of 1 picks the first text; any other value picks the second.
        val isShow = isRecruiting && !isLivenessThree && isContact
        if (isShow) {
            adjustGuideChatPopLayoutParams()
        }
        mViewBinding.shadowGuideChatPop.visibility = if (isShow) View.VISIBLE else View.GONE
        mViewBinding.tvGuideChatPop.text = if (liveness == 1) "对方在线，正是开聊好时机！" else "对方今日活跃，正是开聊好时机！"
        if (isShow) {
            AppMarKEventUtil.initialize()
                .showInfo("/recruit/info/detail", mViewBinding.tvGuideChatPop.text.toString())
            // Hides the card after 10 seconds. The task sits in guideChatPopHandler, so changing
            // pages or destroying the activity cancels it.
            guideChatPopHandler.postDelayed({
                mViewBinding.shadowGuideChatPop.visibility = View.GONE
            }, 10000)
        }
    }

    /**
     * 隐藏引导聊天卡
     */
    private fun hideGuideChatPopView() {
        removeGuideChatPopHandler()
        mViewBinding.shadowGuideChatPop.visibility = View.GONE
    }

    /**
     * 移除延迟任务
     */
    private fun removeGuideChatPopHandler() {
        guideChatPopHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 启动动画的runnable
     */
    private val showAnimationRunnable = Runnable {
        // Posted with a 600 ms delay on finger lift, and removed before finishing so it does not
        // fire afterwards.
        mFloatBannerAnimationHelper.showFloatBannerView()
    }

    /** The picked reason is sent for the job; its pid comes back through uninterestedSubmitLive. */
    private fun uninterestedDialogHandler(activity: BaseWorkDetailActivity): (UninterestedReasonBean, List<Int>, Long) -> Unit =
        { reason, _, pid -> activity.mViewModel.submitUninterested(pid, reason) }
}
