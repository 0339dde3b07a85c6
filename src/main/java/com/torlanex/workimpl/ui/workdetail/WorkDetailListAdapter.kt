/*
 * Wraps a BaseWorkListAdapter and adds an optional header slot before the jobs and a footer slot
 * after them. A job at adapter position p is the inner adapter's position p − headerCount. Each
 * slot exists only while its LinearLayout holds a child. Every change notifies the whole list, and
 * clicks are handed to the inner adapter with the shifted index.
 */
package com.torlanex.workimpl.ui.workdetail

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.torlanex.workimpl.bean.worklist.WorkListEntity
import com.torlanex.workimpl.ui.findwork.adapter.BaseWorkListAdapter
import com.jz.basic.recyclerview.viewholder.ViewBindingHolder
import com.jz.scaffold.attachOnItemClickListener

/**
 * The recommended jobs under a detail: a header row, the job cards (drawn and opened as in the job
 * lists) and a footer row; header and footer views sit in vertical LinearLayouts. Jobs are reported
 * as shown only after setEnableMark (the list has been scrolled to).
 */
@Suppress("NotifyDataSetChanged")
class WorkDetailListAdapter(activity: FragmentActivity, showAddress: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts with marking off. It owns the job list that data exposes.
     */
    private val jobs = object : BaseWorkListAdapter(activity, FROM_WORK_DETAIL, showAddress, null, enableMark = false) {}
    private val headerLayout = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    private val footerLayout = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }

    val data: MutableList<WorkListEntity> get() = jobs.data

    /**
     * 0 or 1; setHeaderView replaces the header, so the slot never holds more than one view.
     */
    private val headerCount get() = if (headerLayout.childCount > 0) 1 else 0

    /**
     * All footer views share one position. With a header, 5 jobs and two footers, the count is 1 +
     * 5 + 1 = 7.
     */
    private val footerCount get() = if (footerLayout.childCount > 0) 1 else 0

    fun setHeaderView(view: View) {
        // Adding the same view again does nothing. Otherwise the view is taken from any old parent
        // first, because a view can have only one parent.
        if (view.parent === headerLayout) return
        (view.parent as? ViewGroup)?.removeView(view)
        headerLayout.removeAllViews()
        headerLayout.addView(view, LinearLayout.LayoutParams(-1, -2))
        notifyDataSetChanged()
    }

    fun addFooterView(view: View) {
        // Footers accumulate instead of replacing each other; adding the same view again does
        // nothing.
        if (view.parent === footerLayout) return
        (view.parent as? ViewGroup)?.removeView(view)
        footerLayout.addView(view, LinearLayout.LayoutParams(-1, -2))
        notifyDataSetChanged()
    }

    fun removeFooterView(view: View) {
        footerLayout.removeView(view)
        notifyDataSetChanged()
    }

    fun addNewDataList(list: Collection<WorkListEntity>?) {
        jobs.addNewDataList(list)
        notifyDataSetChanged()
    }

    fun setEnableMark() {
        jobs.enableMark = true
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(recyclerView: RecyclerView) {
        recyclerView.attachOnItemClickListener { _, position, view ->
            val index = position - headerCount
            // Clicks on the header, the footer or a job without work_info are not consumed. With a
            // header, position 3 handles job 2.
            if (index !in data.indices || data[index].work_info == null) return@attachOnItemClickListener false
            jobs.dealItemClickEvent(index, view.id)
            // Refreshes the row at its adapter position, not at the inner index.
            notifyItemChanged(position)
            true
        }
    }

    override fun getItemCount() = headerCount + data.size + footerCount

    override fun getItemViewType(position: Int) = when {
        position < headerCount -> TYPE_HEADER
        // Any position past the jobs is the footer.
        position >= headerCount + data.size -> TYPE_FOOTER
        else -> jobs.getItemViewType(position - headerCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_HEADER -> holderOf(headerLayout)
        TYPE_FOOTER -> holderOf(footerLayout)
        else -> jobs.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only job holders are bound, at the shifted position. The header and footer hold their
        // views already.
        @Suppress("UNCHECKED_CAST")
        if (holder is ViewBindingHolder<*>) jobs.onBindViewHolder(holder as ViewBindingHolder<ViewBinding>, position - headerCount)
    }

    private fun holderOf(layout: LinearLayout): RecyclerView.ViewHolder {
        (layout.parent as? ViewGroup)?.removeView(layout)
        layout.layoutParams = RecyclerView.LayoutParams(-1, -2)
        return object : RecyclerView.ViewHolder(layout) {}
    }

    companion object {
        /** The from of the details opened here. */
        const val FROM_WORK_DETAIL = 3
        private const val TYPE_HEADER = -1000
        private const val TYPE_FOOTER = -1001
    }
}
