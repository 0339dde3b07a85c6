/*
 * Shows monthly work summaries as list rows, each with a name, a work-day count, overtime hours
 * and an amount. A fold flag caps the row count. changeSummaryArea sets that flag and refreshes
 * the whole list.
 */
package com.jz.bookkeepingimpl.mothlywork

import com.jz.basic.recyclerview.viewholder.ViewBindingHolder
import com.jz.bookkeepingimpl.bean.MonthlyWorkSummaryStatisticsBean
import com.jz.bookkeepingimpl.databinding.BookItemMonthlyWorkSummaryInfoBinding
import com.jz.scaffold.adapter.CommonViewBindingAdapter

/** The month summary's rows; folded it shows the first [FOLDED_ROWS]. */
class MonthlyWorkSummaryInfoListAdapter :
    CommonViewBindingAdapter<MonthlyWorkSummaryStatisticsBean, BookItemMonthlyWorkSummaryInfoBinding>() {

    private var expand = false

    override fun handleViewData(holder: ViewBindingHolder<BookItemMonthlyWorkSummaryInfoBinding>, itemData: MonthlyWorkSummaryStatisticsBean) {
        holder.viewBinding.tvSummaryName.text = itemData.name
        // Work days and overtime hours are wrapped in fixed label text, while name and amounts are
        // shown as given.
        holder.viewBinding.tvSummaryWorkDay.text = "${itemData.workDay}个工"
        holder.viewBinding.tvSummaryOvertime.text = "加班${itemData.overtimeHours}小时"
        holder.viewBinding.tvSummaryAmounts.text = itemData.amounts
    }

    /**
     * When folded, five items show three rows and two items show two rows; when expanded, all five
     * show.
     */
    override fun getItemCount(): Int = if (expand) data.size else minOf(data.size, FOLDED_ROWS)

    @Suppress("NotifyDataSetChanged")
    fun changeSummaryArea(expand: Boolean) {
        this.expand = expand
        notifyDataSetChanged()
    }

    companion object {
        const val FOLDED_ROWS = 3
    }
}
