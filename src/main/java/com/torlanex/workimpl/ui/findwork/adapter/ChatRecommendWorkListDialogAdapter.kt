/*
 * Shows recommended jobs as selectable rows, each with its own chat button, for a dialog that
 * chats with the picked jobs. Selection is kept as data positions in mSelectedPositions.
 * updateSelectedPositions and updateSelectAllStatus change that set and rebind rows, and
 * handleViewData reads it to pick the checkbox icon. A chat tap goes through one lazily built
 * ContactHelper. Only successful contacts reach the listener given to setonContactSuccess.
 */
package com.torlanex.workimpl.ui.findwork.adapter

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.torlanex.workimpl.bean.worklist.WorkListEntity
import com.jz.basic.recyclerview.listener.RecyclerViewListenTools
import com.jz.basic.recyclerview.viewholder.ViewBindingHolder
import com.jz.common.contact.ContactHelper
import com.jz.common.contact.bean.ContactCategoryEnum
import com.jz.common.contact.bean.ContactConfigParamsBean
import com.jz.common.contact.bean.ContactRespBean
import com.jz.common.contact.bean.ContactTypeEnum
import com.jz.common.contact.impl.SimpleContactResultListener
import com.jz.scaffold.adapter.CommonViewBindingAdapter
import com.jz.scaffold.attachOnItemClickListener
import com.jz.workimpl.R
import com.jz.workimpl.databinding.WorkItemChatRecommendWorkBinding

/** Recommended jobs to pick for one chat with all of them, each with its own chat button. */
class ChatRecommendWorkListDialogAdapter(private val activity: FragmentActivity) :
    CommonViewBindingAdapter<WorkListEntity, WorkItemChatRecommendWorkBinding>() {

    /** Data positions of the picked jobs. */
    val mSelectedPositions = LinkedHashSet<Int>()

    /**
     * True only when there is data and every position is picked, so an empty list never counts as
     * all selected; for example, 3 rows with {0, 1, 2} picked gives true.
     */
    val isSelectedAll: Boolean get() = data.isNotEmpty() && mSelectedPositions.size == data.size

    /**
     * Stays null until setonContactSuccess is called; until then, successful contacts are dropped.
     */
    private var onContactSuccess: ((ContactTypeEnum) -> Unit)? = null

    /**
     * Built on the first chat tap and shared by every row, so one result listener serves all of
     * them; NONE suits use from the main thread only.
     */
    private val contactHelper by lazy(LazyThreadSafetyMode.NONE) {
        ContactHelper.with(activity).addContactResultListener(object : SimpleContactResultListener() {
            override fun onContactResult(succeed: Boolean, contactCategory: ContactCategoryEnum, contactType: ContactTypeEnum, contactRespBean: ContactRespBean?) {
                // Failed contacts never reach the listener.
                if (succeed) onContactSuccess?.invoke(contactType)
            }
        })
    }

    fun setonContactSuccess(listener: (ContactTypeEnum) -> Unit) {
        onContactSuccess = listener
    }

    override fun handleViewData(holder: ViewBindingHolder<WorkItemChatRecommendWorkBinding>, itemData: WorkListEntity) {
        val binding = holder.viewBinding
        val project = itemData.work_info
        binding.tvTitle.text = project?.pro_title
        // Joins work type names with "、" and then the address with " · ", dropping any missing or
        // empty part; for example, types A and B with address X gives "A、B · X", and no types with
        // address X gives just "X".
        binding.tvDesc.text = listOfNotNull(project?.work_types?.mapNotNull { it.name }?.joinToString("、"), project?.address)
            .filter { it.isNotEmpty() }.joinToString(" · ")
        // Reads the selection by the holder's current position, so a toggle shows only after the
        // row is rebound.
        binding.ivSelectStatus.setImageResource(
            if (holder.bindingAdapterPosition in mSelectedPositions) R.drawable.work_ic_checkbox_primary_20dp
            else R.drawable.work_ic_checkbox_dark_5_20dp
        )
        binding.tvChat.setOnClickListener {
            // A row whose job has no pid does nothing on tap.
            val pid = project?.pid ?: return@setOnClickListener
            contactHelper.contactParams(ContactCategoryEnum.RECRUITMENT, ContactTypeEnum.CHAT, ContactConfigParamsBean().apply {
                this.pid = pid
                // A missing or non-numeric uid is sent as 0.
                uid = project.uid?.toLongOrNull() ?: 0
                contacted = project.is_contact == 1
            }).process()
        }
    }

    /**
     * Toggles one row: remove returns false when the position was absent, and only then is it
     * added; the row is then redrawn to update its icon.
     */
    fun updateSelectedPositions(position: Int) {
        if (!mSelectedPositions.remove(position)) mSelectedPositions.add(position)
        notifyItemChanged(position)
    }

    @Suppress("NotifyDataSetChanged")
    fun updateSelectAllStatus(selectAll: Boolean) {
        mSelectedPositions.clear()
        if (selectAll) mSelectedPositions.addAll(data.indices)
        notifyDataSetChanged()
    }

    /** Clicks on the views of ids; with childOnly, a click elsewhere on a row is not passed on. */
    fun setOnItemClickListener(recyclerView: RecyclerView, ids: IntArray, childOnly: Boolean, listener: RecyclerViewListenTools.ItemClickListener) {
        // With childOnly, a click on a view whose id is not in ids returns false without calling
        // the listener.
        recyclerView.attachOnItemClickListener(ids) { rv, position, view ->
            if (childOnly && view.id !in ids) false else listener.onItemClick(rv, position, view)
        }
    }
}
