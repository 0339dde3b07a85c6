/*
 * Lets the user send one follow-up chat message to many workers at once. Each worker comes from a
 * group passed in the intent. The view model loads those workers into a horizontal list and
 * supplies default texts that the user can cycle through. Sending first runs a sensitive-word
 * check in the view model; only a negative result schedules one send per checked worker over the
 * WebSocket. Type-50 socket acknowledgements are matched back to a group and remove that worker
 * from the list; leaving with unsent changes asks for confirmation.
 */
package com.torlanex.jlongg.main.msg

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.torlanex.jlongg.R
import com.torlanex.jlongg.databinding.ActivityChatTraceUserChatBinding
import com.torlanex.jlongg.main.adpter.ChatTraceUserAdapter
import com.torlanex.messageimpl.bean.GroupInfoBean
import com.torlanex.messageimpl.po.JgjMessageInfoPo
import com.torlanex.messageimpl.socket.MessageWebSocketManager
import com.torlanex.workimpl.bean.workdetail.WorkUserInfo
import com.torlanex.workimpl.bean.worklist.WorkerEntity
import com.jz.basic.tools.ThemeUtils
import com.jz.common.interfaci.i.SocketMessageReceiveListener
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.common.utils.SpanTextHelper
import com.jz.common.utils.navigation
import com.jz.scaffold.extension.showShortToast
import com.jz.scaffold.keel.ui.BasicActivity
import com.jz.scaffold.popup.dialog.SimpleActionDialog
import com.jz.scaffold.popup.toast.JgjCommonToast
import java.lang.ref.WeakReference

class TraceUserChatActivity : BasicActivity<TraceUserChatViewmodel>() {

    private lateinit var mViewBinding: ActivityChatTraceUserChatBinding

    private var traceUserText: List<String>? = null  //追聊文本 多条 轮换使用

    /**
     * Holds the beUid of each intent group as a string; initView reads it to show the count and to
     * request the workers.
     */
    private var traceUser: List<String>? = null  //追聊人数

    /**
     * Also maps a worker uid to its group when sending, and a group id back to a uid when an
     * acknowledgement arrives.
     */
    private var groupInfoList:List<GroupInfoBean>? = null  //追聊groupBean

    /**
     * The first default text put in the box. It stays empty until a text list arrives, which
     * backPage treats as nothing prepared yet.
     */
    private var defaultStr = ""

    /**
     * Index of the next text that changeText will show; it wraps to 0 past the end.
     */
    private var traceTextIndex = 0

    public var traceUserAdapter:ChatTraceUserAdapter? = null

    private var messageReceiveListener: SocketMessageReceiveListener? = null

    /**
     * Acknowledgements counted in the current batch; removeLocalTraceUser compares this against
     * traceUserSize.
     */
    private var traceUserCount = 0
    /**
     * Number of checked workers in the last batch sent. It is 0 until the first send, so no batch
     * check runs before then.
     */
    private var traceUserSize = 0

    /**
     * Size of the list as last delivered by the view model; backPage compares it with the checked
     * count to detect a changed selection.
     */
    private var normalUserSize = 0

    override fun createViewModel() = ViewModelProvider(this).get(TraceUserChatViewmodel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityChatTraceUserChatBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        initStatusBar()
        // getIntentData must run before initView, which reads traceUser. initView must run before
        // initData, because the observers fill the adapter that initView creates.
        getIntentData()
        initView()
        initData()
        registerReceiver()
    }

    private fun getIntentData() {
        // A missing or differently typed extra leaves groupInfoList and traceUser null, so no
        // workers are requested.
        groupInfoList = intent.getSerializableExtra("groupInfoList") as? ArrayList<GroupInfoBean>
        traceUser = groupInfoList?.map { it.beUid.toString() }
    }

    private fun initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.scaffold_fg_light_1).statusBarDarkFont(true).navigationBarColor(R.color.scaffold_fg_light_1).navigationBarDarkIcon(true).fitsSystemWindows(true).init()
    }

    private fun registerReceiver() {
        messageReceiveListener = MessageReceiveListener(WeakReference(this))
        MessageWebSocketManager.getInstance().registerReceiver(messageReceiveListener) { type -> type != null && type == 50 }
    }

    private fun unRegisterReceiver() {
        MessageWebSocketManager.getInstance().unregisterReceiver(messageReceiveListener)
        messageReceiveListener = null
    }

    private fun initView(){
        mViewBinding.flBack.setOnClickListener { backPage() }
        mViewBinding.tvSelectUser.setOnClickListener { selectWorkerEntity() }
        //追聊人员适配器
        traceUserAdapter = ChatTraceUserAdapter(this)
        mViewBinding.rvPerson.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mViewBinding.rvPerson.adapter = traceUserAdapter
        //设置我要追聊人数
        traceUser?.apply {
            if (isNotEmpty()) {
                // Shows the intent count at once; it is overwritten when the view model delivers
                // the actual list.
                setTraceNumText(size)
                mViewModel.getFollowChatWorker(map { it.toLong() })
            }
        }

        mViewBinding.tvChange.setOnClickListener { changeText() }

        mViewBinding.tvSend.setOnClickListener {
            //埋点
            AppMarKEventUtil.initialize().clickButton("/follow/up/page","发送",2,"main")
            if(mViewBinding.ivMessage.text.isNullOrEmpty()){
                JgjCommonToast.instance().showShortToast(this@TraceUserChatActivity,"请输入群发内容",-2)
                return@setOnClickListener
            }
            // This only requests the sensitive-word check; the result observed in initData decides
            // whether sendTraceUserMessage runs.
            mViewModel.sensitiveWordCheck(mViewBinding.ivMessage.text.toString())
        }

        mViewBinding.ivMessage.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                val str = editable?.toString() ?: ""
                // The counter only reports the length against 100; nothing here trims the text.
                mViewBinding.tvTextNum.text = "${str.length}/100"
            }
        })

        //处理RV的点击事件
        mViewBinding.rvPerson.addOnItemTouchListener(ItemClickListener(mViewBinding.rvPerson,this))
    }

    private fun initData(){
        //获取追聊文本
        mViewModel.getUserFollowChatText()

        //获取点击选择的追聊人
        mViewModel.getFollowUserWorker().observe(this, { relations ->
            setTraceNumText(relations.size)
            // Each delivery replaces the list and resets normalUserSize, the baseline that
            // backPage compares against.
            normalUserSize = relations.size
            traceUserAdapter?.addNewDataList(relations)
        })

        mViewModel.getFollowUserChatText().observe(this, { follow ->
            if (follow != null && follow.isNotEmpty()) {
                // A null or empty text list leaves the box and defaultStr unchanged.
                traceUserText = follow
                changeText()
            }
        })

        // true means a sensitive word was found; false continues to the actual send.
        mViewModel.getMWordsCheck().observe(this, { t -> if (t) showShortToast("您发送的内容包含敏感词，暂不支持发送", -2) else sendTraceUserMessage() })

    }

    //选择牛人
    private fun selectWorkerEntity(){
        //埋点
        AppMarKEventUtil.initialize().clickButton("/follow/up/page","选择牛人",1,"main")

        // BEAN carries the uids of checked workers to preselect, and BEAN1 carries every uid in
        // the list; both are left out when the list is empty.
        val postcard: Postcard = ARouter.getInstance().build("/message/select/user")
        traceUserAdapter?.apply {
            if(data.isNotEmpty()){
                val selUids = ArrayList<String>()
                data.forEach {
                    it.user_info?.let { userInfo -> selUids.add(userInfo.uid) }
                }
                //默认选中的人
                val list = data.filter { it.isTraceCheck == 1 }
                        .let { mList ->
                            val filter: ArrayList<String> = ArrayList()
                            var user : WorkUserInfo? = null
                            mList.forEach { workerEntity ->
                                user = workerEntity.user_info
                                user?.let {
                                    filter.add(it.uid)
                                }

                            }
                            filter
                        }

                postcard.withStringArrayList("BEAN", list)  //我要传递选中的人员

                postcard.withStringArrayList("BEAN1",selUids)
            }

        }
        // Only a successful result with a non-empty BEAN list changes the selection: listed uids
        // become checked and all others unchecked. An empty or missing list keeps the current
        // checks.
        postcard.navigation(this) { result: ActivityResult? ->
            if (null != result && result.resultCode == RESULT_OK && null != result.data) {
                val resultData = result.data
                val list = resultData?.getStringArrayListExtra("BEAN")
                //被选中的信息
                if (list != null && list.isNotEmpty()) {
                    traceUserAdapter?.apply {
                        if (data.isNotEmpty()) {
                            data.forEach { workerEntity ->
                                if (list.contains(workerEntity.user_info?.uid)) {
                                    workerEntity.isTraceCheck = 1
                                } else workerEntity.isTraceCheck = 0
                            }
                        }
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    private fun backPage(){
        //有可能没有加载列表人数
        val traceSize = traceUserAdapter?.let {
            it.data
                .filter { realtion -> realtion.isTraceCheck == 1 }
        }.let { it?.let { adapterSize ->
            if (adapterSize.isNotEmpty()) {
                adapterSize.size
            } else 0
        } ?: 0 }
        // The dialog shows when no default text ever loaded, when the text differs from the first
        // default, or when the checked count differs from normalUserSize. For example, with 5
        // loaded, 4 checked and the default text untouched, 4 != 5, so the dialog appears.
        if (TextUtils.isEmpty(defaultStr) || TextUtils.equals(defaultStr, "")//说明根本没有进入默认消息
                || !TextUtils.equals(defaultStr, mViewBinding.ivMessage.text.toString()) || traceSize != normalUserSize
        ) {
            SimpleActionDialog.Builder(this)
                    .setActionButtonEccentricity(0.5f)
                    .setContent("您的追聊消息还未发送，确定返回吗？")
                    .setOnNegativeClickListener { dialog, _ ->
                        dialog.dismiss()
                        // Only the negative button leaves the page; the positive one just closes
                        // the dialog.
                        finish()
                    }
                    .setNegativeButtonText("直接返回")
                    .setPositiveButtonText("继续发送")
                    .setOnPositiveClickListener { dialog, _ -> dialog.dismiss() }
                    .build()
                    .show()
        } else finish()
    }

    private fun changeText() {
        if (traceUserText != null && traceUserText!!.isNotEmpty()) {
            // With 3 texts the index runs 0, 1, 2; on the fourth call it is 3 and resets to 0, so
            // the texts cycle.
            if (traceTextIndex >= traceUserText!!.size) {
                traceTextIndex = 0
            }
            mViewBinding.ivMessage.setText(traceUserText!![traceTextIndex])
            traceTextIndex++
            mViewBinding.tvTextNum.setText("${mViewBinding.ivMessage.text?.length}/100")
            //第一次
            if (TextUtils.isEmpty(defaultStr) || TextUtils.equals("", defaultStr))
                // Set only on the first call, so after pressing change once the box differs from
                // defaultStr and backPage will ask for confirmation.
                defaultStr = mViewBinding.ivMessage.text.toString()
        }
    }

    private fun sendTraceUserMessage(){
        traceUserAdapter?.apply {
            var mList :List<WorkerEntity> ?= null

            if(data==null || data.isEmpty()){
                // An empty list leaves apply and falls through to the final toast, while the later
                // checks return from the whole method.
                return@apply
            }

            if(data!= null && data.isNotEmpty()){
                // A valid batch has between 1 and 100 checked workers; either limit stops with a
                // toast.
                mList = data.filter { workerEntity -> workerEntity.isTraceCheck == 1 }

                if(mList.isEmpty()){
                    JgjCommonToast.instance().showShortToast(this@TraceUserChatActivity,"请选择追聊的牛人",-2)
                    return
                }

                if(mList.isNotEmpty() && mList.size > 100){
                    JgjCommonToast.instance().showShortToast(this@TraceUserChatActivity,"每次最多只能向100位牛人发送追聊信息，调整调整目标～",-2)
                    return
                }
            }

            if(mViewBinding.ivMessage.text.isNullOrEmpty()){
                JgjCommonToast.instance().showShortToast(this@TraceUserChatActivity,"请输入群发内容",-2)
                return
            }

            data?.apply {
                if (data.isNotEmpty()) {
                    //通知用户
                    mList?.apply {
                        if (isNotEmpty()) {
                            // Starts a new batch that removeLocalTraceUser counts acknowledgements
                            // against.
                            traceUserSize = size
                            traceUserCount = 0
                            JgjCommonToast.instance().showShortToast(this@TraceUserChatActivity,"追聊信息陆续发送中...", 1)

                            forEach {
                                if (it.isTraceCheck == 1) {
                                    // Every send is posted with the same 200 ms delay from now
                                    // rather than spaced apart. Each runs on the main thread and
                                    // reads the box text at that moment.
                                    mViewBinding.root.postDelayed({ sendTraceMessage(it) }, 200)
                                }
                            }
                        }
                    }
                }
            }
            return
        }
        // 没有适配器或列表为空
        JgjCommonToast.instance().showShortToast(this,"请选择追聊的牛人",-2)
    }

    private fun sendTraceMessage(workerEntity: WorkerEntity){
        // Checked per worker, so a dropped connection skips that worker's send with a toast while
        // the others still try.
        if (!MessageWebSocketManager.getInstance().webSocketClient.mConnected) {
            JgjCommonToast.instance().showShortToast(this@TraceUserChatActivity, "请检查你的网络连接", -2)
            return
        }

        val uid = workerEntity.user_info?.uid
        // Matches the worker to its intent group by comparing beUid as a string with the uid; no
        // match yields null.
        val bean = groupInfoList?.firstOrNull { it.beUid?.toString() == uid }
        mViewModel.sendMessage(mViewBinding.ivMessage.text.toString(), bean)
    }

    /* 移除已经成功追聊的群聊 */
    fun removeLocalTraceUser(userId:Long){
        if(userId <=0) return
        // Counted before the list changes, so an acknowledgement still counts even when the uid is
        // no longer listed.
        traceUserCount = traceUserCount + 1

        traceUserAdapter?.apply {
            if(data!= null && data.isNotEmpty()){
                // Rebuilds the adapter list without the acknowledged uid.
                val mList = data.filter { it.user_info?.uid != userId.toString() }
                mList?.let {
                    traceUserAdapter?.addNewDataList(mList)
                }
            }
        }

        // Runs once the batch has as many acknowledgements as workers: for example, 3 sent and 3
        // acknowledged gives 3 >= 3. An empty list then ends the page; otherwise the count label
        // is refreshed and counting restarts.
        if(traceUserSize > 0 && traceUserCount >= traceUserSize){
            var mEntitys = traceUserAdapter?.data
            if(mEntitys == null || mEntitys.isEmpty()){
                JgjCommonToast.instance().showShortToast(this@TraceUserChatActivity,"您已追聊完所有牛人",1)
                finish()
                return
            }

            mEntitys?.let { setTraceNumText(it.size) }
            traceUserCount = 0
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener so the socket manager stops delivering to this destroyed page.
        unRegisterReceiver()
    }

    private fun setTraceNumText(size: Int) {
        SpanTextHelper().apply {
            append("可追聊牛人:  ")
            // Only the number is drawn in the theme's colorPrimary.
            append("$size", ThemeUtils.getThemeColor(mViewBinding.root.context, R.attr.colorPrimary))
        }.let {
            mViewBinding.tvPersonNum.text = it.build()
        }
    }

    /**
     * websoket的广播
     */
    class MessageReceiveListener(private val weakRefActivity:WeakReference<TraceUserChatActivity>) : SocketMessageReceiveListener {
        override fun onMessageReceive(received: Boolean?, type: Int?, obj: Any?) {
            try {
                // Ignores anything but a received type-50 message carrying a JgjMessageInfoPo. The
                // activity may already be gone, so the weak reference is checked before use.
                if (null == type || type != 50 || true != received) return
                val jgjMessageInfoPo = obj as? JgjMessageInfoPo ?: return
                val activity = weakRefActivity.get()
                // Runs the list change on the UI thread, since the adapter and views are touched
                // there.
                activity?.runOnUiThread {
                    activity.groupInfoList?.let {
                        // The message's groupId selects the intent group, whose beUid is the
                        // worker to remove; unknown groups are ignored.
                        val firstOrNull = it.firstOrNull { item -> item.groupId == jgjMessageInfoPo.groupId }
                        firstOrNull?.beUid?.let { item -> activity.removeLocalTraceUser(item) }
                    }
                }
            } catch (e: Exception) {
                // Any exception while handling is printed and swallowed so it does not propagate
                // into the socket manager.
                e.printStackTrace()
            }
        }
    }

}
