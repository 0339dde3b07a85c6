package com.torlanex.userimpl.ui.adapter

import com.torlanex.userimpl.bean.ShieldFilterSettingItemBean
import com.jz.basic.recyclerview.viewholder.ViewBindingHolder
import com.jz.scaffold.adapter.CommonViewBindingAdapter
import com.jz.scaffold.visible
import com.jz.userimpl.databinding.UserItemShieldFilterSettingBinding

/** The shield/filter rows: a switch, or (without a key) an entry that the screen opens on tap. */
class ShieldFilterSettingAdapter : CommonViewBindingAdapter<ShieldFilterSettingItemBean, UserItemShieldFilterSettingBinding>() {

    private var onItemClickListener: ((ShieldFilterSettingItemBean) -> Unit)? = null

    fun setOnItemClickListener(listener: (ShieldFilterSettingItemBean) -> Unit) {
        onItemClickListener = listener
    }

    fun switchButtonIsOpen(item: ShieldFilterSettingItemBean): Boolean = item.openState == 1

    override fun handleViewData(holder: ViewBindingHolder<UserItemShieldFilterSettingBinding>, itemData: ShieldFilterSettingItemBean) {
        holder.viewBinding.tvTitle.text = itemData.title
        holder.viewBinding.switchButton.apply {
            visible(this, itemData.setKey.isNotEmpty())
            isChecked = switchButtonIsOpen(itemData)
            // The switch shows the saved state; a tap asks the screen, which saves and rebinds.
            setOnClickListener {
                isChecked = switchButtonIsOpen(itemData)
                onItemClickListener?.invoke(itemData)
            }
        }
    }
}
