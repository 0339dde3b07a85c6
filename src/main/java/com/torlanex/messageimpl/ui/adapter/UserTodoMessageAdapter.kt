package com.torlanex.messageimpl.ui.adapter

import com.jz.basic.recyclerview.viewholder.ViewBindingHolder
import com.jz.messageimpl.databinding.MessageItemConversationBinding
import com.jz.scaffold.adapter.CommonViewBindingAdapter
import com.torlanex.messageimpl.bean.MessageInfoBean
import com.torlanex.messageimpl.manager.MessageUserInfoManager
import com.torlanex.messageimpl.uitls.MessageTextUtils

/** Applications and invitations still to answer, each with who sent it. */
class UserTodoMessageAdapter : CommonViewBindingAdapter<MessageInfoBean, MessageItemConversationBinding>() {

    override fun handleViewData(holder: ViewBindingHolder<MessageItemConversationBinding>, itemData: MessageInfoBean) {
        val binding = holder.viewBinding
        val sender = MessageUserInfoManager.getUserInfo(itemData.msgSender)
        binding.viewHead.setUserInfo(sender)
        binding.tvName.text = sender?.userame ?: "待处理"
        binding.tvContent.text = MessageTextUtils.getMessagePreview(itemData.msgType, itemData.dataJson)
        binding.tvTime.text = ""
        binding.tvUnread.text = "待处理"
    }
}
