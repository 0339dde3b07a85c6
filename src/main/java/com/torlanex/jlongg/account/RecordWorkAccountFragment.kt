/*
 * Drives the bookkeeping home screen: a ListView whose header holds the month summary view, a
 * swipeable month calendar, a function grid, a banner and ad slots, with the month's records as
 * list rows. The summary view is where the shown month is kept (currentYear/currentMonth);
 * calendar page changes reach onPageSelected, which updates it and reloads that month through the
 * view model. All data arrives through the view model's LiveData observed in subscribeData, and
 * the top bar shows the labor group and role. Pop-ups go through the shared
 * RecordHomeDialogShowUtil queue: entries enqueued here come back through onShowDialogListener to
 * showQueuedDialog, and each dialog's dismissal calls closedQueued so the next entry can show.
 */
package com.torlanex.jlongg.account

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hcs.uclient.utils.Utils
import com.jz.ad.banner.BannerAdManager
import com.jz.ad.common.AdIndex
import com.jz.ad.interstitial.InterstitialAdManager
import com.jz.ad.nativelist.widget.NativeBannerAdView
import com.jz.basic.imageloader.ImageLoaderOption
import com.jz.basic.imageloader.ImageLoaderProxy
import com.jz.basic.tools.DisplayUtils
import com.jz.bookkeepingimpl.bean.MonthlyWorkSummaryInfoBean
import com.jz.bookkeepingimpl.bean.WorkRecordBean
import com.jz.common.compat.util.BannerJumpServiceUtil
import com.jz.common.keel.model.dto.banner.BannerInfoResult
import com.jz.common.utils.HandleLoadImageUtils
import com.jz.common.utils.dialogqueue.QueueData
import com.jz.scaffold.keel.ui.BasicFragment
import com.jz.scaffold.popup.dialog.SimpleActionDialog
import com.library.signinretrosign.activity.AttendanceRulesActivity
import com.torlanex.jlongg.R
import com.torlanex.jlongg.account.dialog.adapter.AdapterWorkerListForReadNovelGuideDialog
import com.torlanex.jlongg.account.dialog.util.RecordHomeDialogShowUtil
import com.torlanex.jlongg.account.select_workmate.SelectWorkmateActivity
import com.torlanex.jlongg.account.widget.monthlyRecordWorkCalendarInfo.MonthlyRecordWorkCalendarInfoView
import com.torlanex.jlongg.account.widget.monthlyWorkBriefInfo.MonthlyWorkBriefInfoView
import com.torlanex.jlongg.databinding.ItemRecordAccountHeadBinding
import com.torlanex.jlongg.databinding.RecordWorkAccountFragmentBinding
import com.torlanex.jlongg.main.fragment.worker.CalendarDetailFragment
import com.torlanex.jlongg.main.util.DateUtil
import com.torlanex.jlongg.new_base_ui.dialog.BatchAccountDialog
import com.torlanex.workimpl.bean.worklist.WorkerEntity
import org.joda.time.DateTime
import java.util.Calendar

/**
 * The bookkeeping home: the labor group and the user's role, the month's totals and calendar
 * (January of last year to this month), the month's records and the common functions.
 */
class RecordWorkAccountFragment : BasicFragment<RecordWorkAccountViewModel>(),
    MonthlyWorkBriefInfoView.MonthlyWorkBriefInfoViewInteractionInterface,
    MonthlyRecordWorkCalendarInfoView.MonthlyRecordWorkCalendarInfoViewInteractionListener,
    CalendarDetailFragment.OnDayClickListener {

    private lateinit var binding: RecordWorkAccountFragmentBinding
    private lateinit var head: ItemRecordAccountHeadBinding
    private lateinit var calendarView: MonthlyRecordWorkCalendarInfoView
    /**
     * A single adapter for the fragment's life; monthLive replaces its list, and its setter
     * redraws the rows.
     */
    private val records = RecordListAdapter()
    /**
     * A getter, so each use reads the singleton again; the queue outlives this fragment, which is
     * why onDestroyView detaches it.
     */
    private val dialogQueue get() = RecordHomeDialogShowUtil.getInstance()
    /**
     * Read once when the fragment is built; the calendar's first page and the date picker's lower
     * bound are January of this year.
     */
    private val startYear = Calendar.getInstance().get(Calendar.YEAR) - 1

    override fun createViewModel(): RecordWorkAccountViewModel = ViewModelProvider(this).get(RecordWorkAccountViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecordWorkAccountFragmentBinding.inflate(inflater, container, false)
        // Inflated against the list for its layout params but not attached; addHeaderView with
        // isSelectable false keeps the header from acting as a clickable row.
        head = ItemRecordAccountHeadBinding.inflate(inflater, binding.listView, false)
        binding.listView.addHeaderView(head.root, null, false)
        binding.listView.adapter = records
        binding.ivBack.setOnClickListener { requireActivity().finish() }
        // Both taps only enqueue; the dialog itself is shown when the queue calls back into
        // showQueuedDialog.
        binding.llNoRole.setOnClickListener { dialogQueue.enqueueDialogImmediateShow(QueueData(RecordHomeDialogShowUtil.DIALOG_NEW_USER_CHOOSE_ROLE)) }
        binding.tvReadNovel.setOnClickListener { dialogQueue.enqueueDialogImmediateShow(QueueData(RecordHomeDialogShowUtil.DIALOG_READ_NOVEL_GUIDE)) }

        val now = Calendar.getInstance()
        val year = now.get(Calendar.YEAR)
        val month = now.get(Calendar.MONTH) + 1
        // Starts the summary on the current month, with January of startYear and the current year
        // and month as the further arguments; showDateChooseDialog later reads endYear and
        // endMonth back from this view.
        head.layoutMonthWork.setMonthlyWorkBriefInfoBean(MonthlyWorkSummaryInfoBean(year, month, startYear, 1, year, month))
        head.layoutMonthWork.setInteractionInterface(this)
        calendarView = MonthlyRecordWorkCalendarInfoView(requireContext())
        head.viewMonthlyCalendarContainer.addView(calendarView)
        // The calendar's month pages use the child fragment manager, so they belong to this
        // fragment and follow its lifecycle.
        calendarView.setAdapter(childFragmentManager)
        calendarView.setInteractionListener(this)

        // The grid shows the FUNCTIONS labels themselves, and the click handler matches on the
        // label text rather than the position, so a renamed label must be changed both in
        // FUNCTIONS and in the when.
        head.navigationGridview.adapter = ArrayAdapter(requireContext(), R.layout.records_item_grid, FUNCTIONS)
        head.navigationGridview.setOnItemClickListener { _, _, position, _ ->
            when (FUNCTIONS[position]) {
                "记工" -> gotoRecordWork()
                "记账" -> gotoRecordAccount()
                "月度总结" -> startActivity(Intent(requireContext(), MonthlySummaryActivity::class.java)
                    .putExtra(MonthlySummaryActivity.EXTRA_YEAR, currentYear()).putExtra(MonthlySummaryActivity.EXTRA_MONTH, currentMonth()))
                "批量对工" -> mViewModel.getBatchCheck(currentYear(), currentMonth())
                "考勤规则" -> mViewModel.groupLive.value?.let {
                    // Only runs once groupLive holds a group; before loadGroup answers, a tap on
                    // the attendance-rules item does nothing.
                    startActivity(Intent(requireContext(), AttendanceRulesActivity::class.java).putExtra("BEAN1", it))
                }
            }
        }

        // Registered as a lifecycle observer before loading, so the banner manager hears this
        // fragment's lifecycle events.
        BannerAdManager(requireActivity(), head.flAdContainer, AdIndex.INDEX_ACCOUNT_HOME).also(lifecycle::addObserver).loadAd()
        // the native ads: one in the head's ad slot, one at the foot of the records
        head.adLayout.root.addView(nativeAd(AdIndex.INDEX_TAB_ACCOUNT_TOP_NATIVE_AD))
        // Added after the adapter, so the second native ad sits below the last record;
        // isSelectable false keeps it from acting as a row.
        binding.listView.addFooterView(nativeAd(AdIndex.INDEX_TAB_ACCOUNT_BOTTOM_NATIVE_AD), null, false)
        InterstitialAdManager(requireActivity()).also(lifecycle::addObserver).loadAd()
        // The queue watches this fragment's lifecycle; onDestroyView removes it again, so the add
        // and the remove stay paired when the view is rebuilt.
        lifecycle.addObserver(dialogQueue)
        // The queue calls this for each entry it decides to show; onDestroyView sets it back to
        // null.
        dialogQueue.onShowDialogListener = { showQueuedDialog(it) }
        return binding.root
    }

    override fun subscribeData() {
        // Role 0 means no role has been chosen: the info row is hidden, the choose-role row is
        // shown, and the role dialog is queued. Role 2, for example, shows ROLES[2] and the info
        // row. A role outside 0..2 makes getOrNull return null, which leaves the description text
        // empty.
        mViewModel.groupLive.observe(viewLifecycleOwner) {
            binding.tvRole.text = it.group_name
            binding.tvDesc.text = ROLES.getOrNull(it.role)
            binding.llRoleInfo.visibility = if (it.role == 0) View.GONE else View.VISIBLE
            binding.llNoRole.visibility = if (it.role == 0) View.VISIBLE else View.GONE
            if (it.role == 0) {
                dialogQueue.enqueueDialogAndShow(QueueData(RecordHomeDialogShowUtil.DIALOG_NEW_USER_CHOOSE_ROLE))
            }
        }
        mViewModel.monthLive.observe(viewLifecycleOwner) {
            head.layoutMonthWork.setMonthStatisticsInfo(it.total)
            // A month without records gives a null list, which shows as an empty list.
            records.list = it.list.orEmpty()
        }
        mViewModel.workersLive.observe(viewLifecycleOwner) { showWorkersGuide(it) }
        mViewModel.bannerLive.observe(viewLifecycleOwner) { showBanner(it) }
        // The flag tells the two answers apart. getBatchCheck posts false: nothing to check shows
        // a tip, otherwise BatchAccountDialog asks for confirmation, and confirming calls
        // batchCheck. batchCheck posts true, which shows the done tip with the number of people.
        mViewModel.batchLive.observe(viewLifecycleOwner) { (bean, checked) ->
            if (checked) {
                mViewModel.showTips("对工完成，本月${bean.number_people}人的记工已核对")
            } else if (bean.consumeNum == 0) {
                mViewModel.showTips("本月没有需要对工的记工")
            } else {
                BatchAccountDialog(requireContext(), bean).apply {
                    setOnClickListener { mViewModel.batchCheck(currentYear(), currentMonth()) }
                }.show()
            }
        }
        // Group and banner load here; the month loads in onResume, so it is fetched again on every
        // return to the page.
        mViewModel.loadGroup()
        mViewModel.loadBanner()
    }

    /**
     * Each native ad view observes this fragment's lifecycle and starts loading for its ad
     * position as soon as it is built.
     */
    private fun nativeAd(position: String) = NativeBannerAdView(requireContext()).also {
        lifecycle.addObserver(it)
        it.showNativeAd(position)
    }

    /** The operations banner in the head: its image, a tap opens where it leads. */
    private fun showBanner(media: BannerInfoResult.MediasInfo?) {
        // Clearing first keeps repeated banner emissions from stacking images; null hides the slot
        // and stops here.
        head.recordBanner.removeAllViews()
        head.recordBanner.visibility = if (media == null) View.GONE else View.VISIBLE
        media ?: return
        val image = ImageView(requireContext()).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        head.recordBanner.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(requireContext(), 80))
        ImageLoaderProxy.instance().loadInto(requireContext(), HandleLoadImageUtils.getLoadUrl(media.img), image,
            ImageLoaderOption().apply { resFail = R.drawable.user_bg_banner; resPlaceHolder = R.drawable.user_bg_banner })
        image.setOnClickListener { BannerJumpServiceUtil.start(media) }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume makes records saved in SelectWorkmateActivity appear when the
        // user comes back to this page.
        mViewModel.loadMonth(currentYear(), currentMonth())
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Passes show/hide changes on to the queue, because hiding does not change this fragment's
        // lifecycle state.
        dialogQueue.onHiddenChanged(hidden)
    }

    override fun onDestroyView() {
        // The queue is a singleton, so its observer, pending entries and listener are all dropped
        // here. The listener's lambda would otherwise keep calling into this fragment after its
        // view is gone.
        lifecycle.removeObserver(dialogQueue)
        dialogQueue.clearQueue()
        dialogQueue.onShowDialogListener = null
        super.onDestroyView()
    }

    private fun showQueuedDialog(data: QueueData) {
        when (data.parentType) {
            RecordHomeDialogShowUtil.DIALOG_NEW_USER_CHOOSE_ROLE -> showChooseRole()
            // The guide needs data first: the queue is marked as showing, and the dialog opens
            // only when workersLive posts the list, in showWorkersGuide.
            RecordHomeDialogShowUtil.DIALOG_READ_NOVEL_GUIDE -> {
                dialogQueue.setIsStartShowingDialog(true)
                mViewModel.loadWorkers()
            }
            else -> dialogQueue.dequeueDialog(data.parentType)
        }
    }

    /** The queue's head is shown; when it closes the next one may show. */
    private fun closedQueued(type: Int) {
        // Removes the finished entry before restarting the queue, so the same dialog is not picked
        // up again.
        dialogQueue.dequeueDialog(type)
        dialogQueue.continueStartDialogQueue()
    }

    /** The guide to finding workmates: workers to look at, a tap opens their card. */
    private fun showWorkersGuide(workers: List<WorkerEntity>) {
        // Builds a new adapter and list on every emission of workersLive.
        val adapter = AdapterWorkerListForReadNovelGuideDialog(requireActivity(), GUIDE_TITLE)
        adapter.addNewDataList(workers)
        val list = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // The positive button has no listener and simply dismisses; dismissing in any way,
        // including Back, releases the queue.
        AlertDialog.Builder(requireContext()).setTitle(GUIDE_TITLE).setView(list)
            .setPositiveButton("知道了", null)
            .setOnDismissListener { closedQueued(RecordHomeDialogShowUtil.DIALOG_READ_NOVEL_GUIDE) }
            .show()
    }

    private fun showChooseRole() {
        // Both buttons send the role and then dismiss, and the dismiss listener releases the
        // queue. The server's answer goes through showGroup, so if it still carries role 0 the
        // dialog is queued again.
        dialogQueue.setIsStartShowingDialog(true)
        SimpleActionDialog.Builder(requireContext())
            .setTitle("选择你的身份")
            .setContent("班组长记自己和工友的工，工人记自己的工")
            .setNegativeButtonText(ROLES[2])
            .setPositiveButtonText(ROLES[1])
            .setOnNegativeClickListener { dialog, _ -> mViewModel.setRole(2); dialog.dismiss() }
            .setOnPositiveClickListener { dialog, _ -> mViewModel.setRole(1); dialog.dismiss() }
            .build().apply {
                setOnDismissListener { closedQueued(RecordHomeDialogShowUtil.DIALOG_NEW_USER_CHOOSE_ROLE) }
            }.show()
    }

    /**
     * Every action that depends on the month reads it from the summary view, so the header, the
     * records, the batch check and the record page all use the same month.
     */
    private fun currentYear() = head.layoutMonthWork.currentYear

    private fun currentMonth() = head.layoutMonthWork.currentMonth

    /** Today in this month, else the month's first day. */
    private fun recordDate(): DateTime {
        val today = DateTime.now()
        return if (today.year == currentYear() && today.monthOfYear == currentMonth()) today
        else DateTime(currentYear(), currentMonth(), 1, 0, 0)
    }

    private fun openRecordPage(type: Int, date: DateTime) {
        // Type 1 records work and type 2 records money; the date is sent as yyyy-MM-dd, which
        // SelectWorkmateActivity parses back with LocalDate.parse.
        startActivity(SelectWorkmateActivity.intent(requireContext(), type, date.toString("yyyy-MM-dd")))
    }

    override fun gotoRecordWork() = openRecordPage(1, recordDate())

    override fun gotoRecordAccount() = openRecordPage(2, recordDate())

    override fun punchCardByCamera() {
    }

    /**
     * A tapped calendar day always opens work recording (type 1) for that exact day.
     */
    override fun onDayClick(day: DateTime) = openRecordPage(1, day)

    override fun onPageSelected(position: Int, year: Int, month: Int) {
        // Moves the summary view to the page's month before loading, so currentYear and
        // currentMonth match the data that is on its way.
        head.layoutMonthWork.setDateInfo(year, month)
        mViewModel.loadMonth(year, month)
    }

    override fun switchDate(yearNum: Int, monthNum: Int) {
        // The page index is the month count from January of startYear minus one, so a count of 1
        // (that January itself) maps to page 0.
        calendarView.setCurrentItem(DateUtil.countMonths("$startYear-1", "$yearNum-$monthNum") - 1)
    }

    override fun showDateChooseDialog(yearNum: Int, monthNum: Int) {
        val brief = head.layoutMonthWork
        // The picker's month is 0-based, hence the +1. The choice is accepted only when its count
        // falls between 1 and the count up to the summary's end month; a month after the end
        // month, for example, gives a count above last and shows the tip instead.
        DatePickerDialog(requireContext(), { _, year, month, _ ->
            val months = DateUtil.countMonths("$startYear-1", "$year-${month + 1}")
            val last = DateUtil.countMonths("$startYear-1", "${brief.endYear}-${brief.endMonth}")
            if (months in 1..last) switchDate(year, month + 1) else mViewModel.showTips("只能查看${startYear}年1月至今的记工")
        }, yearNum, monthNum - 1, 1).show()
    }

    /** The month's records: date, workmate, work days and overtime, money. */
    private class RecordListAdapter : BaseAdapter() {
        /**
         * Setting a new list redraws the rows at once; the list itself is only replaced, never
         * changed in place.
         */
        var list: List<WorkRecordBean> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getCount() = list.size

        override fun getItem(position: Int) = list[position]

        /**
         * Row ids come from the records' own ids, not from their positions.
         */
        override fun getItemId(position: Int) = list[position].id

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Recycled row views are reused and only their texts are set again, so each of the
            // three texts is written on every call.
            val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.records_item_work_record, parent, false)
            val record = list[position]
            (view.findViewById<View>(R.id.tv_record_title) as TextView).text =
                "${record.date} ${record.real_name}${if (record.type == 2) "（记账）" else ""}${if (record.checked == 1) " 已对工" else ""}"
            (view.findViewById<View>(R.id.tv_record_detail) as TextView).text =
                "上班${Utils.m2NoZero(record.work_days)}个工  加班${Utils.m2NoZero(record.overtime_hours)}小时"
            (view.findViewById<View>(R.id.tv_record_money) as TextView).text = record.money
            return view
        }
    }

    companion object {
        /**
         * The labels shown in the grid, which the click handler also matches as strings.
         */
        private val FUNCTIONS = listOf("记工", "记账", "月度总结", "批量对工", "考勤规则")
        /**
         * Indexed by role: 0 is blank for no role, 1 and 2 are the two choices offered in
         * showChooseRole.
         */
        private val ROLES = listOf("", "工人", "班组长")
        private const val GUIDE_TITLE = "找工友"
    }
}
