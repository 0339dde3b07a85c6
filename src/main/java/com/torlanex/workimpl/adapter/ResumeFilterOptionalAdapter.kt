/*
 * Shows one filter group's options as 36 dp centered text cells and marks those whose id is in the
 * selected list. submitList and submitSelected each replace their list and redraw every cell, in
 * either order. vipMode fixes the cell background when a cell is made, and the selected text color
 * on each bind.
 */
package com.torlanex.workimpl.adapter

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torlanex.workimpl.bean.bean.ResumeOptionFilterGroup
import com.jz.scaffold.dp
import com.jz.workimpl.R

/** The options of one resume filter group ([key]); chosen ones are marked, in gold for VIP groups. */
class ResumeFilterOptionalAdapter(private val vipMode: Boolean, val key: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var options: List<ResumeOptionFilterGroup.Option> = emptyList()
    private var selected: List<Long> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<ResumeOptionFilterGroup.Option>) {
        options = list
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitSelected(values: List<Long>) {
        selected = values
        notifyDataSetChanged()
    }

    /**
     * Gives null for a position outside the current options instead of throwing.
     */
    fun getItemSafely(position: Int): ResumeOptionFilterGroup.Option? = options.getOrNull(position)

    override fun getItemCount(): Int = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 36.dp)
            gravity = Gravity.CENTER
            textSize = 13f
            setBackgroundResource(if (vipMode) R.drawable.work_bgs_tag_vip else R.drawable.scaffold_bgs_tag_primary)
        }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as TextView
        val option = options[position]
        view.text = option.name
        // Matched by id, so a selected id missing from options marks nothing.
        view.isSelected = option.id in selected
        // Unselected cells are dark gray; selected ones are brown in VIP mode and the primary
        // color otherwise.
        val color = if (!view.isSelected) R.color.scaffold_fg_dark_2 else if (vipMode) R.color.common_vip_brown else R.color.scaffold_primary
        view.setTextColor(ContextCompat.getColor(view.context, color))
    }
}
