/*
 * Shows the find-work job list: it extends the base work-list adapter with extra rows for a
 * subscribe-recommend grid, a personalised-recommendation prompt, a not-logged-in tip, a
 * career-strength guide card and native ad rows from three ad sources. Every row is a
 * WorkListEntity. onCreateViewBindingHolder picks a binding by view type, and handleViewData lets
 * the base bind first before it switches on the binding class. The ad library inserts, refreshes
 * and removes ad rows through the IFindWorkNativeAdExternal overrides, which use data indexes,
 * while notifications add headerLayoutCount. When exposure marking starts disabled, bound job
 * cards wait in cacheWorkList until the first click calls setEnableMark, and the companion keeps
 * per-user timestamps in DataStoreProxy.
 */
package com.torlanex.workimpl.ui.findwork.adapter

import android.text.TextUtils
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.torlanex.workimpl.bean.dto.resp.CareerStrengthCompleteDto
import com.torlanex.workimpl.bean.dto.resp.WorkTypeDto
import com.torlanex.workimpl.bean.nativead.CompleteCareerStrengthGuideBean
import com.torlanex.workimpl.bean.nativead.ScopeNativeAdViewHolderHelper
import com.torlanex.workimpl.bean.nativead.ScopeNativeAdWorkListBean
import com.torlanex.workimpl.bean.nativead.SigmobNativeAdViewHolderHelper
import com.torlanex.workimpl.bean.nativead.SigmobNativeAdWorkListBean
import com.torlanex.workimpl.bean.nativead.TopOnNativeAdViewHolderHelper
import com.torlanex.workimpl.bean.nativead.TopOnNativeAdWorkListBean
import com.torlanex.workimpl.bean.po.WorkTypeV2Po
import com.torlanex.workimpl.bean.subscribe.SubscribeRecommendWorkMapBean
import com.torlanex.workimpl.bean.workdetail.WorkDetailProject
import com.torlanex.workimpl.bean.worklist.WorkListEntity
import com.torlanex.workimpl.repo.WorkTypeService
import com.torlanex.workimpl.ui.findwork.dialog.DialogOpenWorkStatus
import com.torlanex.workimpl.util.CareerStrengthCompleteGuideManager
import com.torlanex.workimpl.widget.sortfilter.popup.SortFilterRepo
import com.jz.ad.databinding.AdItemNativeAdListTopnonBinding
import com.jz.ad.databinding.AdItemNativeAdScopeBinding
import com.jz.ad.databinding.AdItemNativeAdSigmobBinding
import com.jz.ad.nativelist.NativeAdListViewBindingHolder
import com.jz.ad.nativelist.interf.IFindWorkNativeAdExternal
import com.jz.ad.nativelist.interf.INativeAdListAdapter
import com.jz.basic.datastore.DataStoreProxy
import com.jz.basic.recyclerview.viewholder.ViewBindingHolder
import com.jz.basic.tools.DisplayUtils
import com.jz.basic.tools.NotificationUtils
import com.jz.basic.tools.ThemeUtils
import com.jz.basic.tools.date.DateUtils
import com.jz.common.dialog.OpenNotifyDialog
import com.jz.common.mamanger.SetupConfigManager
import com.jz.common.mamanger.UserManager
import com.jz.common.meerkat.MeerkatElder
import com.jz.common.utils.JgjCommonThreadPools
import com.jz.common.utils.RandomUtil
import com.jz.common.utils.SpanTextHelper
import com.jz.scaffold.dp
import com.jz.scaffold.popup.toast.JgjCommonToast
import com.jz.scaffold.tintFirstTarget
import com.jz.workimpl.R
import com.jz.workimpl.databinding.WorkCellCompleteCareerStrengthGuideBinding
import com.jz.workimpl.databinding.WorkRecycleItemWorkListBinding
import com.jz.workimpl.databinding.WorkRecycleItemWorkListNotLoggedInTipBinding
import com.torlanex.userimpl.ui.login.v2.LoginServiceUtil
import com.jz.workimpl.databinding.WorkRecycleItemWorkListRecSwitchTipBinding
import com.jz.workimpl.databinding.WorkRecycleItemWorkListSubscribeWorkBinding
import java.lang.ref.WeakReference
import kotlin.random.Random

/**
 * A tabPosition of 0 turns exposure marking off until the first item click. listener gets the card
 * callbacks, and when it is null those clicks do nothing. showAddress is always passed to the base
 * as true.
 */
class WorkListFindWorkAdapter(
    mActivity: FragmentActivity,
    mFragment: Fragment,
    tabPosition: Int = -1,
    workTypeTab: WorkTypeDto? = null,
    mSelectedWorkTypeList: List<WorkTypeDto> = listOf(),
    private val listener: OnAdapterEventListener? = null,
) : BaseWorkListAdapter(
    mActivity,
    showAddress = true,
    mFragment = mFragment,
    workTypeTab = workTypeTab,
    mSelectedWorkTypeList = mSelectedWorkTypeList,
), IFindWorkNativeAdExternal {

    /**
     * Implemented by the host. Every call comes from a click listener set during binding, so the
     * adapter itself never removes the tapped card or changes any data here.
     */
    interface OnAdapterEventListener {
        /**
         * 职能点击
         */
        fun onCareerStrengthOptionClick(careerStrengths: List<CareerStrengthCompleteDto.CareerStrength>, gid: Long?, oid: Long?)

        /**
         * 岗位卡片关闭（不感兴趣）点击
         */
        fun onWorkCardCloseClick(entity: WorkListEntity)

        /**
         * 个性化推荐提示卡片点击：open 为开启推荐，否则为关闭
         */
        fun onRecTipClick(open: Boolean)
    }

    companion object {

        /**
         * Row view types, set through WorkListEntity(layout_type = ...). Ad rows use the literal
         * types 4 and 7 elsewhere in this class, so these values must stay different from those.
         */
        private const val LAYOUT_WORK_LIST_SUBSCRIBE_RECOMMEND = 0x01
        private const val LAYOUT_REC_SWITCH_TIP = 0x05
        private const val LAYOUT_NOT_LOGGED_IN_TIP = 0x06
        private const val LAYOUT_COMPLETE_CAREER_STRENGTH_GUIDE = 0x3E9

        /**
         * The getter appends the current user id each time it is read, so every account keeps its
         * own timestamp and a login switch reads a different key.
         */
        private val subScribeShowTimeKey: String
            get() = StringBuilder("work_list_subscribe_recommend_time").append(UserManager.getUserId())
                .toString()

        private val guideToDoCardViewShowTimeKey: String
            get() = StringBuilder("work_guide_to_do_card_view_show_time").append(UserManager.getUserId())
                .toString()

        /**
         * Set by checkIsShowGuideCardView. It lives in the companion, so every adapter instance
         * shares it.
         */
        private var isTodayShowed = false

        private val recTipViewCloseTimeKey: String
            get() = StringBuilder("work_rec_tip_view_close_time").append(UserManager.getUserId())
                .toString()

        /**
         * Reads 0 when no close time has been stored.
         */
        private val recTipViewCloseTime: Long
            get() = DataStoreProxy.instance().getValue(recTipViewCloseTimeKey, 0L)


        /**
         * 由 SetupConfigManager.getWorkSynthesisAB() 生成的随机数，-1 表示尚未生成
         */
        private var random = -1

        /**
         * The number is drawn once per process and cached in the companion, so every adapter and
         * every bind sees the same value. setExtendLayout compares it with 2 to decide whether to
         * hide the publish time.
         */
        public fun getRandomNumber(): Int {
            if (random == -1) {
                random = RandomUtil.generateRandomNumber(SetupConfigManager.workSynthesisAB);
            }
            return random;
        }

        /**
         * 保存“订阅岗位”显示时间
         */
        fun saveSubscribeRecommendShowTime() {
            // Stores the current epoch milliseconds under the per-user key.
            DataStoreProxy.instance().putValue(subScribeShowTimeKey, System.currentTimeMillis())
        }

        /**
         * 判断是否显示订阅岗位
         */
        fun isShowSubscribeRecommend(): Boolean {
            // Reads 0 when nothing was saved, which makes the elapsed time huge, so the result is
            // true.
            val time: Long = DataStoreProxy.instance().getValue(subScribeShowTimeKey, 0L)
            // Integer division truncates to whole hours, and the test is strictly greater than 24.
            // After 24h59m the result is 24, giving false. After 25h it is 25, giving true.
            return ((System.currentTimeMillis() - time) / 1000 / 60 / 60 > 24)

        }

        private fun saveGuideCardViewShowTime() {
            DataStoreProxy.instance().putValue(guideToDoCardViewShowTimeKey, System.currentTimeMillis())
        }

        /**
         * Sets isTodayShowed to true only if the stored guide-card time falls on today.
         */
        fun checkIsShowGuideCardView() {
            val time: Long = DataStoreProxy.instance().getValue(guideToDoCardViewShowTimeKey, 0L)
            isTodayShowed = DateUtils.isToady(time)
        }

        /**
         * insertRecTipView and isRecTipViewClosedToday read this value back to hide the prompt for
         * the rest of the day.
         */
        fun saveRecTipViewCloseTime() {
            DataStoreProxy.instance().putValue(recTipViewCloseTimeKey, System.currentTimeMillis())
        }

        /** Whether the 个性化推荐 prompt was closed today (insertRecTipView then adds none). */
        fun isRecTipViewClosedToday() = DateUtils.isToady(recTipViewCloseTime)
    }

    /**
     * Passed to TopOnNativeAdViewHolderHelper. onItemViewRecycled removes a bean from it once its
     * holder reports no adapter position.
     */
    private val mNativeAdBeanList = ArrayList<TopOnNativeAdWorkListBean>(5)
    /**
     * Collects plain job entities bound while marking is off. Rebinding the same card adds it
     * again, so setEnableMark removes duplicates by pid before marking.
     */
    private val cacheWorkList = ArrayList<WorkListEntity>()

    /**
     * 根据点击岗位计算出的补充工种，最多3个
     */
    private val complementWorkTypeList = ArrayList<WorkTypeDto>()

    /**
     * 是否显示岗位卡片的关闭按钮
     */
    private val isShowWorkCardClose by lazy(LazyThreadSafetyMode.NONE) {
        // Read once per adapter instance, so a config change made later does not affect cards this
        // adapter binds.
        SetupConfigManager.getFindWorkUninterestedCloseButtonShow()
    }

    /**
     * 为 false 时，推荐区域内不插入信息流广告
     */
    var isIntegrated = true

    /**
     * On tab 0, exposures are only cached in setExtendLayout until setEnableMark runs.
     */
    init {
        if (tabPosition == 0) {
            enableMark = false
        }
    }

    /**
     * Set through bindNativeAdListAdapter and handed to the ad view-holder helpers.
     * onNativeAdDestroy clears it.
     */
    private var nativeAdListAdapter: INativeAdListAdapter? = null

    /**
     * Created on first use, which happens on the pool thread in complementWorkTypeJudge.
     */
    private val mWorkTypeService: WorkTypeService by lazy(LazyThreadSafetyMode.NONE) {
        WorkTypeService(mActivity)
    }

    /**
     * A value in dp, converted with dp2px in setExtendLayout. Zero means no extra top margin.
     */
    private var firstItemTopMargin = 0

    /**
     * Returns early when the raw value is unchanged. Otherwise it clamps negative values to 0 and
     * rebinds the first data row so setExtendLayout applies the new margin.
     */
    fun setFirstItemTopMargin(firstItemTopMargin: Int) {
        if (this.firstItemTopMargin == firstItemTopMargin) {
            return
        }
        this.firstItemTopMargin = firstItemTopMargin
        if (firstItemTopMargin < 0) {
            this.firstItemTopMargin = 0
        }
        // 首项为信息流广告时不刷新
        if (defItemCount > 0 && getDefItemViewType(0) != 4 && getDefItemViewType(0) != 7) {
            // The data index 0 sits after the header views, so the adapter position adds
            // headerLayoutCount.
            notifyItemChanged(headerLayoutCount)
        }
    }

    override fun onCreateViewBindingHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewBindingHolder<ViewBinding> {
        // View types not listed here fall through to the base adapter, which handles the ordinary
        // job card.
        return when (viewType) {
            LAYOUT_REC_SWITCH_TIP -> {
                ViewBindingHolder(
                    WorkRecycleItemWorkListRecSwitchTipBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }
            LAYOUT_WORK_LIST_SUBSCRIBE_RECOMMEND -> ViewBindingHolder(
                WorkRecycleItemWorkListSubscribeWorkBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            LAYOUT_NOT_LOGGED_IN_TIP -> {
                ViewBindingHolder(
                    WorkRecycleItemWorkListNotLoggedInTipBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }

            // Both ad types share one holder factory, and the boolean picks the variant.
            // onItemViewRecycled treats type 4 rows as TopOn beans and type 7 rows as Sigmob
            // beans.
            4, 7 -> {
                NativeAdListViewBindingHolder(
                    parent,
                    viewType == 4
                ).createViewHolder()
            }

            LAYOUT_COMPLETE_CAREER_STRENGTH_GUIDE -> {
                ViewBindingHolder.create(parent, WorkCellCompleteCareerStrengthGuideBinding::inflate)
            }

            else -> {
                super.onCreateViewBindingHolder(parent, viewType)
            }
        }
    }

    /**
     * The base adapter binds first, then the concrete binding class selects any extra binding.
     */
    override fun handleViewData(holder: ViewBindingHolder<ViewBinding>, itemData: WorkListEntity) {
        super.handleViewData(holder, itemData)
        val viewBinding = holder.viewBinding

        if (viewBinding is WorkRecycleItemWorkListSubscribeWorkBinding) {
            // The position captured at bind time is what the subscribe listener later reports.
            bindDataForSubscribeJob(viewBinding, itemData, holder.adapterPosition)
        } else if (viewBinding is AdItemNativeAdScopeBinding) {
            if (itemData is ScopeNativeAdWorkListBean)
                ScopeNativeAdViewHolderHelper(holder, itemData, nativeAdListAdapter)
        } else if (viewBinding is AdItemNativeAdListTopnonBinding) {
            if (itemData is TopOnNativeAdWorkListBean)
                TopOnNativeAdViewHolderHelper(
                    holder,
                    itemData,
                    mNativeAdBeanList,
                    nativeAdListAdapter
                )
        } else if (viewBinding is AdItemNativeAdSigmobBinding) {
            if (itemData is SigmobNativeAdWorkListBean)
                SigmobNativeAdViewHolderHelper(
                    holder,
                    itemData,
                    nativeAdListAdapter
                )
        } else if (viewBinding is WorkRecycleItemWorkListRecSwitchTipBinding) {
            bindDataForRecTipView(viewBinding)
        } else if (viewBinding is WorkRecycleItemWorkListNotLoggedInTipBinding) {
            bindDataForNotLoggedInTipView(viewBinding)
        } else if (viewBinding is WorkCellCompleteCareerStrengthGuideBinding) {
            if (itemData is CompleteCareerStrengthGuideBean) {
                bindDataForCompleteCareerStrengthGuide(viewBinding, itemData, holder.adapterPosition)
            }
        }
    }

    private fun bindDataForNotLoggedInTipView(notLoggedInTipBinding: WorkRecycleItemWorkListNotLoggedInTipBinding) {
        // nextInt's upper bound is exclusive, so the count lies in 8500..15000. The seed is
        // nanoTime, so the number changes on every rebind.
        val randomCount = Random(System.nanoTime()).nextInt(8500, 15001).toString()
        val text =
            notLoggedInTipBinding.tvNotLoginInTipTitle.context.getString(R.string.work_find_work_not_logged_in_tip,
                randomCount)

        // Colours the first occurrence of the number string inside the formatted title.
        notLoggedInTipBinding.tvNotLoginInTipTitle.text = text.tintFirstTarget(
            notLoggedInTipBinding.tvNotLoginInTipTitle.context,
            randomCount,
            R.color.scaffold_primary
        )
        // Tapping anywhere on the tip opens the login dialog.
        notLoggedInTipBinding.root.setOnClickListener { LoginServiceUtil.showLoginDialog(it.context) }
    }

    /**
     * 绑定数据：完善职能引导卡片
     */
    private fun bindDataForCompleteCareerStrengthGuide(binding: WorkCellCompleteCareerStrengthGuideBinding, item: CompleteCareerStrengthGuideBean, position: Int) = with(binding) {
        // 上部间隔
        root.layoutParams = (root.layoutParams as? RecyclerView.LayoutParams)?.apply {
            // Gives 8dp above the card when it is the first data row and 4dp otherwise.
            topMargin = if (position == 0) DisplayUtils.dp2px(mActivity, 8) else DisplayUtils.dp2px(mActivity, 4)
        }
        // Fires on every bind, so scrolling the card back into view logs another exposure.
        MeerkatElder.onEvent("show_modal") {
            this["modal_type"] = "职能完善"
            this["channel"] = "职能完善气泡"
            this["show_type"] = "曝光"
        }

        // Builds one single-line chip per option. The tag holds the (gid, oid) pair, and a click
        // sends the whole careerStrengthCompletes list together with those ids to the listener.
        val createTag = { parent: ViewGroup, gid: Long?, oid: Long?, text: String? ->
            AppCompatButton(ContextThemeWrapper(parent.context, R.style.ScaffoldButton)).apply careerButton@{
                minimumHeight = 32.dp
                minWidth = 0
                minimumWidth = 0
                setPadding(16.dp, 4.dp, 16.dp, 4.dp)
                background = ContextCompat.getDrawable(parent.context, R.drawable.work_bg_career_strength_option)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setTextColor(0xFF8E92A5.toInt())

                isSingleLine = true
                ellipsize = android.text.TextUtils.TruncateAt.END

                this@careerButton.text = text
                tag = gid to oid
                setOnClickListener {
                    listener?.onCareerStrengthOptionClick(item.careerStrengthCompletes, gid, oid)
                }

                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
            }
        }

        // Looks the item up by equality instead of using the bound position, because inserted ads
        // or tips may have shifted it. The bounds check skips removal when the card is already
        // gone, but the close is still recorded for the current tab id.
        ibClose.setOnClickListener {
            // 在数据列表中删除卡片
            val indexToDelete = data.indexOf(item)
            if (indexToDelete >= 0 && indexToDelete < data.size) {
                removeAt(indexToDelete)
            }
            // 记录关闭
            CareerStrengthCompleteGuideManager.closeGuide(workTypeTab?.id)
        }

        // Only the first career-strength entry is shown. When the list is empty the title becomes
        // null and no chips are added.
        val careerStrengthItem = item.careerStrengthCompletes.firstOrNull()
        tvTitle.text = careerStrengthItem?.name
        // Holders are reused, so chips from an earlier bind must be cleared before adding new
        // ones.
        flowTags.removeAllViews()
        careerStrengthItem?.options?.filterNotNull()?.forEach { option ->
            flowTags.addView(createTag(flowTags, careerStrengthItem.id, option.id, option.name))
        }
    }

    private fun bindDataForSubscribeJob(
        viewBinding: WorkRecycleItemWorkListSubscribeWorkBinding,
        entity: WorkListEntity,
        adapterPosition: Int,
    ) {
        // A new 3-column grid and a new inner adapter are set on every bind. Nothing is shown in
        // the grid when recommend_jbs is null.
        viewBinding.itemSubscribeRecyclerView.layoutManager = GridLayoutManager(mActivity, 3)
        entity.recommend_jbs?.let { recommend_jbs ->
            val mSubscribeList: MutableList<SubscribeRecommendWorkMapBean> =
                ArrayList()
            recommend_jbs.forEach {
                mSubscribeList.add(SubscribeRecommendWorkMapBean().apply {
                    title = it.wt_name
                    workTypeId = it.wt_id
                    isCheck = false
                })
            }
            // The trailing bean has no title or id, so the submit filter below never includes it.
            mSubscribeList.add(SubscribeRecommendWorkMapBean())
            val adapter = FindWorkRecommendWorkAdapter(mActivity)
            adapter.addNewDataList(mSubscribeList)
            viewBinding.itemSubscribeRecyclerView.adapter = adapter

            viewBinding.tvSubmitSubscribeWork.setOnClickListener {
                // Joins the ids of checked beans that have both an id and a non-empty title. For
                // example, checked ids "12" and "34" give "12,34".
                val jbIds = mSubscribeList.filter {
                    it.workTypeId != null && !TextUtils.isEmpty(it.title) && it.isCheck
                }.joinToString(",") { it.workTypeId!! }

                // With nothing checked, only a toast is shown and the listener is not called.
                if (jbIds.isEmpty()) {
                    JgjCommonToast.instance()
                        .showShortToast(mActivity, "请至少选择一个订阅词！", -2)
                    return@setOnClickListener
                }

                // 已开启通知权限
                if (NotificationUtils.isNotificationEnabled(mActivity)) {
                    subscribeRecommendListener?.invoke(jbIds, 1, adapterPosition)
                } else {
                    // 未开启通知权限
                    val openNotifyDialog = OpenNotifyDialog()
                    openNotifyDialog.setOnCloseClickListener {
                        subscribeRecommendListener?.invoke(jbIds, 2, adapterPosition)
                    }
                    openNotifyDialog.show(mActivity.getFragmentManager(), "")
                }
            }

            // 顶部提示
            viewBinding.tvTopTitle.text = SpanTextHelper().appendText("Hi，看看这些")
                .appendColor(
                    "工作",
                    ThemeUtils.getThemeColor(mActivity, R.attr.colorPrimary)
                )
                .appendText("是你想找的吗？")
                .build()
        }
    }

    /**
     * Inserts one prompt row after the first item of the new page that is at least 4 days old. It
     * returns early for an empty list, when a prompt is already inserted for the current data,
     * when pubRecommend is null or 1, when the sort code is not 1, or when the prompt was closed
     * today.
     */
    fun insertRecTipView(
        pubRecommend: Int?,
        mSelectedSortCode: Int,
        dataList: List<WorkListEntity>?,
    ) {
        if (dataList.isNullOrEmpty()) {
            return
        }
        if (isInsertRecTipView) {
            return
        }
        if (pubRecommend == null || 1 == pubRecommend) {
            return
        }
        if (mSelectedSortCode != 1) {
            return
        }
        // 如果今天关闭，不显示
        if (DateUtils.isToady(recTipViewCloseTime)) {
            return
        }
        var findTargetCardInfo: WorkListEntity? = null
        // The labelled run lets the first match stop the forEach loop.
        run breaking@{
            dataList.forEach {
                // Items without a create_time are skipped.
                val createTime = it.work_info?.create_time ?: return@forEach
                // A 10-digit value is taken as seconds and multiplied by 1000. Longer values are
                // used as milliseconds as they are.
                val createMilliTime =
                    if (createTime.toString().length == 10) createTime * 1000 else createTime
                if (DateUtils.getDifferDays(
                        createMilliTime,
                        System.currentTimeMillis()
                    ) >= 4
                ) {
                    findTargetCardInfo = it
                    return@breaking
                }
            }
        }
        findTargetCardInfo?.run {
            // The match is looked up in the full adapter data. Index 0 or -1 inserts nothing and
            // leaves the flag false, so a later call can try again.
            val pos = getData().indexOf(this)
            if (pos > 0) {
                addData(pos + 1, WorkListEntity(layout_type = LAYOUT_REC_SWITCH_TIP))
                isInsertRecTipView = true
            }

        }
    }

    /**
     * Set only by insertRecTipView. addNewDataList resets it when the data is replaced, so each
     * fresh list can get one prompt.
     */
    private var isInsertRecTipView = false
    override fun addNewDataList(list: Collection<WorkListEntity>?) {
        isInsertRecTipView = false
        super.addNewDataList(list)
    }

    fun insertNotLoggedInTipView() {
        // Appends the tip after the last data item.
        addData(WorkListEntity(layout_type = LAYOUT_NOT_LOGGED_IN_TIP))
    }

    /**
     * 插入AI发现的工作
     */
    fun insertAIRecommendWork(workList: List<WorkListEntity>?) {
        // Only the first entity is used. It is flagged as AI so setExtendLayout shows the
        // recommendation label. With defItemCount 10, a click at 9 appends the item and a click at
        // 3 inserts it at index 4.
        workList?.firstOrNull()?.run {
            isAIRecommend = true
            if (clickItemPosition + 1 >= defItemCount) {
                addData(this)
            } else {
                addData(clickItemPosition + 1, this)
            }
        }
    }

    /**
     * Does nothing unless insertRecTipView added a prompt. Otherwise it removes the first prompt
     * row it finds.
     */
    fun removeRecTipView() {
        if (!isInsertRecTipView) {
            return
        }
        getData().firstOrNull { it.layout_type == LAYOUT_REC_SWITCH_TIP }?.let {
            remove(it)
        }
    }

    /**
     * Both buttons only notify the host. Removing the row is left to removeRecTipView.
     */
    private fun bindDataForRecTipView(viewBinding: WorkRecycleItemWorkListRecSwitchTipBinding) {
        viewBinding.tvSubTitle.text =
            SpanTextHelper()
                .appendText("是否为你推荐历史")
                .append(
                    "找过/相似/附近",
                    ThemeUtils.getThemeColor(mActivity, R.attr.colorPrimary),
                    15
                )
                .appendText("的工作？")
                .build()
        viewBinding.tvOpen.setOnClickListener { listener?.onRecTipClick(true) }
        viewBinding.ivClose.setOnClickListener { listener?.onRecTipClick(false) }
    }

    override fun setExtendLayout(
        viewBinding: WorkRecycleItemWorkListBinding,
        entity: WorkListEntity,
        position: Int
    ) {
        // Holders are reused, so the top margin is reset to 0 for every row except position 0 with
        // a positive configured margin.
        var extendLayoutParams =
            viewBinding.layoutRoot.layoutParams as RecyclerView.LayoutParams?
        if (position == 0 && firstItemTopMargin > 0) {
            extendLayoutParams?.topMargin = DisplayUtils.dp2px(mActivity, firstItemTopMargin)
        } else {
            extendLayoutParams?.topMargin = 0
        }
        viewBinding.layoutRoot.layoutParams = extendLayoutParams
        // Clears any top margin left on the top icon row by an earlier bind.
        var topLayoutParams = viewBinding.llTopIcon.layoutParams
        if (topLayoutParams is ConstraintLayout.LayoutParams) {
            topLayoutParams.topMargin = 0
            viewBinding.llTopIcon.layoutParams = topLayoutParams
        }

        // Only items added by insertAIRecommendWork show this label.
        viewBinding.tvRecTip.run {
            if (entity.isAIRecommend == true) {
                visibility = View.VISIBLE
                text = "根据你点击的信息推荐"
            } else {
                visibility = View.GONE
            }
        }

        // The close icon shows only in synthesis sort, only when the config flag is on, and never
        // together with the AI label.
        viewBinding.ivWorkCardClose.visibility =
            if (SortFilterRepo.isSynthesisFilter(sortType)) {
                if (viewBinding.tvRecTip.visibility == View.VISIBLE) View.GONE else (
                        if (isShowWorkCardClose) {
                            View.VISIBLE
                        } else View.GONE
                        )
            } else View.GONE
        // flRec is visible if it holds either the label or the close icon.
        viewBinding.flRec.visibility =
            if (viewBinding.tvRecTip.visibility == View.VISIBLE || viewBinding.ivWorkCardClose.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        // When flRec is visible it takes up space, so the top spacer shrinks from 16dp to 8dp.
        var heightDp = if (viewBinding.flRec.visibility == View.VISIBLE) 8 else 16

        var viewTopSpaceLayoutParams = viewBinding.viewTopSpace.layoutParams
        viewTopSpaceLayoutParams.height =
            DisplayUtils.dp2px(mActivity, heightDp)
        viewBinding.viewTopSpace.layoutParams = viewTopSpaceLayoutParams

        // Only plain job cards (layout_type 0) wait for deferred exposure while marking is off.
        if (enableMark.not() && entity.layout_type == 0) {
            cacheWorkList.add(entity)
        }
        // Hides the publish time only when all three conditions hold. Otherwise it is shown.
        viewBinding.txtPublishTime.visibility =
            if (isCompanyWorkType() && SortFilterRepo.isSynthesisFilter(sortType) && 2 == getRandomNumber()) View.GONE else View.VISIBLE

    }

    /**
     * Pid and epoch-millisecond time of the last job click, read by the host and cleared with
     * removeClickWorkItemInfo.
     */
    private var clickWorkItemPid: Long? = null
    private var clickWorkItemTime: Long? = null

    fun getClickWorkItemPid() = clickWorkItemPid

    /**
     * 用户点击时间
     */
    fun getClickWorkItemTime() = clickWorkItemTime

    fun removeClickWorkItemInfo() {
        clickWorkItemPid = null
        clickWorkItemTime = null
    }


    override fun dealItemClickEvent(position: Int, viewId: Int?) {
        // A tap on the close icon goes only to the listener. It skips base click handling,
        // exposure flushing and click tracking.
        if (viewId == R.id.iv_work_card_close) {
            listener?.onWorkCardCloseClick(getItem(position))
            return
        }
        super.dealItemClickEvent(position, viewId)
        // The first real click turns marking on and flushes the cached exposures.
        setEnableMark()
        clickWorkItemPid = getItem(position).work_info?.pid
        clickWorkItemTime = System.currentTimeMillis()
        if (UserManager.isLogin() && getItem(position).work_info != null) {
            DialogOpenWorkStatus.recordLookDetailCount()
            // Each job detail opened by a logged-in user restarts the exposure count.
            exposeCount = 0
        }

        // 根据点击岗位带有的工种计算补充工种
        complementWorkTypeJudge(workInfo = getItem(position).work_info)
    }

    /**
     * 设置列表item间距
     */
    override fun setItemMargin(binding: WorkRecycleItemWorkListBinding, marginStart: Int, marginEnd: Int) {
        // Ignores the margins passed in and always applies 8 on both sides.
        super.setItemMargin(binding, 8, 8)
    }

    /**
     * 取出岗位中的工种，筛选出未被已选工种覆盖的二级/三级工种，最多保留3个
     */
    private fun complementWorkTypeJudge(workInfo: WorkDetailProject?) {
        // Only tags of type 0 have their ids used as work-type ids.
        val selectWorkTypeIdList =
            workInfo?.tags?.filter { it.type == 0 }?.map { it.id.toLong() }
                ?: listOf()

        // The query and filtering run on a pool thread, and complementWorkTypeList is replaced
        // from that thread when the task finishes.
        JgjCommonThreadPools.execute {
            val workTypeList =
                (mWorkTypeService.queryWorkTypeByIds(selectWorkTypeIdList) ?: listOf())
            val mSelectedWorkTypeIds =
                mSelectedWorkTypeList.filter { it.level == 2 }.mapNotNull { it.id }
            val mSelectedSubWorkTypeList =
                mSelectedWorkTypeList.filter { it.level == 3 }.mapNotNull { it.pid }
            // Holds the ids of selected level-2 types plus the parents of selected level-3 types.
            // For example, a selected level-2 id 5 and a level-3 type with pid 7 give {5, 7}.
            val totalIds = (mSelectedWorkTypeIds + mSelectedSubWorkTypeList).toSet()
            val mSelectedIdList = mSelectedWorkTypeList.filter { it.id != null }.map { it.id!! }
            val isTwoLevelInContains = { it: WorkTypeV2Po ->
                it.level == 2 && !totalIds.contains(it.id)
            }
            val isThreeLevelInContains = { it: WorkTypeV2Po ->
                it.level == 3 && !totalIds.contains(it.pid)
            }
            // Keeps types that are not selected themselves and whose branch is not covered. With
            // {5, 7}, a level-3 type under 5 is dropped and a level-2 type 9 is kept. At most 3
            // survive.
            workTypeList.filter { !mSelectedIdList.contains(it.id) }
                .filter { isTwoLevelInContains(it) || isThreeLevelInContains(it) }
                .map { WorkTypeDto.create(it) }.take(3)
                .apply {
                    complementWorkTypeList.clear()
                    complementWorkTypeList.addAll(this)
                }
        }
    }

    /**
     * Counts exposures that setEnableMark or the base adapter marked through exposeMark, excluding
     * nearby items. Reset on a logged-in detail click or through resetExposeCount.
     */
    private var exposeCount = 0

    fun getExposeCount() = exposeCount

    fun resetExposeCount() {
        exposeCount = 0
    }

    /**
     * Runs its body only once per adapter. After that, the base adapter's marking is left on and
     * nothing more is cached.
     */
    fun setEnableMark() {
        if (enableMark) {
            return
        }
        enableMark = true

        // 需要确保去重
        HashSet<Long?>().let { set ->
            cacheWorkList.filter { set.add(it.work_info?.pid) }
        }.forEachIndexed(action = { index, workListEntity ->
            exposeMark(workListEntity, index)
        })

        cacheWorkList.clear()
    }

    override fun exposeMark(entity: WorkListEntity, position: Int): Boolean {
        val mark = super.exposeMark(entity, position)
        val isNearbyInfo = entity.nearbyInfo == true
        // The count increases only when the base reports a new mark and the item is not a nearby
        // one.
        if (mark && !isNearbyInfo) {
            exposeCount++
        }
        return mark;
    }

    /**
     * Receives the joined ids, the status (1 or 2), and the bind-time position from
     * bindDataForSubscribeJob.
     */
    private var subscribeRecommendListener: ((jbIds: String, subscribeStatus: Int, adapterPosition: Int) -> Unit)? =
        null

    fun setSubscribeRecommendListener(listener: (jbIds: String, subscribeStatus: Int, adapterPosition: Int) -> Unit) {
        this.subscribeRecommendListener = listener
    }

    //------信息流广告------
    override fun getItemCountForNativeAd(): Int {
        // The ad library counts data rows only, without header views.
        return defItemCount
    }

    override fun addNativeAdData(adView: View?, adPosition: Int, adPlatform: String): Boolean {
        // When integrated is false, an ad that would land in the recommendation area is refused.
        if (!isIntegrated && recommendBegin(headerLayoutCount + adPosition)){
            return false
        }
        // A ready adView makes a Scope row. Otherwise the platform name "sigmob" selects a Sigmob
        // row, and anything else becomes a TopOn row.
        val entity =  if (adView != null) {
            ScopeNativeAdWorkListBean().apply {
                this.adView = adView
            }
        } else if (adPlatform == "sigmob") {
            SigmobNativeAdWorkListBean()
        } else {
            TopOnNativeAdWorkListBean()
        }
        return try {
            // A position equal to size appends. A larger position inserts nothing, yet the method
            // still returns true, and only an exception from addData gives false.
            if (adPosition <= getData().size) {
                addData(adPosition, entity)
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun notifyAdItemChanged(position: Int) {
        try {
            // The ad position is a data index, so the header count is added. Exceptions are
            // ignored.
            notifyItemChanged(position + headerLayoutCount)
        } catch (e: Exception) {
        }
    }

    override fun removeNativeAdPosition(position: Int) {
        // Here the position is passed to removeAt unchanged.
        removeAt(position)
    }

    override fun bindNativeAdListAdapter(nativeAdListAdapter: INativeAdListAdapter?) {
        // Passing null, as onNativeAdDestroy does, drops the ad list adapter that the ad holders
        // use.
        this.nativeAdListAdapter = WeakReference(nativeAdListAdapter).get()
    }

    override fun onNativeAdDestroy() {
        // Destroys only the TopOn ads still in the data, then unbinds the ad list adapter.
        getData().filterIsInstance<TopOnNativeAdWorkListBean>().forEach { itemBean ->
            itemBean.nativeAd?.destory()
        }
        bindNativeAdListAdapter(null)
    }


    override fun onItemViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onItemViewRecycled(holder)
        // Type 4 rows carry a TopOn bean in the view tag, and type 7 rows a Sigmob bean. Each is
        // reported to the ad list adapter.
        if (holder.itemViewType == 4) {
            val bean = holder.itemView.tag as? TopOnNativeAdWorkListBean
            bean?.nativeAd?.run {
                nativeAdListAdapter?.onViewRecycled(holder.adapterPosition, this,null)
                // A position of -1 means the holder no longer maps to any item, so its bean is
                // dropped from mNativeAdBeanList.
                if (holder.adapterPosition == -1) {
                    mNativeAdBeanList.remove(bean)
                }
            }
        } else if (holder.itemViewType == 7) {
            val bean = holder.itemView.tag as? SigmobNativeAdWorkListBean
            bean?.nativeAdData?.run {
                nativeAdListAdapter?.onViewRecycled(holder.adapterPosition, null, this)
            }
        }
    }


}
