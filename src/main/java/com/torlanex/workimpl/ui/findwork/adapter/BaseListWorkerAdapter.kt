/*
 * Binds each WorkerEntity row: a line of wanted work types, a line of tags and experience, then
 * the row's foot through setBottomLayout, which subclasses override to show more.
 */
package com.torlanex.workimpl.ui.findwork.adapter

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.jz.basic.recyclerview.viewholder.ViewBindingHolder
import com.jz.scaffold.adapter.CommonViewBindingAdapter
import com.jz.workimpl.databinding.WorkRecycleItemListWorkerBinding
import com.torlanex.workimpl.bean.worklist.WorkerEntity

/** A list of workers: the work types they look for, their tags and experience. */
open class BaseListWorkerAdapter(val mActivity: FragmentActivity) :
    CommonViewBindingAdapter<WorkerEntity, WorkRecycleItemListWorkerBinding>() {

    override fun handleViewData(holder: ViewBindingHolder<WorkRecycleItemListWorkerBinding>, itemData: WorkerEntity) {
        val binding = holder.viewBinding
        // Type names are joined with "、"; a worker with no types shows "工友" instead.
        binding.tvWorkerTypes.text = itemData.work_info.orEmpty().joinToString("、") { it.name }.ifEmpty { "工友" }
        // An empty has_worked_show is turned into null so it adds no empty segment. Tags come
        // first, experience last, all joined with " · ".
        binding.tvWorkerTags.text = (itemData.person_tag.orEmpty() + listOfNotNull(itemData.has_worked_show?.ifEmpty { null }))
            .joinToString(" · ")
        setBottomLayout(binding, itemData)
    }

    /** The row's foot: a stuck worker's label. */
    open fun setBottomLayout(binding: WorkRecycleItemListWorkerBinding, entity: WorkerEntity) {
        // The extend layout is always hidden here; a subclass that needs it must override this
        // method.
        binding.llExtend.visibility = View.GONE
        binding.tvStick.visibility = if (entity.stick_info != null) View.VISIBLE else View.GONE
    }
}
