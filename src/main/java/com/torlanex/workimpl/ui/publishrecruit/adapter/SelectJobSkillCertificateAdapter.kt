/*
 * Shows each certificate entry as a selectable text item whose tap flips that entry's isCheck flag
 * and redraws only its row. The selection lives in the data objects, so chosen entries can be read
 * back from the list.
 */
package com.torlanex.workimpl.ui.publishrecruit.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torlanex.workimpl.bean.publishrecruit.JobSkillCertificateBean
import com.jz.basic.recyclerview.viewholder.ViewBindingHolder
import com.jz.scaffold.adapter.CommonViewBindingAdapter
import com.jz.workimpl.databinding.WorkItemJobSkillCertificateItemBinding

class SelectJobSkillCertificateAdapter : CommonViewBindingAdapter<JobSkillCertificateBean, WorkItemJobSkillCertificateItemBinding>() {
    override fun handleViewData(holder: ViewBindingHolder<WorkItemJobSkillCertificateItemBinding>, itemData: JobSkillCertificateBean) {
        holder.viewBinding.run {
            tvSkillName.text = itemData.name
            // Mirrors isCheck into the view's selected state, so the rebind triggered after a tap
            // shows the new state.
            tvSkillName.isSelected = itemData.isCheck
            root.setOnClickListener {
                itemData.isCheck = !itemData.isCheck
                // Looks up the item's position when clicked rather than capturing it at bind time.
                notifyItemChanged(getItemPosition(itemData))
            }
        }
    }

    /**
     * Passes false for attachToRoot because RecyclerView attaches item views itself.
     */
    override fun onCreateViewBindingHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder<WorkItemJobSkillCertificateItemBinding> {
        // Inflates the item binding through its generated static inflate method
        val binding = WorkItemJobSkillCertificateItemBinding::class.java
            .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(WorkItemJobSkillCertificateItemBinding::class.java, LayoutInflater.from(parent.context), parent, false)
                as WorkItemJobSkillCertificateItemBinding
        return ViewBindingHolder(binding)
    }
}
