/*
 * Robolectric tests in which two or more stub-server members take turns as the app's user. logIn()
 * closes every page and stores the member's login, and openChat() then reaches that member's first
 * conversation through the message tab. Tests seed users, jobs and conversations in the store or
 * through the app's API client. They act through the UI, or as the other member through
 * answerElsewhere() and direct store edits, and poll with waitUntil until the socket or the
 * server's reply shows up. Checks read the chat adapter's data, card state texts, the input mask,
 * and the server's im_messages rows through sentBy() and isAgree().
 */
package com.torlanex.messageimpl

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jz.basic.network.ApiManager
import com.jz.common.TestBackend
import com.jz.common.bottomsheet.GuideBottomSheet
import com.jz.common.click
import com.jz.common.mamanger.UserManager
import com.jz.common.texts
import com.jz.messageimpl.R
import com.torlanex.jlongg.dialog.DialogInputWechatNumber
import com.torlanex.jlongg.main.MainActivity
import com.torlanex.jlongg.main.application.UclientApplication
import com.torlanex.jlongg.stubserver.Store
import com.torlanex.messageimpl.bean.GroupInfoBean
import com.torlanex.messageimpl.bean.MessageDataInfo
import com.torlanex.messageimpl.net.ApiOfMessage
import com.torlanex.messageimpl.repo.SendMessageRepository
import com.torlanex.messageimpl.socket.MessageWebSocketManager
import com.torlanex.messageimpl.ui.activity.MessageActivity
import com.torlanex.messageimpl.ui.activity.MessageManagerActivity
import com.torlanex.messageimpl.ui.fragment.MessageConversationFragment
import com.torlanex.workimpl.ui.activity.waitUntil
import com.torlanex.workimpl.ui.findwork.closeActivities
import com.torlanex.workimpl.ui.findwork.idle
import com.torlanex.workimpl.ui.findwork.job
import com.torlanex.workimpl.ui.findwork.layout
import com.torlanex.workimpl.ui.findwork.openMainPage
import com.torlanex.workimpl.ui.findwork.start
import com.torlanex.workimpl.ui.findwork.tap
import com.torlanex.workimpl.ui.popup.DialogChatRecommendWorkList
import com.torlanex.workimpl.ui.popup.DialogChatRecommendWorkerList
import com.torlanex.workimpl.ui.workdetail.openDetail
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The chat's cards (applications, invitations, exchange requests) and the message tab's and chat's
 * other jobs, both members taking turns as the app's user.
 */
@RunWith(RobolectricTestRunner::class)
class MessageCardsTest {

    private val backend = TestBackend()
    /**
     * store and api are getters, so each use looks them up again instead of keeping one instance
     * for the whole test.
     */
    private val store get() = backend.server.store()
    private val api get() = ApiManager.getAnnotationApiService(ApiOfMessage::class.java)

    @After
    fun tearDown() {
        // Pages are closed and the socket manager is disconnected before the backend stops, so the
        // next test does not start with them.
        closeActivities()
        MessageWebSocketManager.getInstance().disconnect()
        backend.stop()
    }

    /**
     * Extra fields go into the login after the nickname, e.g. "wechat" to "li_wx" gives the worker
     * a WeChat number.
     */
    private fun user(name: String, vararg fields: Pair<String, Any>) = backend.login(0, "nickname" to name, *fields)

    /** The app's user from now on, in the role (1 job seeker, 2 recruiter); the pages open before are closed. */
    private fun logIn(uid: Long, role: Int) {
        closeActivities()
        // The phone number is derived from the uid, so uid 2 gives "13900000002". The token is
        // minted by the stub store for that uid, so later requests run as this member.
        UserManager.saveLoginInfo(uid.toString(), store.newToken(uid), "1390000000$uid", Store.now(), false)
        UserManager.saveUserRole(role)
    }

    /** The message tab's first conversation, opened by a tap, with its messages loaded. */
    private fun openChat(main: MainActivity = openMainPage("to_chat")): MessageActivity {
        val list = main.findViewById<RecyclerView>(R.id.rv_conversation)
        // The row must have a height before the tap, otherwise the tap would land on an unlaid
        // view.
        waitUntil("the conversation") { list.childCount > 0 && list.getChildAt(0).height > 0 }
        list.tap(list.getChildAt(0))
        // The chat is started from the intent that the tap recorded. It counts as ready only when
        // its first message page has arrived.
        return start(MessageActivity::class.java, shadowOf(main).nextStartedActivity).also { chat ->
            waitUntil("its messages") { chat.messageViewModel.messagePageLive.value != null }
            layout(chat)
        }
    }

    /** The row of the chat's last message of the type. */
    private fun MessageActivity.row(type: String): View {
        // With no message of the type, the index is -1, no holder is found and the !! fails the
        // test.
        val index = messageAdapter.data.indexOfLast { it.msgType == type }
        layout(this)
        // The view holder is looked up by adapter position after a fresh layout, so the row is
        // bound even when it has just arrived.
        return findViewById<RecyclerView>(R.id.rv_conversation).findViewHolderForAdapterPosition(index)!!.itemView
    }

    private fun MessageActivity.cardState(type: String) = row(type).findViewById<TextView>(R.id.tv_card_state).text.toString()

    private fun MessageActivity.answer(type: String, button: Int) =
        findViewById<RecyclerView>(R.id.rv_conversation).tap(row(type).findViewById(button))

    private fun MessageActivity.has(type: String) = messageAdapter.data.any { it.msgType == type }

    /** The texts of the messages that the user sent (as the server keeps them). */
    private fun sentBy(uid: Long) = store.table("im_messages").find { it["msg_sender"].asLong == uid }
        .map { JsonParser.parseString(it["data_json"].asString).asJsonObject["text"]?.asString }

    /**
     * A message without an isAgree field counts as 0, so two unanswered invitations read [0, 0].
     */
    private fun isAgree(type: String) = store.table("im_messages").find { it["msg_type"].asString == type }
        .map { JsonParser.parseString(it["data_json"].asString).asJsonObject["isAgree"]?.asInt ?: 0 }

    /** The member answers the message on another device (the server's own client). */
    private fun answerElsewhere(uid: Long, msgId: Long?, status: Int) = OkHttpClient().newCall(Request.Builder()
        .url(backend.server.baseUrl() + "/service/im/message/handle").header("token", store.newToken(uid))
        .post(FormBody.Builder().add("msg_id", "$msgId").add("status", "$status").build()).build()).execute().close()

    private fun MessageActivity.send(text: String) {
        // Sending waits for the socket, and then for the last message's msgState to become 0, so
        // callers can count on the message being on the server.
        waitUntil("the socket") { MessageWebSocketManager.getInstance().webSocketClient.mConnected }
        findViewById<EditText>(R.id.et_message).setText(text)
        findViewById<View>(R.id.tv_send).performClick()
        waitUntil("the receipt") { messageAdapter.data.lastOrNull()?.msgState == 0 }
    }

    @Test
    fun anApplicationIsTheRecruitersToDoWhoseSuitableOpensTheChatAndAnswersTheWorker() {
        val recruiter = user("王老板")
        // The recruiter gets one bean. After agreeing, the count is expected to be 0.
        store.table("users").get(recruiter).addProperty("beans", 1)
        val pid = backend.job("招操作工", fields = arrayOf("uid" to recruiter, "pub_type" to "1"))
        val worker = user("李师傅")
        logIn(worker, 1)
        // the two have talked about the job before (a ready question's chat): the application turns it into its own
        api.createConversation(recruiter, 1, "jobs", pid).blockingFirst()
        openDetail(pid).mViewBinding.flBottomChat.performClick()
        idle()
        // The detail page's chat button records exactly one application by the worker, for this
        // job.
        assertEquals(pid, store.table("applications").find { it["uid"].asLong == worker }.single()["pid"].asLong)

        logIn(recruiter, 2)
        val main = openMainPage("to_chat")
        val todo = main.findViewById<RecyclerView>(R.id.rv_todo)
        // The recruiter waits until both the to-do list and the conversation list have exactly one
        // row before tapping.
        waitUntil("the to-do") { todo.childCount == 1 && main.findViewById<RecyclerView>(R.id.rv_conversation).childCount == 1 }
        layout(main)
        todo.tap(todo.getChildAt(0))
        val chat = start(MessageActivity::class.java, shadowOf(main).nextStartedActivity)
        waitUntil("the application") { chat.has("applyJob") }
        val mask = chat.viewBinding.bottomLayout.viewBottomMask
        // Until the application is answered, the mask covers the input. Tapping it shows a toast
        // instead.
        assertEquals(View.VISIBLE, mask.visibility)
        mask.performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("点击适合按钮后即可进行沟通"))
        chat.answer("applyJob", R.id.tv_agree)
        // Agreeing makes the recruiter send a text, which is polled for among the recruiter's
        // messages in the store.
        waitUntil("the answer") { "您的报名已通过，我们聊聊吧" in sentBy(recruiter) }
        assertEquals(View.GONE, mask.visibility)
        assertEquals(0, store.table("users").get(recruiter)["beans"].asInt)
        assertEquals("已处理：合适", chat.cardState("applyJob"))

        // The worker signs in afterwards and sees the same card state and an open input in their
        // own chat.
        logIn(worker, 1)
        val own = openChat()
        assertEquals("已处理：合适", own.cardState("applyJob"))
        assertEquals(View.GONE, own.viewBinding.bottomLayout.viewBottomMask.visibility)
    }

    @Test
    fun theWorkersInputOpensOnceTheApplicationIsFoundSuitable() {
        val recruiter = user("王老板")
        val pid = backend.job("招操作工", fields = arrayOf("uid" to recruiter, "pub_type" to "1"))
        val worker = user("李师傅")
        logIn(worker, 1)
        openDetail(pid).mViewBinding.flBottomChat.performClick()
        idle()
        val chat = openChat()
        val mask = chat.viewBinding.bottomLayout.viewBottomMask
        assertEquals(View.VISIBLE, mask.visibility)
        waitUntil("the socket") { MessageWebSocketManager.getInstance().webSocketClient.mConnected }
        // Status 2, posted with the recruiter's token, is the answer that the card then shows as
        // "已处理：合适". It has to reach the open chat over the socket, so the test waits for the
        // connection first.
        answerElsewhere(recruiter, chat.messageAdapter.data.single { it.msgType == "applyJob" }.msgId, 2)
        waitUntil("the answer") { chat.cardState("applyJob") == "已处理：合适" }
        assertEquals(View.GONE, mask.visibility)
    }

    @Test
    fun theToDoRowsNameTheApplicantsFromTheStart() {
        val recruiter = user("王老板")
        val pid = backend.job("招操作工", fields = arrayOf("uid" to recruiter, "pub_type" to "1"))
        listOf(user("李师傅"), user("张师傅")).forEach {
            logIn(it, 1)
            openDetail(pid).mViewBinding.flBottomChat.performClick()
            idle()
        }
        logIn(recruiter, 2)
        val todo = openMainPage("to_chat").findViewById<RecyclerView>(R.id.rv_todo)
        // Names are sorted before comparing, because the order of the two applicants' rows is not
        // asserted.
        waitUntil("the named to-dos") {
            (0 until todo.childCount).map { todo.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() }.sorted() == listOf("张师傅", "李师傅")
        }
    }

    @Test
    fun anApplicationFoundUnsuitableIsAnsweredSoAndAnInvitationIsAgreedThroughTheContact() {
        val recruiter = user("王老板")
        val pid = backend.job("招操作工", fields = arrayOf("uid" to recruiter, "pub_type" to "1"))
        val worker = user("李师傅")
        val invited = listOf(user("张师傅"), user("赵师傅"))
        logIn(worker, 1)
        openDetail(pid).mViewBinding.flBottomChat.performClick()
        idle()
        logIn(recruiter, 2)
        val chat = openChat()
        // Refusing sends "抱歉，暂不合适" but leaves the mask visible, unlike agreeing.
        chat.answer("applyJob", R.id.tv_refuse)
        waitUntil("the answer") { "抱歉，暂不合适" in sentBy(recruiter) }
        assertEquals("已处理：不合适", chat.cardState("applyJob"))
        assertEquals(View.VISIBLE, chat.viewBinding.bottomLayout.viewBottomMask.visibility)

        // the recruiter's invitations to two other workers (the server's own clients send them)
        invited.forEach {
            val invitation = api.createConversation(it, 2, "autoInvite", pid).blockingFirst().data!!
            SendMessageRepository.getInstance().sendTextMessage(MessageDataInfo("王老板邀请你报名：招操作工"), invitation, "applyInvite")
        }
        // Both invitations exist with isAgree 0 before either worker logs in.
        waitUntil("the invitations") { isAgree("applyInvite") == listOf(0, 0) }
        logIn(invited[0], 1)
        val answer = openChat()
        assertEquals(View.VISIBLE, answer.viewBinding.bottomLayout.viewBottomMask.visibility)
        answer.answer("applyInvite", R.id.tv_agree)
        // Agreeing sets isAgree to 1 on one invitation and removes the mask for that worker.
        waitUntil("the agreement") { 1 in isAgree("applyInvite") }
        assertEquals(View.GONE, answer.viewBinding.bottomLayout.viewBottomMask.visibility)
        assertEquals("已处理：同意", answer.cardState("applyInvite"))
        logIn(invited[1], 1)
        val refusal = openChat()
        refusal.answer("applyInvite", R.id.tv_refuse)
        waitUntil("the refusal") { refusal.cardState("applyInvite") == "已处理：拒绝" }
        // declining an invitation says nothing for the worker (no sign-up answer)
        assertTrue(refusal.messageAdapter.data.none { it.msgType == "text" })
    }

    @Test
    fun exchangeRequestsAskTheOtherMemberWhoseAnswersReachTheAsker() {
        val recruiter = user("王老板")
        val pid = backend.job("招木工", fields = arrayOf("uid" to recruiter))
        val worker = user("李师傅", "wechat" to "li_wx")
        api.createConversation(recruiter, 1, "jobs", pid).blockingFirst()
        logIn(worker, 1)
        val ask = openChat()
        waitUntil("the socket") { MessageWebSocketManager.getInstance().webSocketClient.mConnected }
        // The worker was created with a WeChat number, so asking for the WeChat exchange needs no
        // input. Both requests then wait for the other side, as the card text shows.
        ask.viewBinding.bottomLayout.customInputMessageView.click("换微信")
        waitUntil("the WeChat request") { ask.has("exchangeWechatRequest") }
        ask.viewBinding.bottomLayout.customInputMessageView.click("换电话")
        waitUntil("the phone request") { ask.has("exchangePhoneRequest") }
        assertEquals("等待对方处理", ask.cardState("exchangeWechatRequest"))
        // the recruiter declines the phone request on another device: the asker's card shows it at once
        val phoneRequest = ask.messageAdapter.data.single { it.msgType == "exchangePhoneRequest" }.msgId
        // Status 3 is sent from outside for the phone request. The asker's card turns to "已处理：拒绝",
        // and the adapter still holds a single request of that type.
        answerElsewhere(recruiter, phoneRequest, 3)
        waitUntil("the refusal") { ask.cardState("exchangePhoneRequest") == "已处理：拒绝" }
        assertEquals(1, ask.messageAdapter.data.count { it.msgType == "exchangePhoneRequest" })

        logIn(recruiter, 2)
        val answer = openChat()
        answer.answer("exchangeWechatRequest", R.id.tv_agree)
        idle()
        // no WeChat number kept yet: it is asked for first
        val input = answer.fragmentManager.fragments.filterIsInstance<DialogInputWechatNumber>().single()
        input.binding.etNumber.setText("wang_wx")
        input.binding.flSave.performClick()
        waitUntil("the answer") { "我的微信号：wang_wx" in sentBy(recruiter) }
        // The two request types' isAgree values are concatenated: the agreed WeChat request reads
        // 1, and the phone request refused from outside reads 3.
        assertEquals(listOf(1, 3), isAgree("exchangeWechatRequest") + isAgree("exchangePhoneRequest"))

        logIn(worker, 1)
        val back = openChat()
        assertEquals("已处理：同意", back.cardState("exchangeWechatRequest"))
        assertTrue(back.messageAdapter.data.any { it.dataJson!!.contains("我的微信号：wang_wx") })
    }

    @Test
    fun aTapOnTheTitleOfTheChatsJobOpensTheJob() {
        val recruiter = user("王老板")
        val pid = backend.job("招木工", fields = arrayOf("uid" to recruiter))
        logIn(user("李师傅"), 1)
        api.createConversation(recruiter, 1, "jobs", pid).blockingFirst()
        val chat = openChat()
        val card = chat.findViewById<ViewGroup>(R.id.card_recruitment)
        waitUntil("the job") { card.visibility == View.VISIBLE }
        layout(chat)
        val title = card.getChildAt(0)
        // A down and an up event 4 px inside the title's corner, 50 ms apart, make a tap on the
        // title child through the card's own touch handling.
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, title.left + 4f, title.top + 4f, 0))
        card.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, title.left + 4f, title.top + 4f, 0))
        idle()
        // The job page receives the job id as a string extra named "pid".
        assertEquals(pid.toString(), shadowOf(chat).nextStartedActivity.getStringExtra("pid"))
    }

    @Test
    fun aClearedChatStaysClearedForTheUserWhoClearedIt() {
        val recruiter = user("王老板")
        val worker = user("李师傅")
        logIn(recruiter, 2)
        api.createConversation(worker, 2, "jobs", 0).blockingFirst()
        val chat = openChat()
        chat.send("明天能来吗")
        chat.viewBinding.navbarView.viewBinding.ivMore.performClick()
        // The settings page is opened for a result, so its intent is taken from the
        // pending-for-result record and started by hand.
        val settings = shadowOf(chat).nextStartedActivityForResult.intent
        val manager = start(MessageManagerActivity::class.java, settings)
        manager.window.decorView.click("清空聊天记录")
        ShadowDialog.getLatestDialog().findViewById<View>(com.jz.scaffold.R.id.bt_positive).performClick()
        waitUntil("the clearing") { manager.isFinishing }
        // Robolectric does not deliver the result on its own. It is passed back with the manager's
        // result intent, and the chat then empties.
        shadowOf(chat).receiveResult(settings, Activity.RESULT_OK, shadowOf(manager).resultIntent)
        assertEquals(0, chat.messageAdapter.data.size)

        // Reopening shows the clearing persisted for the recruiter, while the worker still sees
        // the one message sent.
        assertEquals(0, openChat().messageAdapter.data.size)
        logIn(worker, 1)
        assertEquals(1, openChat().messageAdapter.data.size)
    }

    @Test
    fun aChatGuidesAJobSeekerWithoutAResumeToCompleteItAndNoRecruiter() {
        val recruiter = user("王老板")
        val worker = user("李师傅")
        logIn(recruiter, 2)
        api.createConversation(worker, 2, "jobs", 0).blockingFirst()
        // The helper opens the chat, lets the looper run, and counts the GuideBottomSheet dialogs
        // shown since Robolectric's last reset.
        fun sheetsAfterOpening(): Int {
            openChat()
            idle(3)
            return ShadowDialog.getShownDialogs().count { it is GuideBottomSheet }
        }
        logIn(worker, 1)
        assertEquals(1, sheetsAfterOpening())
        logIn(recruiter, 2)
        assertEquals(1, sheetsAfterOpening())
    }

    @Test
    fun theConversationFilterOffersAllJobsFirst() {
        val recruiter = user("王老板")
        val workers = listOf(user("李师傅"), user("张师傅"))
        val jobs = listOf("招木工", "招电工").map { backend.job(it, fields = arrayOf("uid" to recruiter)) }
        logIn(recruiter, 2)
        workers.forEachIndexed { i, worker -> api.createConversation(worker, 2, "jobs", jobs[i]).blockingFirst() }
        val main = openMainPage("to_chat")
        val list = main.findViewById<RecyclerView>(R.id.rv_conversation)
        val filter = main.findViewById<TextView>(R.id.tv_filter)
        waitUntil("the conversations") { list.adapter!!.itemCount == 2 }
        // pick() opens the filter, waits until all three rows are laid out, taps the row with the
        // given text and returns every row text in displayed order.
        fun pick(title: String): List<String> {
            filter.performClick()
            idle()
            val rows = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_filters)
            waitUntil("the jobs") { rows.childCount == 3 && rows.getChildAt(2).height > 0 }
            val titles = rows.texts()
            rows.tap(rows.getChildAt(titles.indexOf(title)))
            return titles
        }
        // The all-jobs entry comes first, followed by the recruiter's job titles in the order they
        // were created.
        assertEquals(listOf("全部招聘", "招木工", "招电工"), pick("招木工"))
        waitUntil("the job's conversation") { list.adapter!!.itemCount == 1 }
        assertEquals("招木工", filter.text.toString())
        pick("全部招聘")
        waitUntil("all conversations") { list.adapter!!.itemCount == 2 }
        assertEquals("全部招聘", filter.text.toString())
    }

    @Test
    fun theUnsuitableBarShowsWheneverTheConversationHasTheWorkerMarked() {
        val recruiter = user("王老板")
        val worker = user("李师傅")
        logIn(recruiter, 2)
        val group = api.createConversation(worker, 2, "jobs", 0).blockingFirst().data!!
        // The group row is edited directly before the chat opens, so the chat loads it with is_pay
        // set to 1.
        store.table("im_groups").get(group.groupId!!).addProperty("is_pay", 1)
        val chat = openChat()
        chat.viewBinding.contactView.click("不合适")
        idle()
        ShadowDialog.getLatestDialog().window!!.decorView.click("距离太远")
        waitUntil("the bar") { chat.viewBinding.llInappropriateReason.visibility == View.VISIBLE }

        // Closing and reopening shows the reason is read back from the server, quoted inside the
        // bar's text.
        closeActivities()
        val again = openChat()
        waitUntil("the bar again") { again.viewBinding.llInappropriateReason.visibility == View.VISIBLE }
        assertEquals("不合适原因：\"距离太远\"", again.viewBinding.tvInappropriateReason.text.toString())
        again.viewBinding.tvCancelInappropriate.performClick()
        waitUntil("the bar gone") { again.viewBinding.llInappropriateReason.visibility == View.GONE }
    }

    @Test
    fun theBarsLookOffersTheServersJobsOrWorkersFromWhichChatsStart() {
        val recruiter = user("王老板")
        val worker = user("李师傅")
        val otherRecruiter = user("赵老板")
        // The resume gives 张师傅 work type "1", the same as both jobs, so a worker can be
        // recommended to the recruiter.
        store.table("resumes").insert(JsonObject().apply { addProperty("uid", user("张师傅")); addProperty("work_type", "1") })
        val pid = backend.job("招木工", workType = "1", fields = arrayOf("uid" to recruiter))
        // A second job of the same work type, from another recruiter, gives the seeker a job to be
        // offered besides the chat's own.
        backend.job("招木工师傅", workType = "1", fields = arrayOf("uid" to otherRecruiter))
        logIn(worker, 1)
        api.createConversation(recruiter, 1, "jobs", pid).blockingFirst()
        /** The member's chat after its last message was read: the bar shows. */
        fun barOf(uid: Long, role: Int): MessageActivity {
            logIn(uid, role)
            openChat().send("在吗")
            // The member's own messages are marked as read in the store. The chat is then reopened
            // and waits for the bar.
            store.table("im_messages").find { it["msg_sender"].asLong == uid }.forEach { it.addProperty("is_read", 1) }
            closeActivities()
            return openChat().also { waitUntil("the bar") { it.viewBinding.llAsap.visibility == View.VISIBLE } }
        }

        val seeker = barOf(worker, 1)
        assertEquals("着急找工作？这些岗位也很不错", seeker.viewBinding.tvWorkAsapText.text.toString())
        seeker.viewBinding.llAsap.performClick()
        waitUntil("the jobs") { seeker.supportFragmentManager.fragments.any { it is DialogChatRecommendWorkList } }
        val jobs = seeker.supportFragmentManager.fragments.filterIsInstance<DialogChatRecommendWorkList>().single().binding
        assertTrue(jobs.root.texts().containsAll(listOf("看看这些岗位", "招木工师傅")))
        // The chat's own job, "招木工", must not appear among the recommended jobs as its own text.
        assertTrue("招木工" !in jobs.root.texts())
        jobs.rvList.getChildAt(0).findViewById<View>(com.jz.workimpl.R.id.tv_chat).performClick()
        // Tapping chat on the first recommended job starts a new chat, whose group info names the
        // other recruiter as the counterpart.
        waitUntil("the new chat") { shadowOf(seeker).peekNextStartedActivity() != null }
        @Suppress("DEPRECATION")
        assertEquals(otherRecruiter, (shadowOf(seeker).nextStartedActivity.getSerializableExtra("group_info") as GroupInfoBean).beUid)

        val boss = barOf(recruiter, 2)
        boss.viewBinding.llAsap.performClick()
        waitUntil("the workers") { boss.supportFragmentManager.fragments.any { it is DialogChatRecommendWorkerList } }
        val workers = boss.supportFragmentManager.fragments.filterIsInstance<DialogChatRecommendWorkerList>().single().binding
        // The recruiter is offered exactly one worker row.
        waitUntil("the worker's row") { workers.rvList.childCount == 1 }
    }

    @Test
    fun theMessageTabShowsItsNativeAdForALoggedInUser() {
        // Privacy is agreed before the main page opens, and the tab's ad view is polled until it
        // is visible.
        UclientApplication.getInstance().agreePrivacy()
        logIn(user("王老板"), 2)
        val tab = openMainPage("to_chat").supportFragmentManager.fragments.filterIsInstance<MessageConversationFragment>().single()
        waitUntil("the ad") { tab.requireView().findViewById<View>(R.id.view_native_banner_ad).visibility == View.VISIBLE }
    }
}
