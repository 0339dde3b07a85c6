/*
 * Drives a chat screen for one conversation. It reads a GroupInfoBean from the launching intent,
 * shows messages through MessageAdapterV2, and sends text, voice, image and location messages
 * through SendMessageRepository. Socket events from MessageWebSocketManager are also written into
 * the same list. MessageViewModel does the loading, uploading and server calls, and LiveData
 * observers in subscribeData write results back into adapter rows and into the shared groupInfo.
 * groupInfo's roleType, extendInfo.isPay and businessInfo fields decide which panels, masks and
 * contact actions show. initView must run before initData, because initGroupInfo fills groupId,
 * scene and roleType for every later step, while finish always stores or clears the input draft.
 */
package com.torlanex.messageimpl.ui.activity

import android.app.Activity
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.torlanex.messagei.i.ISendMessage
import com.torlanex.messageimpl.bean.ExChaneWechatDataInfo
import com.torlanex.messageimpl.bean.ExChangeWeChatBean
import com.torlanex.messageimpl.bean.GroupInfoBean
import com.torlanex.messageimpl.bean.ImageDataInfo
import com.torlanex.messageimpl.bean.LocationDataInfo
import com.torlanex.messageimpl.bean.MessageDataInfo
import com.torlanex.messageimpl.bean.MessageInfoBean
import com.torlanex.messageimpl.bean.MessageUninterestedReasonBean
import com.torlanex.messageimpl.bean.UserInfoBean
import com.torlanex.messageimpl.bean.VoiceDataInfo
import com.torlanex.messageimpl.bean.dto.UninterestedWorkerBean
import com.torlanex.messageimpl.dialog.ChooseInappropriateReasonDialog
import com.torlanex.jlongg.dialog.DialogInputWechatNumber
import com.torlanex.messageimpl.manager.MessageUserInfoManager
import com.torlanex.messageimpl.media.MediaPlayerManager
import com.torlanex.messageimpl.po.JgjMessageInfoPo
import com.torlanex.messageimpl.receiver.MessageUserInfoUpdateReceiver
import com.torlanex.messageimpl.repo.DBMsgConversationRepository
import com.torlanex.messageimpl.repo.SendMessageRepository
import com.torlanex.messageimpl.socket.MessageWebSocketManager
import com.torlanex.messageimpl.socket.filter.MessageActivityFilter
import com.torlanex.messageimpl.ui.adapter.MessageAdapterV2
import com.torlanex.messageimpl.ui.delegate.MessageClickDelegate
import com.torlanex.messageimpl.uitls.ConversationWorkTools
import com.torlanex.messageimpl.uitls.KeyboardHelper
import com.torlanex.messageimpl.uitls.MessageTextUtils
import com.torlanex.messageimpl.uitls.MessageTypeListShowUtils
import com.torlanex.messageimpl.viewmodel.ConversationViewModel
import com.torlanex.messageimpl.viewmodel.MessageViewModel
import com.jz.basic.json.JsonProxy
import com.jz.basic.popup.TaggedPopup
import com.jz.basic.tools.ImageUtils
import com.jz.common.bean.dto.InfoCompleteGuideResp
import com.jz.common.bottomsheet.GuideBottomSheet
import com.jz.common.compat.service.IGuidePerfectResume
import com.jz.common.contact.ContactHelper
import com.jz.common.contact.bean.ContactCategoryEnum
import com.jz.common.contact.bean.ContactConfigParamsBean
import com.jz.common.contact.bean.ContactRespBean
import com.jz.common.contact.bean.ContactTypeEnum
import com.jz.common.contact.impl.SimpleContactResultListener
import com.jz.common.dialog.guideperfectresume.DialogGuidePerfectResumeTips
import com.jz.common.interfaci.i.SocketMessageReceiveListener
import com.jz.common.mamanger.UserManager
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.common.utils.DensityUtils
import com.jz.common.utils.navigation
import com.jz.messageimpl.R
import com.jz.messageimpl.databinding.MessageActivityMessageHomeBinding
import com.jz.scaffold.attachOnItemClickListener
import com.jz.scaffold.extension.logE
import com.jz.scaffold.extension.toArrayList
import com.jz.scaffold.keel.ui.BasicActivity
import com.jz.scaffold.popup.toast.JgjCommonToast
import com.jz.scaffold.size
import com.jz.scaffold.typeface
import com.jz.worki.i.IPublishService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements ISendMessage for the input and contact views and SocketMessageReceiveListener for the
 * socket, so messages sent here and messages received remotely land in the same mAdapter list.
 * None of initView, initData, registerNewMessageReceiver or autoSendMsg is invoked inside this
 * class, so whoever calls them controls their order.
 */
open class MessageBaseActivity : BasicActivity<MessageViewModel>(), ISendMessage,
    SocketMessageReceiveListener {
    protected val TAG: String = "MessageActivityTag"
    protected lateinit var mViewBinding: MessageActivityMessageHomeBinding
    /**
     * Holds the shown messages. Many methods find a row in mAdapter.data by clientMsgId or msgId
     * and then refresh it with notifyItemChanged at that index.
     */
    protected var mAdapter: MessageAdapterV2 =
        MessageAdapterV2()
    /**
     * Created lazily, both in initNavInfo and in the list click handler when it is still null, and
     * cleared in onDestroy. It captures the groupInfo current at creation time.
     */
    internal var mMessageClickDelegate: MessageClickDelegate? = null

    /**
     * 会话场景，如 jobs、autoApply、autoInvite
     */
    protected var scene: String? = null

    /**
     * 角色类型 1：求职者，2：招聘者
     */
    internal var roleType: Int? = null

    /**
     * 是否初始化了最新的一条消息
     */
    private var _lastMessageInitialized = false

    protected var mWechat: String? = null

    /**
     * Copied from groupInfo.groupId in initGroupInfo and stays null when the intent has no usable
     * group. Several callers turn null into 0L when passing it on.
     */
    protected var groupId: Long? = null

    /**
     * Shared mutable conversation state. Besides supplying ids and names, it is written in place
     * by the collect and uninterest observers, by modifyPayState (extendInfo.isPay) and by
     * sendMessageReceipt (roleType). Later reads see those writes.
     */
    var groupInfo: GroupInfoBean? = null

    /**
     * Created in setKeyboardVisibilityEventListener, then released and dropped in onDestroy.
     */
    private var mKeyboardHelper: KeyboardHelper? = null

    /**
     * 延迟通知对方立即联系
     */
    private val _notifyUserImmediatelyContactTask = Runnable {
        // A null groupId or roleType is sent as 0. The task is posted 4000 ms after initData and
        // removed in onDestroy, so a pending run is dropped when the screen is destroyed.
        mViewModel.notifyUserImmediatelyContact(groupId ?: 0L, roleType ?: 0)
    }

    /**
     * Main-looper handler used only for the delayed notify task, which lets onDestroy cancel that
     * task by reference.
     */
    private val _handler = Handler(Looper.getMainLooper())

    override fun createViewModel(): MessageViewModel {
        // Scoped to this activity as ViewModelStoreOwner, so the same MessageViewModel survives
        // configuration changes of this activity.
        return ViewModelProvider(this)[MessageViewModel::class.java]
    }

    val messageViewModel: MessageViewModel
        get() = mViewModel

    override fun onSocketOpen(integer: Int?, s: String?) {
        super<SocketMessageReceiveListener>.onSocketOpen(integer, s)
    }

    override fun onBackPressed() {
        // The default back behavior is never called here; onBack alone decides whether to finish
        // or show a guide.
        onBack()
    }

    override fun onDestroy() {
        // Removed before super.onDestroy so the delayed notify task does not run for a destroyed
        // screen. After that the socket receiver is unregistered and the keyboard helper and click
        // delegate are let go.
        _handler.removeCallbacks(_notifyUserImmediatelyContactTask)
        super.onDestroy()
        MessageWebSocketManager.getInstance().unregisterReceiver(this)
        mKeyboardHelper?.release()
        mKeyboardHelper = null
        mMessageClickDelegate = null
    }

    override fun onPause() {
        super.onPause()
        // Any voice message playing through the shared MediaPlayerManager stops when the screen
        // leaves the foreground.
        MediaPlayerManager.getInstance().stopPlay()
    }

    override fun finish() {
        // Runs on every finish call, including onBack and the blocked result of the message
        // manager page, so the draft is stored or deleted from the current input text.
        saveOrDeleteDraftMessage()
        super.finish()
    }

    /**
     * 是否拦截返回，拦截时依次判断推荐职位、推荐牛人、发布招聘引导、资料完善引导
     */
    var _blockBack = true

    /**
     * Binds each ViewModel LiveData to this activity's lifecycle, so emissions are delivered on
     * the main thread and only while the screen is at least started.
     */
    override fun subscribeData() {
        super.subscribeData()
        mViewModel.mUploadFilesLiveData.observe(this) { result ->
            val msgId = (result.first as Number).toLong()
            // The pair's first value is the numeric id the upload was started with, turned back
            // into text to find the row: first = 17 matches clientMsgId "17". A second value of
            // true sets msgState 0 and false sets 2. An id with no matching row is ignored.
            val index = mAdapter.data.indexOfFirst { it.clientMsgId == msgId.toString() }
            if (index != -1) {
                mAdapter.data[index].msgState = if (result.second as Boolean) 0 else 2
                mAdapter.notifyItemChanged(index)
            }
        }

        // 监听封禁信息
        mViewModel.blockInfo.observe(this) { triple ->
            if (triple != null) {
                // The triple is passed positionally to setupBlockView. A null emission hides the
                // block view instead.
                setupBlockView(triple.first, triple.second, triple.third)
            } else {
                viewBinding.blockView.visibility = View.GONE
            }
        }

        // 监听收藏结果
        mViewModel.mCollectResultLiveData.observe(this) { collected ->
            // 更新 UI 状态
            groupInfo?.groupOtherInfo?.businessInfo?.collectedWorker = if (collected) 1 else 0
            // The icon is redrawn from groupInfo right after the flag is written there, so the
            // icon and groupInfo agree.
            refreshCollectionIcon()
        }

        // Replaces the whole uninterested list with the single returned bean, then
        // showInappropriateReasonView rebuilds the reason bar from it.
        mViewModel.mInterestedResultLiveData.observe(this) { uninterestedWorkerBean ->
            groupInfo?.groupOtherInfo?.businessInfo?.uninterestedWorker =
                listOf(uninterestedWorkerBean)
            //回显不合适原因显示
            showInappropriateReasonView()
        }

        // On each emission a fixed guide text is sent as a text message tagged guide_company_photo
        // with sendType 3 and appended locally. The emitted value itself is ignored.
        mViewModel.mCompanyExistPicLiveData.observe(this) { _ ->
            addListData(
                SendMessageRepository.getInstance().sendTextMessage(
                    MessageDataInfo("\u6dfb\u52a0\u5de5\u4f5c\u73af\u5883\u7167\u7247\u4e30\u5bcc\u5c97\u4f4d\u4fe1\u606f\uff0c\u66f4\u5438\u5f15\u725b\u4eba"),
                    groupInfo, "guide_company_photo", sendType = 3
                )
            )
        }
    }

    /**
     * 设置状态栏渲染
     */
    protected fun initStatusBar() {
        // Status and navigation bars share one light color with dark icons, and fitsSystemWindows
        // keeps the content out from under the status bar.
        ImmersionBar.with(this)
            .statusBarColor(R.color.scaffold_fg_light_1)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.scaffold_fg_light_1)
            .navigationBarDarkIcon(true)
            .fitsSystemWindows(true)
            .init()
    }

    /**
     * 初始化群聊信息，当没有群聊信息时，不会继续加载
     */
    private fun initGroupInfo() {
        // The cast yields null when the group_info extra is absent. A null bean, or a groupId of
        // null or 0, calls finish, and groupId, scene and roleType then stay unset.
        groupInfo = intent?.getSerializableExtra("group_info") as GroupInfoBean?
        if (groupInfo != null && groupInfo!!.groupId != null && groupInfo!!.groupId != 0L) {
            groupId = groupInfo?.groupId ?: 0L
            scene = groupInfo?.extendInfo?.scene ?: ""
            mViewModel.setConversationInfo(groupInfo)
            // roleType comes from the conversation when present, otherwise from
            // UserManager.getUserRole(1).
            roleType = groupInfo?.roleType ?: UserManager.getUserRole(1)
        } else finish()
    }

    /**
     * 初始化顶部布局
     */
    private fun initNavInfo() {
        if (mMessageClickDelegate == null) {
            mMessageClickDelegate = MessageClickDelegate(this, groupInfo)
        }
        // The title is the group name, and the subtitle combines the work type names and company
        // name. The collect icon shows only for roleType 2 and the safety icon only for roleType
        // 1, so any other value hides both.
        mViewBinding.navbarView.apply {
            setTitleText(groupInfo?.groupName)
            setSubTitleText(
                MessageTextUtils.getConversationSubTitle(
                    groupInfo?.workTypeNames,
                    groupInfo?.groupOtherInfo?.companyName
                )
            )
            viewBinding.ivCollect.visibility = if (roleType == 2) View.VISIBLE else View.GONE
            viewBinding.flSafetyIcon.visibility = if (roleType == 1) View.VISIBLE else View.GONE
            addOnClickListener(
                NavbarClickListener(this, this@MessageBaseActivity)
            )
        }

        //监听RecyclerView滑动，当第一次滑动时，收起岗位和简历卡片
        mViewBinding.rvConversation.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Reset when scrolling goes idle, so the two cards collapse once per scroll that moves
            // the content with dy > 0. Later frames of the same scroll do nothing.
            private var _scrollHandled = false
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!_scrollHandled && dy > 0) {
                    mViewBinding.cardRecruitment.collapse()
                    mViewBinding.cardResume.collapse()
                    _scrollHandled = true
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    _scrollHandled = false
                }
            }
        })
    }

    /**
     * Order matters: initGroupInfo fills the fields every later step reads. viewBottomMaskVisible
     * runs after initPayStateView and overrides its mask visibility. For the autoApply and
     * autoInvite scenes the mask shows only when isPay is 0; for other scenes it is hidden.
     */
    fun initView() {
        //初始化参数
        initGroupInfo()
        //初始化顶部信息
        initNavInfo()
        //初始化列表
        initListView()
        //初始化封禁遮罩
        initializeBlockView(roleType)
        //初始化底部选项页面，根据支付状态
        initPayStateView()
        //底部遮罩显示状态
        viewBottomMaskVisible()
        //初始化键盘事件监听
        setKeyboardVisibilityEventListener()
        //初始化找人不合适
        initContactView()
        //刷新顶部收藏状态图标
        refreshCollectionIcon()
        // This activity receives the text, voice, image and location sends from the input view.
        mViewBinding.bottomLayout.customInputMessageView
            .setSendMessageListener(this)
        // Opening the bottom panel scrolls to the newest message so it stays visible above the
        // panel.
        mViewBinding.bottomLayout.customInputMessageView
            .setOnBottomPanelVisibilityListener { isShown: Boolean ->
                if (isShown) {
                    scrollToBottom()
                }
            }
        // Closing the banner always calls closeAsapByManual. The tracking event then depends on
        // the role and, for roleType 1, on which of two banner texts is shown; other texts send no
        // event.
        mViewBinding.ibAsapSnakeBarClose.setOnClickListener {
            mViewModel.closeAsapByManual()
            if (groupInfo?.roleType == 2) {
                AppMarKEventUtil.initialize()
                    .clickButtonMessage("/chat", "看看其他简历_关闭", 27)
            } else if (groupInfo?.roleType == 1) {
                if (TextUtils.equals(mViewBinding.tvWorkAsapText.text,"着急找工作？这些岗位也很不错")){
                    AppMarKEventUtil.initialize()
                        .clickButtonMessage("/chat", "看看其他岗位_关闭", 37)
                }else if (TextUtils.equals(mViewBinding.tvWorkAsapText.text,"该岗位已招满，看看其他岗位")){
                    AppMarKEventUtil.initialize()
                        .clickButtonMessage("/chat", "看看其他岗位_关闭", 25)
                }
            }
        }
        // Tapping the banner asks for recommendations based on the last list-visible message.
        // roleType 2 gets recommendWorker and roleType 1 gets recommendJob, each tracked like the
        // close button.
        mViewBinding.llAsap.setOnClickListener {
            if (groupInfo?.roleType == 2) {
                mViewModel.recommendWorker(true, getLastUserMessage())
                AppMarKEventUtil.initialize()
                    .clickButtonMessage("/chat", "看其他简历_去看看", 26)
            } else if (groupInfo?.roleType == 1) {
                mViewModel.recommendJob(true, getLastUserMessage())
                if (TextUtils.equals(mViewBinding.tvWorkAsapText.text,"着急找工作？这些岗位也很不错")){
                    AppMarKEventUtil.initialize()
                        .clickButtonMessage("/chat", "看看其他岗位_去看看", 36)
                }else if (TextUtils.equals(mViewBinding.tvWorkAsapText.text,"该岗位已招满，看看其他岗位")){
                    AppMarKEventUtil.initialize()
                        .clickButtonMessage("/chat", "看看其他岗位_去看看", 24)
                }
            }
        }
        //取消不合适
        mViewBinding.tvCancelInappropriate.setOnClickListener { }
    }

    private fun initContactView() {
        // The contact view also sends through this activity. Its inappropriate button is shown
        // only for roleType 2 and, when tapped, asks the ViewModel for the uninterest reasons.
        mViewBinding.contactView.apply {
            setSendMessageListener(this@MessageBaseActivity)
            showInappropriateView(roleType == 2)
            setOnInappropriateClickListener {
                mViewModel.getWorkerUnInterReason()
            }
        }
    }


    /**
     * A null or empty reason name shows the contact view and hides the reason bar; otherwise the
     * reverse. For example, names a and b render as "a", "b". Cancelling calls uninterestOfMessage
     * with 0, an empty bean and a trailing 1.
     */
    fun showInappropriateReasonView(){
        val reasonName = uninterestedWorkerName()
        mViewBinding.contactView.visibility =
            if (reasonName.isNullOrEmpty()) View.VISIBLE else View.GONE
        mViewBinding.llInappropriateReason.visibility =
            if (reasonName.isNullOrEmpty()) View.GONE else View.VISIBLE
        mViewBinding.tvInappropriateReason.text = "不合适原因：${uninterestedWorkerName()}"
        mViewBinding.tvCancelInappropriate.setOnClickListener {
            mViewModel.uninterestOfMessage(groupInfo?.beUid,
                0,UninterestedWorkerBean(0L,""), groupInfo?.groupOtherInfo?.businessInfo, 1)
        }
    }

    private fun viewBottomMaskVisible() {
        // In these two scenes a null isPay hides the mask, whereas initPayStateView shows the mask
        // for any value other than 1.
        if (groupInfo?.extendInfo?.scene == "autoApply" || groupInfo?.extendInfo
                ?.scene == "autoInvite"
        ) {
            mViewBinding.bottomLayout.viewBottomMask.visibility =
                if (groupInfo?.extendInfo?.isPay == 0) View.VISIBLE else View.GONE
        } else {
            mViewBinding.bottomLayout.viewBottomMask.visibility = View.GONE
        }
    }

    private fun refreshCollectionIcon() {
        // Only collectedWorker == 1 counts as collected; null or any other value shows the
        // uncollected icon.
        val collected = groupInfo?.groupOtherInfo?.businessInfo?.collectedWorker
        val iconRes = if (collected == 1)
            R.drawable.message_vector_collected
        else
            R.drawable.message_vector_uncollect

        mViewBinding.navbarView.viewBinding.ivCollect.setImageResource(iconRes)
    }

    private fun initListView() {
        mViewBinding.rvConversation.apply {
            // Item animations are off, so the notifyItemChanged calls from uploads, receipts,
            // recalls and user updates redraw rows without change animations.
            layoutManager = LinearLayoutManager(this@MessageBaseActivity)
            adapter = mAdapter
            itemAnimator = null
            setHasFixedSize(true)
            // Every touch on the list is first forwarded to the input view. Returning false leaves
            // scrolling and item clicks to the RecyclerView.
            setOnTouchListener { _: View, event: MotionEvent ->
                // 返回false不消费事件，当底部布局打开时，点击消息列表会收起布局
                mViewBinding.bottomLayout.customInputMessageView.onDispatchEvent(
                    event
                )
                false
            }
        }
        // Clicks on any of these child ids go to MessageClickDelegate with the row's bean,
        // position and view. The handler returns the delegate's Boolean, or false when there is no
        // delegate.
        mViewBinding.rvConversation.attachOnItemClickListener(
            intArrayOf(
                R.id.view_head_left,  //左侧头像
                R.id.view_head_right,  //右侧头像
                R.id.tv_refuse,  //拒绝
                R.id.tv_agree,  //同意
                R.id.iv_image_left,  //左侧图片
                R.id.iv_image_right,  //右侧图片
                R.id.ll_left_voice,  //左侧语音播放
                R.id.ll_right_voice,  //右侧音频播放
                R.id.cv_detail_map_right,  //右侧位置分享
                R.id.cv_detail_map_left,  //左侧位置分享
                R.id.fl_left,  //左侧消息长按事件
                R.id.fl_right,  //右侧消息长按事件
                R.id.cl_call_now,  //系统点击立即电话
                R.id.tv_call_phone,  //求职者电话
                R.id.cl_content_right,  //右侧卡片
                R.id.cl_right,  //右侧拒绝消息
                R.id.tv_copy_wechat,  //点击复制微信
                R.id.tv_add_photo,  //上传照片
                R.id.cl_year_pck //点击年度找活推荐卡
            )
        ) { _: RecyclerView, position: Int, view: View ->
            val messageInfoBean = mAdapter.data[position]
            // Recreated here when null, using the current groupInfo.
            if (mMessageClickDelegate == null)
                mMessageClickDelegate = MessageClickDelegate(this, groupInfo)
            mMessageClickDelegate?.onMessageClick(messageInfoBean, position, view)
                ?: false
        }
        // onChanged fires for whole-list refreshes. The first time the list holds a message whose
        // list-show value is 1, the last such message seeds the asap banner and the flag stops any
        // further seeding. If no such message exists yet, the check repeats on the next refresh.
        mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                if (!_lastMessageInitialized) {
                    val bean = mAdapter.data.lastOrNull {
                        MessageTypeListShowUtils.getListShowValue(it.msgType) == 1
                    }
                    bean?.let {
                        mViewModel.updateLastMessageForAsapSnakeBar(it)
                        _lastMessageInitialized = true
                    }
                }
            }

            // Every range insert the adapter reports reruns removeClosedShortcuts over the whole
            // list.
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                removeClosedShortcuts()
            }
        })
    }

    /**
     * Starts the screen's loading requests in one pass; none of these calls returns a value here.
     * It reads groupId, roleType and groupInfo, so initView must have run first.
     */
    fun initData() {
        //获取快捷入口
        mViewModel.getMessageShortcutData(groupId, roleType)
        //获取草稿
        mViewModel.getDraftMessage(groupId)
        // 统计数量
        mViewModel.countMessageTotal(groupId)
        //获取表情包
        mViewModel.getLocalEmojiData()
        //获取群配置
        mViewModel.getGroupInfo(groupId ?: 0L)
        // 从服务器获取风险词
        mViewModel.queryShieldWordsInfoList()
        //延迟4秒执行立即联系通知
        _handler.postDelayed(_notifyUserImmediatelyContactTask, 4000)
        // A null beUid becomes the text "null" through Kotlin's toString on a nullable. roleType
        // defaults to 1 for this call.
        val other = groupInfo?.beUid.toString()
        //获取立即电话交换状态、交换的手机号、微信号
        mViewModel.getMessageCallButtonAndContact(other, roleType ?: 1)
        //获取建议职位卡片
        mViewModel.requestRecruitment(groupInfo)
        //获取建议简历卡片
        mViewModel.requestResume(groupInfo?.beUid)
        //3秒后判断是否展示资料完善建议卡片
        Handler (Looper.getMainLooper()).postDelayed(
            {
                // Only roles 1 and 2 are passed through; any other role sends null as the client
                // type. This check runs 3000 ms after initData on a separately created main-looper
                // handler.
                val clientType = when (groupInfo?.roleType) {
                    2 -> 2 // 招聘者
                    1 -> 1 // 求职者
                    else -> null
                }
                mViewModel.needsInfoCompletionGuide(
                    clientType,
                    groupInfo?.beUid,
                    groupInfo?.groupId
                )
            },
            3000
        )

        // 预查询用户基础信息，让数据先缓存
        val uids = setOfNotNull(groupInfo?.beUid, UserManager.getUserId().toLongOrNull())
        // setOfNotNull drops a missing beUid and an own id that is not numeric, so zero to two ids
        // are warmed. The same set is registered together with mUserInfoReceiver.
        MessageUserInfoManager.warmUpCache(uids)
        // 注册用户信息变更监听
        MessageUserInfoManager.registerUserInfoChangeManager(uids, mUserInfoReceiver)
    }

    /**
     * 初始化底部选项页面
     */
    protected fun initPayStateView() {
        // 根据是否支付来显示布局
        val payStatus = groupInfo?.extendInfo?.isPay
        // Only isPay == 1 counts as paid; null, 0 or any other value leaves the chat unpaid.
        // modifyPayState reruns this method after a payment.
        val pay = payStatus == 1
        //招聘者根据支付状态显示联系栏
        if (roleType == 2) {
            mViewBinding.contactView.visibility = if (pay) View.VISIBLE else View.GONE
        }
        mViewBinding.bottomLayout.customInputMessageView.setCustomShortcutViewVisibility(
            pay,
            scene ?: "", roleType
        )
        //求职者显示发送简历状态
        if (roleType == 1) {
            mViewBinding.contactView.displaySendResumeState(pay)
        }

        // The mask covers the input while unpaid, and tapping it only shows a toast. The toast
        // text depends on roleType and, for roleType 2, on whether the scene is autoApply. Roles
        // other than 1 and 2 get no toast.
        mViewBinding.bottomLayout.viewBottomMask.visibility = if (pay) View.GONE else View.VISIBLE
        mViewBinding.bottomLayout.viewBottomMask.setOnClickListener {
            if (roleType == 2) {
                if (scene == "autoApply") {
                    JgjCommonToast.instance()
                        .showShortToast(
                            this@MessageBaseActivity,
                            "点击适合按钮后即可进行沟通", -2
                        )
                } else {
                    JgjCommonToast.instance()
                        .showShortToast(
                            this@MessageBaseActivity,
                            "接受报名邀请后即可进行沟通", -2
                        )
                }
            } else if (roleType == 1) {
                JgjCommonToast.instance()
                    .showShortToast(
                        this@MessageBaseActivity,
                        "接受报名邀请后即可进行沟通", -2
                    )
            }
        }
    }

    /**
     * Returns null when there is no uninterested list. Otherwise it returns the non-null names,
     * each wrapped in quotes and joined with ", ". An empty list, or one with only null names,
     * gives an empty string.
     */
    fun uninterestedWorkerName() : String?{
        val list = groupInfo?.groupOtherInfo?.businessInfo?.uninterestedWorker ?: return null
        return list.mapNotNull { it.name }.joinToString(transform = {"\"$it\""})
    }

    /**
     * 设置键盘监听状态，显示和隐藏沉浸式Bar
     */
    private fun setKeyboardVisibilityEventListener() {
        // The helper is reused if it already exists. Observation of the root view starts 500 ms
        // later.
        if (mKeyboardHelper == null)
            mKeyboardHelper = KeyboardHelper(this)
        mViewBinding.rootView.postDelayed(
            { mKeyboardHelper?.observe(mViewBinding.rootView, KeyboardStateListener(this)) },
            500
        )
    }

    /**
     * 自动发送消息
     */
    fun autoSendMsg() {
        // A non-empty auto_message_text extra is sent as a normal text message, with the same
        // connection and shield-word checks. Otherwise roleType 2 asks for company images using
        // the auto_greeting_pid extra (0 when absent), and every other role, null included, asks
        // for the greeting switch with the conversation pid.
        val autoMsg = intent?.getStringExtra("auto_message_text");
        if (!autoMsg.isNullOrEmpty()){
            logE("--------autoSendMsg----AAA---")
            onSendTextMessage(autoMsg)
        } else {
            if (roleType !=2){
                val pid = groupInfo?.extendInfo?.pid
                mViewModel.getMessageGreetingSwitch(groupInfo, pid)
            }else {
                logE("--------autoSendMsg----BBB---")
                val autoGreetingPid = intent?.getLongExtra("auto_greeting_pid", 0L)
                mViewModel.getBossCompanyImages(groupInfo, autoGreetingPid)
            }
        }
    }

    fun scrollToBottom() {
        // The guard keeps an empty list from scrolling to position -1.
        if (mAdapter.itemCount > 0) {
            mViewBinding.rvConversation.scrollToPosition(mAdapter.itemCount - 1)
        }
    }

    /**
     * 获取并且设置用户信息
     */
    fun setMessageUserInfo(list: List<MessageInfoBean>): List<MessageInfoBean> {
        // A null sender counts as the other side. The own id is converted with toLong, which
        // throws if it is not numeric. The same list is returned with userInfoBean filled in
        // place.
        for (item in list) {
            if (item.msgSender == null || item.msgSender != UserManager.getUserId().toLong()) {
                //对方消息
                item.userInfoBean = getUserInfo(groupInfo?.beUid)
            } else {
                item.userInfoBean = getMineInfo()
            }
        }
        return list
    }

    /**
     * 获取自己信息
     */
    fun getMineInfo(): UserInfoBean? {
        // The own id is parsed with toLongOrNull, so a non-numeric id passes null to the ViewModel
        // lookup.
        return getUserInfo(UserManager.getUserId().toLongOrNull())
    }

    /**
     * 获取用户信息
     *
     * @param uid 用户id
     */
    fun getUserInfo(uid: Long?): UserInfoBean? {
        return mViewModel.getUserInfo(uid)
    }

    /**
     * 保存或者删除草稿
     */
    private fun saveOrDeleteDraftMessage() {
        // The raw input text, empty or not, goes to the ViewModel, which decides between storing
        // and deleting.
        val content = mViewBinding.bottomLayout.customInputMessageView.text
        mViewModel.saveOrDeleteDraftMessage(groupInfo, content)
    }

    /**
     * 判断是否包含风险词
     */
    private fun isContainShieldWords(content: String): Boolean {
        // 本地风险词汇
        val localShieldWordsList = mViewModel.shieldWordsList.value as ArrayList<String>?
        var isContainsResult = false
        // 判断本地风险词汇
        localShieldWordsList?.let {
            // Stops at the first word found anywhere in the content as a substring; a null word
            // list gives false. Example: with words [ab, cd], the content "xcdx" matches on cd.
            for (item in it) {
                isContainsResult = content.contains(item)
                if (isContainsResult) break
            }
        }
        return isContainsResult
    }
    //以下为ISendMessage接口实现
    /**
     * 发送消息
     *
     * @param content 消息内容
     * @param msgType 消息类型
     */
    override fun onSendTextMessage(content: String, msgType: Number) {
        // 验证网络状态
        if (!MessageWebSocketManager.getInstance().webSocketClient.mConnected) {
            // When the socket is down the text is dropped, not queued. A toast is shown, a
            // reconnect starts, and nothing is added to the list.
            JgjCommonToast.instance().showShortToast(this, "请检查你的网络连接", -2)
            MessageWebSocketManager.getInstance().connect()
            return
        }
        val shieldWordsList = mViewModel.shieldWordsList.value as ArrayList<String>?
        logE("getShieldWords:本地风险词数量：${shieldWordsList?.toString()}过滤结果：${isContainShieldWords(content)}")
        val info = MessageDataInfo(content)
        // Content containing a shield word only shows a hint toast; nothing is sent or added.
        if (isContainShieldWords(content)) {
            JgjCommonToast.instance().showShortToast(this,
                getString(
                    R.string.message_shield_words_hint
                )
            ,-3)
        } else {
            // The bean returned by sendTextMessage is appended right away, before any socket
            // receipt updates its state.
            addListData(
                SendMessageRepository.getInstance().sendTextMessage(
                    info,
                    groupInfo
                )
            )
        }
    }

    /**
     * 发送语音
     *
     * @param seconds 语音秒数
     * @param filePath 文件路径
     */
    override fun onSendVoiceMessage(seconds: Float, filePath: String) {
        val info = VoiceDataInfo(filePath, seconds)
        val bean = SendMessageRepository.getInstance().sendVoiceAndImageMessage(
            info,
            groupInfo,
            "voice"
        )
        addListData(bean)
        // The new bean's clientMsgId, parsed as a number (0 if not numeric), keys the upload so
        // that mUploadFilesLiveData can find the row again.
        val msgId = bean.clientMsgId?.toLongOrNull() ?: 0L
        mViewModel.uploadMsgFile(msgId, info,groupInfo)
    }

    /**
     * 发送图片
     *
     * @param filePath 图片路径
     */
    override fun onSendImageMessage(filePath: ArrayList<String>) {
        // Each path is handled separately: compressed, measured, appended and uploaded. n images
        // therefore give n rows and n uploads, in list order.
        for (item in filePath) {
            val fullPath = ImageUtils.fitCompress(
                applicationContext,
                item
            )
            // Missing dimensions become 0,0; a 1080 by 1920 image gives the size text "1080,1920".
            val data = ImageUtils.getBitmapWidthAndHeight(fullPath) ?: intArrayOf(0,0)
            val pic = data.get(0).toString() + "," + data.get(1)
            val info = ImageDataInfo(fullPath, pic)
            val bean = SendMessageRepository.getInstance().sendVoiceAndImageMessage(
                info,
                groupInfo,
                "pic"
            )
            addListData(bean)
            val messageId = bean.clientMsgId?.toLongOrNull() ?: 0L
            mViewModel.uploadMsgImage(messageId, info, groupInfo)
        }
    }

    /**
     * 发送地址
     *
     * @param longLat  经纬度
     * @param title    标题
     * @param subTitle 副标题
     */
    override fun onSendLocationMessage(longLat: String, title: String, subTitle: String) {
        // Location goes through the text send path with the locationMsg type, with no upload step.
        val locationDataInfo = LocationDataInfo(longLat, title, subTitle)
        addListData(
            SendMessageRepository.getInstance().sendTextMessage(
                locationDataInfo,
                groupInfo,
                "locationMsg"
            )
        )
    }

    /**
     * 交换微信电话
     */
    override fun onSendExChangeWechatOrPhoneMessage(contactType: ContactTypeEnum) {
        // A missing or 0 beUid stops here with a long system toast that includes the value.
        if (groupInfo?.beUid == null || groupInfo?.beUid == 0L) {
            Toast.makeText(baseContext, "beUid错误："+groupInfo?.beUid, Toast.LENGTH_LONG).show()
            return
        }
        // For roleType 1, a conversation without a pid stops here with a toast before any contact
        // flow starts.
        if (roleType == 1) {
            val pid = groupInfo?.extendInfo?.pid ?: 0L
            if (pid == 0L) {
                JgjCommonToast.instance()
                    .showShortToast(this, "对方未发布招聘信息，暂时无法电话联系", -2)
                return
            }
        }
        // Scene defaults to jobs. Both branches pay for RECRUITMENT when roleType is 1 and RESUME
        // otherwise, with the requested contact type.
        val scene = groupInfo?.extendInfo?.scene ?: "jobs"
        if (scene == "jobs") {
            conversationPay(
                if (roleType == 1)
                    ContactCategoryEnum.RECRUITMENT
                else
                    ContactCategoryEnum.RESUME,
                contactType = contactType
            )
        } else {
            conversationPay(
                if (roleType == 1)
                    ContactCategoryEnum.RECRUITMENT
                else
                    ContactCategoryEnum.RESUME,
                contactType = contactType
            )
        }
    }

    /**
     * 发送简历
     */
    override fun onSendResumeMessage(checkType: Int) {
        // For roleType 1 the send stops with a toast when readRecruitState is 3, 4 or 5. When no
        // recruitment is loaded (null), the send goes on.
        if (roleType == 1) {
            //判断招聘职位是否可用
            val recruitmentDetail = mViewModel.recruitmentLive.value
            if (recruitmentDetail?.readRecruitState() == 3) {
                JgjCommonToast.instance()
                    .showShortToast(this, "对方未发布招聘信息，暂时无法电话联系", -2)
                return
            }
            if (recruitmentDetail?.readRecruitState() == 4) {
                JgjCommonToast.instance()
                    .showShortToast(this, "对方未发布招聘信息，暂时无法电话联系", -2)
                return
            }
            if (recruitmentDetail?.readRecruitState() == 5) {
                JgjCommonToast.instance()
                    .showShortToast(this, "对方未发布招聘信息，暂时无法电话联系", -2)
                return
            }
        }
        // Passes the current role, the other user's id as text and checkType to the exchange
        // check, with 0 and null for the remaining arguments.
        val userRole = UserManager.getUserRole()
        mViewModel.getUserExchangeCheckWorkCard(
            userRole,
            groupInfo?.beUid.toString(), checkType, 0, null
        )
    }

    fun checkWechatNumber(msgId: Long) {
        mViewModel.checkWechatNumber(
            groupInfo?.groupId ?: 0L,
            msgId
        )
    }

    fun agreeWithChangeWeChat(status: Int, msgId: Long) {
        mViewModel.exChangeWeChat(
            groupInfo?.groupId ?: 0L,
            status, msgId
        )
    }

    /**
     * A null groupId, beUid or roleType is sent as 0; status and msgId pass through unchanged.
     */
    fun agreeWithChangePhone(status: Int, msgId: Long) {
        mViewModel.exChangePhoneState(
            groupInfo?.groupId ?: 0L,
            status,
            msgId,
            groupInfo?.beUid ?: 0L,
            roleType ?: 0,
        )
    }

    fun modifyForemanAutoConversationAgree(status: Int, message: MessageInfoBean, isSendMsg: Int = 1) {
        // dataJson is read as ExChaneWechatDataInfo only for its signUpId. A missing signUpId or
        // msgId is sent as 0, and isSendMsg defaults to 1.
        val json = JsonProxy.instance().fromJson(
            message.dataJson,
            ExChaneWechatDataInfo::class.java
        )
        val signUpId = json.signUpId ?: 0L
        mViewModel.workerSignUpHandle(
            status,
            signUpId,
            message.msgId ?: 0L, isSendMsg
        )
    }

    /**
     * 多份简历，点击头像进入的页面不同，需要判断
     * 1：招聘详情，2：简历详情，0：无
     */
    fun getHeadClickJumpType(): Int {
        // A loaded recruitment takes precedence over a resume. The result is 0 when neither is
        // loaded.
        if (mViewModel.workCardAndAsapLive.value?.recruitment != null) {
            return 1
        } else if (mViewModel.workCardAndAsapLive.value?.resume != null) {
            return 2
        } else {
            return 0
        }
    }

    private fun getContactConfigParamsBean(autoCreateChat: Boolean = false): ContactConfigParamsBean {
        // Example: roleType 1 gives scene 6 with pid taken from extendInfo. Any other role, null
        // included, gives scene 4 with uid set to beUid. Missing ids become 0.
        val params = ContactConfigParamsBean()
        params.groupId = groupId ?: 0L
        params.scene = if (roleType == 1) 6 else 4
        params.autoCreateChat = autoCreateChat
        if (roleType != 1) {
            params.uid = groupInfo?.beUid ?: 0L
        } else {
            params.pid = groupInfo?.extendInfo?.pid ?: 0L
        }
        return params
    }

    fun conversationPay(
        contactCategoryEnum: ContactCategoryEnum,
        message: MessageInfoBean? = null,
        contactType: ContactTypeEnum,
        autoCreateChat: Boolean = false,
    ) {
        // Each call sets up a ContactHelper: the result listener is added first and process() runs
        // last, so the listener is in place before the flow starts. message is used only to choose
        // the follow-up after a result.
        ContactHelper.with(this).apply {
            addContactResultListener(object : SimpleContactResultListener() {
                override fun onContactResult(
                    succeed: Boolean,
                    contactCategory: ContactCategoryEnum,
                    contactType: ContactTypeEnum,
                    contactRespBean: ContactRespBean?
                ) {
                    // On success the chat is marked paid both locally and on the server. Then
                    // applyInvite agrees that message, and applyFor or applyJob accepts it with
                    // status 2. Otherwise, including when there is no message, every unanswered
                    // apply message in the list is marked handled and agreed.
                    if (succeed) {
                        //支付成功后应该修改通讯录服务的支付状态
                        modifyPayState(true)
                        if (message?.msgType == "applyInvite") {
                            logE("-onContactResult---求职者同意邀请成功---")
                            mViewModel.modifyAgreeStatue(message.msgId ?: 0L, 1)
                        } else if (message?.msgType == "applyFor" || message?.msgType == "applyJob") {
                            logE("-onContactResult---招聘者点击合适成功---")
                            modifyForemanAutoConversationAgree(2, message!!)
                        } else {
                            // 交换联系成功，查询所有未处理的用户消息，然后把所有未处理的用户消息改为已处理
                            logE("-onContactResult---交换微信电话成功--")
                            // The batch status update gets the whole id list, but only ids above 0
                            // are agreed one by one.
                            val messageIds = getApplyMessageId()
                            if (messageIds.isNotEmpty()) {
                                mViewModel.updateMessageStatus(messageIds.toArrayList(), 1)
                                messageIds.forEach {
                                    if ((it ?: 0L) > 0) mViewModel.modifyAgreeStatue(it ?: 0L, 1)
                                }
                            }
                        }
                    } else {
                        // Code 503006 shows a toast and still marks the chat paid when a message
                        // was given. Code 503005 during EXCHANGE_WECHAT opens the number input
                        // dialog, with no bean and isSend true.
                        if (contactRespBean?.respCode == 503006) {
                            JgjCommonToast.instance()
                                .showShortToast(baseContext, "重复报名", -2)
                            if (message != null) {
                                modifyPayState(true)
                            }
                        } else if (contactRespBean?.respCode == 503005
                            //交换微信的时候没有微信号
                            && contactType == ContactTypeEnum.EXCHANGE_WECHAT) {
                            showInputDialog(null,true)
                        }
                    }
                }
            })
            contactParams(
                contactCategoryEnum,
                contactType,
                getContactConfigParamsBean(autoCreateChat)
            ).process()
        }
    }

    /**
     * Collects the msgIds of applyFor, applyJob and applyInvite rows that have a positive msgId
     * and whose dataJson isAgree is 0 or missing. Each candidate row's JSON is parsed for this.
     */
    private fun getApplyMessageId(): MutableList<Long?> {
        return mAdapter.data.filter {
            it.msgType == "applyFor"
                    || it.msgType == "applyJob"
                    || it.msgType == "applyInvite"
        }.filter {
            (it.msgId ?: 0) > 0 && (JsonProxy.instance().fromJson(
                it.dataJson,
                ExChaneWechatDataInfo::class.java
            ).isAgree ?: 0) == 0
        }.map { it.msgId }.toMutableList()
    }

    /**
     * isPay is set to 1 in memory first, so that initPayStateView, run last, renders the paid
     * layout. The server is updated only when isUpdateService is true; receiveMessage passes
     * false.
     */
    private fun modifyPayState(isUpdateService: Boolean) {
        //更新本地会话的支付状态
        groupInfo?.extendInfo?.isPay = 1
        // 支付成功后更改服务器该服务的支付状态
        isUpdateService.takeIf { it }?.let {
            groupInfo?.apply { mViewModel.updateServiceGroupAttribute(this) }
        }
        initPayStateView()
    }

    /**
     * 立即电话联系
     */
    fun callNow() {
        AppMarKEventUtil.initialize()
            .clickButtonMessage(
                "/chat", "立即电话联系",10)
        //招聘者直接走接口拨打电话，否则走交换电话流程
        if (groupInfo?.roleType == 2) {
            mViewModel.callNow()
        } else {
            onSendExChangeWechatOrPhoneMessage(ContactTypeEnum.CALL)
        }
    }

    /**
     * 输入微信号弹窗
     */
    protected fun showInputDialog(bean: MessageInfoBean?,isSend:Boolean) {
        // Empty input is ignored; otherwise bean, isSend and the number are sent together for the
        // update.
        DialogInputWechatNumber.showDialog(this@MessageBaseActivity) { inputNumber ->
            if (!TextUtils.isEmpty(inputNumber)) {
                mViewModel.updateWeChatNumber(ExChangeWeChatBean(bean, isSend, inputNumber))
            }
        }
    }

    /**
     * 添加消息到列表
     *
     * @param message 消息
     */
    protected fun addListData(message: MessageInfoBean) {
        // View.post puts the append on the main thread queue, so it runs later even when called
        // from the main thread. The bean always gets the own avatar.
        mViewBinding.rvConversation.post {
            message.userInfoBean = getMineInfo()
            mAdapter.addData(message)
            scrollToBottom()
        }
    }

    // region socket
    /**
     * 注册新消息广播接受者
     */
    fun registerNewMessageReceiver() {
        // Paired with unregisterReceiver in onDestroy.
        MessageWebSocketManager.getInstance().registerReceiver(this, MessageActivityFilter())
    }

    override fun onSocketError(t: Throwable?) {
        super<SocketMessageReceiveListener>.onSocketError(t)
        // A socket error or close turns every message still in state 1 into state 2.
        updateMessagesUIFailedState()
    }

    override fun onSocketClose(code: Int, reason: String?) {
        super<SocketMessageReceiveListener>.onSocketClose(code, reason)
        updateMessagesUIFailedState()
    }

    override fun onMessageReceive(success: Boolean?, action: Int?, message: Any?) {
        // Handling is moved to the UI thread before anything touches the adapter.
        runOnUiThread { onReceivedMessage(success, action, message) }
    }

    private fun onReceivedMessage(flag: Boolean?, type: Int?, messageInfo: Any?) {
        val json = Gson().toJson(messageInfo)
        mAdapter.consoleLog("-->action:${type},${messageInfo is JgjMessageInfoPo},-消息体->${json}")
        // Only actions 50, 52, 53, 55 and 70 are handled; any other action is only logged.
        when (type) {
            50 -> sendMessageReceipt(flag, messageInfo)

            53 -> mAdapter.recallMessageSucceed(messageInfo)
            //消息的状态改变，改为已读未读
            55 -> mAdapter.updateOtherReadMeMessageState(
                messageInfo
            )

            52 -> mAdapter.consoleLog("---已读消息成功---")
            //接受消息
            70 -> {
                // Incoming messages are added, then the list scrolls to the newest row even if
                // none belonged to this group.
                receiveMessage(messageInfo, groupInfo)
                scrollToBottom()
            }
        }
    }

    private fun sendMessageReceipt(flag: Boolean?, messageInfo: Any?) {
        // Only a flag of true counts as delivered; false and null both mark the message failed in
        // the adapter.
        when (flag) {
            true -> {
                mAdapter.sendMessageSucceed(messageInfo)
                when (messageInfo) {
                    is JgjMessageInfoPo -> {
                        when (messageInfo.msgType) {
                            //简历、文件交换
                            "resume", "file" -> {
                                // resume and file receipts set groupInfo.roleType to 1, and
                                // exchangeWorkCard receipts set it to 2, before the exchange
                                // record is created. The record and later reads of groupInfo then
                                // use that role.
                                groupInfo?.roleType = 1
                                mViewModel.createUserExchangeRecord(
                                    groupInfo, messageInfo.msgId
                                )
                            }

                            //图片发送成功后发送提示消息
                            "pic" -> {
                                // A successful picture send is followed by a prompt message built
                                // from a string resource.
                                val message = getString(R.string.message_prompt)
                                mViewModel.sendPromptMessage(groupInfo, message)
                            }

                            //交换名片
                            "exchangeWorkCard" -> {
                                groupInfo?.roleType = 2
                                mViewModel.createUserExchangeRecord(
                                    groupInfo, messageInfo.msgId
                                )
                            }
                        }
                    }
                }
            }

            else -> {
                mAdapter.sendMessageFailed(messageInfo)
            }
        }
    }

    private fun receiveMessage(messageInfo: Any?, groupInfo: GroupInfoBean?) {
        // Only an ArrayList payload is handled. Every element is cast to JgjMessageInfoPo, so any
        // other element type throws. Messages of other groups are dropped before anything is
        // added.
        if (messageInfo !is ArrayList<*>) {
            return
        }
        if (messageInfo.isNullOrEmpty()) return
        val list = messageInfo.map { it as JgjMessageInfoPo }
            .filter { it.groupId == groupInfo?.groupId }
        val listInfo = list.map { MessageInfoBean.createFromPo(it, 0) }
        for (item in listInfo) {
            logE("-----receiveMessage---接收到到的消息----item--" +Gson().toJson(item))
            //消息的发送者是我的话就显示自己头像，否则的话显示对方的头像
            if (item.msgSender == UserManager.getUserId().toLongOrNull()) {
                item.userInfoBean = getMineInfo()
            } else {
                item.userInfoBean = getUserInfo(groupInfo?.beUid)
            }
            mAdapter.addData(item)
        }

        // A recall message carries the recalled msgId, and the first row with that id takes the
        // recall's dataJson and type. When the original is in the list it is that first row;
        // otherwise the just-added recall row is found.
        listInfo.filter { it.msgType == "recall" }
            .forEach { item ->
                val index = mAdapter.data.indexOfFirst { it.msgId == item.msgId }
                logE("-----receiveMessage---撤回的消息-" +index+"--"+ Gson().toJson(item.dataJson))
                if (index >= 0) {
                    mAdapter.data[index].apply {
                        dataJson = item.dataJson
                        msgType = item.msgType
                    }
                    mAdapter.notifyItemChanged(index)
                }
            }

        // Risk messages use the same lookup. If the matching row was sent by this user, it is kept
        // with msgState and isActivte set to 5; otherwise that row is removed.
        listInfo.filter { it.msgType == "risk" }
            .forEach { item ->
                val index = mAdapter.data.indexOfFirst { it.msgId == item.msgId }
                logE("-----receiveMessage---封控的消息A-" +index+"--"+ Gson().toJson(item.dataJson))
                if (index >= 0) {
                    if ((mAdapter.data[index].msgSender ?: 0L) == UserManager.getUserId().toLong()) {
                        mAdapter.data[index].apply {
                            msgState = 5
                            isActivte = 5
                        }
                        mAdapter.notifyItemChanged(index)
                    } else {
                        mAdapter.removeAt(index)
                    }
                }
            }
        // an application or invitation of this chat answered agreed: the conversation is paid, the input opens
        if (listInfo.any { it.msgType in ConversationViewModel.TODO_TYPES
                    && ConversationViewModel.answerOf(it.dataJson) !in listOf(0, MessageAdapterV2.DECLINED) }) {
            modifyPayState(false)
        }
        //处理消息已读，及时通知服务器消息已读
        SendMessageRepository.getInstance().sendReadMessagePo(list)
    }

    private fun updateMessagesUIFailedState() {
        //查找所有发送中的消息
        val childData = mAdapter.data.filter { it.msgState == 1 }
        // Example: rows in states [0, 1, 1] end as [0, 2, 2], each refreshed by index.
        for (item in childData) {
            val index = mAdapter.data.indexOf(item)
            val messageInfo = mAdapter.getItemOrNull(index)
            messageInfo?.msgState = 2
            mAdapter.notifyItemChanged(index)
        }
    }

    /**
     * 移除关闭了的快捷入口
     */
    fun removeClosedShortcuts() {
        // Receives the current list; the data observer reruns this on every insert.
        mViewModel.removeClosedShortcuts(groupInfo, mAdapter.data)
    }

    internal fun openMessageManagerPage() {
        val info = groupInfo
        // Does nothing without groupInfo. One result can both finish the screen (blocked) and
        // empty the list (cleared); clearing also disables swipeLayout.
        if (info == null) return
        ARouter.getInstance()
            .build("/message_impl/ui/system/message_manager")
            .withSerializable("groupInfo", info)
            .navigation(this) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // 是否被拉黑
                    if (result.data?.getBooleanExtra(
                            "blocked",
                            false
                        ) == true
                    ) {
                        finish()
                    }
                    // 是否被清空
                    if (result.data?.getBooleanExtra(
                            "cleared",
                            false
                        ) == true
                    ) {
                        mAdapter.addNewDataList(mutableListOf())
                        mViewBinding.swipeLayout.isEnabled = false
                    }
                }
            }
    }
    //endregion socket
    // region bottomBack退出
    fun onBack() {
        // 本地存储会话最新一条消息
        var lastMessageInfoBean: MessageInfoBean? = null
        // The last row whose list-show value is 1 becomes the stored conversation preview.
        mAdapter.data.let {
            lastMessageInfoBean =
                it.lastOrNull { item: MessageInfoBean ->
                    val messageType =
                        item.msgType
                    MessageTypeListShowUtils.getListShowValue(
                        messageType
                    ) == 1
                }
        }
        //dataSize大于0且内容不为空
        if (mAdapter.data.isNotEmpty()) {
            // Stored only when the list is not empty and that preview has a positive msgId; null
            // ids count as 0.
            val msgId = lastMessageInfoBean?.msgId ?: 0L
            if (msgId > 0) {
                val json = JsonProxy.instance().toJson(lastMessageInfoBean)
                // 取列表中最大的消息id
                var newMsgId: Long = mAdapter.data[0].msgId ?: 0L
                // Finds the largest msgId regardless of the preview: ids [5, null, 9, 7] give 9,
                // while the preview's id may be 7.
                for (i in mAdapter.data.indices) {
                    val size = mAdapter.data[i].msgId ?: 0L
                    if (newMsgId < size) {
                        newMsgId = size
                    }
                }
                DBMsgConversationRepository.getInstance().updateLastMessageId(msgId, json, groupId, newMsgId)
            }
        }
        // With _blockBack false the screen finishes at once. Otherwise exactly one of the onBack
        // guide handlers below is called, and finishing is left to it.
        if (!_blockBack){
            finish()
            return
        }
        // 1、获取是否做了推荐职位
        // 2、获取是否做了推荐牛人
        // 3、获取是否发布过招聘简历
        // 4、获取个人简历是否完善
        lifecycleScope.launch(Dispatchers.IO) {
            // The checks run on Dispatchers.IO, and each UI call switches back to Main. A missing
            // recruitment counts as state 1, which is passed to the job recommendation check as
            // online.
            val isOnline = mViewModel.recruitmentLive.value?.readRecruitState() ?: 1
            // 1、获取是否做了推荐职位
            if (ConversationWorkTools.checkIfRecommendJob(groupInfo?.groupId, groupInfo?.roleType, lastMessageInfoBean, isOnline == 1)) {
                withContext(Dispatchers.Main) {
                    onBackRecommendJob(this@MessageBaseActivity, lastMessageInfoBean)
                }
            }
            // 2. 获取是否需要推荐牛人
            else if (ConversationWorkTools.checkIfRecommendWorker(groupInfo?.groupId, groupInfo?.roleType, lastMessageInfoBean)) {
                withContext(Dispatchers.Main) {
                    onBackRecommendWorker(this@MessageBaseActivity, lastMessageInfoBean)
                }
            }
            // 3、获取是否发布招聘简历
            else if (ConversationWorkTools.checkIfShowPublishRecruitmentGuide(
                    groupInfo?.groupId,
                    groupInfo?.extendInfo?.scene,
                    groupInfo?.roleType,
                    mViewModel.recruitmentLive.value?.readWorkType()
                        ?.mapNotNull { it.readId()?.takeIf { id -> id > 0 } },
                    mViewModel.resumeLive.value?.let { it1 -> (it1.readExpectFullTime().orEmpty() + it1.readExpectPartTime().orEmpty()).mapNotNull { it.readId()?.takeIf { id -> id > 0 } } })
            ) {
                // The work type ids come from the recruitment and from the resume's full-time plus
                // part-time expectations, keeping only ids above 0. An absent recruitment or
                // resume passes null.
                withContext(Dispatchers.Main) {
                    onBackPublishRecruitmentGuide(this@MessageBaseActivity)
                }
            }
            // 4、获取个人简历是否完善
            else {
                // 显示频次及次数限制
                if (roleType ==1 && (DialogGuidePerfectResumeTips.count < 2 &&
                            System.currentTimeMillis() - DialogGuidePerfectResumeTips.lastGetTime >= 120000L)) {
                    // 进入求职者会话 - 退出判断顺序建议卡片->简历完善度弹窗
                    val guideInfo = mViewModel.getInfoCompletionGuideForBack(groupInfo?.beUid, groupInfo?.groupId)
                    // For roleType 1, the completion guide is fetched only when fewer than 2
                    // guides have been shown and at least 120000 ms (two minutes) have passed
                    // since the last fetch. Otherwise onBackPerfectResume handles the exit.
                    withContext(Dispatchers.Main) {
                        onBackInfoCompletionGuide(guideInfo, this@MessageBaseActivity)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        onBackPerfectResume(this@MessageBaseActivity)
                    }
                }
            }
        }
    }
    // endregion bottomBack退出

    // region 封禁
    private fun initializeBlockView(roleType: Int?) {
        // Verified users with company auth never see the block view, and neither does any role but
        // 2. Only after both gates is checkBlockInfo requested; its result arrives through the
        // blockInfo observer.
        if (UserManager.isVerified() && !UserManager.isNotCompanyAuth()) {
            mViewBinding.blockView.visibility = View.GONE
            return
        }

        // 仅招聘者显示
        if (roleType != 2) {
            mViewBinding.blockView.visibility = View.GONE
            return
        }

        mViewModel.checkBlockInfo()
    }

    private fun setupBlockView(
        hasEnterpriseWorkTypeA: Boolean,
        hasEnterpriseWorkType: Boolean,
        hasOnLineJobs: Boolean
    ) {
        // The gates of initializeBlockView are checked again here, before anything is shown.
        if (UserManager.isVerified() && !UserManager.isNotCompanyAuth()) {
            mViewBinding.blockView.visibility = View.GONE
            return
        }

        // 仅招聘者显示
        if (roleType != 2) {
            mViewBinding.blockView.visibility = View.GONE
            return
        }

        // Verified without company auth: the view is set up with three true flags only when the
        // first flag is true, but it is shown either way. Unverified: it is set up from the second
        // and third flags with false between them, then shown.
        if (UserManager.isVerified()) {
            if (hasEnterpriseWorkTypeA) {
                mViewBinding.blockView.initView(this, true, true, true)
            }
            mViewBinding.blockView.visibility = View.VISIBLE
        } else {
            mViewBinding.blockView.initView(this, hasEnterpriseWorkType, false, hasOnLineJobs)
            mViewBinding.blockView.visibility = View.VISIBLE
        }
    }

    // endregion 封禁

    /**
     * 发布招聘信息弹窗
     */
    internal fun showPublishRecruitmentGuide() {
        ARouter.getInstance().navigation(IPublishService::class.java).showPublishGuideDialog(this, lifecycleScope, mViewModel.resumeLive.value?.readExpectFullTime().orEmpty(), "/chat")
        // 记录一次频控
        ConversationWorkTools.recordShowPublishRecruitmentGuide(groupInfo?.groupId)
    }

    /**
     * 资料完善建议卡片
     */
    internal fun showInfoCompletionGuideDialog(guideInfo: InfoCompleteGuideResp) {
        // Content text is 18sp bold. The end button reports the click, hands guideInfo to the
        // guide service when ARouter finds one, and dismisses the sheet. The shown count is raised
        // once the sheet is shown.
        GuideBottomSheet.Builder(this)
            .setIcon(R.drawable.common_ic_guide_info_complete)
            .setIconSize(DensityUtils.dp2px(100f))
            .setSurfaceDrawable(ContextCompat.getDrawable(this, R.drawable.common_bg_guide_info_complete))
            .setContentText(guideInfo.message.orEmpty().size(DensityUtils.sp2px(this@MessageBaseActivity,18f)).typeface(Typeface.BOLD))
            .setEndButtonText(guideInfo.buttonName)
            .setOnEndButtonClickListener { dialog, _ ->
                AppMarKEventUtil.initialize().reportClickCompleteInGuid(guideInfo.buttonName)
                ARouter.getInstance().navigation(IGuidePerfectResume::class.java)?.guideSkip(this@MessageBaseActivity, guideInfo)
                dialog.dismiss()
            }
            .build()
            .show()
        // 累加弹窗显示次数
        ConversationWorkTools.onInfoCompletionGuided()
    }

    internal fun getLastUserMessage(): MessageInfoBean? {
        // Same predicate as onBack: the last row whose list-show value is 1, or null.
        return mAdapter.data.lastOrNull { MessageTypeListShowUtils.getListShowValue(it.msgType) == 1 }
    }

    /**
     * 找人不合适原因弹窗
     * */
    fun showChooseInappropriateReasonDialog(list: List<MessageUninterestedReasonBean>) {
        ChooseInappropriateReasonDialog.Builder {
            ChooseInappropriateReasonDialog(this)
        }
            .addOnItemClickListener {
                // The click value indexes into list to build the UninterestedWorkerBean, with a
                // null reason id sent as 0. This sends 1 where the cancel call in
                // showInappropriateReasonView sends 0.
                mViewModel.uninterestOfMessage(
                    groupInfo?.beUid,
                    1,
                    UninterestedWorkerBean(
                        list[it].id ?: 0L,
                        list[it].reason
                    ),
                    groupInfo?.groupOtherInfo?.businessInfo
                )
            }
            .addListData(list)
            .setOnDialogViewClickListener { popup: TaggedPopup, view: View ->
                popup.dismissPopup()
            }
            .build()
            .show()
    }

    val viewBinding: MessageActivityMessageHomeBinding
        get() = mViewBinding

    val messageAdapter: MessageAdapterV2
        get() = mAdapter

    /**
     * 用户信息发生变化的接收器
     */
    protected val mUserInfoReceiver = MessageUserInfoUpdateReceiver {
        // Updates are posted to the main thread. Rows are matched by msgSender against the changed
        // users' uid. With a header, adapter position i maps to data index i - 1, so 3 messages
        // give positions 1 to 3.
        Handler (Looper.getMainLooper()).post {
            // If several changed entries share a uid, associateBy keeps the last one.
            val map = it.associateBy { it.uid }
            val headCount = if (messageAdapter.hasHeaderLayout()) 1 else 0
            for (i in headCount..<(headCount + messageAdapter.data.size)) {
                messageAdapter.data[i - headCount].let {
                    map[it.msgSender]?.let { userInfoBean ->
                        it.userInfoBean = userInfoBean
                        messageAdapter.notifyItemChanged(i)
                    }
                }
            }
        }
    }
}
