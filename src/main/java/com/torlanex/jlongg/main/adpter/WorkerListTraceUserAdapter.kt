/*
 * Binds each worker row from the cached user profile for the worker's uid. The row shows a
 * fallback name when there is no profile, and a checkbox icon that follows isTraceCheck.
 */
package com.torlanex.jlongg.main.adpter

import android.app.Activity
import com.jz.basic.recyclerview.viewholder.ViewBindingHolder
import com.jz.scaffold.adapter.CommonViewBindingAdapter
import com.torlanex.jlongg.R
import com.torlanex.jlongg.databinding.ItemTraceUserBinding
import com.torlanex.messageimpl.manager.MessageUserInfoManager
import com.torlanex.workimpl.bean.worklist.WorkerEntity

/** Workers to follow up, each checked (isTraceCheck 1) or not. */
open class WorkerListTraceUserAdapter(protected val activity: Activity) : CommonViewBindingAdapter<WorkerEntity, ItemTraceUserBinding>() {

    override fun handleViewData(holder: ViewBindingHolder<ItemTraceUserBinding>, itemData: WorkerEntity) {
        val binding = holder.viewBinding
        // A null or non-numeric uid becomes null here, so the lookup is given no id.
        val user = MessageUserInfoManager.getUserInfo(itemData.user_info?.uid?.toLongOrNull())
        binding.viewHead.setUserInfo(user)
        // With no profile or no name, the row shows the fixed prefix plus the raw uid. The uid
        // part is empty when the uid is null.
        binding.tvName.text = user?.userame ?: "牛人${itemData.user_info?.uid.orEmpty()}"
        // Only 1 counts as checked; ItemClickListener flips this flag and refreshes the row.
        binding.ivCheck.setImageResource(
            if (itemData.isTraceCheck == 1) R.drawable.scaffold_vector_ic_checkbox_tick_selected
            else R.drawable.scaffold_vector_ic_checkbox_tick_normal
        )
    }
}
