/*
 * Binds a list of recommended work types as selectable chips, where the last item is always shown
 * as a fixed entry rather than its own title. Selection lives in each bean's isCheck flag: a tap
 * on an ordinary item flips that flag and rebinds the row, whose styling then follows the new
 * state. A tap on the final item logs a click event and navigates to the subscribe-work-type
 * screen instead of toggling anything.
 */
package com.torlanex.workimpl.ui.findwork.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.torlanex.workimpl.bean.subscribe.SubscribeRecommendWorkMapBean
import com.jz.basic.recyclerview.viewholder.ViewBindingHolder
import com.jz.basic.tools.ThemeUtils
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.scaffold.adapter.CommonViewBindingAdapter
import com.jz.scaffold.setEllipsizeEnd
import com.jz.worki.aroute.WorkARouteNavigationUtil
import com.jz.workimpl.R
import com.jz.workimpl.databinding.WorkRecycleItemWorkListFindWorkRecommendWorkBinding

class FindWorkRecommendWorkAdapter(val mContext: Context) : CommonViewBindingAdapter<SubscribeRecommendWorkMapBean, WorkRecycleItemWorkListFindWorkRecommendWorkBinding>() {
    private var onItemClickListener: ((SubscribeRecommendWorkMapBean, Int) -> Unit)? = null

    fun setOnItemClickListener(listener: ((SubscribeRecommendWorkMapBean, Int) -> Unit)) {
        this.onItemClickListener = listener
    }

    override fun handleViewData(holder: ViewBindingHolder<WorkRecycleItemWorkListFindWorkRecommendWorkBinding>, itemData: SubscribeRecommendWorkMapBean) {
        // The click closure below reuses this position read at bind time, so the tap handler and
        // the visual state agree with the same row.
        val adapterPosition = holder.adapterPosition
        // Only the final position gets the fixed label; for example, with four items, positions 0
        // to 2 are checkable and position 3 shows the label whatever its bean holds.
        if (adapterPosition == data.size - 1) {
            holder.viewBinding.tvTitle.text = "其他"
            holder.viewBinding.ivSelect.visibility = View.GONE
            holder.viewBinding.ivTitle.visibility = View.VISIBLE
            // Selection is cleared explicitly because recycled views may carry a selected state
            // from an earlier row.
            holder.viewBinding.tvTitle.isSelected = false
            holder.viewBinding.titleLayout.isSelected = false
            holder.viewBinding.tvTitle.setTextColor(ThemeUtils.getThemeColor(mContext, R.attr.colorPrimary))
        } else {
            holder.viewBinding.ivTitle.visibility = View.GONE
            holder.viewBinding.tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.work_add_type_text_color))
            holder.viewBinding.tvTitle.text = itemData.title
            holder.viewBinding.tvTitle.setEllipsizeEnd(6)
            // Text selection, layout selection, text colour and the tick icon all derive from
            // isCheck, so they are all reset on every bind.
            holder.viewBinding.tvTitle.isSelected = itemData.isCheck
            if (itemData.isCheck) {
                holder.viewBinding.tvTitle.setTextColor(ThemeUtils.getThemeColor(mContext, R.attr.colorPrimary))
            } else {
                holder.viewBinding.tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_333333))
            }
            holder.viewBinding.titleLayout.isSelected = itemData.isCheck
            holder.viewBinding.ivSelect.visibility = if (itemData.isCheck) View.VISIBLE else View.GONE
        }

        holder.itemView.setOnClickListener {
            //自定义，直接去另一个界面进行新增
            if (adapterPosition == data.size - 1) {
                AppMarKEventUtil.initialize().clickButton("/find/work", 0, "订阅找活", "main", 1)
                WorkARouteNavigationUtil.navigationSubscribeWorkType("")
            } else {
                // The bean flag is the only selection state; notifyItemChanged makes
                // handleViewData redraw the row from it.
                data[adapterPosition].isCheck = !data[adapterPosition].isCheck
                notifyItemChanged(adapterPosition)
            }

        }
    }

    override fun onCreateViewBindingHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder<WorkRecycleItemWorkListFindWorkRecommendWorkBinding> {
        // Calls the binding's static inflate with attachToParent false, leaving attachment of the
        // row to the RecyclerView.
        return ViewBindingHolder(WorkRecycleItemWorkListFindWorkRecommendWorkBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .invoke(WorkRecycleItemWorkListFindWorkRecommendWorkBinding::class.java, LayoutInflater.from(parent.context), parent, false) as WorkRecycleItemWorkListFindWorkRecommendWorkBinding)
    }

}
