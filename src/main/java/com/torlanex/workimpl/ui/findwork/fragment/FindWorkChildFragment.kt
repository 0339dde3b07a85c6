/*
 * Builds its list adapter in onViewCreated and wires the filter bar, refresh layout and banners to
 * it. Filter callbacks store the picked codes in the m* fields and call autoRefresh, which reaches
 * load(true) through the refresh listener. load sends those fields to the view model. Results
 * return through the LiveData observed in subscribeData. onWorkList tells a first page from later
 * ones by the view model's currentPage. The tab position and work type come from the arguments set
 * by newInstance.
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
import com.torlanex.workimpl.bean.dto.resp.CareerStrengthCompleteDto
import com.torlanex.workimpl.bean.dto.resp.WorkTypeDto
import com.torlanex.workimpl.bean.nativead.CompleteCareerStrengthGuideBean
import com.torlanex.workimpl.bean.sortfilter.SortFilterBean
import com.torlanex.workimpl.bean.worklist.UninterestedReasonBean
import com.torlanex.workimpl.bean.worklist.WorkListEntity
import com.torlanex.workimpl.ui.findwork.adapter.WorkListFindWorkAdapter
import com.torlanex.workimpl.ui.findwork.dialog.CareerStrengthCompleteBottomSheet
import com.torlanex.workimpl.ui.findwork.dialog.DialogIsRecTip
import com.torlanex.workimpl.ui.findwork.dialog.DialogOpenRecommendTips
import com.torlanex.workimpl.ui.findwork.dialog.DialogUninterestedWork
import com.torlanex.workimpl.ui.findwork.fragment.view.EmptyViewForNearby
import com.torlanex.workimpl.ui.findwork.viewmodel.FindWorkChildViewModel
import com.torlanex.workimpl.ui.labelfilter.WorkLabelsBean
import com.torlanex.workimpl.util.CareerStrengthCompleteGuideManager
import com.torlanex.workimpl.util.worklist.WorkTipsBannerUtil
import com.torlanex.workimpl.widget.sortfilter.popup.SortFilterRepo
import com.jz.ad.nativelist.NativeAdListManager
import com.jz.common.bean.RxBusAddressBean
import com.jz.common.city.bean.CityDataBean
import com.jz.common.mamanger.CommonDataBusManager
import com.jz.common.mamanger.UserManager
import com.jz.common.widget.floatbanner.FloatBannerHelper
import com.jz.scaffold.keel.ui.BasicFragment
import com.jz.scaffold.popup.dialog.SimpleActionDialog
import com.jz.workimpl.R
import com.jz.workimpl.databinding.WorkFragmentFindWorkChildBinding

/**
 * One tab of the full-time job list: the filter bar, the jobs of the tab's work type, the new-jobs
 * tip (counted every minute while shown), the tip strip, the career-strength card, the cards'
 * "not interested" close button (its reasons, then the job leaves the list), the 个性化推荐 prompt
 * (while the user has it off) and the floating banner.
 */
class FindWorkChildFragment : BasicFragment<FindWorkChildViewModel>(), IFindWorkChildExternal,
    CareerStrengthCompleteBottomSheet.OnActionListener {

    lateinit var mViewBinding: WorkFragmentFindWorkChildBinding
    var mWorkListAdapter: WorkListFindWorkAdapter? = null
    var parentFragmentHidden = false
    /**
     * Starts as the synthesis sort, and onSort falls back to it when no sort bean is given.
     */
    var mSelectedSortCode = SortFilterRepo.getSynthesisFilterCode()
    var mSelectedCityCode: String? = null
    var mSelectedWorkTypeCode: String? = null
    var mSelectedLabelCode: String? = null
    private var mWorkType: WorkTypeDto? = null
    private var mNearbyCity: RxBusAddressBean? = null
    /**
     * Recreated in each onResume and cancelled in onPause.
     */
    private var mNewRecruitTimer: NewRecruitCountTimer? = null
    private var mNativeAdListManager: NativeAdListManager? = null
    /** The job whose card close asked why it is not of interest. */
    private var mUninterestedPid = 0L

    override fun createViewModel() = ViewModelProvider(this)[FindWorkChildViewModel::class.java]

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = WorkFragmentFindWorkChildBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Anything stored under the key that is not a WorkTypeDto leaves mWorkType null.
        mWorkType = arguments?.getParcelable<Parcelable>(KEY_WORK_TYPE) as? WorkTypeDto
        // Only a positive id becomes the work type code; for example, an id of 0 or a null id
        // sends no work type code.
        mSelectedWorkTypeCode = mWorkType?.id?.takeIf { it > 0 }?.toString()
        val adapter = WorkListFindWorkAdapter(requireActivity(), this, arguments?.getInt(KEY_POSITION) ?: 0, mWorkType,
            listOfNotNull(mWorkType), object : WorkListFindWorkAdapter.OnAdapterEventListener {
                override fun onCareerStrengthOptionClick(careerStrengths: List<CareerStrengthCompleteDto.CareerStrength>, gid: Long?, oid: Long?) {
                    // An absent oid becomes an empty list.
                    CareerStrengthCompleteBottomSheet.newInstance(careerStrengths, mWorkType?.id, gid, listOfNotNull(oid))
                        .show(childFragmentManager, "career_strength")
                }

                // The reasons are fetched first; the pid is remembered so that
                // showWorkTypeDeleteDialog can submit against the same job.
                override fun onWorkCardCloseClick(entity: WorkListEntity) = mViewModel.getUninterestedReasons { reasons ->
                    mUninterestedPid = entity.work_info?.pid ?: 0L
                    DialogUninterestedWork.showDialog(requireActivity(), reasons, entity, null, UninterestedReasonSubmitHandler(this@FindWorkChildFragment))
                }

                override fun onRecTipClick(open: Boolean) {
                    // With open true, recommendation is turned on at once; otherwise a prompt is
                    // shown whose first callback stores the close time and drops the tip row, and
                    // whose second turns recommendation on.
                    if (open) openRecommend() else DialogOpenRecommendTips.showDialog(requireActivity(), {
                        WorkListFindWorkAdapter.saveRecTipViewCloseTime()
                        mWorkListAdapter?.removeRecTipView()
                    }, { openRecommend() })
                }
            })
        mWorkListAdapter = adapter
        // Added as a lifecycle observer, so it follows this fragment's lifecycle events.
        mNativeAdListManager = NativeAdListManager(requireActivity(), adapter).also { lifecycle.addObserver(it) }
        with(mViewBinding) {
            rvWork.layoutManager = LinearLayoutManager(requireContext())
            rvWork.adapter = adapter
            adapter.setOnItemClickListener(rvWork)
            rvWork.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val first = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    // The scroll-to-top button shows once the first visible row is position 5 or
                    // later; rows 0 to 4 at the top keep it hidden.
                    ibScrollToTop.visibility = if (first >= 5) View.VISIBLE else View.GONE
                }
            })
            ibScrollToTop.setOnClickListener { rvWork.scrollToPosition(0) }
            // Pull-to-refresh reloads the first page, and load-more fetches the next one.
            refreshLayout.setOnRefreshListener { load(true) }
            refreshLayout.setOnLoadMoreListener { load(false) }
            // Scrolls to the top and then triggers a refresh, which runs load(true).
            viewNewRecruit.setOnClickTipsListener {
                rvWork.scrollToPosition(0)
                refreshLayout.autoRefresh()
            }
            viewWorkTipsBanner.setOnStreamerClickListener(StreamerCloseClickHandler, StreamerOtherClickHandler)
            WorkTipsBannerUtil.getInstance().setOnStreamerChangeListener { viewWorkTipsBanner.show(it) }
            viewFilterWork.addOnCityCodeSelectedCallListener { code, _ -> mSelectedCityCode = code; refreshLayout.autoRefresh() }
            viewFilterWork.addOnNearbyCitySelectedListener { mNearbyCity = it; refreshLayout.autoRefresh() }
            viewFilterWork.addOnClickSynthesisListener { bean, code, _ -> onSort(bean, code) }
            viewFilterWork.addOnClickNewestListener { bean, code, _ -> onSort(bean, code) }
            // Nearby sort keeps the current city code and stores the picked place for the request.
            viewFilterWork.addOnClickNearbyListener { bean, place -> mNearbyCity = place; onSort(bean, mSelectedCityCode) }
            viewFilterWork.addOnLabelSelectedListener { code, _ -> mSelectedLabelCode = code; refreshLayout.autoRefresh() }
            viewFloatBanner.initFloatBannerData(FloatBannerHelper.FloatBannerType.FIND_WORK)
            // Reloads the floating banner after each login.
            CommonDataBusManager.observeNotifyLoginSuccessDataBus(viewLifecycleOwner) {
                viewFloatBanner.initFloatBannerData(FloatBannerHelper.FloatBannerType.FIND_WORK)
            }
        }
        // The superclass call and the first load come only after the adapter and listeners are
        // wired.
        super.onViewCreated(view, savedInstanceState)
        load(true)
    }

    private fun onSort(bean: SortFilterBean?, cityCode: String?) {
        mSelectedSortCode = bean?.code ?: SortFilterRepo.getSynthesisFilterCode()
        mSelectedCityCode = cityCode
        mViewBinding.refreshLayout.autoRefresh()
    }

    private fun load(isRefresh: Boolean) {
        // The adapter is told the current sort and work type before each request.
        mWorkListAdapter?.setSortType(mSelectedSortCode)
        mWorkListAdapter?.setWorkTypeId(mSelectedWorkTypeCode)
        mViewModel.getWorkList(mSelectedSortCode, mSelectedCityCode, mSelectedWorkTypeCode, mSelectedLabelCode, mNearbyCity, isRefresh)
    }

    override fun subscribeData() {
        mViewModel.workListLiveData.observe(viewLifecycleOwner) { list -> onWorkList(list) }
        mViewModel.newRecruitCountLiveData.observe(viewLifecycleOwner) { count ->
            mViewBinding.viewNewRecruit.show(count, null, mWorkType?.id, mSelectedSortCode)
        }
        mViewModel.careerStrengthsLiveData.observe(viewLifecycleOwner) { strengths ->
            val adapter = mWorkListAdapter ?: return@observe
            // Skips an empty result and never adds a second card.
            if (strengths.isEmpty() || adapter.data.any { it is CompleteCareerStrengthGuideBean }) return@observe
            val card = CompleteCareerStrengthGuideBean().apply { careerStrengthCompletes.addAll(strengths) }
            // Inserts at position 3, or at the end of a shorter list; for example, a 2-row list
            // gets the card at 2 and a 10-row list at 3.
            adapter.addData(minOf(CAREER_STRENGTH_POSITION, adapter.data.size), card)
        }
        mViewModel.uninterestedSubmitLiveData.observe(viewLifecycleOwner) { pid ->
            mWorkListAdapter?.data?.firstOrNull { it.work_info?.pid == pid }?.let { mWorkListAdapter?.remove(it) }
        }
    }

    /**
     * A page after the first appends rows, or marks no more data when it is empty. A first page
     * replaces the list and resets the no-more-data state. It then adds the extra rows and
     * requests, or sets an empty view: the nearby sort gets one that reacts to a GPS fix.
     */
    private fun onWorkList(list: List<WorkListEntity>?) {
        val adapter = mWorkListAdapter ?: return
        // Both are finished whichever was running.
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
        if (mViewModel.currentPage > 1) {
            if (list.isNullOrEmpty()) mViewBinding.refreshLayout.setNoMoreData(true) else adapter.addData(list)
            // false marks an appended page, true a replaced first page; either way the ad manager
            // gets the adapter's native-ad item count.
            mNativeAdListManager?.onListDataChanged(false, adapter.getItemCountForNativeAd())
            return
        }
        adapter.addNewDataList(list)
        mNativeAdListManager?.onListDataChanged(true, adapter.getItemCountForNativeAd())
        mViewBinding.refreshLayout.setNoMoreData(false)
        if (!list.isNullOrEmpty()) {
            adapter.removeEmptyView()
            if (!UserManager.isLogin()) adapter.insertNotLoggedInTipView()
            // The recommendation tip is requested only under the synthesis sort and if it was not
            // closed today.
            if (SortFilterRepo.isSynthesisFilter(mSelectedSortCode) && !WorkListFindWorkAdapter.isRecTipViewClosedToday()) mViewModel.getPubRecommend { adapter.insertRecTipView(it, mSelectedSortCode, list) }
            // Career strengths are requested unless the guide was closed for this work type.
            if (!CareerStrengthCompleteGuideManager.isClosed(mWorkType?.id)) mViewModel.getCareerStrengths(mWorkType?.id)
        } else if (SortFilterRepo.isNearbyFilter(mSelectedSortCode)) {
            adapter.setEmptyView(EmptyViewForNearby(requireActivity()).also {
                it.onGpsLocationSuccessListener = NearbyCityLocationHandler(this)
            })
        } else {
            adapter.setEmptyView(requireActivity(), R.layout.work_find_work_empty_view)
        }
    }

    override fun onResume() {
        super.onResume()
        // A new timer is built on each resume and cancelled on pause, so the new-jobs count is
        // only polled while the fragment is resumed.
        mNewRecruitTimer = NewRecruitCountTimer(NEW_RECRUIT_INTERVAL, this, Int.MAX_VALUE.toLong()).also { it.start() }
    }

    override fun onPause() {
        mNewRecruitTimer?.cancel()
        super.onPause()
    }

    /**
     * The work type is also a tab of the home page: asks whether the home drops the tab as well; either
     * way the reason goes to the server and the job leaves the list.
     */
    fun showWorkTypeDeleteDialog(workTypeId: Int, tabWorkTypes: List<WorkTypeDto>) {
        val name = tabWorkTypes.firstOrNull { it.id == workTypeId.toLong() }?.name
        // Dismisses the dialog and submits the work type as the reason for the remembered pid;
        // after the submit callback, dropTab makes the parent, if it is an IFindWorkHomeExternal,
        // reset its tabs without this work type.
        val submit = { dialog: SimpleActionDialog, dropTab: Boolean ->
            dialog.dismiss()
            val reason = UninterestedReasonBean(workTypeId = workTypeId, workTypeForm = 1)
            mViewModel.submitUninterestedReason(reason, listOf(workTypeId), mUninterestedPid) {
                if (dropTab) (parentFragment as? IFindWorkHomeExternal)?.resetWorkTypes(tabWorkTypes.filter { it.id != workTypeId.toLong() }.toMutableList())
            }
        }
        SimpleActionDialog.Builder(requireActivity())
            .setTitle("不想看到“$name”的招工")
            .setContent("“$name”是你找工作的标签，是否同时删除该标签？")
            .setNegativeButtonText("保留标签")
            .setPositiveButtonText("删除标签")
            .setOnNegativeClickListener { dialog, _ -> submit(dialog, false) }
            .setOnPositiveClickListener { dialog, _ -> submit(dialog, true) }
            .setOnCloseClickListener { dialog, _ -> dialog.dismiss() }
            .build().show()
    }

    /**
     * 个性化推荐 on again: the prompt leaves the list, and a tip tells so; its 不需要推荐 turns it off
     * again and keeps the prompt away today.
     */
    private fun openRecommend() = mViewModel.setPubRecommend(1) {
        mWorkListAdapter?.removeRecTipView()
        // Declared before assignment so the callback can dismiss the tip once recommendation is
        // turned off again.
        var tip: DialogIsRecTip? = null
        tip = DialogIsRecTip.showDialog(activity) {
            mViewModel.setPubRecommend(0) {
                WorkListFindWorkAdapter.saveRecTipViewCloseTime()
                tip?.dismiss()
            }
        }
    }

    override fun onCareerStrengthComplete() = removeCareerStrengthCard()

    override fun onCareerStrengthClose() = removeCareerStrengthCard()

    private fun removeCareerStrengthCard() {
        // Recording the close first makes later first pages skip the career-strength request.
        CareerStrengthCompleteGuideManager.closeGuide(mWorkType?.id)
        mWorkListAdapter?.data?.firstOrNull { it is CompleteCareerStrengthGuideBean }?.let { mWorkListAdapter?.remove(it) }
    }

    override fun onSelectedCityData(cityDataList: MutableList<CityDataBean>?) =
        mViewBinding.viewFilterWork.showSelectedCity(cityDataList, true)

    override fun onSelectedSortFilterData(sortFilterBean: SortFilterBean?) {
        // Updates the filter bar and then reloads with the new sort, keeping the current city.
        mViewBinding.viewFilterWork.setSelectedSortFilterData(sortFilterBean)
        onSort(sortFilterBean, mSelectedCityCode)
    }

    override fun onSelectedNearbyCityData(nearbyCityData: RxBusAddressBean) =
        mViewBinding.viewFilterWork.showSelectedNearbyCity(nearbyCityData, true)

    override fun onSelectedLabelFilterData(labelList: List<WorkLabelsBean>) = mViewBinding.viewFilterWork.selectLabels(labelList)

    override fun removeRecTipView() {
        mWorkListAdapter?.removeRecTipView()
    }

    override fun onStartBrowseRecruitTimer() {
    }

    override fun refreshAssignTab(index: Int) {
        // Refreshes only the tab whose stored position matches; without arguments, no index
        // matches.
        if (index == arguments?.getInt(KEY_POSITION)) mViewBinding.refreshLayout.autoRefresh()
    }

    override fun onParentFragmentHidden(hidden: Boolean) {
        parentFragmentHidden = hidden
    }

    companion object {
        private const val KEY_POSITION = "key_position"
        private const val KEY_WORK_TYPE = "key_work_type"
        /**
         * Sixty seconds, in milliseconds.
         */
        private const val NEW_RECRUIT_INTERVAL = 60_000L
        /**
         * Where the career-strength card goes, or the end of a shorter list.
         */
        private const val CAREER_STRENGTH_POSITION = 3

        /**
         * Stores the tab position and work type that onViewCreated and refreshAssignTab read back.
         */
        fun newInstance(position: Int, workTypeDto: WorkTypeDto?) = FindWorkChildFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_POSITION, position)
                putParcelable(KEY_WORK_TYPE, workTypeDto)
            }
        }
    }
}
