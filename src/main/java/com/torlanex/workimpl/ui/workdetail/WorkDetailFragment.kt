/*
 * Shows one job's detail and, while it is the current page, drives the host activity's title, top
 * icons and bottom buttons for it. The config in the arguments feeds refreshData, and the view
 * model's loaded job comes back through mWorkInfoLiveData. The observer binds the page and, if the
 * page is visible, calls showWorkDetail; otherwise showWorkDetail does that work when the activity
 * makes the page current. Parts that arrive later (company line, questions, tips) call fitPager so
 * the pager height follows the content. A successful contact through contactHelper reloads the
 * job.
 */
package com.torlanex.workimpl.ui.workdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.torlanex.workimpl.bean.wechatview.WechatCustomerConfigBean
import com.torlanex.workimpl.bean.workdetail.WorkDetailInquireRepo
import com.torlanex.workimpl.bean.workdetail.WorkDetailProject
import com.torlanex.workimpl.bean.workdetail.WorkDetailRepo
import com.torlanex.workimpl.bean.workdetail.isHiring
import com.torlanex.workimpl.bean.workdetail.isSelf
import com.torlanex.workimpl.bean.workdetail.remainderDeadlineDay
import com.torlanex.workimpl.ui.popup.CompanyRecruitListDialog
import com.torlanex.workimpl.ui.popup.DialogChatRecommendWorkList
import com.torlanex.workimpl.util.WorkDetailBottomBtnsWrapper
import com.torlanex.workimpl.widget.FindWorkCompensateDialog
import com.torlanex.workimpl.widget.topmenu.TopMenuWechatCustomerServiceView
import com.torlanex.workimpl.widget.topmenu.TopMenuWechatView
import com.jz.basic.json.JsonProxy
import com.jz.basic.tools.DisplayUtils
import com.jz.common.contact.ContactHelper
import com.jz.common.contact.bean.ContactCategoryEnum
import com.jz.common.contact.bean.ContactRespBean
import com.jz.common.contact.bean.ContactTypeEnum
import com.jz.common.contact.bean.ContactedEvaluationResultBean
import com.jz.common.contact.impl.SimpleContactResultListener
import com.jz.common.dialog.buydialog.BuyWorkBeanDialog
import com.jz.common.dialog.buydialog.BuyWorkBeanManager
import com.jz.common.mamanger.WeChatGroupConfigManager
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.scaffold.keel.ui.BasicFragment
import com.jz.scaffold.popup.toast.JgjCommonToast
import com.jz.workimpl.R
import com.jz.workimpl.databinding.WorkFragmentWorkDetailBinding

/**
 * One job's detail page in WorkDetailActivity's pager: loads the job, shows it, and while it is the
 * page on screen lays out the activity's parts for it (title, favourite, the bottom contact buttons
 * for another's job or the own job's buttons, recommended jobs).
 */
class WorkDetailFragment : BasicFragment<WorkDetailInfoModel>() {

    /**
     * Set in onCreateView; any read before that throws.
     */
    lateinit var mViewBinding: WorkFragmentWorkDetailBinding

    /**
     * Read from the arguments on every access. It is null unless the fragment was made through
     * newWorkDetailFragment.
     */
    @Suppress("DEPRECATION")
    val workConfig: WorkDetailConfig? get() = arguments?.getSerializable(ARG_CONFIG) as? WorkDetailConfig

    /**
     * 0 when there is no config.
     */
    val detailPid: Long get() = workConfig?.pid ?: 0L

    /**
     * The latest value from mWorkInfoLiveData. It is null before the first load and after a load
     * that returned no job.
     */
    var workDetailRepo: WorkDetailRepo? = null
        private set

    val workProject: WorkDetailProject? get() = workDetailRepo?.project

    /**
     * Set by the activity through setUserVisible and by showWorkDetail. It decides whether a
     * finished load updates the activity and whether fitPager resizes the pager.
     */
    private var userVisible = false

    /**
     * Lazy, so requireActivity runs only when the buttons are first shown or used, which happens
     * while the fragment is attached.
     */
    private val bottomBtns by lazy(LazyThreadSafetyMode.NONE) { WorkDetailBottomBtnsWrapper(requireActivity()) }

    /**
     * Built on first use. Its listener reloads the job after a successful contact, so the page
     * shows the job's new state.
     */
    private val contactHelper by lazy(LazyThreadSafetyMode.NONE) {
        ContactHelper.with(this).addContactResultListener(object : SimpleContactResultListener() {
            override fun onContactResult(succeed: Boolean, contactCategory: ContactCategoryEnum, contactType: ContactTypeEnum, contactRespBean: ContactRespBean?) {
                // A failed contact only shows the backend's message, when there is one, and leaves
                // the page unchanged.
                if (!succeed) {
                    contactRespBean?.msg?.takeIf { it.isNotEmpty() }?.let { JgjCommonToast.instance().showShortToast(context, it, -2) }
                    return
                }
                refreshData()
                // Similar jobs already loaded by the activity's model. They are offered only after
                // a successful apply; when none are loaded, no dialog shows.
                val similar = (activity as? BaseWorkDetailActivity)?.mViewModel?.mFitJobLiveData?.value
                if (contactType == ContactTypeEnum.APPLY && !similar.isNullOrEmpty()) {
                    DialogChatRecommendWorkList.showDialog(requireActivity(), similar, true)
                }
            }
        })
    }

    /**
     * Scoped to this fragment, so each pager page has its own model and its own live data.
     */
    override fun createViewModel() = ViewModelProvider(this)[WorkDetailInfoModel::class.java]

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = WorkFragmentWorkDetailBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before any job arrives, because bindDetail casts this adapter to
        // KitsAdapter.
        mViewBinding.rvDetailKits.adapter = KitsAdapter()
        // The load starts as soon as the view exists, whether or not the page is on screen.
        refreshData()
    }

    override fun subscribeData() {
        // Tied to the view's lifecycle, so updates stop when the view is destroyed and the latest
        // value is delivered again when it is recreated.
        mViewModel.mWorkInfoLiveData.observe(viewLifecycleOwner) { repo ->
            workDetailRepo = repo
            // A null result changes only the title and clears workDetailRepo. showWorkDetail,
            // showTips, contactAction and jumpCompensateDialog then return without doing anything.
            if (repo == null) {
                mViewBinding.tvTitle.text = "招工信息已失效"
                return@observe
            }
            bindDetail(repo)
            // The activity follows this job only while the page is on screen; a hidden page waits
            // until showWorkDetail is called.
            if (userVisible) showWorkDetail()
            // Checked on every load, so each load that meets the model's condition shows the
            // dialog again.
            if (mViewModel.shouldShowFreeHasRunOutDialog(repo.project)) showFreeHasRunOutDialog()
        }
        mViewModel.showToastLiveData.observe(viewLifecycleOwner) { msg ->
            if (!msg.isNullOrEmpty()) JgjCommonToast.instance().showShortToast(context, msg, -2)
        }
        mViewModel.inquireListLiveData.observe(viewLifecycleOwner) { showInquiries(it.orEmpty()) }
        mViewModel.mCompanyInfoLiveData.observe(viewLifecycleOwner) { (industries, category) ->
            val text = mViewModel.getEnterpriseInfoText(industries, category, workDetailRepo?.publish_user?.company_info?.human_num)
            mViewBinding.tvCompanyInfo.text = text
            mViewBinding.tvCompanyInfo.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
            fitPager()
        }
        // Every result opens a new dialog. The request comes from the company row's click, set in
        // bindDetail.
        mViewModel.mCompanyJobList.observe(viewLifecycleOwner) { result ->
            CompanyRecruitListDialog.Builder(requireActivity())
                .setCompanyInfo(workDetailRepo?.publish_user?.company_info)
                .setDataList(result?.list)
                .build()
                .show()
        }
    }

    /** Reloads the job from the backend. */
    fun refreshData() {
        // Does nothing without a config or while the fragment is not added. An empty subjectId is
        // sent as null.
        val config = workConfig ?: return
        if (!isAdded) return
        mViewModel.getJobDetailInfo(
            config.pid, config.mProCityCode, config.mProAddress, config.mProWorkType,
            ai_call_free = config.freeCallTag, page_type = config.pageType, object_id = config.subjectId.ifEmpty { null }
        )
    }

    fun setUserVisible(visible: Boolean) {
        userVisible = visible
    }

    /** Makes this the page on screen; once the job is loaded, the activity's parts show it. */
    fun showWorkDetail() {
        // Marked first, so a job that is still loading is shown by the observer when it arrives.
        setUserVisible(true)
        val repo = workDetailRepo ?: return
        // Only a WorkDetailActivity host is laid out; under any other host the method stops here,
        // but the page stays marked visible.
        val activity = activity as? WorkDetailActivity ?: return
        val binding = activity.mViewBinding
        val project = repo.project
        // self decides which top icons and which bottom bar show. Each branch below hides the
        // other side's views.
        val self = repo.isSelf()
        activity.isUserSelfRecruit = self
        activity.adjustRefreshLayoutParams(self)
        binding.tvJobTitle.text = project?.pro_title
        activity.setCollectMenuImage(project?.is_collect == 1)
        for (other in listOf(binding.ivDetailOtherCollect, binding.ivDetailOtherShare, binding.ivDetailOtherMore)) {
            other.visibility = if (self) View.GONE else View.VISIBLE
        }
        binding.llDetailSelfBar.visibility = if (self) View.VISIBLE else View.GONE
        binding.workRemainderTimeBottom.visibility = if (self && repo.isHiring()) View.VISIBLE else View.GONE
        // Set even when hidden; a remainderDeadlineDay of 3 gives 招工剩余3天.
        binding.workRemainderTimeBottom.text = "招工剩余${repo.remainderDeadlineDay()}天"
        if (self) {
            binding.clCallLayout.visibility = View.GONE
            binding.flBottomChat.visibility = View.GONE
            binding.viewGiftBag.visibility = View.GONE
            // pub_type "0" calls mineWorkBtnInit. Any other value, null included, calls
            // enterpriseMineWorkBtnInit.
            if (project?.pub_type == "0") activity.mineWorkBtnInit() else activity.enterpriseMineWorkBtnInit()
        } else {
            binding.llBottomMine.visibility = View.GONE
            // Draws the contact buttons from the job and the list's page type, which is 0 without
            // a config. The contact helper is passed along, so taps on these buttons report to its
            // listener.
            bottomBtns.showBtns(
                contactHelper, repo, workConfig?.pageType ?: 0, binding.clCallLayout, binding.flBottomChat, binding.tvBottomCall,
                binding.llBottomCall, binding.tvBottomStatus, binding.tvBottomChatText, shadowGuideChatPop = binding.shadowGuideChatPop
            )
            activity.showGuideChatPopView(repo)
            // The gift check runs only while the activity has no gift data yet.
            if (activity.mGiftData == null) activity.mViewModel.checkFactorNewGift()
        }
        // Runs each time a page becomes current, so switching pages reloads the recommendations
        // and the activity's data.
        activity.loadWorkRecommend()
        activity.loadData()
        showTips()
    }

    /** The tips for the page's side (the recruiter's on the own job, the job seeker's on another's), then the detail's bottom tips. */
    fun showTips() {
        val repo = workDetailRepo ?: return
        val activity = activity as? BaseWorkDetailActivity ?: return
        // Side tips come first, then the bottom tips, with null lists counted as empty. Two job
        // tips and one bottom tip give 3 entries, which become 6 text views.
        val tips = (if (repo.isSelf()) activity.workTrick else activity.jobTrick).orEmpty() + activity.tipsBottomData.orEmpty()
        // Rebuilt from scratch, so repeated calls do not pile up tips.
        mViewBinding.llDetailTips.removeAllViews()
        for (tip in tips) {
            // Each tip gives a darker title line followed by a lighter content line.
            for ((text, color) in listOf(tip.title to R.color.scaffold_fg_dark_1, tip.content to R.color.scaffold_fg_dark_3)) {
                mViewBinding.llDetailTips.addView(TextView(context).apply {
                    this.text = text
                    setTextColor(ContextCompat.getColor(context, color))
                })
            }
        }
        mViewBinding.llDetailTips.visibility = if (tips.isEmpty()) View.GONE else View.VISIBLE
        fitPager()
    }

    /** The questions the job seeker may send the employer with one tap; a sent one leaves the list. */
    private fun showInquiries(inquiries: List<WorkDetailInquireRepo>) {
        mViewBinding.llInquiryList.removeAllViews()
        for (inquiry in inquiries) {
            mViewBinding.llInquiryList.addView(TextView(context).apply {
                text = inquiry.content
                setTextColor(ContextCompat.getColor(context, R.color.scaffold_primary))
                setPadding(0, DisplayUtils.dp2px(context, 8), 0, 0)
                // Sends this question about the loaded job. Before the job loads, a tap does
                // nothing.
                setOnClickListener { workProject?.let { mViewModel.postWorkDetailFastChatList(inquiry, it) } }
            })
        }
        mViewBinding.llInquiries.visibility = if (inquiries.isEmpty()) View.GONE else View.VISIBLE
        fitPager()
    }

    /** A part that arrives after the page shows (questions, company line, tips) changes its height: the pager takes it again. */
    private fun fitPager() {
        // Only the page on screen asks the activity to fit the pager to its root view; hidden
        // pages leave the height alone.
        if (userVisible) (activity as? BaseWorkDetailActivity)?.updatePagerHeightForChild(view)
    }

    /** Contacts the publisher as the bottom button of viewType (1 call, 2 call layout, 3 chat) with its tag would. */
    fun contactAction(viewType: Int, viewTag: Int) {
        // Without a loaded job, nothing happens. The page type defaults to 0.
        val repo = workDetailRepo ?: return
        bottomBtns.contactAction(viewType, viewTag, repo, workConfig?.pageType ?: 0, contactHelper)
    }

    /** A contact that went wrong is made up for with a free call. */
    fun jumpCompensateDialog(result: ContactedEvaluationResultBean) {
        // Needs the loaded job; result is not read. The dialog gets the city number (empty if
        // there is none), the work type ids joined by commas (ids 5 and 12 give "5,12") and the
        // pid.
        val project = workProject ?: return
        FindWorkCompensateDialog(
            requireContext(), project.city?.city_no.orEmpty(),
            project.work_types.orEmpty().joinToString(",") { it.id.toString() }, project.pid
        ).show()
    }

    private fun bindDetail(repo: WorkDetailRepo) {
        val project = repo.project
        mViewBinding.tvTitle.text = project?.pro_title
        // Null names are skipped; names A, null and B give "A · B".
        mViewBinding.tvWorkTypes.text = project?.work_types.orEmpty().mapNotNull { it.name }.joinToString(" · ")
        mViewBinding.tvDescription.text = mViewModel.getProDesc(project?.pro_description)
        mViewBinding.tvAddress.text = project?.address
        val publisher = repo.publish_user
        // Name and phone are joined by two spaces, and a missing one is dropped, so either one can
        // show alone.
        mViewBinding.tvPublisher.text = listOfNotNull(publisher?.linkman_name, publisher?.complete_telephone).joinToString("  ")
        val kits = repo.features.orEmpty()
        (mViewBinding.rvDetailKits.adapter as KitsAdapter).kits = kits
        mViewBinding.llDetailKits.visibility = if (kits.isEmpty()) View.GONE else View.VISIBLE
        val company = publisher?.company_info
        mViewBinding.llCompany.visibility = if (company == null) View.GONE else View.VISIBLE
        mViewBinding.tvCompanyName.text = company?.name
        mViewBinding.tvCompanyJobs.text = "已发布${company?.job_count ?: 0}条招聘信息"
        // Requested only when there is a company; the answer comes back through
        // mCompanyInfoLiveData.
        if (company != null) mViewModel.getEnterpriseInfo(company)
        // A missing enterprise id requests the list for 0.
        mViewBinding.llCompany.setOnClickListener { mViewModel.getCompanyJobList((project?.enterprise_id ?: 0).toLong()) }
        // Cleared on every bind, so rebinding never adds a second entry.
        mViewBinding.flOtherKits.removeAllViews()
        if (!repo.isSelf() && mViewModel.showAddGroup(requireContext())) {
            // A config that fails to parse counts as no config.
            val config = runCatching {
                JsonProxy.instance().fromJson(WeChatGroupConfigManager().config, WechatCustomerConfigBean::class.java)
            }.getOrNull()
            // With no config, or no customer phone in it, the plain WeChat entry is used;
            // otherwise the customer-service entry is used. Either entry gets the parsed config,
            // which may be null.
            val entry = if (config?.customerTel.isNullOrEmpty()) TopMenuWechatView() else TopMenuWechatCustomerServiceView()
            entry.attachTo(mViewBinding.flOtherKits, TOP_MENU_OF_DETAIL, config)
        }
    }

    /** The free contacts of this job are used up: contacting it now costs beans. */
    private fun showFreeHasRunOutDialog() {
        BuyWorkBeanDialog(requireContext()).show(
            BuyWorkBeanManager.Builder()
                .setType(16)
                .setFrom(30)
                .setConsumeNum(1)
                .setHaveNum(0)
                .setPage("/recruit/info/detail")
                .setTitle("免费联系机会已用完，充值开工豆后继续联系老板")
                .build()
        )
    }

    /** The job's labels, one chip each. */
    private class KitsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Replacing the list redraws every chip.
         */
        var kits: List<String> = emptyList()
            @Suppress("NotifyDataSetChanged")
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // 6 dp on each side and half of that above and below, so 18 px gives 9 px top and
            // bottom. The same 6 dp also separates neighbouring chips.
            val padding = DisplayUtils.dp2px(parent.context, 6)
            val chip = TextView(parent.context).apply {
                setPadding(padding, padding / 2, padding, padding / 2)
                setBackgroundResource(R.drawable.scaffold_bg_fill_f0fcff_r2dp)
                setTextColor(ContextCompat.getColor(parent.context, R.color.scaffold_primary))
                // -2 is WRAP_CONTENT, so each chip is only as big as its text.
                layoutParams = RecyclerView.LayoutParams(-2, -2).apply { marginEnd = padding }
            }
            return object : RecyclerView.ViewHolder(chip) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = kits[position]
        }

        override fun getItemCount() = kits.size
    }

    companion object {
        /**
         * The arguments key of the config; workConfig reads it back.
         */
        private const val ARG_CONFIG = "work_detail_config"
        /** The page type the WeChat group entry is shown for. */
        private const val TOP_MENU_OF_DETAIL = 1

        /**
         * The config goes into the arguments, so it is still there when the system recreates the
         * fragment.
         */
        fun newWorkDetailFragment(config: WorkDetailConfig) = WorkDetailFragment().apply { arguments = bundleOf(ARG_CONFIG to config) }
    }
}

/** Reports the detail's labels as seen, once the page is scrolled down to them. */
fun RecyclerView.showKits() {
    // Reports only when the list has an adapter with at least one label, and reports again on
    // every call.
    val adapter = adapter ?: return
    if (adapter.itemCount == 0) return
    AppMarKEventUtil.initialize().showInfo("/recruit/info/detail", "招工详情标签")
}
