/*
 * Keeps the tag list and the selected ids apart. submitList replaces the tags, and resetSelected
 * replaces the selected ids taken from the given items. Both rebind every row. onBindViewHolder
 * marks a tag selected when its id is in the set. isSelected then switches the text colour state
 * list and the tag background.
 */
package com.torlanex.workimpl.ui.findwork.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torlanex.workimpl.bean.dto.resp.WorkTypeDto
import com.jz.scaffold.dp
import com.jz.workimpl.R

/** The work-type tags of the part-time select guide card; picked tags show selected. */
class PartTimeSelectGuideAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<WorkTypeDto>()
    /**
     * Built from the ids of the selected items, so it can hold null.
     */
    private val selectedIds = HashSet<Long?>()

    @Suppress("NotifyDataSetChanged")
    fun submitList(list: List<WorkTypeDto>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    @Suppress("NotifyDataSetChanged")
    fun resetSelected(selected: List<WorkTypeDto>) {
        selectedIds.clear()
        selected.mapTo(selectedIds) { it.id }
        notifyDataSetChanged()
    }

    /**
     * Gives null for a position outside the list instead of throwing.
     */
    fun getItemSafely(position: Int): WorkTypeDto? = items.getOrNull(position)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val tag = TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 32.dp)
            gravity = Gravity.CENTER
            textSize = 13f
            maxLines = 1
            background = ContextCompat.getDrawable(context, R.drawable.scaffold_bgs_tag_primary)
            setTextColor(ContextCompat.getColorStateList(context, R.color.scaffold_csl_dark1_selected_primary))
        }
        // An anonymous subclass, since RecyclerView.ViewHolder is abstract.
        return object : RecyclerView.ViewHolder(tag) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as TextView).text = item.name
        // A tag with a null id never shows as selected, even if null is in the set.
        holder.itemView.isSelected = item.id != null && item.id in selectedIds
    }
}
