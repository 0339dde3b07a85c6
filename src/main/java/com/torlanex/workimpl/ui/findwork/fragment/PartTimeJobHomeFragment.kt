/*
 * Hosts the part-time job home tab: a search bar, a "KingKong" grid of menu entries, a resume card
 * and a ViewPager2 of child job lists whose first page is always a fixed recommend tab followed by
 * the user's chosen work types. The view model loads data and answers through LiveData observers
 * registered in subscribeData, which feed setKingKongRvData and bindViewPager2Data.
 * mLastSelectWorkTypeList is the shared record of chosen work types: tab titles, the selector
 * page, persistence and the external interface all read or rewrite it, and updateWorkTypeTab
 * rebuilds the pager from it. Hidden/visible changes, city and sort filters are forwarded to every
 * attached child page through IFindWorkChildExternal.
 */
package com.torlanex.workimpl.ui.findwork.fragment

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.torlanex.workimpl.bean.dto.resp.WorkTypeDto
import com.torlanex.workimpl.bean.worklist.KingKongConfigBean
import com.torlanex.workimpl.common.databus.WorkDataBusManager
import com.torlanex.workimpl.common.oldspcompat.SPCompatUtils
import com.torlanex.workimpl.ui.findwork.activity.PartTimeJobKingKongActivity
import com.torlanex.workimpl.ui.findwork.adapter.PartTimeJobHomeKingKongAdapter
import com.torlanex.workimpl.ui.findwork.viewmodel.PartTimeJobHomeViewModel
import com.torlanex.workimpl.ui.searchwork.SearchWorkActivity
import com.torlanex.workimpl.util.MarketingDialogTools
import com.torlanex.workimpl.util.worklist.FindWorkDialogQueueUtil
import com.torlanex.workimpl.util.worklist.WorkFilterInfoUtil
import com.torlanex.workimpl.util.worktype.WorkTypeSelectorUtils
import com.jz.ad.nativelist.utils.AdapterCacheHelper
import com.jz.basic.tools.ThemeUtils
import com.jz.common.mamanger.CommonDataBusManager
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.common.meerkat.event.MarkCompatUtil
import com.jz.common.utils.CommonARouterNavigationUtils
import com.jz.common.utils.GrayViewUtil
import com.jz.common.utils.LoginARouterNavigationUtils
import com.jz.common.utils.dialogfatigue.JobPageSaveMoneyDialogFatigueConfig
import com.jz.scaffold.attachOnItemClickListener
import com.jz.scaffold.extension.logE
import com.jz.scaffold.extension.toArrayList
import com.jz.scaffold.keel.ui.BasicFragment
import com.jz.scaffold.popup.toast.JgjCommonToast
import com.jz.scaffold.size
import com.jz.scaffold.sp
import com.jz.scaffold.stroke
import com.jz.scaffold.tablayout.doOnTabSelected
import com.jz.scaffold.tablayout.doOnTabUnselected
import com.jz.scaffold.textview.setTextBoldDefault
import com.jz.scaffold.visible
import com.jz.workimpl.R
import com.jz.workimpl.databinding.WorkFragmentPartTimeJobHomeBinding

/**
 * 兼职岗位-首页 tab
 */
class PartTimeJobHomeFragment : BasicFragment<PartTimeJobHomeViewModel>(), IPartTimeJobHomeExternal {

    /**
     * Nullable and created in onCreateView; every later access uses !!, so the helpers below
     * assume the view exists, and onHiddenChanged and setStatusBar check for null first.
     */
    private var mViewBinding: WorkFragmentPartTimeJobHomeBinding? = null

    /**
     * Tab预览上限大小
     */
    companion object {
        const val TAB_ITEM_MAX = 6
        const val WORK_TYPE_MAX = 5
    }

    /**
     * Created on first use without locking, which holds as long as it is touched only from the
     * main thread; its dataList holds the child fragments in tab order.
     */
    private val viewPager2Adapter: FindWorkHomeTabFragmentAdapter by lazy(LazyThreadSafetyMode.NONE) { FindWorkHomeTabFragmentAdapter(this) }
    /**
     * Work types chosen by the user, without the recommend tab. Observers and updateWorkTypeTab
     * clear and refill this same list in place, and getTabWorkType hands out this reference, not a
     * copy.
     */
    private val mLastSelectWorkTypeList = mutableListOf<WorkTypeDto>()
    /**
     * Last scroll state reported by the pager; onPageSelected reads it to decide whether a page
     * change is logged as a tab click.
     */
    private var viewPageState: Int? = null

    override fun createViewModel(): PartTimeJobHomeViewModel {
        return ViewModelProvider(this)[PartTimeJobHomeViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = WorkFragmentPartTimeJobHomeBinding.inflate(layoutInflater)
        GrayViewUtil.setGray(mViewBinding!!.root)
        return mViewBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    /**
     * Id of the tab last accepted as selected, or null before the first selection. The
     * tab-selected listener shows the switch toast only when a selected tab's id differs from it,
     * so code that sets it before changing pages programmatically keeps the toast from appearing.
     */
    private var _lastSelectedId: Long? = null

    private var isFirstResume = true
    override fun onResume() {
        super.onResume()
        mViewBinding!!.tvSearchText.text = "搜索"
        // initData already requests the card info when the view is created, so only later resumes
        // ask again to refresh the red dot.
        if (!isFirstResume) {   // 防止在重复请求卡片信息用于显示红点
            mViewModel.getMyWorkerCardInfoForResumeRedDot()
        }
        isFirstResume = false
        // Each resume scrolls the KingKong grid back to its first item, and the resume card
        // recomputes its completeness and restarts its animation.
        kingKongScrollToFirstPosition()
        mViewBinding!!.viewUserResumeCard.refreshResumePerfectness()
        mViewBinding!!.viewUserResumeCard.updateAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AdapterCacheHelper.clear()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // This can fire before onCreateView has run; without the binding there is nothing to
        // update.
        if (mViewBinding == null) return
        dispatchHiddenStatus(hidden)
        if (!hidden) {
            // Status bar colors are reapplied on every show because another page may have changed
            // them while this one was hidden.
            setStatusBar()
            scrollTabLayoutToSelectedTab()
            mViewModel.getMyWorkerCardInfoForResumeRedDot()
            kingKongScrollToFirstPosition()
            mViewBinding!!.viewUserResumeCard.updateAnimation()
        }
        // The dialog queue is told about both hiding and showing, after the children have been
        // notified.
        FindWorkDialogQueueUtil.getInstance().onHiddenChanged(hidden)
    }

    private fun dispatchHiddenStatus(hidden: Boolean) {
        // Only fragments still attached, as filtered by childFragments, receive the parent's
        // hidden state.
        childFragments.forEach {
            (it as IFindWorkChildExternal?)?.onParentFragmentHidden(hidden)
        }
    }

    private fun accessLogin(type: Int): Boolean {
        return LoginARouterNavigationUtils.accessLogin(this@PartTimeJobHomeFragment, type) {
            initData()
        }
    }

    private fun setStatusBar() {
        if (mViewBinding == null) return
        // Uses a theme color for the navigation bar with dark icons, and lets ImmersionBar size
        // viewStatusBar as the status bar placeholder.
        val color = ThemeUtils.getThemeColor(requireActivity(), R.attr.scaffold_theme_light_1_color)
        ImmersionBar.with(this)
                .navigationBarColorInt(color)
                .navigationBarDarkIcon(true)
                .statusBarView(mViewBinding!!.viewStatusBar)
                .statusBarDarkFont(true)
                .init()
    }

    private fun initView() {
        setStatusBar()
        initKingKongRv()
        initTabLayout()
        mViewBinding!!.viewUserResumeCard.setMarkEventParams("/work/parttime/job", 3)
        // 记工记账
        mViewBinding!!.ivAccountRecord.setOnClickListener {
            CommonARouterNavigationUtils.openAppMainPageToRecordAccount()
            AppMarKEventUtil.initialize().clickButton("/work/parttime/job", "记工记账", 1, "main")
        }
        // 添加工种icon
        mViewBinding!!.ivAddWorkType.setOnClickListener {
            openWorkTypeSelectorPage()
            AppMarKEventUtil.initialize().clickButton("/work/parttime/job", "添加工种", 5, "main")
        }
        // 搜索入口
        mViewBinding!!.llSearchWork.setOnClickListener {
            AppMarKEventUtil.initialize().clickButton("/work/parttime/job", "搜索", 4, "main")
            SearchWorkActivity.start(
                    null,
                    null,
                    mViewModel.cityDataList,
                    mViewModel.mLastSelectWorkTypeList,
                    2
            )
        }
    }


    /**
     * 金刚区 ----------------start----------------------
     */

    private val mWorkKingKongAdapter = PartTimeJobHomeKingKongAdapter()

    private fun initKingKongRv() {
        mViewBinding!!.viewTransformer.recyclerView.adapter = mWorkKingKongAdapter
        // The listener returns true only when the tapped position points at an existing entry; -1
        // or a stale index past the data is reported as not handled.
        mViewBinding!!.viewTransformer.recyclerView.attachOnItemClickListener(
                intArrayOf(),
                true
        ) { _, position, _ ->
            val data = mWorkKingKongAdapter.data
            return@attachOnItemClickListener if (position != -1 && position < data.size) {
                val menuBean = data[position]
                // The menu id is a nullable Long narrowed to Int for the click event, falling back
                // to 0.
                AppMarKEventUtil.initialize().clickMenu("/work/parttime/job", menuBean.name, menuBean.id?.toInt()
                        ?: 0)
                // Opens the KingKong page with the current city list copied into an ArrayList and
                // the tapped menu entry.
                PartTimeJobKingKongActivity.startActivity(this@PartTimeJobHomeFragment.activity, mViewModel.cityDataList?.toArrayList(), menuBean)
                true
            } else {
                false
            }
        }
    }

    private fun setKingKongRvData(dataList: List<KingKongConfigBean>) {
        // An empty config hides the whole grid and leaves the adapter's previous data untouched.
        if (dataList.isEmpty()) {
            mViewBinding!!.viewTransformer.visibility = View.GONE
            return
        }
        mViewBinding!!.viewTransformer.visibility = View.VISIBLE
        // The page indicator is shown only for more than five entries: with 5 entries it stays
        // hidden and the list padding is cleared to 0, with 6 it is shown and the layout padding
        // is kept.
        mViewBinding!!.viewTransformer.indicatorView.visible(dataList.size > 5)
        if (!mViewBinding!!.viewTransformer.indicatorView.isVisible) {
            mViewBinding!!.viewTransformer.recyclerView.setPadding(0, 0, 0, 0)
        }
        mWorkKingKongAdapter.addNewDataList(dataList)
    }

    private fun kingKongScrollToFirstPosition() {
        try {
            if (mViewBinding!!.viewTransformer.isVisible) {
                mViewBinding!!.viewTransformer.recyclerView.scrollToPosition(0)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 金刚区 ---------------end--------------------------------
     */


    /**
     * 初始化Tab -----------start--------------------
     */

    private fun initTabLayout() {
        // Keeps up to five pages on each side alive, so neighbouring job lists are not rebuilt
        // while swiping.
        mViewBinding!!.viewPager.offscreenPageLimit = 5
        mViewBinding!!.viewPager.adapter = viewPager2Adapter
        // Titles each tab from the tab list including the recommend entry. A lone tab shows its
        // plain name; with several tabs the view model supplies the label. Positions beyond the
        // list leave the tab untitled.
        TabLayoutMediator(mViewBinding!!.tabLayout, mViewBinding!!.viewPager) { tab, position ->
            val list = getTabWorkTypeList()
            if (list.size > position) {
                val bean = list[position]
                // 单Tab，显示工种具体名称
                if (list.size == 1) {
                    tab.text = bean.name ?: ""
                } else {
                    // 显示备注名
                    tab.text = mViewModel.getWorkTypeName(bean)
                }
            }
        }.attach()
        mViewBinding!!.tabLayout.doOnTabSelected {
            // A tab that already carries the enlarged custom title has been handled, so both the
            // toast and the restyling are skipped.
            if (it.customView != null) return@doOnTabSelected
            val item = getTabWorkTypeList().getOrNull(it.position)
            item?.run {
                // The first selection only records its id; no toast is shown for it.
                if (_lastSelectedId == null) {
                    _lastSelectedId = item.id
                } else {
                    if (_lastSelectedId != item.id) {
                        _lastSelectedId = item.id

                        // 显示toast
                        val toastTextContent = if (item.id?.equals(-1L) == true) {
                            SpannedString(SpannableStringBuilder().apply {
                                append("您切换至：".size(14.sp))
                                append("推荐岗位".size(16.sp))
                            })
                        } else {
                            SpannedString(SpannableStringBuilder().apply {
                                append("您切换至：".size(14.sp))
                                append(this@run.name.orEmpty().size(16.sp).stroke(0.4f))
                            })
                        }
                        JgjCommonToast.instance().showShortToast(mViewBinding!!.root.context, toastTextContent, null)
                    }
                }
            }

            // Restyling happens for every selection that reaches here, even when no toast was
            // shown.
            setOnTabSelected(it)
        }
        mViewBinding!!.tabLayout.doOnTabUnselected {
            // Dropping the custom view returns an unselected tab to the TabLayout's default small
            // title, and lets the check above pass the next time it is selected.
            it.customView = null
        }
        // Styles whatever tab sits at index 0 while the tabs are being set up.
        setOnTabSelected(mViewBinding!!.tabLayout.getTabAt(0))
        mViewBinding!!.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                viewPageState = state
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val list = getTabWorkTypeList()
                // Only pages covered by the tab list are logged; a missing id is reported as 0.
                if (position in 0 until list.size) {
                    val tabId = list[position].id ?: 0L
                    val tabTitle = list[position].name
                    viewPageState?.let {
                        // Only a page change that arrives while the pager is settling, after a
                        // swipe or a smooth scroll, is logged as a tab click; an immediate jump
                        // leaves the recorded state unchanged and is not logged.
                        if (ViewPager2.SCROLL_STATE_SETTLING == it) {
                            AppMarKEventUtil.initialize().clickTab("/work/parttime/job", tabId, tabTitle)
                        }
                    }
                }
            }
        })
    }

    private fun setOnTabSelected(tab: TabLayout.Tab?) {
        // Builds the selected-tab title: 20sp, one line, bold, in a theme color, showing the tab's
        // current text.
        val textView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            setTextColor(ThemeUtils.getThemeColor(requireContext(), R.attr.scaffold_theme_dark_2_color))
            text = tab?.text
            maxLines = 1
            setTextBoldDefault()
        }
        tab?.customView = textView
    }

    /**
     * 初始化Tab -----------end---------------------
     */


    private fun initData() {
        // Loads the worker card, the KingKong config and the data for the save-money dialog; this
        // runs again after login success.
        mViewModel.getMyWorkerCardInfo()
        mViewModel.getJobKingKongConfig()
        mViewModel.getIfEconomical()
    }

    private fun createChildFragment(position: Int, workTypeDto: WorkTypeDto?): Fragment {
        return PartTimeJobChildFragment.newInstance(position, workTypeDto)
    }

    /**
     * Rebuilds every child page from workTypes with the recommend tab prepended. For [A, B] the
     * pages become recommend, A, B; isInit opens recommend at page 0, otherwise page 1 (A) opens,
     * or page 0 when recommend is the only page.
     */
    private fun bindViewPager2Data(workTypes: MutableList<WorkTypeDto>?, isInit: Boolean = false, isSetCurrentItem: Boolean = true) {
        val data = mutableListOf<WorkTypeDto>()
        workTypes?.run {
            data.addAll(this)
        }
        data.add(0, getRecommendWorkTab())
        val fragments = mutableListOf<Fragment>()
        for ((index, workTypeDto) in data.withIndex()) {
            fragments.add(createChildFragment(index, workTypeDto))
        }
        // Records the id of the page that stays current when no page is forced below, falling back
        // to the last entry if the old index is now out of range.
        _lastSelectedId = data.getOrNull(mViewBinding!!.viewPager.currentItem)?.id ?: data.lastOrNull()?.id
        viewPager2Adapter.setDataList(fragments)
        // Each branch stores the target id before setCurrentItem, so the selection it triggers
        // matches _lastSelectedId and no switch toast appears.
        if (viewPager2Adapter.itemCount > 0 && isSetCurrentItem) {
            if (isInit) {
                _lastSelectedId = data.getOrNull(0)?.id
                mViewBinding!!.viewPager.setCurrentItem(0)
            } else {
                if (viewPager2Adapter.itemCount > 1) {
                    _lastSelectedId = data.getOrNull(1)?.id
                    mViewBinding!!.viewPager.setCurrentItem(1)
                } else {
                    _lastSelectedId = data.getOrNull(0)?.id
                    mViewBinding!!.viewPager.setCurrentItem(0)
                }
            }
        }
    }

    override fun subscribeData() {
        super.subscribeData()
        CommonDataBusManager.observeNotifyLoginSuccessDataBus(this) {
            initData()
        }

        // Filter data replaces the chosen work types and rebuilds the pager on the recommend page;
        // unlike updateWorkTypeTab, it neither saves the filter nor updates the card.
        mViewModel.mWorkFilterLiveData.observe(this) {
            mLastSelectWorkTypeList.clear()
            val workTypes = it.workTypes
            workTypes?.let { list ->
                mLastSelectWorkTypeList.addAll(list)
            }
            // 存入list备用
            setSelectWorkTypeList()
            bindViewPager2Data(workTypes as MutableList<WorkTypeDto>?, isInit = true)
        }
        mViewModel.mKingKongConfigLiveData.observe(this) {
            setKingKongRvData(it)
        }

        mViewModel.mWorkTypeSelectorPageLiveData.observe(this) {
            openWorkTypeSelectorPage(it)
        }

        // 添加工种回调
        WorkDataBusManager.observePublishWorkerCardDataBus(this) {
            mViewModel.getMyWorkerCardInfoForPublishCard()
        }

        WorkDataBusManager.observeH5ModifyCardWorkTypeDataBus(this) {
            // Only H5 card edits that change the part-time work types trigger a reload, which is
            // passed false.
            if (it.isUpdatePartTimeWorkType) {
                mViewModel.getMyWorkerCardInfoForPublishCard(false)
            }
        }

        // 选择城市回调消息
        mViewModel.mSelectedCityDataLiveData.observe(this) { cityList ->
            childFragments.forEach {
                (it as IFindWorkChildExternal?)?.onSelectedCityData(cityList)
            }
        }

        // 定位城市回调通知
        mViewModel.mNearbyCityDataLiveData.observe(this) { nearbyCityDataBean ->
            childFragments.forEach {
                (it as IFindWorkChildExternal?)?.onSelectedNearbyCityData(nearbyCityDataBean)
            }
        }

        // 排序筛选回调
        mViewModel.mSelectedSortFilterLiveData.observe(this) { sortFilterBean ->
            childFragments.forEach {
                (it as IFindWorkChildExternal?)?.onSelectedSortFilterData(sortFilterBean)
            }
        }

        // The pair's first value says whether to show the save-money dialog and the second is an
        // amount: above 0 shows the coupon dialog with that amount, otherwise the plain package
        // dialog. The fatigue cache is updated after either dialog.
        mViewModel.mIfEconomical.observe(this) {
            logE("=======getIfEconomical==此处准备显示=" + MarkCompatUtil.getMarKatPage() + "==,,$it")
            if (it.first) {
                if (it.second.toFloat() > 0f) {
                    MarketingDialogTools.showSaveMoneyPackageCouponDialog(requireActivity(), it.second.toFloat(), "/work/parttime/job")
                } else {
                    MarketingDialogTools.showSaveMoneyPackageDialog(requireActivity(), null, "/work/parttime/job")
                }
                JobPageSaveMoneyDialogFatigueConfig.updateCache()
            }
        }
    }

    /**
     * Detached fragments are skipped so forwarded events only reach pages that are still attached.
     */
    private val childFragments: List<Fragment>
        get() = viewPager2Adapter.dataList.filter { !it.isDetached }


    // 设置Tab
    private fun setSelectWorkTypeList() {
        mViewModel.setSelectWorkTypeList(mLastSelectWorkTypeList)
    }

    // 推荐tab
    private fun getRecommendWorkTab(): WorkTypeDto {
        // The recommend tab uses id -1, which the tab-selected toast checks for.
        return WorkTypeDto(id = -1, name = "推荐")
    }

    // 包含推荐的Tab列表
    private fun getTabWorkTypeList(): List<WorkTypeDto> {
        // When the chosen list already has as many entries as the adapter has pages it is returned
        // as is; otherwise a fresh list with the recommend tab at index 0 is built, so for two
        // chosen types and three pages the titles line up with pages 0 to 2.
        if (mLastSelectWorkTypeList.size == viewPager2Adapter.itemCount) {
            return mLastSelectWorkTypeList
        }
        return mutableListOf<WorkTypeDto>().apply {
            addAll(mLastSelectWorkTypeList)
            add(0, getRecommendWorkTab())
        }
    }

    // 打开选择兼职工种Dialog
    private fun openWorkTypeSelectorPage(workTypeDtoList: List<WorkTypeDto>? = null) {
        // A random id from the given list becomes the selector's preselected second-level entry; a
        // null or empty list leaves it null.
        val defaultSelectedWorkType = workTypeDtoList?.takeIf {
            it.isNotEmpty()
        }?.shuffled()?.firstOrNull()?.id

        // Only the first entry flagged isDefaultHotLevel2 is removed, and it is removed from the
        // live list itself before the remaining ids are passed to the selector.
        mLastSelectWorkTypeList.find {
            it.isDefaultHotLevel2
        }?.let {
            mLastSelectWorkTypeList.remove(it)
        }
        WorkTypeSelectorUtils.showWorkTypePage(this, mLastSelectWorkTypeList.mapNotNull { it.id },
                sourceType = 2,
                context = "想找更多好工作，请点击APP底部的全职",
                default = "暂未搜索到该相关结果，请单击APP底部的全职\n在全职工作中去搜索看看～",
                twoLevelSelectedId = defaultSelectedWorkType,
                isOnlyModifyTabCallback = {
                    updateWorkTypeTab(it)
                })
    }

    /**
     * 选择兼职工种
     * @param workTypeList 选择的兼职工种
     * @param isSetCurrentItem 是否默认跳转TAB
     */
    private fun updateWorkTypeTab(workTypeList: List<WorkTypeDto>, isSetCurrentItem: Boolean = true) {
        // Steps run in order: replace the list, push it to the view model, rebuild the pager (page
        // 1 opens by default), persist the filter, then update the worker card.
        mLastSelectWorkTypeList.clear()
        mLastSelectWorkTypeList.addAll(workTypeList)
        setSelectWorkTypeList()
        bindViewPager2Data(mLastSelectWorkTypeList, isSetCurrentItem = isSetCurrentItem)
        saveFilterWorkType()
        updateCardWorkType()
    }

    private fun updateCardWorkType() {
        var filterWorkType: List<WorkTypeDto> = emptyList()
        // Every fragment in the activity that implements IFindWorkHomeExternal is asked for its
        // tabs, and the last one found wins; if none does, an empty list is sent.
        activity?.supportFragmentManager?.fragments?.forEach { item ->
            if (item is IFindWorkHomeExternal) {
                filterWorkType = item.getTabWorkType() ?: emptyList()
            }
        }
        mViewModel.updateCardWorkType(filterWorkType, mLastSelectWorkTypeList)
    }

    // Tablayout 滚动到对应的Tab上
    private var isScrollTabLayoutToSelectedTab = false

    private fun scrollTabLayoutToSelectedTab() {
        // Runs once per fragment instance: the flag is set as soon as the delayed task is posted,
        // so a task skipped because the fragment was hidden again is not retried.
        if (isScrollTabLayoutToSelectedTab) return
        // After 300 ms the tab matching the pager's current page is selected again, so the
        // TabLayout scrolls to it.
        mViewBinding!!.tabLayout.postDelayed({
            if (isHidden) return@postDelayed
            mViewBinding!!.tabLayout.run {
                getTabAt(mViewBinding!!.viewPager.currentItem)?.select()
            }
        }, 300)
        isScrollTabLayoutToSelectedTab = true
    }

    /**
     * 刷新当前岗位列表Tab的数据
     */
    fun refreshWorkList() {
        // Refreshes only the visible page, and only if the adapter holds a fragment at the pager's
        // current index.
        val position = mViewBinding!!.viewPager.currentItem
        if (viewPager2Adapter.dataList.size > position) {
            (viewPager2Adapter.dataList[position] as IFindWorkChildExternal?)?.refreshAssignTab(position)
        }
    }

    override fun getTabWorkType(): List<WorkTypeDto> {
        // Returns the live list, so later updates show through any reference kept by the caller.
        return mLastSelectWorkTypeList
    }

    override fun resetWorkTypes(workTypes: List<WorkTypeDto>) {
        updateWorkTypeTab(workTypes)
    }

    override fun updateWorkTypeTabs(workTypes: List<WorkTypeDto>) {
        updateWorkTypeTab(workTypes)
    }

    override fun launchPartTimeWorkSelector() {
        // Goes through the add button, so the click event is logged the same way as a real tap
        // before the selector opens.
        mViewBinding!!.ivAddWorkType.callOnClick()
    }


    /**
     * 保存搜索数据
     */
    private fun saveFilterWorkType() {
        // Saves the chosen work types and then the part-time filter info, so the selection can be
        // restored later.
        SPCompatUtils.saveFindPartTimeWorkFilterWorkType(mLastSelectWorkTypeList)
        WorkFilterInfoUtil.saveFindPartTimeWorkFilterInfoInstant()
    }

}
