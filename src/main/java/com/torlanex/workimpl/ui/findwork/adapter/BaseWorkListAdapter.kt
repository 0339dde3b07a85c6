/*
 * Keeps the job rows in items and serves them to a RecyclerView. When items is empty and an empty
 * view is set, a single EMPTY_VIEW row hosts that view; otherwise each row's view type is its
 * entity's layout_type. Job cards are bound by handleViewData, which subclasses extend through
 * setExtendLayout, setItemMargin and their own view types. A tapped card is recorded, marked as
 * browsed, redrawn with the dimmed title and opened; a detail result carrying "uninterested_id"
 * removes it. Free-contact badges are refreshed by partial binds with a payload, and shown jobs
 * are reported once per pid while enableMark is on.
 */
package com.torlanex.workimpl.ui.findwork.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.torlanex.workimpl.bean.dto.resp.WorkTypeDto
import com.torlanex.workimpl.bean.worklist.WorkListEntity
import com.torlanex.workimpl.util.WorkHuntingBrowseUtil
import com.jz.basic.recyclerview.viewholder.ViewBindingHolder
import com.jz.basic.tools.DisplayUtils
import com.jz.common.mamanger.SetupConfigManager
import com.jz.common.meerkat.MeerkatElder
import com.jz.common.utils.navigation
import com.jz.scaffold.attachOnItemClickListener
import com.jz.workimpl.R
import com.jz.workimpl.databinding.WorkRecycleItemWorkListBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The job cards of a job list (layout_type 0) and its empty view; subclasses add the other row
 * types. Tapping a job opens its detail. from is the list the detail is opened from (1 find work,
 * 2 part-time); enableMark whether shown jobs are reported at once.
 */
abstract class BaseWorkListAdapter(
    val mActivity: FragmentActivity,
    private val from: Int = 1,
    private val showAddress: Boolean = true,
    val mFragment: Fragment?,
    val workTypeTab: WorkTypeDto? = null,
    val mSelectedWorkTypeList: List<WorkTypeDto> = listOf(),
    var enableMark: Boolean = true,
) : RecyclerView.Adapter<ViewBindingHolder<ViewBinding>>() {

    /**
     * items is the only data store. data and getData() return the list itself, so callers that
     * change it must notify the adapter themselves.
     */
    private val items = ArrayList<WorkListEntity>()
    private var emptyView: View? = null
    private var mSortType = 1
    private var mWorkTypeId: String? = null
    /**
     * Holds pids already reported by exposeMark. Nothing here clears it, so a pid is reported once
     * per adapter, even across addNewDataList refreshes.
     */
    private val markedPids = HashSet<Long>()
    /** Recruiters (uid) whose free contacts are used up. */
    private val depletedFreeContacts = HashSet<String>()

    /**
     * The JvmName keeps this getter from clashing with getData() on the JVM.
     */
    @get:JvmName("dataList")
    val data: MutableList<WorkListEntity> get() = items

    fun getData(): MutableList<WorkListEntity> = items

    val sortType: Int get() = mSortType

    /** Position of the last tapped row (data index). */
    var clickItemPosition = -1

    /** Rows above the data: none in these lists. */
    val headerLayoutCount: Int get() = 0

    val defItemCount: Int get() = items.size

    fun setSortType(sortType: Int) {
        mSortType = sortType
    }

    fun setWorkTypeId(workTypeId: String?) {
        mWorkTypeId = workTypeId
    }

    /**
     * True only when a tab is set and its effectiveCompanyExclusive() returns true.
     */
    fun isCompanyWorkType() = workTypeTab?.effectiveCompanyExclusive() == true

    fun getDefItemViewType(position: Int) = items[position].layout_type

    fun getItem(position: Int): WorkListEntity = items[position]

    /** Whether the row at this adapter position starts the recommended jobs (isAIRecommend). */
    fun recommendBegin(position: Int): Boolean {
        // headerLayoutCount is 0, so the index equals the position. With flags [false, true,
        // true], only position 1 starts the block. A recommended first row counts too, because
        // index -1 gives null.
        val index = position - headerLayoutCount
        return items.getOrNull(index)?.isAIRecommend == true && items.getOrNull(index - 1)?.isAIRecommend != true
    }

    /**
     * An empty list with an empty view has one row; an empty list without one has none.
     */
    override fun getItemCount() = if (items.isEmpty() && emptyView != null) 1 else items.size

    /**
     * EMPTY_VIEW is checked before layout_type, so no subclass row type may use the value 0x111.
     */
    override fun getItemViewType(position: Int) = if (items.isEmpty() && emptyView != null) EMPTY_VIEW else getDefItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder<ViewBinding> {
        if (viewType == EMPTY_VIEW) {
            // A fresh FrameLayout wraps the shared empty view, which is attached to it at bind
            // time.
            val container = FrameLayout(parent.context)
            container.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return ViewBindingHolder(ViewBinding { container })
        }
        return onCreateViewBindingHolder(parent, viewType)
    }

    /**
     * The default inflates a job card for every view type; subclasses with other layout_types
     * override this.
     */
    open fun onCreateViewBindingHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder<ViewBinding> =
        ViewBindingHolder(WorkRecycleItemWorkListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewBindingHolder<ViewBinding>, position: Int) =
        onBindViewHolder(holder, position, mutableListOf())

    override fun onBindViewHolder(holder: ViewBindingHolder<ViewBinding>, position: Int, payloads: MutableList<Any>) {
        if (holder.itemViewType == EMPTY_VIEW) {
            val container = holder.itemView as FrameLayout
            container.removeAllViews()
            emptyView?.let { view ->
                (view.parent as? ViewGroup)?.removeView(view)
                container.addView(view)
            }
            return
        }
        convert(holder, items[position - headerLayoutCount], payloads)
    }

    open fun convert(holder: ViewBindingHolder<ViewBinding>, item: WorkListEntity, payloads: List<Any>) {
        val binding = holder.viewBinding
        // Only the payload from updateFreeContact rebinds the badge alone. Other payloads, or
        // other row bindings, get a full bind.
        if (payloads.contains(PAYLOAD_DEPLETE_FREE_CONTACT) && binding is WorkRecycleItemWorkListBinding) {
            bindFreeContact(binding, item)
        } else {
            handleViewData(holder, item)
        }
    }

    /** Binds a job card; subclasses bind their own row types. */
    open fun handleViewData(holder: ViewBindingHolder<ViewBinding>, itemData: WorkListEntity) {
        val binding = holder.viewBinding as? WorkRecycleItemWorkListBinding ?: return
        val project = itemData.work_info ?: return
        // This position is passed to setExtendLayout and used for the show report.
        val position = holder.bindingAdapterPosition - headerLayoutCount
        binding.tvTitle.text = project.pro_title
        // Pids recorded by dealItemClickEvent get the dimmed title colour.
        binding.tvTitle.setTextColor(ContextCompat.getColor(mActivity,
            if (WorkHuntingBrowseUtil.checkExistPid(project.pid.toString())) R.color.scaffold_fg_dark_4 else R.color.scaffold_fg_dark_1))
        binding.tvWorkTypes.text = project.work_types.orEmpty().mapNotNull { it.name }.joinToString(" · ")
        binding.tvContent.text = project.pro_description
        // maxLines is reset to 2 on every bind, because changPartTimeJobLayout may have set 1 on
        // this recycled view. setExtendLayout runs later and can lower it again.
        binding.tvContent.maxLines = 2
        binding.tvAddress.text = project.address
        binding.tvAddress.visibility = if (showAddress && !project.address.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.txtPublishTime.text = project.create_time?.let { publishTime(it) }
        bindFreeContact(binding, itemData)
        // The base always applies 0 dp margins, which also resets a recycled view; subclasses
        // override this to apply others.
        setItemMargin(binding, 0, 0)
        setExtendLayout(binding, itemData, position)
        // The returned flag is not used here.
        exposeMark(itemData, position)
    }

    private fun publishTime(seconds: Long): String {
        // create_time is read as epoch seconds and the age is truncated to whole minutes. For
        // example, 90 minutes gives "1小时前", and 1500 minutes falls through to a "MM-dd" date. A
        // future time gives a negative age and shows "刚刚".
        val minutes = (System.currentTimeMillis() / 1000 - seconds) / 60
        return when {
            minutes < 1 -> "刚刚"
            minutes < 60 -> "${minutes}分钟前"
            minutes < 24 * 60 -> "${minutes / 60}小时前"
            else -> SimpleDateFormat("MM-dd", Locale.CHINA).format(Date(seconds * 1000))
        }
    }

    private fun bindFreeContact(binding: WorkRecycleItemWorkListBinding, item: WorkListEntity) {
        val project = item.work_info
        // The badge shows only when both counts are above 0 and the recruiter's uid is not in
        // depletedFreeContacts. A card without work_info hides it, because 0 > 0 is false.
        val free = (project?.free_contact_boss_num ?: 0) > 0 && (project?.free_be_contact_num ?: 0) > 0 && project?.uid !in depletedFreeContacts
        binding.tvFreeContact.visibility = if (free) View.VISIBLE else View.GONE
    }

    /** Card details that differ between the lists. */
    open fun setExtendLayout(viewBinding: WorkRecycleItemWorkListBinding, entity: WorkListEntity, position: Int) {
    }

    /** Side margins of a card, in dp. */
    open fun setItemMargin(binding: WorkRecycleItemWorkListBinding, marginStart: Int, marginEnd: Int) {
        // A root whose layout params hold no margins is left as it is.
        val params = binding.layoutRoot.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.marginStart = DisplayUtils.dp2px(mActivity, marginStart)
        params.marginEnd = DisplayUtils.dp2px(mActivity, marginEnd)
        binding.layoutRoot.layoutParams = params
    }

    /** Part-time cards are short: one line of description. */
    fun changPartTimeJobLayout(binding: WorkRecycleItemWorkListBinding) {
        binding.tvContent.maxLines = 1
    }

    /** Reports a job once when it is shown while marking is on; true when reported. */
    open fun exposeMark(entity: WorkListEntity, position: Int): Boolean {
        // Rows without a pid are never reported.
        val pid = entity.work_info?.pid ?: return false
        // HashSet.add returns false for a pid already there, which limits reporting to once per
        // pid. While marking is off nothing is recorded, so the job can still be reported once
        // marking is turned back on.
        if (!enableMark || !markedPids.add(pid)) return false
        MeerkatElder.onEvent("show_info") {
            put("pid", pid)
            put("position", position)
            put("work_type_id", mWorkTypeId)
        }
        return true
    }

    fun setOnItemClickListener(recyclerView: RecyclerView) {
        // The close icon's id is handed to the click helper, and the tapped view's id reaches
        // dealItemClickEvent. The base implementation ignores that id.
        recyclerView.attachOnItemClickListener(intArrayOf(R.id.iv_work_card_close)) { _, position, view ->
            val index = position - headerLayoutCount
            // Returning false leaves the tap unhandled for positions outside the data (such as the
            // empty-view row) and for rows without work_info.
            if (index !in items.indices || items[index].work_info == null) return@attachOnItemClickListener false
            dealItemClickEvent(index, view?.id)
            true
        }
    }

    /**
     * A tapped job opens its detail; from the find-work lists with 不感兴趣 when the config shows it.
     * A job left there as not interesting (uninterested_id) leaves the list.
     */
    open fun dealItemClickEvent(position: Int, viewId: Int?) {
        // Stored so that removeDropWorkInfo, run from the detail page's result, knows which row to
        // take out.
        clickItemPosition = position
        val project = getItem(position).work_info ?: return
        WorkHuntingBrowseUtil.addPid(project.pid.toString())
        // The row is redrawn so its title picks up the browsed colour straight away.
        notifyItemChanged(position + headerLayoutCount)
        // from <= 2 covers both kinds of list named above. The callback receives the detail page's
        // result, and only an "uninterested_id" extra removes the row.
        ARouter.getInstance().build(WORK_DETAIL)
            .withString("pid", project.pid.toString())
            .withString("work_type_id", mWorkTypeId)
            .withInt("from", from)
            .withBoolean("show_uninterested", from <= 2 && SetupConfigManager.getFindWorkUninterestedCloseButtonShow())
            .navigation(mActivity) { if (it.data?.hasExtra("uninterested_id") == true) removeDropWorkInfo() }
    }

    /** The recruiter's free contacts changed (count 0: used up): their cards update. */
    fun updateFreeContact(uid: String, count: Int) {
        // A count of 0 or less adds the recruiter and a positive count removes it, so a recruiter
        // who gets contacts back shows the badge again.
        if (count <= 0) depletedFreeContacts.add(uid) else depletedFreeContacts.remove(uid)
        items.forEachIndexed { index, item ->
            if (item.work_info?.uid == uid) notifyItemChanged(index + headerLayoutCount, PAYLOAD_DEPLETE_FREE_CONTACT)
        }
    }

    /** Takes the last tapped job off the list (it is gone or no longer wanted). */
    fun removeDropWorkInfo() {
        // -1 or an index past the end is ignored. Resetting to -1 keeps a second result from
        // removing another row.
        if (clickItemPosition in items.indices && items[clickItemPosition].work_info != null) {
            removeAt(clickItemPosition)
            clickItemPosition = -1
        }
    }

    @Suppress("NotifyDataSetChanged")
    open fun addNewDataList(list: Collection<WorkListEntity>?) {
        // Replaces all rows; clickItemPosition keeps its old value.
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    @Suppress("NotifyDataSetChanged")
    fun addData(list: Collection<WorkListEntity>) {
        val wasEmpty = items.isEmpty()
        items.addAll(list)
        // Adding to an empty list uses a full refresh, because the empty-view row may be replaced.
        // Otherwise the range starts at the old size: 10 rows plus 5 new ones insert at 10, count
        // 5.
        if (wasEmpty) notifyDataSetChanged() else notifyItemRangeInserted(items.size - list.size + headerLayoutCount, list.size)
    }

    fun addData(item: WorkListEntity) = addData(items.size, item)

    @Suppress("NotifyDataSetChanged")
    fun addData(position: Int, item: WorkListEntity) {
        val wasEmpty = items.isEmpty()
        items.add(position, item)
        // A full refresh is used for the same reason when the list was empty.
        if (wasEmpty) notifyDataSetChanged() else notifyItemInserted(position + headerLayoutCount)
    }

    @Suppress("NotifyDataSetChanged")
    fun removeAt(position: Int) {
        items.removeAt(position)
        // Removing the last row refreshes everything, so the empty-view row can take its place.
        if (items.isEmpty()) notifyDataSetChanged() else notifyItemRemoved(position + headerLayoutCount)
    }

    fun remove(item: WorkListEntity) {
        val index = items.indexOf(item)
        // indexOf compares with equals and takes the first match; an item not in the list is
        // ignored.
        if (index >= 0) removeAt(index)
    }

    fun setEmptyView(activity: Activity, @LayoutRes layoutResId: Int) =
        setEmptyView(LayoutInflater.from(activity).inflate(layoutResId, FrameLayout(activity), false))

    @Suppress("NotifyDataSetChanged")
    fun setEmptyView(view: View) {
        emptyView = view
        // A full refresh is needed because the row count may switch between 0 and 1.
        notifyDataSetChanged()
    }

    @Suppress("NotifyDataSetChanged")
    fun removeEmptyView() {
        // Returns early when no empty view is set, which avoids a needless refresh.
        if (emptyView == null) return
        emptyView = null
        notifyDataSetChanged()
    }

    /** These lists have no footer rows. */
    fun removeAllFooterView() {
    }

    override fun onViewRecycled(holder: ViewBindingHolder<ViewBinding>) {
        super.onViewRecycled(holder)
        // A hook for subclasses; the base implementation does nothing.
        onItemViewRecycled(holder)
    }

    open fun onItemViewRecycled(holder: RecyclerView.ViewHolder) {
    }

    companion object {
        /**
         * The detail route that dealItemClickEvent opens.
         */
        const val WORK_DETAIL = "/work_impl/ui/work_detail/work_detail_activity"
        private const val EMPTY_VIEW = 0x111
        /**
         * The payload that convert looks for to rebind only the badge.
         */
        private const val PAYLOAD_DEPLETE_FREE_CONTACT = "payload_deplete_free_contact"
    }
}
