/*
 * Lists recruitment titles as single-choice rows and checks the row whose pid equals the selected
 * pid. setSelectedPid redraws every row so the old check clears. addNewDataList replaces the whole
 * list, and a null list leaves it empty.
 */
package com.torlanex.messageimpl.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.jz.worki.i.bean.IRecruitmentDetail

/** The recruitments to filter conversations by; the selected one is checked. */
class MessageConversationFilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val data = ArrayList<IRecruitmentDetail>()
    /**
     * Starts at 0; a row whose pid is null is never checked.
     */
    private var selectedPid = 0L

    fun setSelectedPid(pid: Long) {
        selectedPid = pid
        notifyItemRangeChanged(0, itemCount)
    }

    fun addNewDataList(list: List<IRecruitmentDetail>?) {
        data.clear()
        list?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    fun getItemOrNull(position: Int): IRecruitmentDetail? = data.getOrNull(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_single_choice, parent, false)
    ) {}

    /**
     * The cast holds because the platform's single-choice row layout is a CheckedTextView;
     * getItemOrNull gives null for positions outside the list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as CheckedTextView).apply {
            text = data[position].readTitle()
            isChecked = data[position].readPid() == selectedPid
        }
    }

    override fun getItemCount() = data.size
}
