package com.torlanex.messageimpl.ui.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.jz.basic.recyclerview.viewholder.ViewBindingHolder
import com.jz.messageimpl.R
import com.jz.messageimpl.databinding.MessageItemConversationBinding
import com.jz.scaffold.adapter.CommonViewBindingAdapter
import com.jz.scaffold.max99
import com.jz.scaffold.tintFirstTarget
import com.torlanex.messageimpl.bean.GroupInfoBean
import com.torlanex.messageimpl.bean.UserInfoBean
import com.torlanex.messageimpl.uitls.MessageTextUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The conversations: the other member, the last message, its time and the count of unread ones; a search key is tinted. */
class MessageConversationInfoAdapter : CommonViewBindingAdapter<GroupInfoBean, MessageItemConversationBinding>() {

    private var searchKey = ""

    fun setSearchKeyText(key: String) {
        searchKey = key
    }

    fun addNewList(list: MutableList<GroupInfoBean>?) = addNewDataList(list)

    override fun handleViewData(holder: ViewBindingHolder<MessageItemConversationBinding>, itemData: GroupInfoBean) {
        val binding = holder.viewBinding
        val color = ContextCompat.getColor(binding.root.context, R.color.scaffold_primary)
        val last = itemData.lastMessage
        binding.tvName.text = itemData.groupName.orEmpty().tintFirstTarget(searchKey.ifEmpty { null }, color)
        binding.tvContent.text = MessageTextUtils.getMessagePreview(last?.msgType, last?.dataJson).tintFirstTarget(searchKey.ifEmpty { null }, color)
        binding.tvTime.text = last?.sendTime?.takeIf { it > 0 }?.let { SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(Date(it)) }.orEmpty()
        val unread = itemData.unreadCount ?: 0
        binding.tvUnread.visibility = if (unread > 0) View.VISIBLE else View.INVISIBLE
        binding.tvUnread.text = unread.max99()
        binding.viewHead.setUserInfo(UserInfoBean().apply {
            uid = itemData.beUid
            userame = itemData.groupName
            headPic = itemData.membersHeadPic?.firstOrNull()
        })
    }
}
