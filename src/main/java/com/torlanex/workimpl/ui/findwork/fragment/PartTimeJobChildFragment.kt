/*
 * Shows one tab of a part-time job list and fetches its pages through its own view model, choosing
 * among three request kinds (nearby, newest or synthesis) by the selected sort code. It also
 * borrows the parent home fragment's view model, which holds the sort, city and nearby choices
 * that the tabs share. Filter widget callbacks and calls from the parent store the new choice and
 * then call autoRefresh. autoRefresh either starts the refresh layout's pull animation, whose
 * listener calls getWorkListData, or calls getWorkListData directly. Three LiveData observers
 * apply results the same way: page 1 replaces the list or shows an empty view, and later pages
 * append or mark that there is no more data. isFirstLoad delays the first request to onResume, and
 * external filter changes set it again so the next resume reloads.
 */
package com.torlanex.workimpl.ui.findwork.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torlanex.workimpl.bean.dto.resp.WorkTypeDto
import com.torlanex.workimpl.bean.nativead.PartTimeSelectGuideBean
import com.torlanex.workimpl.bean.sortfilter.SortFilterBean
import com.torlanex.workimpl.bean.worklist.WorkListEntity
import com.torlanex.workimpl.common.databus.WorkDataBusManager
import com.torlanex.workimpl.common.oldspcompat.SPCompatUtils
import com.torlanex.workimpl.ui.findwork.IWorkSlideDistanceChange
import com.torlanex.workimpl.ui.findwork.adapter.WorkListPartTimeJobAdapter
import com.torlanex.workimpl.ui.findwork.fragment.view.EmptyViewForNearby
import com.torlanex.workimpl.ui.findwork.viewmodel.PartTimeJobChildViewModel
import com.torlanex.workimpl.ui.findwork.viewmodel.PartTimeJobHomeViewModel
import com.torlanex.workimpl.ui.labelfilter.WorkLabelsBean
import com.torlanex.workimpl.widget.sortfilter.popup.SortFilterRepo
import com.jz.ad.nativelist.NativeAdListManager
import com.jz.basic.log.LogProxy
import com.jz.common.bean.RxBusAddressBean
import com.jz.common.city.bean.CityDataBean
import com.jz.common.mamanger.CommonDataBusManager
import com.jz.common.mamanger.FreeContactManager
import com.jz.common.utils.RvAutoLoadOnScrollListener
import com.jz.scaffold.keel.ui.BasicFragment
import com.jz.workimpl.R
import com.jz.workimpl.databinding.WorkFragmentPartTimeJobChildBinding

class PartTimeJobChildFragment : BasicFragment<PartTimeJobChildViewModel>(), IFindWorkChildExternal {

  /**
   * Assigned in onCreateView. The external callbacks check isInitialized before using it, because
   * they can arrive before the view exists.
   */
  lateinit var mViewBinding: WorkFragmentPartTimeJobChildBinding

  /**
   * Filled in onCreate with this tab's own work type only, so it holds at most one element.
   */
  private val mSelectedWorkTypeList = mutableListOf<WorkTypeDto>()
  /**
   * Read from the filter view on every access, so it and the name below are only usable after the
   * binding is inflated.
   */
  private val mSelectedCityCode: String? get() = mViewBinding.viewFilterWork.getSelectedCityCode()
  private val mSelectedCityName: String get() = mViewBinding.viewFilterWork.getSelectedCityName()
  /**
   * Empty when no parent home view model was found in createViewModel.
   */
  private val mSelectedAllWorkTypeList: List<WorkTypeDto> get() = mFindWorkHomeViewModel?.mLastSelectWorkTypeList ?: emptyList()
  private var mSelectWorkType: WorkTypeDto? = null   // 该工作类型对象为顶部tab栏选中的工作类型，用于中间切换tab栏按钮进行全部工作分类的查询
  /**
   * Id string of the tab's work type. For the all-types entry (id -1) it takes the parent's last
   * selected code instead.
   */
  private var mSelectedWorkTypeCode: String? = null
  /**
   * Starts at the synthesis sort. getWorkListData picks the request kind from this code.
   */
  private var mSelectedSortCode: Int = SortFilterRepo.getSynthesisFilterCode()
  private var mSelectedSortName: String = SortFilterRepo.getSynthesisFilterName()
  /**
   * Used only by nearby-sort requests.
   */
  private var mSelectedNearbyCity: RxBusAddressBean? = null
  /**
   * Comma-separated label codes. excludeSalaryFilter strips the salary id from them before each
   * request.
   */
  private var mSelectedLabelCode: String? = null
  private var mSalaryFilterId: Long? = null // 薪资特殊处理，不在筛选标签中显示
  private var mSelectedLabelName: String = "筛选"
  private var mFindWorkHomeViewModel: PartTimeJobHomeViewModel? = null
  /**
   * Sent with the next request, then cleared at the end of getWorkListData so it travels with one
   * request only.
   */
  private var markTitle = ""
  private var mWorkListAdapter: WorkListPartTimeJobAdapter? = null
  /**
   * Stays -1 until onCreate reads the arguments. onResume compares it with the arguments to detect
   * a changed position.
   */
  private var position = -1
  /**
   * While true, the next onResume runs initData. The external selection callbacks set it back to
   * true to force a reload.
   */
  private var isFirstLoad = true
  /**
   * Set in onStop so that the next onResume skips changeBottomText once.
   */
  private var isOnStop = false
  /**
   * True when the first visible row index is 3 or more.
   */
  private var surpassOneScreen = false
  private var mNativeAdListManager: NativeAdListManager? = null

  /**
   * False after an empty page arrives. updatePartTimeSelectGuide only appends the guide at the end
   * of the list in that case.
   */
  private var hasMoreData = true

  // 标识操作动作
  private var _pendingRequestAction: String? = null

  private var parentFragmentHidden = false

  companion object {

    const val KEY_POSITION = "key_position"
    const val KEY_WORK_TYPE = "key_work_type"

    /**
     * The work type is stored with putParcelable, so WorkTypeDto must be Parcelable.
     */
    fun newInstance(position: Int, workTypeDto: WorkTypeDto?) = PartTimeJobChildFragment().apply {
      arguments = Bundle().apply {
        putInt(KEY_POSITION, position)
        putParcelable(KEY_WORK_TYPE, workTypeDto)
      }
    }

    /**
     * Returns -1 only when there is no bundle. If the bundle lacks the key, Bundle.getInt returns
     * 0, which counts as the first tab.
     */
    private fun getPosition(arguments: Bundle?): Int {
      return arguments?.getInt(KEY_POSITION) ?: -1
    }

    private fun getWorkType(arguments: Bundle?): WorkTypeDto? {
      // The safe cast gives null when the stored value is not a WorkTypeDto.
      return arguments?.getParcelable<Parcelable>(KEY_WORK_TYPE) as? WorkTypeDto
    }
  }

  /**
   * Before onCreate the field is still -1, so the position is read from the arguments instead.
   */
  private fun isFirstTab(): Boolean {
    return if (this.position == -1) {
      getPosition(arguments) == 0
    } else {
      this.position == 0
    }
  }

  /**
   * Reads the tab position and work type before super.onCreate, so they are set before the base
   * class continues its setup.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    this.position = getPosition(arguments)
    this.mSelectWorkType = getWorkType(arguments)
    this.mSelectWorkType?.let { workType ->
      this.mSelectedWorkTypeList.clear()
      this.mSelectedWorkTypeList.add(workType)
      // True when the id is null or not -1. For example, id 12 gives "12" and a null id gives
      // null. Only id -1 uses the parent's code, which is null if the parent view model is not set
      // yet; onResume repeats this lookup on every resume.
      this.mSelectedWorkTypeCode = if (workType.id == null || -1L != workType.id) {
        workType.id?.toString()
      } else {
        this.mFindWorkHomeViewModel?.mLastSelectWorkTypeCode
      }
    }
    super.onCreate(savedInstanceState)
  }

  /**
   * Looks for a PartTimeJobHomeFragment among the activity's fragment manager fragments. It gets
   * its view model through that fragment's store, so every tab shares one instance. If none is
   * found, the field is null and every parent read or write below does nothing.
   */
  override fun createViewModel(): PartTimeJobChildViewModel {
    requireActivity().supportFragmentManager.fragments.firstOrNull { it is PartTimeJobHomeFragment }?.let {
      this.mFindWorkHomeViewModel = ViewModelProvider(it).get(PartTimeJobHomeViewModel::class.java)
    } ?: let {
      this.mFindWorkHomeViewModel = null
    }
    return ViewModelProvider(this)[PartTimeJobChildViewModel::class.java]
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Inflates with the fragment's own layoutInflater and does not attach to the container.
    mViewBinding = WorkFragmentPartTimeJobChildBinding.inflate(layoutInflater)
    return mViewBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView()

    // Registered with this fragment as owner. It forwards the target user id and close tag to the
    // adapter so the affected rows can update.
    FreeContactManager.registerDepleteFreeContactListener(this) { targetUserId, closeChatTag ->
      if (this.mWorkListAdapter != null) this.mWorkListAdapter!!.updateFreeContact(targetUserId, closeChatTag)
    }
  }

  override fun onResume() {
    super.onResume()
    // 全部类型(id为-1)时沿用上级页面记录的工作类型
    this.mSelectWorkType?.let {
      // Returns early for every id except -1, including a null id.
      if (it.id == null || -1L != it.id) {
        return@let
      }
      this.mSelectedWorkTypeCode = this.mFindWorkHomeViewModel?.mLastSelectWorkTypeCode
    }
    // Runs on the first resume and again after any external callback has set isFirstLoad.
    if (isFirstLoad) {
      isFirstLoad = false
      initData()
    }
    val currentPosition = getPosition(arguments)
    // If the position argument no longer matches the cached one, caches the new value. It reloads
    // only when the new position is 0.
    if (this.position != currentPosition) {
      this.position = currentPosition
      if (currentPosition == 0) {
        this.initData()
      }
    }
    // Skips the activity update right after a stop; otherwise it pushes the current
    // surpassOneScreen state to the activity.
    if (isOnStop) {
      isOnStop = false
    } else {
      changeBottomText(surpassOneScreen)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onStop() {
    super.onStop()
    isOnStop = true
  }

  private fun initView() {
    initWorkRV()
    initWorkFilterView()
  }

  /**
   * Applies the parent's saved sort first, so the request below uses it. Then it fetches directly,
   * without the pull animation, with isInitData true and action "1".
   */
  private fun initData() {
    // 初始化查询排序筛选id
    this.initSortFilterData()
    // 初始化查询列表数据
    autoRefresh(false, markTitle, true, "1")
  }

  /**
   * If the parent has no saved bean, the current sort code and name stay as they are.
   */
  private fun initSortFilterData() {
    this.mFindWorkHomeViewModel?.sortFilterBean?.let {
      mViewBinding.viewFilterWork.setSelectedSortFilterData(it)
      this.mSelectedSortCode = it.code
      this.mSelectedSortName = it.name
    }
  }

  override fun subscribeData() {
    super.subscribeData()
    this.subscribeParentData()
    // On logout, resets the session data and clears the parent's saved sort and cities, so the
    // next initData falls back to defaults.
    CommonDataBusManager.observeNotifyLoginOutDataBus {
      mViewModel.resetSessData()
      mFindWorkHomeViewModel?.sortFilterBean = null
      mFindWorkHomeViewModel?.cityDataList = null
    }
    // Page 1 is detected through the view model's synthesis page counter. The newest and nearby
    // observers below repeat this flow with their own counters.
    this.mViewModel.mWorkListSynthesisLiveData.observe(this) { list ->
      mViewBinding.refreshLayout.finishRefresh()
      mViewBinding.refreshLayout.finishLoadMore()
      if (mViewModel.currentPageForSynthesis == 1) { // 下拉刷新
        // An empty first page clears the list, shows the empty layout and disables load-more. This
        // only happens while an activity is attached.
        if (list.isNullOrEmpty()) {
          this.mWorkListAdapter?.addNewDataList(list)
          activity?.let {
            this.mWorkListAdapter?.setEmptyView(it, R.layout.work_find_work_empty_view)
            mViewBinding.refreshLayout.setEnableLoadMore(false)
          }
        } else {
          // A non-empty first page turns load-more back on and resets the no-more flag. It then
          // drops the empty view and footers, replaces the data and scrolls to the first row after
          // the headers.
          mViewBinding.refreshLayout.setEnableLoadMore(true)
          mViewBinding.refreshLayout.setNoMoreData(false)
          this.mWorkListAdapter?.removeEmptyView()
          this.mWorkListAdapter?.removeAllFooterView()
          this.mWorkListAdapter?.addNewDataList(list)
          this.scrollToPosition()
        }
      } else { // 加载更多
        // An empty later page ends paging; otherwise the rows are appended.
        if (list.isNullOrEmpty()) {
          mViewBinding.refreshLayout.setNoMoreData(true)
        } else {
          this.mWorkListAdapter?.addData(list)
        }
      }
      // Tells the ad manager whether the list was reset (page 1) and how many items it now has.
      mNativeAdListManager?.onListDataChanged(mViewModel.currentPageForSynthesis == 1, mWorkListAdapter?.getItemCountForNativeAd() ?: 0)
      // Records whether this page had rows. The guide logic called next depends on it.
      hasMoreData = !list.isNullOrEmpty()
      // Checks the current guide value against the changed list, so the guide row is placed or
      // removed as needed.
      updatePartTimeSelectGuide(mViewModel.partTimeSelectGuideLive.value)
    }

    // Same flow as the synthesis observer, keyed on the newest page counter.
    this.mViewModel.mWorkListNewestLiveData.observe(this) { list ->
      mViewBinding.refreshLayout.finishRefresh()
      mViewBinding.refreshLayout.finishLoadMore()
      if (mViewModel.currentPageForNewest == 1) { // 下拉刷新
        if (list.isNullOrEmpty()) {
          this.mWorkListAdapter?.addNewDataList(list)
          activity?.let {
            this.mWorkListAdapter?.setEmptyView(it, R.layout.work_find_work_empty_view)
            mViewBinding.refreshLayout.setEnableLoadMore(false)
          }
        } else {
          mViewBinding.refreshLayout.setEnableLoadMore(true)
          mViewBinding.refreshLayout.setNoMoreData(false)
          this.mWorkListAdapter?.removeEmptyView()
          this.mWorkListAdapter?.removeAllFooterView()
          this.mWorkListAdapter?.addNewDataList(list)
          this.scrollToPosition()
        }
      } else { // 加载更多
        if (list.isNullOrEmpty()) {
          mViewBinding.refreshLayout.setNoMoreData(true)
        } else {
          this.mWorkListAdapter?.addData(list)
        }
      }
      mNativeAdListManager?.onListDataChanged(mViewModel.currentPageForNewest == 1, mWorkListAdapter?.getItemCountForNativeAd() ?: 0)
      hasMoreData = !list.isNullOrEmpty()
      updatePartTimeSelectGuide(mViewModel.partTimeSelectGuideLive.value)
    }

    // Same flow, keyed on the nearby page counter. An empty first page shows an EmptyViewForNearby
    // instead of the plain layout.
    this.mViewModel.mWorkListNearbyLiveData.observe(this) { list ->
      mViewBinding.refreshLayout.finishRefresh()
      mViewBinding.refreshLayout.finishLoadMore()
      if (mViewModel.currentPageForNearby == 1) { // 下拉刷新
        if (list.isNullOrEmpty()) {
          this.mWorkListAdapter?.addNewDataList(list)
          activity?.let { activity ->
            val emptyViewForNearby = EmptyViewForNearby(activity)
            // Only without location permission does the empty view get a callback, which shows the
            // located city on the filter bar.
            if (!emptyViewForNearby.isHavePermission()) {
              emptyViewForNearby.onGpsLocationSuccessListener = { locationData ->
                mViewBinding.viewFilterWork.showSelectedNearbyCity(locationData)
              }
            }
            this.mWorkListAdapter?.setEmptyView(emptyViewForNearby)
            mViewBinding.refreshLayout.setEnableLoadMore(false)
          }
        } else {
          mViewBinding.refreshLayout.setEnableLoadMore(true)
          mViewBinding.refreshLayout.setNoMoreData(false)
          this.mWorkListAdapter?.removeEmptyView()
          this.mWorkListAdapter?.removeAllFooterView()
          this.mWorkListAdapter?.addNewDataList(list)
          this.scrollToPosition()
        }
      } else {
        if (list.isNullOrEmpty()) {
          mViewBinding.refreshLayout.setNoMoreData(true)
        } else {
          this.mWorkListAdapter?.addData(list)
        }
      }
      mNativeAdListManager?.onListDataChanged(mViewModel.currentPageForNearby == 1, mWorkListAdapter?.getItemCountForNativeAd() ?: 0)
      hasMoreData = !list.isNullOrEmpty()
      updatePartTimeSelectGuide(mViewModel.partTimeSelectGuideLive.value)
    }

    // When the flag is true, clears the list and shows the nearby empty view with a
    // location-failure message. Load-more state is left unchanged here.
    this.mViewModel.mNearbyLocationFailLiveData.observe(this) {
      mViewBinding.refreshLayout.finishRefresh()
      mViewBinding.refreshLayout.finishLoadMore()
      if (it) {
        this.mWorkListAdapter?.addNewDataList(null)
        activity?.let {
          mWorkListAdapter?.setEmptyView(EmptyViewForNearby(it).also { emptyView ->
            emptyView.setEmptyViewText("定位失败，请检查您的网络设置")
          })
        }
      }
    }

    // Stops both refresh animations and returns to the top of the list.
    this.mViewModel.mCloseRefreshAnimation.observe(this) {
      mViewBinding.refreshLayout.finishRefresh()
      mViewBinding.refreshLayout.finishLoadMore()
      this.scrollToPosition()
    }
    WorkDataBusManager.observeRemoveDropWorkInfoDataBus(this) {
      // Only the value 1 removes the drop-work-info row.
      if (1 == it) {
        this.mWorkListAdapter?.removeDropWorkInfo()
      }
    }
    this.mViewModel.partTimeSelectGuideLive.observe(this) {
      updatePartTimeSelectGuide(it)
    }
  }

  private fun subscribeParentData() {
    // A nearby sort shows the parent's nearby city. Any other sort prefers the parent's saved city
    // list over the event's list and writes it back, so later emissions keep the same cities.
    this.mFindWorkHomeViewModel?.mWorkFilterLiveData?.observe(this) {
      val sortFilterBean = mFindWorkHomeViewModel?.sortFilterBean
      if (SortFilterRepo.isNearbyFilter(sortFilterBean?.code)) {
        this.mSelectedNearbyCity = this.mFindWorkHomeViewModel?.nearbyCityData
        mViewBinding.viewFilterWork.showSelectedNearbyCity(this.mSelectedNearbyCity, false)
      } else {
        val cityDataList = this.mFindWorkHomeViewModel?.cityDataList ?: it.citys
        this.mFindWorkHomeViewModel?.cityDataList = cityDataList
        mViewBinding.viewFilterWork.showSelectedCity(cityDataList, false)
      }
    }
  }

  /**
   * Called from outside this fragment. It only updates the filter bar and the title and sets
   * isFirstLoad; the actual reload happens in the next onResume through initData.
   */
  override fun onSelectedCityData(cityDataList: MutableList<CityDataBean>?) {
    LogProxy.instance().d("NEARBY", "onSelectedCityData: $cityDataList")
    if (!this::mViewBinding.isInitialized) {
      return
    }
    with(mViewBinding.viewFilterWork) {
      showSelectedCity(cityDataList, false)
      markTitle = mSelectedCityName
      isFirstLoad = true
    }
  }

  /**
   * A null bean falls back to the synthesis default. As with the city callback, the reload is
   * deferred to onResume.
   */
  override fun onSelectedSortFilterData(sortFilterBean: SortFilterBean?) {
    if (!this::mViewBinding.isInitialized) {
      return
    }
    with(mViewBinding.viewFilterWork) {
      setSelectedSortFilterData(sortFilterBean)
      val selectedBean = sortFilterBean ?: SortFilterRepo().getSynthesisFilterData()
      this@PartTimeJobChildFragment.mSelectedSortName = selectedBean.name
      this@PartTimeJobChildFragment.mSelectedSortCode = selectedBean.code
      markTitle = mSelectedSortName
      isFirstLoad = true
    }
  }

  /**
   * Stores the nearby location for the next nearby request. It clears the title and defers the
   * reload to onResume.
   */
  override fun onSelectedNearbyCityData(nearbyCityData: RxBusAddressBean) {
    if (!this::mViewBinding.isInitialized) {
      return
    }
    this.mSelectedNearbyCity = nearbyCityData
    with(mViewBinding.viewFilterWork) {
      showSelectedNearbyCity(nearbyCityData, false)
      markTitle = ""
      isFirstLoad = true
    }
  }

  override fun onSelectedLabelFilterData(labelList: List<WorkLabelsBean>) {

  }

  override fun removeRecTipView() {

  }

  override fun onStartBrowseRecruitTimer() {

  }

  /**
   * Only the tab whose position matches refreshes, using the pull animation. Every tab clears
   * isFirstLoad, so a pending onResume reload is dropped. For example, index 2 sent to tab 0
   * triggers no request, yet tab 0 will not reload on its next resume.
   */
  override fun refreshAssignTab(index: Int) {
    if (index == this.position) {
      autoRefresh(markAction = "1")
    }
    if (isFirstLoad) {
      isFirstLoad = false
    }
  }

  /**
   * Only stored; nothing in this class reads it.
   */
  override fun onParentFragmentHidden(hidden: Boolean) {
    this.parentFragmentHidden = hidden
  }

  /**
   * Each listener stores the user's choice and copies it to the parent view model so the other
   * tabs share it. It then requests with action "1" and clears isFirstLoad so onResume does not
   * request again.
   */
  private fun initWorkFilterView() {
    with(mViewBinding.viewFilterWork) {
      this.addOnCityCodeSelectedCallListener { cityCode, cityDataList ->
        this@PartTimeJobChildFragment.mFindWorkHomeViewModel?.setSelectCityDataList(cityDataList)
        autoRefresh(markTitle = mSelectedCityName, markAction = "1")
        this@PartTimeJobChildFragment.isFirstLoad = false
      }
      this.addOnNearbyCitySelectedListener { nearbyCityData ->
        this@PartTimeJobChildFragment.mSelectedNearbyCity = nearbyCityData
        this@PartTimeJobChildFragment.mFindWorkHomeViewModel?.setSelectNearbyCityData(nearbyCityData)
        autoRefresh(markAction = "1")
        this@PartTimeJobChildFragment.isFirstLoad = false
      }

      // Sort clicks fetch directly, with no pull animation. A null bean falls back to the default
      // for the clicked sort.
      this.addOnClickSynthesisListener { sortFilterBean, _, cityDataList ->
        val selectedBean = sortFilterBean ?: SortFilterRepo().getSynthesisFilterData()
        this@PartTimeJobChildFragment.mSelectedSortCode = selectedBean.code
        this@PartTimeJobChildFragment.mSelectedSortName = selectedBean.name
        this@PartTimeJobChildFragment.mFindWorkHomeViewModel?.setSelectSortFilterData(selectedBean)
        this@PartTimeJobChildFragment.mFindWorkHomeViewModel?.setSelectCityDataList(cityDataList)
        autoRefresh(isAutoRefresh = false, markAction = "1")
        this@PartTimeJobChildFragment.isFirstLoad = false
      }

      this.addOnClickNewestListener { sortFilterBean, _, cityDataList ->
        val selectedBean = sortFilterBean ?: SortFilterRepo().getNewestFilterData()
        this@PartTimeJobChildFragment.mSelectedSortCode = selectedBean.code
        this@PartTimeJobChildFragment.mSelectedSortName = selectedBean.name
        this@PartTimeJobChildFragment.mFindWorkHomeViewModel?.setSelectSortFilterData(selectedBean)
        this@PartTimeJobChildFragment.mFindWorkHomeViewModel?.setSelectCityDataList(cityDataList)
        autoRefresh(isAutoRefresh = false, markAction = "1")
        this@PartTimeJobChildFragment.isFirstLoad = false
      }

      this.addOnClickNearbyListener { sortFilterBean, selectNearbyCityData ->
        val selectedBean = sortFilterBean ?: SortFilterRepo().getNearbyFilterData()
        this@PartTimeJobChildFragment.mSelectedSortCode = selectedBean.code
        this@PartTimeJobChildFragment.mSelectedSortName = selectedBean.name
        this@PartTimeJobChildFragment.mFindWorkHomeViewModel?.setSelectSortFilterData(selectedBean)
        this@PartTimeJobChildFragment.mSelectedNearbyCity = selectNearbyCityData
        this@PartTimeJobChildFragment.mFindWorkHomeViewModel?.setSelectNearbyCityData(selectNearbyCityData)
        autoRefresh(isAutoRefresh = false, markAction = "1")
        this@PartTimeJobChildFragment.isFirstLoad = false
      }

      // The salary value is the first child id under the label group whose id is 1. For example, a
      // group 1 holding a child with id 7 gives 7. With no such group it becomes null.
      this.addOnLabelSelectedListener { selectedFilterCode, selectWorkLabels ->
        val salaryWorkLabelList = selectWorkLabels.filter {
          it.id == 1
        }.flatMap {
          it.list
        }
        this@PartTimeJobChildFragment.mSalaryFilterId = salaryWorkLabelList.map { it.id.toLong() }.firstOrNull()
        this@PartTimeJobChildFragment.mSelectedLabelCode = selectedFilterCode
        this@PartTimeJobChildFragment.mSelectedLabelName = this.selectedLabelName
        this@PartTimeJobChildFragment.onSelectedLabelFilterData(selectWorkLabels)
        autoRefresh(markTitle = this@PartTimeJobChildFragment.mSelectedLabelName, markAction = "1")
        this@PartTimeJobChildFragment.isFirstLoad = false
      }
    }
  }

  /**
   * Tabs other than the first get a 300 ms rebound duration.
   */
  private fun initWorkRV() {
    val isFirstTab = isFirstTab()
    if (!isFirstTab) {
      mViewBinding.refreshLayout.setReboundDuration(300)
    }
    mViewBinding.rvWork.layoutManager = LinearLayoutManager(activity)
    // Created only while an activity is attached. If it is null, every later adapter call in this
    // class does nothing.
    mWorkListAdapter = activity?.let { activity ->
      WorkListPartTimeJobAdapter(activity, this@PartTimeJobChildFragment, this.position, mSelectWorkType, mSelectedAllWorkTypeList, object : WorkListPartTimeJobAdapter.OnAdapterEventListener {
        override fun onPartTimeWorkSelected(selected: List<WorkTypeDto>) {
          ((parentFragment as? IPartTimeJobHomeExternal))?.updateWorkTypeTabs(selected)
        }

        override fun onSelectMorePartTimeWork() {
          ((parentFragment as? IPartTimeJobHomeExternal))?.launchPartTimeWorkSelector()
        }

        // Closing the guide clears it in the view model and saves the current time.
        override fun onPartTimeClose() {
          mViewModel.clearPartTimeSelectGuide()
          SPCompatUtils.writeLastClosePartTimeSelectGuideTimestamp(System.currentTimeMillis())
        }
      })
    }
    mViewBinding.rvWork.adapter = mWorkListAdapter
    // Built only when the adapter exists. It observes this fragment's lifecycle.
    mNativeAdListManager = mWorkListAdapter?.let { NativeAdListManager(requireActivity(), it) }?.also { lifecycle.addObserver(it) }
    mWorkListAdapter?.setOnItemClickListener(mViewBinding.rvWork)

    mViewBinding.rvWork.addOnScrollListener(object : RvAutoLoadOnScrollListener(true) {
      // Calls autoLoadMoreNosense on the refresh layout. The load-more listener set below then
      // fetches the next page.
      override fun autoLoadData() {
        mViewBinding.refreshLayout.autoLoadMoreNosense()
      }

      // When scrolling stops, the activity is told whether the list is past the threshold. The top
      // button hides at row 0 and shows from row 5; rows 1 to 4 leave it as it was.
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 滚动结束的时候
          judgeSurpassOneScreen()
        }
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        layoutManager?.findFirstVisibleItemPosition()?.let { firstVisibleItemPos ->
          if (firstVisibleItemPos == 0) {
            mViewBinding.ibScrollToTop.visibility = View.GONE
          }
          if (firstVisibleItemPos >= 5) {
            mViewBinding.ibScrollToTop.visibility = View.VISIBLE
          }
        }
      }
    })
    // Uses the action left by autoRefresh, or "2" for a user pull. Clearing it afterwards makes
    // the next gesture use its default again.
    mViewBinding.refreshLayout.setOnRefreshListener {
      getWorkListData(isAutoRefresh = true, markAction = _pendingRequestAction ?: "2")
      _pendingRequestAction = null
    }
    mViewBinding.refreshLayout.setOnLoadMoreListener {
      // The default action for load-more is "3". The adapter's current data is passed along as the
      // list to extend.
      getWorkListData(isRefresh = false, markAction = _pendingRequestAction ?: "3")
      _pendingRequestAction = null
    }
    mViewBinding.ibScrollToTop.apply {
      setOnClickListener {
        scrollToPosition()
        mViewBinding.ibScrollToTop.visibility = View.GONE
      }
    }
  }

  /**
   * Offsets by the header count so that index 0 means the first data row. With 2 headers, position
   * 3 goes to adapter index 5, and position 0 or below goes to index 2.
   */
  private fun scrollToPosition(position: Int = 0) {
    if (position > 0) {
      this.mViewBinding.rvWork.scrollToPosition(position + (this.mWorkListAdapter?.headerLayoutCount ?: 0))
    } else {
      this.mViewBinding.rvWork.scrollToPosition(this.mWorkListAdapter?.headerLayoutCount ?: 0)
    }
  }

  /**
   * 自动下拉刷新或直接请求列表数据
   */
  private fun autoRefresh(isAutoRefresh: Boolean = true, markTitle: String = "", isInitData: Boolean = false, markAction: String) {
    LogProxy.instance().d("autoRefresh: ", "isAutoRefresh: $isAutoRefresh")
    // With the animation, getWorkListData runs later from the refresh listener and reads this
    // field then. Without it, the field is read right away.
    this.markTitle = markTitle
    if (isAutoRefresh) {
      // The refresh listener consumes and clears this action.
      _pendingRequestAction = markAction
      mViewBinding.refreshLayout.autoRefresh() // 请求回调onRefresh -> getWorkListData()
    } else {
      getWorkListData(isInitData = isInitData, markAction = markAction)
    }
  }

  /**
   * A refresh sets the adapter's sort type and work type id. Load-more instead passes the current
   * rows to the synthesis request only. The sort code picks one of three requests. After that, the
   * guide is checked or cleared, and the title is reset.
   */
  private fun getWorkListData(isRefresh: Boolean = true, isAutoRefresh: Boolean = false, isInitData: Boolean = false, markAction: String) {
    var mList: MutableList<WorkListEntity> = mutableListOf()
    if (isRefresh) {
      this.mWorkListAdapter?.setSortType(mSelectedSortCode)
      this.mWorkListAdapter?.setWorkTypeId(mSelectedWorkTypeCode)
    } else {
      // References the adapter's own list rather than a fresh one.
      mList = this.mWorkListAdapter?.data ?: mutableListOf()
    }

    if (SortFilterRepo.isNearbyFilter(this.mSelectedSortCode)) {
      mViewModel.getWorkListDataForNearby(workTypeId = mSelectedWorkTypeCode, labelCode = excludeSalaryFilter(mSelectedLabelCode), 
        salaryFilterId = mSalaryFilterId, selectedNearbyCity = mSelectedNearbyCity, isRefresh = isRefresh, isInitData = isInitData,
        sort = mSelectedSortCode, markTitle = markTitle, markAction = markAction)
    } else if (SortFilterRepo.isNewestFilter(this.mSelectedSortCode)) {
      mViewModel.getWorkListDataForNewest(cityCode = mSelectedCityCode, workTypeId = mSelectedWorkTypeCode, labelCode = excludeSalaryFilter(mSelectedLabelCode),
        salaryFilterId = mSalaryFilterId, isRefresh = isRefresh, isInitData = isInitData, sort = mSelectedSortCode, markTitle = markTitle, longitude = mViewBinding.viewFilterWork.getSelectCityLongitude(),
        latitude = mViewBinding.viewFilterWork.getSelectCityLatitude(), markAction = markAction)
    } else {
      mViewModel.getWorkListDataForSynthesis(cityCode = mSelectedCityCode, workTypeId = mSelectedWorkTypeCode, sort = mSelectedSortCode,
        labelCode = excludeSalaryFilter(mSelectedLabelCode), salaryFilterId = mSalaryFilterId, isRefresh = isRefresh, isAutoRefresh = isAutoRefresh,
        listData = mList, isInitData = isInitData, markTitle = markTitle, longitude = mViewBinding.viewFilterWork.getSelectCityLongitude(),
        latitude = mViewBinding.viewFilterWork.getSelectCityLatitude(), markAction = markAction)
    }

    ((parentFragment as? IPartTimeJobHomeExternal))?.tabWorkType?.let { tabs ->
      if (tabs.isEmpty()) {
        // An empty tab list on the parent asks the view model to check for the guide. A non-empty
        // list, or no parent implementing the interface, clears the guide.
        mViewModel.checkPartTimeSelectGuide()
        return@let
      }
      mViewModel.clearPartTimeSelectGuide()
    } ?: let {
      mViewModel.clearPartTimeSelectGuide()
    }

    this.markTitle = ""
  }

  private fun judgeSurpassOneScreen() {
    val layoutManager = mViewBinding.rvWork.layoutManager as? LinearLayoutManager
    // For example, a first visible row of 3 gives true. A missing layout manager counts as row 0,
    // which gives false.
    surpassOneScreen = (layoutManager?.findFirstVisibleItemPosition() ?: 0) >= 3
    changeBottomText(surpassOneScreen)
  }

  /**
   * Stores the flag and notifies the activity only when the activity implements
   * IWorkSlideDistanceChange.
   */
  private fun changeBottomText(b: Boolean) {
    activity?.let {
      if (it is IWorkSlideDistanceChange) {
        surpassOneScreen = b
        it.onDistanceChange(b)
      }
    }
  }

  /**
   * 从标签编码中排除薪资标签
   */
  private fun excludeSalaryFilter(labelCodes: String?): String? {
    // A null salary id becomes the string "null", so in that case only a literal "null" code is
    // removed. For example, codes "3,7,9" with salary id 7 give "3,9". A null input returns null.
    val mSalaryFilterIds = listOf(mSalaryFilterId.toString())
    return labelCodes?.split(",")?.filter { it !in mSalaryFilterIds }?.joinToString(",")
  }

  /**
   * 更新兼职tab切换引导
   */
  private fun updatePartTimeSelectGuide(it: Pair<Int, PartTimeSelectGuideBean>?) {
    // Does nothing while the list is empty. A null pair removes an existing guide row. Otherwise a
    // guide is inserted only if none exists yet.
    this.mWorkListAdapter?.let { adapter ->
      val data = adapter.data
      if (data.isNullOrEmpty()) {
        return
      }
      // 1002 为兼职切换引导的条目类型
      if (null == it) {
        // indexOfFirst returns -1 when no guide row exists, and the bounds check then skips the
        // removal.
        data.indexOfFirst { job ->
          job.layout_type == 1002
        }.takeIf { pos -> pos >= 0 && pos < data.size }?.let { guidePos ->
          adapter.removeAt(guidePos)
        }
        return
      }
      if (data.none { job -> job.layout_type == 1002 }) {
        // A negative position becomes 0. A position past the end appends only once paging has
        // ended, so the guide does not land in front of later pages. For example, position 5 with
        // 3 rows and more data waits until a later page makes the list long enough.
        val insertPos = if (it.first < 0) 0 else it.first
        if (insertPos >= 0 && insertPos < data.size) {
          adapter.addData(insertPos, it.second)
        } else {
          if (!hasMoreData) { // 防止误插入
            adapter.addData(it.second)
          }
        }
      }
    }
  }

}
