package com.torlanex.messageimpl.ui.delegate

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.alibaba.android.arouter.launcher.ARouter
import com.jz.basic.json.JsonProxy
import com.jz.common.contact.bean.ContactCategoryEnum
import com.jz.common.contact.bean.ContactTypeEnum
import com.jz.common.mamanger.UserManager
import com.jz.common.utils.CommonARouterNavigationUtils
import com.jz.common.webview.H5Helper
import com.jz.common.webview.H5ParamsBean
import com.jz.messageimpl.R
import com.jz.scaffold.popup.toast.JgjCommonToast
import com.torlanex.jlongg.main.widget.MessageLongClickMenuView
import com.torlanex.messageimpl.bean.GroupInfoBean
import com.torlanex.messageimpl.bean.LocationDataInfo
import com.torlanex.messageimpl.bean.MessageInfoBean
import com.torlanex.messageimpl.bean.item.VoiceBean
import com.torlanex.messageimpl.media.MediaPlayerManager
import com.torlanex.messageimpl.repo.DBMessageRepository
import com.torlanex.messageimpl.repo.SendMessageRepository
import com.torlanex.messageimpl.ui.activity.MessageBaseActivity
import com.torlanex.messageimpl.ui.adapter.MessageAdapterV2
import com.torlanex.messageimpl.uitls.MessageLongClickMenuItemHelper
import com.torlanex.messageimpl.uitls.MessageTextUtils
import com.torlanex.messageimpl.viewmodel.ConversationViewModel
import com.torlanex.workimpl.bean.PreviewCompanyPhotoParamsBean
import com.torlanex.workimpl.ui.companyphoto.PreviewCompanyPhotoActivity

/** What taps and long presses on the chat's messages and avatars do. */
class MessageClickDelegate(private val activity: MessageBaseActivity, private val groupInfo: GroupInfoBean?) {

    /** The menu shown by the last long press, while it is open. */
    var menuPopup: PopupWindow? = null
        private set

    /** null: the other member (the job when the chat is about one); [MINE]: the user. */
    fun onClickAvatar(target: Any?) {
        if (target == null && activity.getHeadClickJumpType() == 1) {
            openJob()
            return
        }
        val uid = if (target == MINE) UserManager.getUserId() else groupInfo?.beUid?.toString()
        H5Helper.openH5Page(activity, H5ParamsBean("https://h5.app.example/businessCard?uid=$uid").apply { this.uid = uid })
    }

    fun onMessageClick(message: MessageInfoBean, position: Int, view: View): Boolean = when (view.id) {
        R.id.view_head_left -> true.also { onClickAvatar(null) }
        R.id.view_head_right -> true.also { onClickAvatar(MINE) }
        R.id.cl_call_now, R.id.tv_call_phone -> true.also { activity.callNow() }
        R.id.tv_agree, R.id.tv_refuse -> true.also { answer(message, view.id == R.id.tv_agree) }
        else -> onMediaClick(message, view)
    }

    /** The chat's job, whose detail the avatar and the user's work card open. */
    private fun openJob() {
        ARouter.getInstance().build("/work_impl/ui/work_detail/work_detail_activity")
            .withString("pid", groupInfo?.extendInfo?.pid?.toString()).navigation(activity)
    }

    /** A picture shows whole, a voice note plays, a place opens on the map, a WeChat number is copied, a work card opens its job. */
    private fun onMediaClick(message: MessageInfoBean, view: View): Boolean {
        when (view.id) {
            R.id.iv_image_left, R.id.iv_image_right ->
                PreviewCompanyPhotoActivity.start(activity, 0, PreviewCompanyPhotoParamsBean(listOf(MessageAdapterV2.pictureOf(message))))
            R.id.ll_left_voice, R.id.ll_right_voice -> JsonProxy.instance().fromJson(message.dataJson, VoiceBean::class.java).let { voice ->
                MediaPlayerManager.getInstance().play(MessageAdapterV2.sourceOf(voice.msgSrc, asUri = false)) {}
            }
            R.id.cv_detail_map_left, R.id.cv_detail_map_right -> JsonProxy.instance().fromJson(message.dataJson, LocationDataInfo::class.java).let {
                val at = it.longLat.orEmpty().split(",").map { part -> part.trim().toDoubleOrNull() ?: 0.0 }
                CommonARouterNavigationUtils.navigationToProjectMap(at.getOrElse(0) { 0.0 }, at.getOrElse(1) { 0.0 }, it.title, true)
            }
            R.id.tv_copy_wechat -> {
                val number = MessageTextUtils.getMessagePreview(message.msgType, message.dataJson).substringAfter("：")
                (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("wechat", number))
                JgjCommonToast.instance().showShortToast(activity, "微信号已复制", -1)
            }
            R.id.cl_content_right -> if (message.msgType == "exchangeWorkCard") openJob() else return false
            else -> return false
        }
        return true
    }

    /** 合适/同意 or 不合适/拒绝 on the card of the other member's application, invitation or exchange request. */
    private fun answer(message: MessageInfoBean, agree: Boolean) {
        val msgId = message.msgId ?: 0L
        when (message.msgType) {
            in ConversationViewModel.TODO_TYPES -> if (!agree && message.msgType == "applyInvite") activity.messageViewModel.modifyAgreeStatue(msgId, MessageAdapterV2.DECLINED)
                else if (!agree) activity.modifyForemanAutoConversationAgree(MessageAdapterV2.DECLINED, message)
                else activity.conversationPay(if (activity.roleType == 1) ContactCategoryEnum.RECRUITMENT else ContactCategoryEnum.RESUME, message, ContactTypeEnum.CHAT)
            "exchangeWechatRequest" -> if (agree) activity.checkWechatNumber(msgId) else activity.agreeWithChangeWeChat(MessageAdapterV2.DECLINED, msgId)
            "exchangePhoneRequest" -> activity.agreeWithChangePhone(if (agree) 1 else MessageAdapterV2.DECLINED, msgId)
        }
    }

    /** The long-press menu of the message at the position: copy, recall, resend or delete, as its state allows. */
    fun onMessageLongClick(position: Int, anchor: View) {
        val message = activity.messageAdapter.getItemOrNull(position) ?: return
        val items = MessageLongClickMenuItemHelper.getMenuItems(message).map { it.copy(id = MENU_VIEW_IDS.getValue(it.id)) }
        if (items.isEmpty()) return
        val menu = MessageLongClickMenuView(activity)
        menu.setMenuItems(items.toMutableList(), position)
        menu.onItemClickListener = object : MessageLongClickMenuView.OnItemClickListener {
            override fun copy(position: Int) = copy(message)
            override fun send(position: Int) = resend(message, position)
            override fun delete(position: Int) = delete(message)
            override fun recall(position: Int) {
                SendMessageRepository.getInstance().recallMessage(message)
            }
        }
        menu.onCloseClickListener = { menuPopup?.dismiss() }
        menuPopup = PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            setOnDismissListener { menuPopup = null }
            showAsDropDown(anchor, 0, -anchor.height * 2)
        }
    }

    private fun copy(message: MessageInfoBean) {
        val text = MessageTextUtils.getMessagePreview(message.msgType, message.dataJson)
        (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("message", text))
        JgjCommonToast.instance().showShortToast(activity, "已复制", -1)
    }

    private fun resend(message: MessageInfoBean, position: Int) {
        SendMessageRepository.getInstance().resendMessage(message)
        activity.messageAdapter.notifyItemChanged(position)
    }

    private fun delete(message: MessageInfoBean) {
        DBMessageRepository.getInstance().delete(message)
        val index = activity.messageAdapter.data.indexOf(message)
        if (index >= 0) activity.messageAdapter.removeAt(index)
    }

    companion object {
        const val MINE = "mine"

        /** The menu helper's entries as the menu view numbers them (1 copy, 2 send, 3 delete, 4 recall). */
        private val MENU_VIEW_IDS = mapOf(
            MessageLongClickMenuItemHelper.MENU_COPY to 1, MessageLongClickMenuItemHelper.MENU_RESEND to 2,
            MessageLongClickMenuItemHelper.MENU_DELETE to 3, MessageLongClickMenuItemHelper.MENU_RECALL to 4
        )
    }
}
