/*
 * Builds the chat page in onCreate, then drives it almost wholly from the view model's live data.
 * Each page of messages either fills the list from the bottom (the newest page) or is inserted
 * above it (an older page, on pull-down), and every page and card load redraws the cards. The
 * automatic message is sent at once when the socket is connected; otherwise it is flagged and sent
 * from onSocketOpen after connecting. Messages received in the newest page are marked read as soon
 * as it is shown.
 */
package com.torlanex.messageimpl.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jz.common.utils.CommonARouterNavigationUtils
import com.jz.messageimpl.databinding.MessageActivityMessageHomeBinding
import com.torlanex.messageimpl.bean.GroupInfoBean
import com.torlanex.messageimpl.bean.MessageInfoBean
import com.torlanex.messageimpl.repo.SendMessageRepository
import com.torlanex.messageimpl.repo.SendMessageRepository.Companion.toPo
import com.torlanex.messageimpl.socket.MessageWebSocketManager
import com.torlanex.messageimpl.uitls.MessageShowViewUtils
import com.torlanex.workimpl.ui.popup.DialogChatRecommendWorkList
import com.torlanex.workimpl.ui.popup.DialogChatRecommendWorkerList

/**
 * The chat with another user (extra "group_info"; "auto_message_text" is sent on opening,
 * "auto_greeting_pid" names the job a recruiter greets about): its messages, newest page first
 * and older ones on pulling down, the job and resume cards, the "look at others" bar (its jobs or
 * workers in a dialog) and the 不合适 bar while the conversation has the worker marked so.
 */
class MessageActivity : MessageBaseActivity() {

    /** The automatic message waits for the socket when it is not open yet. */
    private var autoSendPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = MessageActivityMessageHomeBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        initStatusBar()
        initView()
        // initView may finish the page; then no data is loaded, no receiver is registered and no
        // socket is opened.
        if (isFinishing) return
        initData()
        registerNewMessageReceiver()
        // Long clicks go to the click delegate and do nothing while it is null.
        mAdapter.onMessageLongClick = { position, view -> mMessageClickDelegate?.onMessageLongClick(position, view) }
        mViewBinding.swipeLayout.setOnRefreshListener { mViewModel.loadOlderMessages() }
        mViewModel.loadNewestMessages()
        val socket = MessageWebSocketManager.getInstance()
        // When not connected, connect() may find a socket already opening and return; the flag
        // then waits for the onSocketOpen that the opening socket brings.
        if (socket.webSocketClient.mConnected) autoSendMsg() else {
            autoSendPending = true
            socket.connect()
        }
    }

    override fun onSocketOpen(integer: Int?, s: String?) {
        super.onSocketOpen(integer, s)
        // Socket events arrive on the socket's thread, so the flag is read and cleared on the main
        // thread, which also keeps a second open from sending the message twice; a finishing page
        // sends nothing.
        runOnUiThread {
            if (autoSendPending && !isFinishing) {
                autoSendPending = false
                autoSendMsg()
            }
        }
    }

    override fun subscribeData() {
        super.subscribeData()
        // Each emission is a pair: whether it is the newest page, and its messages.
        mViewModel.messagePageLive.observe(this) { (newest, list) ->
            setMessageUserInfo(list)
            mViewBinding.swipeLayout.isRefreshing = false
            if (newest) {
                mAdapter.addNewDataList(list)
                scrollToBottom()
                // Only messages from the other side are marked read; sendReadMessagePo marks each
                // group up to its largest msgId, so a page with ids 7, 9 and 8 from the other user
                // marks up to 9.
                SendMessageRepository.getInstance()
                    .sendReadMessagePo(list.filter { !MessageShowViewUtils.isUserSelfSend(it.msgSender) }.map { it.toPo() })
            } else if (list.isNotEmpty()) {
                // An older page goes in front of the list; notifyItemRangeInserted(0, size) shifts
                // the shown rows instead of redrawing them all, and an empty page only ends the
                // refresh.
                mAdapter.data.addAll(0, list)
                mAdapter.notifyItemRangeInserted(0, list.size)
            }
            // Cards are redrawn after each page because the resume card depends on the first
            // message in the list.
            showCards()
        }
        mViewModel.draftLive.observe(this) { mViewBinding.bottomLayout.customInputMessageView.text = it }
        mViewModel.emojiLive.observe(this) { mViewBinding.bottomLayout.customInputMessageView.setEmojis(it) }
        mViewModel.shortcutLive.observe(this) { mViewBinding.bottomLayout.customInputMessageView.setShortcuts(it) }
        mViewModel.groupInfoLive.observe(this) { info ->
            groupInfo?.groupOtherInfo = info.groupOtherInfo ?: groupInfo?.groupOtherInfo
            mViewBinding.navbarView.setTitleText(info.groupName)
            if (!uninterestedWorkerName().isNullOrEmpty()) showInappropriateReasonView()
        }
        mViewModel.handledMessageLive.observe(this) { mAdapter.updateDataJson(it.msgId, it.dataJson) }
        mViewModel.recommendedJobsLive.observe(this) {
            // With no recommendations the app's main page opens instead of an empty dialog; the
            // worker list below does the same.
            if (it.isEmpty()) CommonARouterNavigationUtils.openAppMainPageToFindWork() else DialogChatRecommendWorkList.showDialog(this, it)
        }
        mViewModel.recommendedWorkersLive.observe(this) {
            if (it.isEmpty()) CommonARouterNavigationUtils.openAppMainPageToFindWorker() else DialogChatRecommendWorkerList.showDialog(this, it)
        }
        mViewModel.workCardAndAsapLive.observe(this) { showCards() }
        mViewModel.reasonListLive.observe(this) { showChooseInappropriateReasonDialog(it) }
        mViewModel.infoGuideLive.observe(this) { showInfoCompletionGuideDialog(it) }
        mViewModel.sentMessageLive.observe(this) { addListData(it) }
        mViewModel.inputWechatLive.observe(this) { showInputDialog(it, true) }
        mViewModel.callButtonLive.observe(this) { show -> mViewBinding.contactView.setCallNow(show) { callNow() } }
    }

    /** The job and resume cards as loaded, and the bar when it is to show. */
    private fun showCards() {
        // Both the message pages and the card load call here; until the cards arrive there is
        // nothing to draw, so whichever of the two comes later draws them.
        val cards = mViewModel.workCardAndAsapLive.value ?: return
        mViewBinding.cardRecruitment.setData(cards.recruitment)
        mViewBinding.cardRecruitment.visibility = if (cards.recruitment != null) View.VISIBLE else View.GONE
        val firstSender = mAdapter.data.firstOrNull()?.msgSender
        // The first row is the oldest loaded message: 3 when this user sent it, 4 when the other
        // side did, null while the list is empty; loading an older page may change it.
        val initiator = if (firstSender == null) null else if (MessageShowViewUtils.isUserSelfSend(firstSender)) 3 else 4
        mViewBinding.cardResume.setData(cards.resume, initiator, cards.recruitment?.readTitle())
        mViewBinding.cardResume.visibility = if (cards.resume != null) View.VISIBLE else View.GONE
        mViewBinding.llAsap.visibility = if (cards.asapText != null) View.VISIBLE else View.GONE
        mViewBinding.tvWorkAsapText.text = cards.asapText
    }

    companion object {
        /**
         * A context that is not an Activity has no task to join, so Android needs
         * FLAG_ACTIVITY_NEW_TASK to start the page from it; a null autoMessage is put as a null
         * extra.
         */
        fun start(context: Context, group: GroupInfoBean, autoMessage: String? = null) {
            context.startActivity(
                Intent(context, MessageActivity::class.java).putExtra("group_info", group).putExtra("auto_message_text", autoMessage)
                    .apply { if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            )
        }
    }
}
