/*
 * Lays out 13 rows of four text cells, styles each cell from CalendarDayUtils week data, and
 * tracks one selected cell by row and column. Each bind asks for the week list of 12 minus the row
 * position, so row 0 asks for 12 and row 12 for 0. Cell i reads element i of that list. A tap
 * stores the row and column, refreshes the rows that changed, and then calls selectListener.
 */
package com.jz.common.widget.calendar.week

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jz.common.R
import com.jz.common.databinding.CommonRecyclerviewWeekBinding
import com.jz.common.widget.calendar.CalendarDayUtils

/**
 * 周历适配器
 */
class WeekCalendarAdapter(val context: Context) :
    RecyclerView.Adapter<WeekCalendarAdapter.WeekdayViewHolder>() {

    /**
     * Row of the selected cell. Together with childIndexSelect, the selection starts at row 0,
     * column 0, and both fields are public so callers can preset or read it.
     */
    var groupIndexSelect = 0
    var childIndexSelect = 0

    class WeekdayViewHolder(val binding: CommonRecyclerviewWeekBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The position of a view in this list is both the index into the week list and the value
         * stored in childIndexSelect.
         */
        val listView = listOf<TextView>(
            binding.tvDayTxt1,
            binding.tvDayTxt2,
            binding.tvDayTxt3,
            binding.tvDayTxt4
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekdayViewHolder {
        return WeekdayViewHolder(
            CommonRecyclerviewWeekBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: WeekdayViewHolder, position: Int) {

        val currentDiffWeeks = CalendarDayUtils.getCurrentDiffWeeks(12 - position)

        holder.listView.forEachIndexed { index, textView ->

            val bean = currentDiffWeeks[index]

            // Selection is tested first, so the selected cell gets the filled circle and stays
            // enabled even when its toWeek is negative.
            if (groupIndexSelect == position && childIndexSelect == index) {
                textView.isEnabled = true
                textView.setBackgroundResource(R.drawable.common_bg_fill_them_circle)
                textView.setTextColor(ContextCompat.getColor(context, R.color.scaffold_fg_light_1))
            } else if (bean.toWeek == 0) {
                textView.isEnabled = true
                textView.setBackgroundResource(R.drawable.common_bg_fill_them_opacity12_circle)
                textView.setTextColor(ContextCompat.getColor(context, R.color.scaffold_primary))
            } else if (bean.toWeek > 0) {
                textView.isEnabled = true
                textView.background = null
                textView.setTextColor(ContextCompat.getColor(context, R.color.scaffold_fg_dark_2))
            } else if (bean.toWeek < 0) {
                textView.isEnabled = false
                textView.background = null
                textView.setTextColor(ContextCompat.getColor(context, R.color.scaffold_fg_dark_4))
            }

            textView.setOnClickListener {
                // Moving to a new row redraws every row so the old row loses its highlight. A tap
                // within the same row only needs that row rebound.
                val needRefresh = groupIndexSelect != position
                groupIndexSelect = position
                childIndexSelect = index
                if (needRefresh) {
                    notifyDataSetChanged()
                } else {
                    notifyItemChanged(position)
                }
                selectListener?.onSelect()
            }

        }
    }

    override fun getItemCount(): Int {
        return 13
    }

    interface SelectListener {
        fun onSelect()
    }

    var selectListener: SelectListener? = null
}
