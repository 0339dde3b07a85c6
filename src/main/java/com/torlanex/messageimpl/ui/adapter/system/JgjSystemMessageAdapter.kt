package com.torlanex.messageimpl.ui.adapter.system

import android.view.View
import com.jz.basic.recyclerview.viewholder.ViewBindingHolder
import com.jz.messageimpl.databinding.MessageItemChatTextViewBinding
import com.jz.scaffold.adapter.CommonViewBindingAdapter
import com.torlanex.messageimpl.bean.GroupInfoBean
import com.torlanex.messageimpl.bean.MessageInfoBean
import com.torlanex.messageimpl.bean.UserInfoBean
import com.torlanex.messageimpl.uitls.MessageTextUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** System notices: each with its time, from the conversation's sender (its name and avatar). */
class JgjSystemMessageAdapter(var groupInfoBean: GroupInfoBean?) :
    CommonViewBindingAdapter<MessageInfoBean, MessageItemChatTextViewBinding>() {

    /** Inserts the notices at the index (0: above the ones shown). */
    fun addData(index: Int, items: List<MessageInfoBean>) {
        data.addAll(index, items)
        notifyItemRangeInserted(index + headerLayoutCount, items.size)
    }

    override fun handleViewData(holder: ViewBindingHolder<MessageItemChatTextViewBinding>, itemData: MessageInfoBean) {
        val binding = holder.viewBinding
        binding.groupMine.visibility = View.GONE
        binding.groupOther.visibility = View.VISIBLE
        binding.tvTime.visibility = View.VISIBLE
        binding.tvTime.text = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(Date(itemData.sendTime ?: 0L))
        binding.tvLeftText.text = MessageTextUtils.getMessagePreview(itemData.msgType, itemData.dataJson)
        binding.viewHeadLeft.setUserInfo(UserInfoBean().apply {
            userame = groupInfoBean?.groupName ?: "系统消息"
            headPic = groupInfoBean?.membersHeadPic?.firstOrNull()
        })
    }
}
