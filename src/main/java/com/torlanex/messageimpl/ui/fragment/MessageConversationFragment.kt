package com.torlanex.messageimpl.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jz.ad.common.AdIndex
import com.jz.ad.nativelist.widget.NativeBannerAdView
import com.jz.common.interfaci.i.SocketMessageReceiveListener
import com.jz.common.mamanger.UserManager
import com.jz.common.utils.CommonARouterNavigationUtils
import com.jz.messageimpl.R
import com.jz.scaffold.attachOnItemClickListener
import com.jz.scaffold.popup.toast.JgjCommonToast
import com.torlanex.jlongg.main.adpter.ChatTopMenuAdapter
import com.torlanex.jlongg.main.adpter.ChatTopSystemAdapter
import com.torlanex.jlongg.main.msg.TraceUserChatActivity
import com.torlanex.jlongg.main.util.MessageFilterUtils
import com.torlanex.messageimpl.bean.GroupInfoBean
import com.torlanex.messageimpl.bean.MessageInfoBean
import com.torlanex.messageimpl.dialog.MessageConversationFilterDialog
import com.torlanex.messageimpl.socket.MessageWebSocketManager
import com.torlanex.messageimpl.ui.activity.JgjSystemMessageActivity
import com.torlanex.messageimpl.ui.activity.MessageActivity
import com.torlanex.messageimpl.ui.adapter.MessageConversationInfoAdapter
import com.torlanex.messageimpl.ui.adapter.UserTodoMessageAdapter
import com.torlanex.messageimpl.ui.delegate.ConversationClickDelegate
import com.torlanex.messageimpl.viewmodel.ConversationViewModel

/**
 * The main page's message tab: the top menu, the pinned system rows, the applications still to
 * answer, and the conversations (a recruiter may filter them by job and follow up unanswered ones);
 * its native ad at the foot.
 */
class MessageConversationFragment : Fragment() {

    private val mViewModel by lazy { ViewModelProvider(this)[ConversationViewModel::class.java] }
    val mConversationAdapter = MessageConversationInfoAdapter()
    var mUserTodoMessageAdapter: UserTodoMessageAdapter? = UserTodoMessageAdapter()
    private lateinit var topMenuAdapter: ChatTopMenuAdapter
    private val systemAdapter = ChatTopSystemAdapter()
    private var filterRequested = false

    /** New messages and receipts refresh the list. */
    private val socketListener = object : SocketMessageReceiveListener {
        override fun onMessageReceive(success: Boolean?, action: Int?, message: Any?) {
            activity?.runOnUiThread { if (isAdded) mViewModel.loadConversations() }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.message_fragment_conversation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topMenuAdapter = ChatTopMenuAdapter(requireContext())
        view.findViewById<RecyclerView>(R.id.rv_top_menu).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = topMenuAdapter
        }
        topMenuAdapter.setOnItemClickListener { _, _, position -> onTopMenuClick(position) }
        view.findViewById<RecyclerView>(R.id.rv_system).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = systemAdapter
        }
        systemAdapter.setOnItemClickListener { _, _, position -> openSystemGroup(position) }
        view.findViewById<RecyclerView>(R.id.rv_todo).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mUserTodoMessageAdapter
            val detector = GestureDetector(context, MessageTodoGestureListener(this, this@MessageConversationFragment))
            addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    detector.onTouchEvent(e)
                    return false
                }
            })
        }
        val clickDelegate = ConversationClickDelegate(mConversationAdapter)
        view.findViewById<RecyclerView>(R.id.rv_conversation).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mConversationAdapter
            attachOnItemClickListener { _, position, child ->
                clickDelegate.onClick(position, child)
                true
            }
        }
        val refresh = view.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        refresh.setOnRefreshListener { mViewModel.loadConversations() }
        view.findViewById<View>(R.id.tv_search).setOnClickListener {
            MessageSearchConversationFragment().show(childFragmentManager, "search")
        }
        val recruiter = UserManager.getUserRole(1) == 2
        view.findViewById<View>(R.id.tv_trace).apply {
            visibility = if (recruiter) View.VISIBLE else View.GONE
            setOnClickListener { startTraceChat() }
        }
        view.findViewById<View>(R.id.tv_filter).apply {
            visibility = if (recruiter) View.VISIBLE else View.GONE
            setOnClickListener {
                filterRequested = true
                mViewModel.loadRecruitments()
            }
        }
        subscribeData(view, refresh)
        viewLifecycleOwner.lifecycle.addObserver(view.findViewById<NativeBannerAdView>(R.id.view_native_banner_ad))
        MessageWebSocketManager.getInstance().registerReceiver(socketListener) { it == 70 || it == 50 }
        MessageWebSocketManager.getInstance().connect()
    }

    private fun subscribeData(view: View, refresh: SwipeRefreshLayout) {
        mViewModel.conversationsLiveData.observe(viewLifecycleOwner) {
            refresh.isRefreshing = false
            mConversationAdapter.addNewList(it.toMutableList())
            view.findViewById<View>(R.id.tv_empty).visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
        mViewModel.todoLiveData.observe(viewLifecycleOwner) {
            mUserTodoMessageAdapter?.addNewDataList(it)
            view.findViewById<View>(R.id.tv_todo_title).visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        }
        mViewModel.systemGroupsLiveData.observe(viewLifecycleOwner) {
            systemAdapter.data.clear()
            systemAdapter.data.addAll(it)
            systemAdapter.notifyDataSetChanged()
        }
        mViewModel.topMenuLiveData.observe(viewLifecycleOwner) {
            topMenuAdapter.data.clear()
            topMenuAdapter.data.addAll(it)
            topMenuAdapter.notifyDataSetChanged()
        }
        mViewModel.recruitmentsLiveData.observe(viewLifecycleOwner) { list ->
            if (!filterRequested) return@observe
            filterRequested = false
            MessageConversationFilterDialog.Builder { MessageConversationFilterDialog(requireContext()) }
                .setSelectedPid(mViewModel.filterPid)
                .setFilterData(list)
                .setOnItemClickListener { pid, title ->
                    mViewModel.setFilterPid(pid)
                    view.findViewById<TextView>(R.id.tv_filter).text = title.ifEmpty { "全部招聘" }
                }
                .build()
                .show()
        }
    }

    override fun onResume() {
        super.onResume()
        mViewModel.loadConversations()
        // the tab's bottom ad loads for a logged-in user (once a view: the ad view keeps its position's ad), as the mine page's does
        if (UserManager.isLogin()) {
            view?.findViewById<NativeBannerAdView>(R.id.view_native_banner_ad)?.showNativeAd(AdIndex.INDEX_TAB_MESSGE_BOTTOM_NATIVE_AD)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) mViewModel.loadConversations()
    }

    override fun onDestroyView() {
        MessageWebSocketManager.getInstance().unregisterReceiver(socketListener)
        super.onDestroyView()
    }

    /** Opens the chat that the application came in. */
    fun onTodoMessageJump(item: MessageInfoBean) {
        mConversationAdapter.data.firstOrNull { it.groupId == item.groupId }?.let { MessageActivity.start(requireContext(), it) }
    }

    private fun onTopMenuClick(position: Int) {
        val cell = topMenuAdapter.data.getOrNull(position) ?: return
        cell.identify?.let { MessageFilterUtils.markRead(it) }
        topMenuAdapter.notifyItemChanged(position)
        if (cell.identify == "newWork") CommonARouterNavigationUtils.openAppMainPageToFindWork()
    }

    private fun openSystemGroup(position: Int) {
        val row = systemAdapter.data.getOrNull(position) ?: return
        val group = GroupInfoBean(groupId = row.group_id?.toLongOrNull(), classType = row.class_type, groupName = row.group_name)
        startActivity(Intent(requireContext(), JgjSystemMessageActivity::class.java).putExtra("groupInfo", group))
    }

    /** A recruiter follows up the workers who have not answered yet. */
    private fun startTraceChat() = mViewModel.unrepliedConversations { list ->
        activity?.runOnUiThread {
            if (list.isEmpty()) {
                JgjCommonToast.instance().showShortToast(requireContext(), "暂无可追聊的牛人", -2)
            } else {
                startActivity(Intent(requireContext(), TraceUserChatActivity::class.java).putExtra("groupInfoList", list))
            }
        }
    }
}
