package com.torlanex.messageimpl.ui.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jz.basic.imageloader.ImageLoaderOption
import com.jz.basic.imageloader.ImageLoaderProxy
import com.jz.basic.json.JsonProxy
import com.jz.basic.log.LogProxy
import com.jz.basic.recyclerview.viewholder.ViewBindingHolder
import com.jz.common.utils.HandleLoadImageUtils
import com.jz.messageimpl.R
import com.jz.messageimpl.databinding.MessageItemChatMediaViewBinding
import com.jz.messageimpl.databinding.MessageItemChatTextViewBinding
import com.jz.scaffold.adapter.CommonViewBindingAdapter
import com.torlanex.messageimpl.bean.ExChaneWechatDataInfo
import com.torlanex.messageimpl.bean.ImageDataInfo
import com.torlanex.messageimpl.bean.LocationDataInfo
import com.torlanex.messageimpl.bean.MessageInfoBean
import com.torlanex.messageimpl.bean.item.VoiceBean
import com.torlanex.messageimpl.po.JgjMessageInfoPo
import com.torlanex.messageimpl.uitls.MessageShowViewUtils
import com.torlanex.messageimpl.uitls.MessageTextUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * The chat's messages: the user's own on the right with their state, the other member's on the
 * left, the app's tips and recalled messages as a centred line, applications and exchange requests
 * as a card. Pictures, voice notes, places, a WeChat number to copy and the user's work card show in
 * their own bubbles (message_item_chat_media_view). A long press on a bubble reports the message's index.
 */
class MessageAdapterV2 : CommonViewBindingAdapter<MessageInfoBean, ViewBinding>() {

    var onMessageLongClick: ((position: Int, view: View) -> Unit)? = null

    fun hasHeaderLayout() = headerLayoutCount > 0

    override fun getItemViewType(position: Int): Int =
        if (data.getOrNull(position - headerLayoutCount)?.let { isMedia(it) } == true) TYPE_MEDIA else 0

    override fun onCreateViewBindingHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder<ViewBinding> {
        val inflater = LayoutInflater.from(parent.context)
        return ViewBindingHolder(if (viewType == TYPE_MEDIA) MessageItemChatMediaViewBinding.inflate(inflater, parent, false)
        else MessageItemChatTextViewBinding.inflate(inflater, parent, false))
    }

    override fun handleViewData(holder: ViewBindingHolder<ViewBinding>, itemData: MessageInfoBean) {
        when (val binding = holder.viewBinding) {
            is MessageItemChatMediaViewBinding -> bindMedia(binding, itemData)
            is MessageItemChatTextViewBinding -> bindText(binding, itemData)
        }
    }

    /** The time above a message (when some minutes passed since the one before), or its tip. */
    private fun showTime(tvTime: TextView, itemData: MessageInfoBean, tip: String?) {
        val previous = data.getOrNull(data.indexOf(itemData) - 1)?.sendTime ?: 0L
        val time = itemData.sendTime ?: 0L
        tvTime.visibility = if (tip != null || time - previous > TIME_GAP) View.VISIBLE else View.GONE
        tvTime.text = tip ?: formatTime(time)
    }

    private fun bindText(binding: MessageItemChatTextViewBinding, itemData: MessageInfoBean) {
        val tip = tipOf(itemData)
        showTime(binding.tvTime, itemData, tip)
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

    /** Pictures, voice notes and places on both sides; the other member's WeChat number; the user's work card. */
    private fun isMedia(message: MessageInfoBean): Boolean = when (message.msgType) {
        "pic", "voice", "locationMsg" -> true
        "exchangeWechat" -> !MessageShowViewUtils.isUserSelfSend(message.msgSender)
        "exchangeWorkCard" -> MessageShowViewUtils.isUserSelfSend(message.msgSender)
        else -> false
    }

    private fun bindMedia(binding: MessageItemChatMediaViewBinding, itemData: MessageInfoBean) = with(binding) {
        showTime(tvTime, itemData, null)
        val mine = MessageShowViewUtils.isUserSelfSend(itemData.msgSender)
        groupMine.visibility = if (mine) View.VISIBLE else View.GONE
        groupOther.visibility = if (mine) View.GONE else View.VISIBLE
        (if (mine) viewHeadRight else viewHeadLeft).setUserInfo(itemData.userInfoBean)
        viewMessageState.setState(itemData.msgState, itemData.readMemberCount)
        val type = itemData.msgType
        val views = mapOf(ivImageLeft to "pic", ivImageRight to "pic", llLeftVoice to "voice", llRightVoice to "voice",
            cvDetailMapLeft to "locationMsg", cvDetailMapRight to "locationMsg", tvLeftWechat to "exchangeWechat",
            tvCopyWechat to "exchangeWechat", clContentRight to "exchangeWorkCard")
        views.forEach { (view, kind) ->
            view.visibility = if (kind == type) View.VISIBLE else View.GONE
            view.setOnLongClickListener { onMessageLongClick?.invoke(data.indexOf(itemData), it); true }
        }
        when (type) {
            "pic" -> ImageLoaderProxy.instance().loadInto(pictureOf(itemData), if (mine) ivImageRight else ivImageLeft, ImageLoaderOption())
            "voice" -> (if (mine) tvRightVoice else tvLeftVoice).text =
                "▶ ${JsonProxy.instance().fromJson(itemData.dataJson, VoiceBean::class.java).voiceLong.roundToInt()}\""
            "locationMsg" -> JsonProxy.instance().fromJson(itemData.dataJson, LocationDataInfo::class.java).let {
                (if (mine) tvMapTitleRight else tvMapTitleLeft).text = it.title
                (if (mine) tvMapSubtitleRight else tvMapSubtitleLeft).text = it.subTitle
            }
            "exchangeWechat" -> tvLeftWechat.text = MessageTextUtils.getMessagePreview(type, itemData.dataJson)
            "exchangeWorkCard" -> tvCardTitleRight.text = MessageTextUtils.getMessagePreview(type, itemData.dataJson)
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

    /** A message listed already (a card answered since) changes where it stands rather than showing twice. */
    override fun addData(item: MessageInfoBean) {
        val listed = (item.msgId ?: 0L) > 0 && data.any { it.msgId == item.msgId }
        if (listed) updateDataJson(item.msgId, item.dataJson) else super.addData(item)
        earlyReceipts.remove(item.clientMsgId ?: return)?.let { sendMessageSucceed(it) }
    }

    /** The message with the id shows its new content (a card answered). */
    fun updateDataJson(msgId: Long?, dataJson: String?) = update({ it.msgId == msgId }) { this.dataJson = dataJson }

    /** Receipts that came before their message was listed (a sent message is added a moment after it goes out). */
    private val earlyReceipts = mutableMapOf<String, JgjMessageInfoPo>()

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
        po.clientMsgId?.let { id -> if (data.none { it.clientMsgId == id }) earlyReceipts[id] = po }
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
        private const val TYPE_MEDIA = 1
        private const val TIME_GAP = 5 * 60 * 1000L

        /** A picture message's picture (as a URI while it is the file the user just sent). */
        fun pictureOf(message: MessageInfoBean): String =
            sourceOf(runCatching { JsonProxy.instance().fromJson(message.dataJson, ImageDataInfo::class.java)?.path }.getOrNull(), asUri = true)

        /** A sent picture's or voice note's file while it is on this device (the user just sent it), else its address on the image host. */
        fun sourceOf(path: String?, asUri: Boolean): String = when {
            path.isNullOrEmpty() || !File(path).isFile -> HandleLoadImageUtils.getLoadUrl(path)
            asUri -> Uri.fromFile(File(path)).toString()
            else -> path
        }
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
