package com.torlanex.messageimpl.ui.adapter

import android.view.View
import android.widget.TextView
import com.jz.basic.json.JsonProxy
import com.jz.basic.log.LogProxy
import com.jz.basic.recyclerview.viewholder.ViewBindingHolder
import com.jz.messageimpl.R
import com.jz.messageimpl.databinding.MessageItemChatTextViewBinding
import com.jz.scaffold.adapter.CommonViewBindingAdapter
import com.torlanex.messageimpl.bean.ExChaneWechatDataInfo
import com.torlanex.messageimpl.bean.MessageInfoBean
import com.torlanex.messageimpl.po.JgjMessageInfoPo
import com.torlanex.messageimpl.uitls.MessageShowViewUtils
import com.torlanex.messageimpl.uitls.MessageTextUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The chat's messages: the user's own on the right with their state, the other member's on the
 * left, the app's tips and recalled messages as a centred line, applications and exchange requests
 * as a card. A long press on a bubble reports the message's index.
 */
class MessageAdapterV2 : CommonViewBindingAdapter<MessageInfoBean, MessageItemChatTextViewBinding>() {

    var onMessageLongClick: ((position: Int, view: View) -> Unit)? = null

    fun hasHeaderLayout() = headerLayoutCount > 0

    override fun handleViewData(holder: ViewBindingHolder<MessageItemChatTextViewBinding>, itemData: MessageInfoBean) {
        val binding = holder.viewBinding
        val index = data.indexOf(itemData)
        val tip = tipOf(itemData)
        val previous = data.getOrNull(index - 1)?.sendTime ?: 0L
        val time = itemData.sendTime ?: 0L
        binding.tvTime.visibility = if (tip != null || time - previous > TIME_GAP) View.VISIBLE else View.GONE
        binding.tvTime.text = tip ?: formatTime(time)
        val mine = MessageShowViewUtils.isUserSelfSend(itemData.msgSender)
        binding.groupMine.visibility = if (tip == null && mine) View.VISIBLE else View.GONE
        binding.groupOther.visibility = if (tip == null && !mine) View.VISIBLE else View.GONE
        if (bindCard(binding, itemData)) return
        if (tip != null) return
        val text = MessageTextUtils.getMessagePreview(itemData.msgType, itemData.dataJson)
        val bubble = if (mine) binding.tvRightText else binding.tvLeftText
        bubble.text = text
        (if (mine) binding.viewHeadRight else binding.viewHeadLeft).setUserInfo(itemData.userInfoBean)
        binding.viewMessageState.setState(itemData.msgState, itemData.readMemberCount)
        bubble.setOnLongClickListener { view ->
            onMessageLongClick?.invoke(data.indexOf(itemData), view)
            true
        }
    }

    /** Applications, invitations and exchange requests show as a card: the member asked answers on it, both see its state. */
    private fun bindCard(binding: MessageItemChatTextViewBinding, message: MessageInfoBean): Boolean {
        val card = binding.root.findViewById<View>(R.id.ll_card)
        val answers = CARD_ANSWERS[message.msgType]
        card.visibility = if (answers == null) View.GONE else View.VISIBLE
        if (answers == null) return false
        binding.groupMine.visibility = View.GONE
        binding.groupOther.visibility = View.GONE
        val data = runCatching { JsonProxy.instance().fromJson(message.dataJson, ExChaneWechatDataInfo::class.java) }.getOrNull()
        val answer = data?.isAgree ?: 0
        val asked = answer == 0 && !MessageShowViewUtils.isUserSelfSend(message.msgSender)
        card.findViewById<TextView>(R.id.tv_card_text).text = data?.text
        card.findViewById<View>(R.id.ll_card_buttons).visibility = if (asked) View.VISIBLE else View.GONE
        card.findViewById<TextView>(R.id.tv_agree).text = answers.first
        card.findViewById<TextView>(R.id.tv_refuse).text = answers.second
        card.findViewById<TextView>(R.id.tv_card_state).apply {
            visibility = if (asked) View.GONE else View.VISIBLE
            text = if (answer == 0) "等待对方处理" else "已处理：" + if (answer == DECLINED) answers.second else answers.first
        }
        return true
    }

    /** The centred line a message shows instead of a bubble, or null. */
    private fun tipOf(message: MessageInfoBean): String? = when (message.msgType) {
        "recall" -> if (MessageShowViewUtils.isUserSelfSend(message.msgSender)) "你撤回了一条消息" else "对方撤回了一条消息"
        in TIP_TYPES -> MessageTextUtils.getMessagePreview(message.msgType, message.dataJson)
        else -> null
    }

    private fun formatTime(time: Long): String {
        val today = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date())
        val pattern = if (SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date(time)) == today) "HH:mm" else "MM-dd HH:mm"
        return SimpleDateFormat(pattern, Locale.CHINA).format(Date(time))
    }

    fun consoleLog(message: String) = LogProxy.instance().d("MessageAdapterV2", message)

    private fun update(predicate: (MessageInfoBean) -> Boolean, change: MessageInfoBean.() -> Unit) {
        data.forEachIndexed { index, message ->
            if (predicate(message)) {
                message.change()
                notifyItemChanged(index + headerLayoutCount)
            }
        }
    }

    /** The socket's receipt: the message (by clientMsgId) got its id and time and is sent. */
    fun sendMessageSucceed(message: Any?) {
        val po = message as? JgjMessageInfoPo ?: return
        update({ it.clientMsgId == po.clientMsgId }) {
            msgId = po.msgId
            sendTime = po.sendTime
            msgState = 0
        }
    }

    fun sendMessageFailed(message: Any?) {
        val po = message as? JgjMessageInfoPo ?: return
        update({ it.clientMsgId == po.clientMsgId }) { msgState = 2 }
    }

    /** The user's recall went through: the message shows as recalled. */
    fun recallMessageSucceed(message: Any?) {
        val po = message as? JgjMessageInfoPo ?: return
        update({ it.msgId == po.msgId }) {
            msgType = "recall"
            dataJson = po.dataJson
            isActivte = 4
        }
    }

    /** The other member read the user's messages up to the message id. */
    fun updateOtherReadMeMessageState(message: Any?) {
        val po = message as? JgjMessageInfoPo ?: return
        update({ MessageShowViewUtils.isUserSelfSend(it.msgSender) && (it.msgId ?: 0L) in 1..(po.msgId ?: 0L) && it.readMemberCount != 1 }) {
            readMemberCount = 1
        }
    }

    companion object {
        private const val TIME_GAP = 5 * 60 * 1000L
        private val TIP_TYPES = setOf("prompt", "guide_company_photo", "immediatelyContact", "risk")

        /** A card's answer (isAgree) when the member asked declined it; 0 is none yet, others agree. */
        const val DECLINED = 3

        /** The card types with their answers: agree, decline. */
        private val CARD_ANSWERS = mapOf(
            "applyFor" to ("合适" to "不合适"), "applyJob" to ("合适" to "不合适"), "applyInvite" to ("同意" to "拒绝"),
            "exchangeWechatRequest" to ("同意" to "拒绝"), "exchangePhoneRequest" to ("同意" to "拒绝")
        )
    }
}
