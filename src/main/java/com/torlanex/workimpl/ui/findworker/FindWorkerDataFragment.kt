/*
 * The fragment shows the recruiter's job posts as tabs and, for the chosen job, a paged list of
 * workers with the offer cards placed above them. Both lists come from a FindWorkerV2ViewModel
 * shared with the parent fragment. Every fetch goes through load, which sets loading and
 * refreshing before it asks the view model. The worker-list observer accepts a result only while
 * loading is set, then replaces or extends workers and calls render. Tab changes, filters, voice
 * input and refresh all end in load(true); scrolling calls load(false) only when no load is
 * running and the last page was not empty.
 */
package com.torlanex.workimpl.ui.findworker

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.torlanex.workimpl.bean.bean.ResumeFilter
import com.torlanex.workimpl.bean.dto.resp.MarketingCardsForRecruiterDto
import com.torlanex.workimpl.bean.worklist.WorkerEntity
import com.torlanex.workimpl.ui.activity.ResumeFilterActivity
import com.torlanex.workimpl.ui.activity.StickySubscribeActivity
import com.torlanex.workimpl.ui.findworker.adapter.FindWorkerV3Adapter
import com.torlanex.workimpl.util.workerlist.FindWorkerDialogQueueUtil
import com.jz.common.bean.MyRecruitBean
import com.jz.common.bean.MyRecruitItemBean
import com.jz.common.city.repo.CityDataRepo
import com.jz.common.utils.CommonH5NavigationUtil
import com.jz.common.utils.RvAutoLoadOnScrollListener
import com.jz.common.utils.WebLauncher
import com.jz.common.voice.dialog.VoiceRecognizerDialogHelper
import com.jz.workimpl.R

/**
 * With job posts the recruiter's counts of the day go to the popup queue, whose check then also
 * looks at the jobs (expiring, sign-ups, status changes).
 */
fun subscribeData4(fragment: FindWorkerFragment, bean: MyRecruitBean?) {
    // Nothing is asked while the fragment is hidden or when bean or its project_list is null or
    // empty. FindWorkerEmptyFragment makes the same call with false when there are no posts.
    if (!fragment.isHidden && !bean?.project_list.isNullOrEmpty()) {
        fragment.getViewModel().getLookAndContactWorkerNum(true)
    }
}

/**
 * The recruiter's home with job posts (argument "dataList"): a tab per job and the workers for the
 * chosen one, with the resume filter, voice input, the recruiter offers and "not interested".
 */
class FindWorkerDataFragment : Fragment() {

    /**
     * Taken from the parent fragment's ViewModelProvider, so it is the parent's instance and
     * outlives this view. It is lateinit: any use before onCreateView throws.
     */
    private lateinit var mViewModel: FindWorkerV2ViewModel
    private lateinit var adapter: FindWorkerV3Adapter
    private lateinit var root: View
    private var jobs: List<MyRecruitItemBean> = emptyList()
    private var job: MyRecruitItemBean? = null
    private var tabPosition = 0
    /**
     * The workers shown for the current job and filters. A refresh replaces it, a page load
     * appends to it, and a submitted "not interested" removes from it.
     */
    private var workers: List<WorkerEntity> = emptyList()
    /**
     * Offer cards from marketingCardsLive. render always puts them before the workers.
     */
    private var cards: List<WorkerEntity> = emptyList()
    /**
     * Resume filters returned by ResumeFilterActivity. They are sent back when the filter page
     * opens, so it starts from the current choice.
     */
    private var filters: List<ResumeFilter> = emptyList()
    /**
     * cityCode and workTypeCode are set only by voice input. A later voice result without a city
     * or work type keeps the previous value.
     */
    private var cityCode: String? = null
    private var workTypeCode: String? = null
    /**
     * Set by load and cleared by the worker-list observer. Results that arrive while it is false
     * are ignored, and while it is true the scroll listener starts no second load.
     */
    private var loading = false
    private var refreshing = false
    /**
     * Becomes false after a null or empty page, which stops scroll loading. Only the next result
     * sets it again, for example the result of a load(true).
     */
    private var hasMore = true

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires. A
     * result without data, or with a code other than RESULT_OK, leaves the filters and the label
     * unchanged.
     */
    private val filterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val data = it.data ?: return@registerForActivityResult
        if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        filters = data.getParcelableArrayListExtra<ResumeFilter>(ResumeFilterActivity.ARG_FILTERS).orEmpty()
        // The label counts regular and VIP filters together: 2 regular and 1 VIP give "筛选 · 3",
        // and a total of 0 gives plain "筛选".
        val count = data.getIntExtra(ResumeFilterActivity.ARG_REGULAR_FILTERS_PAYLOAD_COUNT, 0) +
            data.getIntExtra(ResumeFilterActivity.ARG_VIP_FILTERS_PAYLOAD_COUNT, 0)
        text(R.id.tv_filter).text = if (count > 0) "筛选 · $count" else "筛选"
        load(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(R.layout.work_fragment_find_worker_data, container, false)
        // requireParentFragment throws if this fragment is not hosted inside another fragment.
        mViewModel = ViewModelProvider(requireParentFragment())[FindWorkerV2ViewModel::class.java]
        // A missing argument or a null list gives no tabs. selectJob(0) then leaves job null, so
        // loads and offer actions use pid 0.
        jobs = arguments?.getParcelable<MyRecruitBean>("dataList")?.project_list.orEmpty()
        adapter = FindWorkerV3Adapter(requireActivity(), 1)
        // The reasons arrive later through mUninterestedReasonLiveData, which is observed in
        // onViewCreated.
        adapter.onUninterestedClick = { mViewModel.getWorkerUnInterReason(it) }
        adapter.onMarketingCardClose = { mViewModel.removeMarketingCard(it.promotionKey) }
        adapter.onMarketingCardClick = ::onMarketingCardClick
        val list = root.findViewById<RecyclerView>(R.id.rv_workers)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        list.addOnScrollListener(object : RvAutoLoadOnScrollListener(true) {
            override fun autoLoadData() {
                if (!loading && hasMore) load(false)
            }
        })
        val tabs = root.findViewById<TabLayout>(R.id.tab_jobs)
        // A job without a title is shown as "招工" plus its pid, for example pid 12 gives "招工12".
        // The tabs are added before the listener, so adding them never calls selectJob;
        // onViewCreated selects job 0 itself.
        jobs.forEach { tabs.addTab(tabs.newTab().setText(it.title ?: "招工${it.pid}")) }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Reselecting the current tab does nothing.
            override fun onTabSelected(tab: TabLayout.Tab) = selectJob(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        text(R.id.tv_filter).setOnClickListener {
            filterLauncher.launch(Intent(requireContext(), ResumeFilterActivity::class.java)
                .putParcelableArrayListExtra(ResumeFilterActivity.ARG_FILTERS, ArrayList(filters)))
        }
        text(R.id.tv_voice).setOnClickListener {
            // The recognised result goes to the view model and comes back through
            // mVoiceInputLiveData, which triggers a fresh load.
            VoiceRecognizerDialogHelper(requireActivity()).showVoiceRecognizerDialog(
                mViewModel.getVoiceRecognizerTemplateContent(null, null), 2, 1, true, false
            ) { mViewModel.handleRecognitionResultRandomData(it) }
        }
        text(R.id.tv_annual_plan).setOnClickListener {
            // The callback passed here checks the annual-plan banner again, which can hide
            // tv_annual_plan through annualPlanLiveData.
            CommonH5NavigationUtil.jumpToChargeBeanAndVip { mViewModel.checkAnnualPlanBanner() }
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val owner = viewLifecycleOwner
        // The first component of the pair is ignored.
        mViewModel.mWorkerListLiveData.observe(owner) { (_, list) ->
            if (!loading) return@observe
            loading = false
            hasMore = !list.isNullOrEmpty()
            // A refresh replaces the list; a page load appends to it. For example, 20 shown plus a
            // 20-item page gives 40.
            workers = if (refreshing) list.orEmpty() else workers + list.orEmpty()
            mViewModel.isInit = false
            render()
        }
        mViewModel.marketingCardsLive.observe(owner) { cards = it.second; render() }
        mViewModel.annualPlanLiveData.observe(owner) {
            // The entry shows only when plan data exists and its annualVip deadline is null or
            // empty. In every other case it is gone.
            text(R.id.tv_annual_plan).visibility =
                if (it != null && it.annualVip?.deadline.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        mViewModel.mUninterestedReasonLiveData.observe(owner) { (worker, reasons) ->
            if (reasons.isNullOrEmpty()) return@observe
            AlertDialog.Builder(requireContext()).setTitle("不感兴趣的原因")
                .setItems(reasons.map { it.name }.toTypedArray()) { _, which ->
                    mViewModel.submitUninterestedReason(worker, reasons[which])
                }.show()
        }
        mViewModel.mSubmitUninterestedReasonLiveData.observe(owner) { worker ->
            workers = workers.filterNot { it.user_info?.uid == worker.user_info?.uid }
            render()
        }
        mViewModel.mVoiceInputLiveData.observe(owner) { (city, workTypes) ->
            cityCode = city?.code ?: cityCode
            // Only the first recognised work type is used, as the string form of its id.
            workTypeCode = workTypes?.firstOrNull()?.id?.toString() ?: workTypeCode
            load(true)
        }
        // The first load happens through selectJob(0), after all observers are attached, so its
        // result is not missed.
        mViewModel.checkAnnualPlanBanner()
        selectJob(0)
    }

    /** Each visit shows the next waiting popup once the day's counts come (subscribeData4). */
    fun onParentFragmentHidden(hidden: Boolean) {
        // When the parent becomes visible again, the offer cards are fetched again.
        if (hidden) return
        mViewModel.getMarketingCards(hasRecruiting())
    }

    /**
     * Reloads the first page, keeping the current job, filters and voice codes.
     */
    fun refresh() {
        load(true)
    }

    /**
     * An index without a job sets job to null and pid to 0. The adapter takes the pid so that
     * later contacts carry this job.
     */
    private fun selectJob(position: Int) {
        tabPosition = position
        job = jobs.getOrNull(position)
        adapter.sourceJobPid = job?.pid ?: 0
        mViewModel.markTitle = job?.title
        mViewModel.getMarketingCards(hasRecruiting())
        load(true)
    }

    /**
     * True when any job, not only the selected one, has status 1.
     */
    private fun hasRecruiting() = jobs.any { it.status == 1 }

    /**
     * The flags are set before the request because the observer reads them when the result
     * arrives. Filters are flattened to key and comma-joined values, for example values a and b
     * give "a,b". A key that appears twice keeps its last filter.
     */
    private fun load(isRefresh: Boolean) {
        loading = true
        refreshing = isRefresh
        mViewModel.getWorkerList(
            workTypeCode = workTypeCode,
            cityCode = cityCode,
            pid = job?.pid?.toInt(),
            isRefresh = isRefresh,
            tabPosition = tabPosition,
            listData = workers,
            filters = filters.associate { it.key to it.values.joinToString(",") },
            repeat = true,
        )
    }

    private fun render() {
        // The adapter receives cards and workers as one list. tv_empty shows only when no worker
        // is listed and no load is pending.
        adapter.addNewDataList(cards + workers)
        text(R.id.tv_empty).visibility = if (workers.isEmpty() && !loading) View.VISIBLE else View.GONE
    }

    private fun onMarketingCardClick(card: MarketingCardsForRecruiterDto) {
        // Without a selected job, 0 is used as the pid. Any promotionKey not listed here opens the
        // business VIP purchase page.
        val pid = job?.pid ?: 0
        when (card.promotionKey) {
            "PinnedPosition" -> startActivity(Intent(requireContext(), StickySubscribeActivity::class.java)
                .putExtra("workId", pid.toString()).putExtra("cityCode", job?.city_code)
                .putExtra("cityName", CityDataRepo.getCityName(job?.city_code)))
            "ComboBomb" -> CommonH5NavigationUtil.jumpToGroupBombPage(pid.toInt())
            "FreshPosition" -> WebLauncher.launchRefreshCardPurchasePage(requireContext(), "/find/worker", null)
            else -> CommonH5NavigationUtil.jumpToBusinessBuyVipPage()
        }
    }

    /**
     * Looks the view up on every call and needs root, so it works only after onCreateView.
     */
    private fun text(id: Int) = root.findViewById<TextView>(id)
}
