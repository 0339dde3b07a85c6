/*
 * Shows a group's system messages in a pull-to-refresh list, loading pages from the local store
 * first and switching to the roaming list once a local page comes back empty. onCreate reads the
 * group from the intent, wires the list and a tap detector, then starts the first local load. The
 * view model answers through LiveData observed in subscribeData, which passes each page to the
 * adapter at index 0. mPageNum and mNoLocalData carry paging state between those callbacks and the
 * refresh listener. Leaving the screen writes the newest message back to the conversation record
 * and updates read state.
 */
package com.torlanex.messageimpl.ui.activity

import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.torlanex.messageimpl.bean.GroupInfoBean
import com.torlanex.messageimpl.repo.DBMessageRepository
import com.torlanex.messageimpl.repo.DBMsgConversationRepository
import com.torlanex.messageimpl.ui.adapter.system.JgjSystemMessageAdapter
import com.torlanex.messageimpl.viewmodel.JgjSystemMessageViewModel
import com.jz.basic.json.JsonProxy
import com.jz.messageimpl.R
import com.jz.messageimpl.databinding.MessageActivityJgjSystemMessageBinding
import com.jz.scaffold.keel.ui.BasicActivity

class JgjSystemMessageActivity : BasicActivity<JgjSystemMessageViewModel>() {

    private lateinit var mViewBinding: MessageActivityJgjSystemMessageBinding

    /**
     * Null when the intent has no "groupInfo" extra of this type; group ids passed on below are
     * then null, or 0 for the conversation update.
     */
    private var mGroupInfo: GroupInfoBean? = null

    /**
     * Built on first access with whatever mGroupInfo holds at that moment. It is internal so
     * SystemMsgGestureListener can look up tapped items.
     */
    internal val mAdapter: JgjSystemMessageAdapter by lazy(LazyThreadSafetyMode.NONE) {
        JgjSystemMessageAdapter(mGroupInfo)
    }

    private var mPageNum = 1  // mPageNum==1: first load of the message list, scroll the RecyclerView to the bottom
    // whether the local message list is empty, so the roaming list is requested instead
    private var mNoLocalData = false

    override fun createViewModel(): JgjSystemMessageViewModel {
        return ViewModelProvider(this)[JgjSystemMessageViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = MessageActivityJgjSystemMessageBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)

        mIStatusBar.setStatusBarColor(R.color.scaffold_fg_light_1)

        // Order matters: the group must be read before initView first touches mAdapter, and the
        // first load needs its group id.
        initIntentData()
        initView()
        initData()
    }

    private fun initIntentData() {
        mGroupInfo = intent?.getSerializableExtra("groupInfo") as? GroupInfoBean
        mGroupInfo?.let {
            // Group info is only fetched when member head pictures are missing; the result reaches
            // the adapter through mGroupInfoLiveData.
            if (it.membersHeadPic.isNullOrEmpty()) {
                mViewModel.getGroupInfo(it.groupId)
            }
        }
    }

    private fun initView() {
        initRefreshLayoutView()
        mViewBinding.navbarView.setOnNavbarLeftClickListener {
            onBackPressed()
        }

        val rvSystemMsg = mViewBinding.rvSystemMsg
        rvSystemMsg.adapter = mAdapter
        // forward touches to a gesture detector to catch taps on items
        rvSystemMsg.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            private val gestureDetector = GestureDetector(
                rvSystemMsg.context,
                SystemMsgGestureListener(
                    rvSystemMsg,
                    this@JgjSystemMessageActivity
                )
            )

            // Returns false so the RecyclerView never hands the gesture away; scrolling and child
            // touches work as usual while the detector only watches.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                gestureDetector.onTouchEvent(e)
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })
    }

    private fun initRefreshLayoutView() {
        mViewBinding.refreshLayout.setOnRefreshListener {
            // Each pull fetches a local page with the current mPageNum, or roaming messages once a
            // local page has come back empty.
            if (mNoLocalData.not()) {
                getLocalSystemMsgList()
            } else {
                getRoamSystemMsgList()
            }
        }
    }

    private fun initData() {
        autoRefresh()
    }

    override fun subscribeData() {
        super.subscribeData()

        mViewModel.mGroupInfoLiveData.observe(this@JgjSystemMessageActivity) {  groupInfoBean ->
            mAdapter.groupInfoBean = groupInfoBean
        }

        // Every local page stops the spinner and advances mPageNum, even when empty. Example:
        // first page empty, mPageNum is 1, scrollToBottom finds no items, mPageNum becomes 2,
        // mNoLocalData turns true and roaming is requested.
        mViewModel.mSystemMsgListLiveData.observe(this@JgjSystemMessageActivity) { messageList ->
            mViewBinding.refreshLayout.isRefreshing = false

            if (messageList.isNotEmpty()) {
                mViewBinding.refreshLayout.visibility = View.VISIBLE
                mViewBinding.tvEmptyTips.visibility = View.GONE
                mAdapter.addData(0, messageList)
            }

            if (mPageNum == 1) {  // first load data then scroll to bottom
                scrollToBottom()
            }
            mPageNum += 1

            // nothing stored locally for this conversation, request the roaming message list
            if (messageList.isEmpty()) {
                mNoLocalData = true
                getRoamSystemMsgList()
            }

        }

        mViewModel.mRoamSystemMsgLiveData.observe(this@JgjSystemMessageActivity) { pair ->
            mViewBinding.refreshLayout.isRefreshing = false

            // Counted before adding, so the scroll happens only for the first batch that lands in
            // an empty list.
            val oldMsgCount = mAdapter.data.size
            val (isNoMoreData, list) = pair
            if (list.isNotEmpty()) {
                mViewBinding.refreshLayout.visibility = View.VISIBLE
                mViewBinding.tvEmptyTips.visibility = View.GONE
                mAdapter.addData(0, list)
            }

            if (oldMsgCount == 0) {  // first load data then scroll to bottom
                scrollToBottom()
            }

            // Refresh stays enabled if the batch still had items, even when no more data is
            // reported.
            if (isNoMoreData && list.isEmpty()) { // disable pull-to-refresh
                mViewBinding.refreshLayout.isEnabled = false
            }
        }
    }

    private fun scrollToBottom() {
        // scroll to bottom position
        if (mAdapter.itemCount > 0) {
            // Last index is itemCount - 1; with 20 items this scrolls to position 19.
            mViewBinding.rvSystemMsg.scrollToPosition(mAdapter.itemCount - 1)
        }
    }

    private fun autoRefresh() {
        getLocalSystemMsgList()
    }

    private fun getLocalSystemMsgList() {
        mViewBinding.refreshLayout.isRefreshing = true
        mViewModel.getLocalSystemMsgList(mPageNum, mGroupInfo?.groupId)
    }

    private fun getRoamSystemMsgList() {
        mViewBinding.refreshLayout.isRefreshing = true
        // Always passes 0L as the second argument, so repeated roaming requests send the same
        // arguments.
        mViewModel.getRoamSystemMsgList(mGroupInfo?.groupId, 0L)
    }

    override fun onBackPressed() {
        val messages = mAdapter.data
        if (messages.isEmpty()) {
            finish()
            return
        }

        // Null msgIds count as 0; ids 5, null, 9 give 9. If every id is null or 0 the database is
        // left untouched and the screen just closes.
        val maxMsgId = messages.maxOf { it.msgId ?: 0L }
        // When several items share the max id, the last one is used; its data field is overwritten
        // with the JSON of its dataJson before the whole bean is serialized below.
        val lastMsgInfo = messages.lastOrNull { it.msgId == maxMsgId }
        lastMsgInfo?.data = JsonProxy.instance().toJson(lastMsgInfo?.dataJson)
        if (maxMsgId > 0) {
            // update the conversation's latest message id and latest message bean
            DBMsgConversationRepository
                .getInstance()
                .updateLastMessageId(
                    maxMsgId,
                    JsonProxy.instance().toJson(lastMsgInfo),
                    mGroupInfo?.groupId ?: 0L,
                    maxMsgId
                )
            // mark the stored messages as read
            DBMessageRepository.getInstance().updateReadStateForOtherSendMessage(maxMsgId, mGroupInfo?.groupId)
        }

        finish()
    }
}
