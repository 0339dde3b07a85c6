/*
 * Robolectric tests drive the app's chat screens end to end against a StubServer that each test
 * starts afresh, with the app's API base pointed at it through a system property. Each test seeds
 * users, resumes or jobs into the server's store, logs one user in through UserManager, then
 * builds activities and clicks or taps their views. A second OkHttp WebSocket acts as the other
 * user: its frames pile up in a queue that nextOtherFrame and otherReceives drain. Network and
 * socket work finishes off the main thread, so waitFor idles the main looper and polls for up to
 * ten seconds. Teardown closes the other socket, then the app's singleton socket, then the server.
 */
package com.torlanex.messageimpl

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.location.LocationManager
import android.media.MediaRecorder
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.jz.common.utils.CommonLocationInfo
import com.jz.common.utils.CommonLocationInfoUtil
import com.torlanex.workimpl.bean.PreviewCompanyPhotoParamsBean
import com.torlanex.workimpl.ui.companyphoto.PreviewCompanyPhotoActivity
import com.torlanex.workimpl.ui.workdetail.WorkDetailActivity
import com.jz.basic.network.ApiManager
import com.jz.common.mamanger.UserManager
import com.jz.messageimpl.R
import com.torlanex.jlongg.main.MainActivity
import com.torlanex.jlongg.main.application.UclientApplication
import com.torlanex.jlongg.main.msg.TraceUserChatActivity
import com.torlanex.jlongg.main.msg.TraceUserSelectorActivity
import com.torlanex.jlongg.main.widget.MessageLongClickMenuView
import com.torlanex.jlongg.stubserver.StubServer
import com.torlanex.messageimpl.bean.GroupInfoBean
import com.torlanex.messageimpl.net.ApiOfMessage
import com.torlanex.messageimpl.repo.DBMessageRepository
import com.torlanex.messageimpl.socket.MessageWebSocketManager
import com.torlanex.messageimpl.ui.activity.JgjSystemMessageActivity
import com.torlanex.messageimpl.ui.activity.MessageBlacklistActivity
import com.torlanex.messageimpl.ui.activity.MessageManagerActivity
import com.jz.common.webview.H5Activity
import com.jz.common.webview.H5ParamsBean
import com.torlanex.messageimpl.ui.activity.MessageActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The chat's jobs against the backend stand-in: the user of the app talks to another user on a socket of their own. */
@RunWith(RobolectricTestRunner::class)
class MessageChatTest {

    private lateinit var server: StubServer
    /**
     * Null until connectOther runs; a later call overwrites it without closing the earlier socket,
     * so a test that switches users closes the old one itself.
     */
    private var other: WebSocket? = null
    /**
     * Filled on OkHttp's listener thread and drained on the test thread, hence a blocking queue. A
     * new test instance per test gives each test an empty queue, but frames from an earlier
     * connection in the same test stay queued.
     */
    private val otherFrames = LinkedBlockingQueue<JsonObject>()

    @Before
    fun startBackend() {
        // Port 0 is passed; every address used later is read back through baseUrl().
        server = StubServer.start(0)
        // Set before any API call, because every ApiManager service built afterwards in the test
        // is expected to reach this server.
        System.setProperty(ApiManager.API_BASE_PROPERTY, server.baseUrl())
    }

    @After
    fun stopBackend() {
        // Close code 1000 is the WebSocket normal closure; the safe call covers tests that never
        // open the other socket.
        other?.close(1000, null)
        // The manager is a process-wide singleton whose connection outlives the activities, so it
        // is cut here before the server it points at goes away.
        MessageWebSocketManager.getInstance().disconnect()
        server.stop()
        // Cleared last, after the server stops, so nothing left running in this test sees a
        // missing base while it shuts down.
        System.clearProperty(ApiManager.API_BASE_PROPERTY)
    }

    /**
     * Inserts a row into the server's users table and pairs the new id with a token the server
     * issues for it. Both halves are needed: the id for creating conversations and checking
     * senders, the token for logIn and connectOther.
     */
    private fun user(name: String, phone: String): Pair<Long, String> {
        val uid = server.store().table("users").insert(JsonObject().apply {
            addProperty("telephone", phone)
            addProperty("nickname", name)
            addProperty("head_pic", "")
        })
        return uid to server.store().newToken(uid)
    }

    /**
     * Stores the id, as a string, and the token as the app's current login; later calls replace
     * it, so the last logIn before an activity is built decides whose view it shows.
     */
    private fun logIn(user: Pair<Long, String>) = UserManager.saveLoginInfo(user.first.toString(), user.second, null, 0L, false)

    /** The other user's own connection to the chat socket; its frames are kept in [otherFrames]. */
    private fun connectOther(token: String) {
        // The socket address is not fixed: it is fetched over HTTP with the token header and read
        // from data.url in the JSON reply.
        val address = server.baseUrl() + "/service/im/address"
        val client = OkHttpClient()
        // A synchronous call on the test thread; it throws if the reply has no body.
        val url = client.newCall(Request.Builder().url(address).header("token", token).build()).execute().body!!.string()
            .let { JsonParser.parseString(it).asJsonObject["data"].asJsonObject["url"].asString }
        // The token travels again as a query parameter on the socket URL, so the server knows
        // which user this connection belongs to.
        other = client.newWebSocket(Request.Builder().url("$url?token=$token").build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                // Every text frame is parsed as one JSON object; anything else would throw inside
                // the listener and never reach the queue.
                otherFrames.add(JsonParser.parseString(text).asJsonObject)
            }
        })
    }

    /**
     * Returns the first queued frame with the given action and, when groupId is given, a message
     * in that group. Frames that don't match are consumed and lost to later calls. Each frame
     * examined must carry a message field, an array whose first element is checked or a single
     * object.
     */
    private fun nextOtherFrame(action: Int, groupId: Long? = null): JsonObject {
        while (true) {
            // Each poll waits up to ten seconds, so a missing frame fails with an AssertionError
            // that names the action instead of hanging.
            val frame = otherFrames.poll(10, TimeUnit.SECONDS) ?: throw AssertionError("no frame $action")
            val message = frame["message"].let { if (it.isJsonArray) it.asJsonArray[0] else it }.asJsonObject
            if (frame["action"].asInt == action && (groupId == null || message["groupId"].asLong == groupId)) return frame
        }
    }

    /**
     * Polls a condition for up to ten seconds. Each round first idles the main looper so callbacks
     * posted from network threads run, then checks; a condition already true returns on the first
     * round.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("waited in vain: $what")
            // The short sleep gives socket and HTTP threads time to post their results before the
            // next idle.
            Thread.sleep(20)
        }
    }

    /** A tap on the list at the middle of [child], a row or a view in one. */
    private fun tap(list: RecyclerView, child: View) {
        // Screen positions are used so the view may sit at any depth inside a row. For example, a
        // child at x 120 with width 40 in a list at x 100 gets a tap at 20 + 20 = 40 in the list's
        // coordinates.
        val at = IntArray(2).also { child.getLocationOnScreen(it) }
        val origin = IntArray(2).also { list.getLocationOnScreen(it) }
        val x = at[0] - origin[0] + child.width / 2f
        val y = at[1] - origin[1] + child.height / 2f
        val time = SystemClock.uptimeMillis()
        // A down then an up at the same point 20 ms later, sent through the list itself, reaches
        // the row's click handling the way a finger would.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** The main page's message tab; the first conversation row is tapped open. */
    private fun openChatFromMessageTab(): MessageActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("change_app_navigation_string", "to_chat")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().visible().get()
        val list = main.findViewById<RecyclerView>(R.id.rv_conversation)
        // A width above zero means the row is laid out; before that, tap would compute its centre
        // from zero sizes.
        waitFor("the conversation in the tab") { list.childCount == 1 && list.getChildAt(0).width > 0 }
        tap(list, list.getChildAt(0))
        // Consumes the intent that the row started, so the chat activity is built with exactly the
        // extras the conversation list put in it.
        val chat = shadowOf(main).nextStartedActivity
        assertEquals(MessageActivity::class.java.name, chat.component?.className)
        return Robolectric.buildActivity(MessageActivity::class.java, chat).setup().visible().get()
    }

    @Test
    fun aMessageSentIsReceivedByTheOtherUserAndKeptAndARecallMarksIt() {
        val recruiter = user("王老板", "13800000001")
        val worker = user("李师傅", "13800000002")
        logIn(recruiter)
        // Runs while the recruiter is logged in, so the recruiter starts the conversation with
        // role 2; blockingFirst waits for the reply and data must be present.
        val group = ApiManager.getAnnotationApiService(ApiOfMessage::class.java)
            .createConversation(worker.first, 2, "jobs", 0).blockingFirst().data!!
        // The worker's resume feeds the card asserted below: salary 30000 and 45050 appear as 300
        // and 450.50, and work types 1 and 4 as the two trades listed.
        server.store().table("resumes").insert(JsonObject().apply {
            addProperty("uid", worker.first)
            addProperty("work_type", "1,4")
            addProperty("gender", 1)
            addProperty("age", 35)
            addProperty("salary_amount", "30000,45050")
            addProperty("salary_unit", "元/月")
        })
        // Connected before the chat opens so no frame addressed to the worker is missed.
        connectOther(worker.second)

        val chat = openChatFromMessageTab()
        // The send below goes out on this socket, so the test waits until the manager reports it
        // connected.
        waitFor("the socket") { MessageWebSocketManager.getInstance().webSocketClient.mConnected }
        // the recruiter sees the worker's resume card
        waitFor("the resume card") { chat.viewBinding.cardResume.visibility == View.VISIBLE }
        val card = chat.viewBinding.cardResume
        assertEquals("李师傅", card.findViewById<TextView>(R.id.tv_user_name).text.toString())
        assertEquals("300 - 450.50 元/月", card.findViewById<TextView>(R.id.tv_salary).text.toString())
        assertEquals("男 · 35岁", card.findViewById<TextView>(R.id.tv_user_info).text.toString())
        assertEquals("期望工作: 木工、水电工", card.findViewById<TextView>(R.id.tv_expect_full_time).text.toString())
        // the newest page replaces the list, so it comes before the send
        waitFor("the newest page") { chat.messageViewModel.messagePageLive.value != null }
        // Typed and sent through the real input row, so the message takes the same path as a
        // user's.
        chat.findViewById<EditText>(R.id.et_message).setText("明天能来上班吗")
        chat.findViewById<View>(R.id.tv_send).performClick()

        // The worker's copy arrives as an action 70 frame for this group; dataJson holds the text
        // as a JSON string.
        val received = nextOtherFrame(70, group.groupId)["message"].asJsonArray[0].asJsonObject
        assertEquals("{\"text\":\"明天能来上班吗\"}", received["dataJson"].asString)
        assertEquals(recruiter.first, received["msgSender"].asLong)
        // The sent message shows once, as the only entry in the adapter.
        waitFor("the message on screen") { chat.messageAdapter.data.size == 1 }
        val sent = chat.messageAdapter.data.single()
        // Polls the object taken from the adapter, so it holds only if the receipt updates that
        // entry in place with the server's id and state 0.
        waitFor("the receipt") { sent.msgState == 0 && sent.msgId == received["msgId"].asLong }
        // Page 0 of size 20 from the local database holds exactly this one message, kept under the
        // server's id.
        val kept = DBMessageRepository.getInstance().getMessagePage(group.groupId!!, 0, 20).single()
        assertEquals(received["msgId"].asLong, kept.msgId)
        assertEquals(0, kept.msgState)

        // A raw send frame written as the worker; clientMsgId only has to be a value the worker's
        // socket chooses.
        other!!.send("{\"action\":\"send\",\"groupId\":${group.groupId},\"msgType\":\"text\",\"clientMsgId\":\"w1\",\"data\":{\"text\":\"可以\"}}")
        waitFor("the reply on screen") { chat.messageAdapter.data.size == 2 }
        val reply = chat.messageAdapter.data[1]
        assertEquals(worker.first, reply.msgSender)
        // The reply is kept next to the sent message in the local database.
        assertEquals(2, DBMessageRepository.getInstance().getMessagePage(group.groupId!!, 0, 20).size)
        // the app tells the server it read the reply; the other user learns it
        assertEquals(reply.msgId, nextOtherFrame(55)["message"].asJsonObject["msgId"].asLong)

        // The chat screen reuses the rv_conversation id for its message list.
        val list = chat.findViewById<RecyclerView>(R.id.rv_conversation)
        // Row 0 is the recruiter's own message, whose text sits in the right-hand bubble; a long
        // press opens the action popup.
        list.getChildAt(0).findViewById<View>(R.id.tv_right_text).performLongClick()
        // The popup's content is measured and laid out here so its items have sizes and positions
        // for tap to work with.
        val menu = chat.mMessageClickDelegate!!.menuPopup!!.contentView as MessageLongClickMenuView
        menu.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        menu.layout(0, 0, menu.measuredWidth, menu.measuredHeight)
        // Exactly one item in the popup carries the recall label; single fails otherwise.
        val recall = (0 until menu.recyclerView.childCount).map { menu.recyclerView.getChildAt(it) }
            .single { (it as android.widget.TextView).text == "撤回" }
        tap(menu.recyclerView, recall)

        // The first entry changes its type in place rather than being removed.
        waitFor("the recall on screen") { chat.messageAdapter.data[0].msgType == "recall" }
        // The worker also learns of the recall through an action 70 frame for the group.
        assertEquals("recall", nextOtherFrame(70, group.groupId)["message"].asJsonArray[0].asJsonObject["msgType"].asString)
        val recalled = DBMessageRepository.getInstance().getMessagePage(group.groupId!!, 0, 20).first()
        assertEquals("recall", recalled.msgType)
        // The kept row switches to the recall type and its isActivte field to 4.
        assertEquals(4, recalled.isActivte)
    }

    @Test
    fun systemNoticesLoadFromTheServerPageByPage() {
        val me = user("王老板", "13800000001")
        // Each of 25 workers starts a conversation with me in role 1; the phone pattern pads the
        // index, so i = 7 gives the suffix 07 and every phone stays distinct.
        repeat(25) { i ->
            val starter = user("工人$i", "139000000%02d".format(i))
            logIn(starter)
            ApiManager.getAnnotationApiService(ApiOfMessage::class.java).createConversation(me.first, 1, "jobs", 0).blockingFirst()
        }
        // The loop left the last worker logged in, so me logs in again before the main page is
        // built.
        logIn(me)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("change_app_navigation_string", "to_chat")).setup().visible().get()
        val rows = main.findViewById<RecyclerView>(R.id.rv_system)
        waitFor("the system row") { rows.childCount == 1 && rows.getChildAt(0).width > 0 }
        // A plain click on the single system row starts the notices page, whose intent is read
        // instead of being tapped through.
        rows.getChildAt(0).performClick()
        val open = shadowOf(main).nextStartedActivity
        // the socket hands over the notices that came while the user was away; the page reads what is kept first
        val notices = (open.getSerializableExtra("groupInfo") as GroupInfoBean).groupId!!
        // The page is built only after all 25 notices are in the local database, because it reads
        // from there first.
        waitFor("the notices kept") { DBMessageRepository.getInstance().countMessages(notices) == 25 }
        val page = Robolectric.buildActivity(JgjSystemMessageActivity::class.java, open).setup().get()

        // The first page holds the newest 20 of the 25 notices, newest at the end.
        waitFor("the newest page") { page.mAdapter.data.size == 20 }
        val shown = page.findViewById<RecyclerView>(R.id.rv_system_msg)
        waitFor("the notices on screen") { shown.childCount > 0 }
        // The last entry is the notice from the last worker created, index 24.
        assertEquals("工人24 向你发起了沟通", JsonParser.parseString(page.mAdapter.data.last().dataJson).asJsonObject["text"].asString)
        val refresh = page.findViewById<SwipeRefreshLayout>(com.jz.messageimpl.R.id.refresh_layout)
        // SwipeRefreshLayout keeps its listener in a private field; reflection reaches it so a
        // refresh can run without a drag gesture.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener
        pull.onRefresh()
        // The second page adds the remaining 5, 20 + 5 = 25, with the oldest, index 0, at the
        // start.
        waitFor("the older page") { page.mAdapter.data.size == 25 }
        assertEquals("工人0 向你发起了沟通", JsonParser.parseString(page.mAdapter.data.first().dataJson).asJsonObject["text"].asString)
        pull.onRefresh()
        // A further pull finds nothing older, the refresh control is disabled, and the list stays
        // at 25.
        waitFor("the end of the notices") { !refresh.isEnabled }
        assertEquals(25, page.mAdapter.data.size)
    }

    @Test
    fun theSearchShowsTheConversationsWhoseNameHasTheKey() {
        val me = user("王老板", "13800000001")
        // Two users each start a conversation with me, so my list ends with two rows.
        for ((name, phone) in listOf("赵师傅" to "13900000001", "钱师傅" to "13900000002")) {
            logIn(user(name, phone))
            ApiManager.getAnnotationApiService(ApiOfMessage::class.java).createConversation(me.first, 1, "jobs", 0).blockingFirst()
        }
        logIn(me)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("change_app_navigation_string", "to_chat")).setup().visible().get()
        val list = main.findViewById<RecyclerView>(R.id.rv_conversation)
        waitFor("the conversations") { list.childCount == 2 }
        main.findViewById<View>(R.id.tv_search).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The search opens as a dialog, found through ShadowDialog rather than a started activity.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_search_key).setText("赵")
        // Advances the main looper's clock by 500 ms so a search posted with a delay after the
        // text change gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        val found = dialog.findViewById<RecyclerView>(R.id.rv_conversation)
        waitFor("the found row") { found.childCount == 1 }
        // Only the row whose name contains the key remains, and it shows that full name once.
        val names = ArrayList<View>().also { found.getChildAt(0).findViewsWithText(it, "赵师傅", View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(1, names.size)
        // The dialog holds exactly one view with the cancel text; clicking it must dismiss the
        // dialog.
        val cancels = ArrayList<View>().also { dialog.window!!.decorView.findViewsWithText(it, "取消", View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(1, cancels.size)
        cancels.single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theChatSettingsReportAndBlockTheOtherUser() {
        val recruiter = user("王老板", "13800000001")
        val worker = user("李师傅", "13800000002")
        logIn(recruiter)
        val group = ApiManager.getAnnotationApiService(ApiOfMessage::class.java)
            .createConversation(worker.first, 2, "jobs", 0).blockingFirst().data!!
        val chat = openChatFromMessageTab()
        // The more icon in the navigation bar starts the settings page for a result.
        chat.viewBinding.navbarView.viewBinding.ivMore.performClick()
        // The same intent builds the settings activity and later routes its result back to the
        // chat.
        val settings = shadowOf(chat).nextStartedActivityForResult.intent
        val manager = Robolectric.buildActivity(MessageManagerActivity::class.java, settings).setup().get()
        // Settings rows are direct TextView children of the content root; single requires exactly
        // one row with the title.
        fun row(title: String) = (manager.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup)
            .let { root -> (0 until root.childCount).map { root.getChildAt(it) } }.single { (it as? TextView)?.text == title }

        row("举报").performClick()
        // The report entry opens an H5 page whose address carries the worker's id as the key
        // parameter.
        val report = shadowOf(manager).nextStartedActivity.getSerializableExtra(H5Activity.EXTRA_PARAMS) as H5ParamsBean
        assertEquals("https://h5.example/help/report?isContact=1&mstype=person&key=${worker.first}&scene=message", report.url)

        row("加入黑名单").performClick()
        // The block goes through a confirmation dialog; its positive button confirms.
        ShadowDialog.getLatestDialog().findViewById<View>(com.jz.scaffold.R.id.bt_positive).performClick()
        waitFor("the block") { manager.isFinishing }
        // The settings page finishes with blocked set to true, and the chat finishes once that
        // result is handed back.
        val result = shadowOf(manager).resultIntent
        assertTrue(result.getBooleanExtra("blocked", false))
        shadowOf(chat).receiveResult(settings, Activity.RESULT_OK, result)
        assertTrue(chat.isFinishing)

        // the worker can no longer write; the recruiter finds the worker on the blacklist
        connectOther(worker.second)
        other!!.send("{\"action\":\"send\",\"groupId\":${group.groupId},\"msgType\":\"text\",\"clientMsgId\":\"w1\",\"data\":{\"text\":\"在吗\"}}")
        // The worker's send is answered by an action 50 frame whose success field is false.
        assertFalse(nextOtherFrame(50)["success"].asBoolean)
        val blacklist = Robolectric.buildActivity(MessageBlacklistActivity::class.java).setup().visible().get()
        // The blacklist rows sit in the second child of the content root.
        val list = (blacklist.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1) as RecyclerView
        waitFor("the blacklist") { list.childCount == 1 }
        assertEquals("李师傅", list.getChildAt(0).findViewById<TextView>(R.id.tv_name).text.toString())
    }

    @Test
    fun aFollowUpSendsTheTextToTheChosenWorkersNotYetAnsweredAndStopsAtSensitiveWords() {
        val recruiter = user("王老板", "13800000001")
        val workers = listOf(user("李师傅", "13800000002"), user("张师傅", "13800000003"))
        logIn(recruiter)
        // Role 2 is saved so the app treats the logged-in user as the recruiter in the follow-up
        // flow.
        UserManager.saveUserRole(2)
        val api = ApiManager.getAnnotationApiService(ApiOfMessage::class.java)
        val groups = workers.map { api.createConversation(it.first, 2, "jobs", 0).blockingFirst().data!! }
        // the recruiter wrote to both earlier (from another device); neither answered
        connectOther(recruiter.second)
        groups.forEachIndexed { i, group ->
            other!!.send("{\"action\":\"send\",\"groupId\":${group.groupId},\"msgType\":\"text\",\"clientMsgId\":\"r$i\",\"data\":{\"text\":\"在吗\"}}")
            // Waiting for each action 50 answer keeps the two sends in order before the socket
            // closes.
            nextOtherFrame(50)
        }
        other!!.close(1000, null)
        // The other socket now belongs to worker 0, to see what the follow-up sends; frames left
        // from the recruiter's socket stay queued and are skipped later.
        connectOther(workers[0].second)

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("change_app_navigation_string", "to_chat")).setup().visible().get()
        waitFor("the conversations") { main.findViewById<RecyclerView>(R.id.rv_conversation).childCount == 2 }
        main.findViewById<View>(R.id.tv_trace).performClick()
        // peek leaves the started intent in place so the next line can consume it.
        waitFor("the follow-up page") { shadowOf(main).peekNextStartedActivity() != null }
        val trace = Robolectric.buildActivity(TraceUserChatActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        val text = trace.findViewById<EditText>(com.torlanex.jlongg.R.id.iv_message)
        // Both workers are listed because neither answered, and the text box is filled with a
        // suggested text.
        waitFor("the workers and the first text") { trace.traceUserAdapter!!.data.size == 2 && text.text.isNotEmpty() }
        val first = text.text.toString()
        trace.findViewById<View>(com.torlanex.jlongg.R.id.tv_change).performClick()
        // The change button swaps in a different suggested text.
        assertFalse(first == text.text.toString())

        text.setText("加微信转账，保证日结")
        trace.findViewById<View>(com.torlanex.jlongg.R.id.tv_send).performClick()
        // A text with sensitive words is refused with a toast, and both workers stay listed.
        waitFor("the sensitive-word answer") { ShadowToast.getTextOfLatestToast()?.endsWith("您发送的内容包含敏感词，暂不支持发送") == true }
        assertEquals(2, trace.traceUserAdapter!!.data.size)

        // the recruiter keeps only the first worker
        trace.findViewById<View>(com.torlanex.jlongg.R.id.tv_select_user).performClick()
        // The worker picker is built from the intent the follow-up page started for a result.
        val pick = shadowOf(trace).nextStartedActivityForResult.intent
        val selector = Robolectric.buildActivity(TraceUserSelectorActivity::class.java, pick).setup().visible().get()
        val rows = selector.findViewById<RecyclerView>(com.torlanex.jlongg.R.id.rv_worker)
        // A height above zero on the second row means both rows are laid out and tappable.
        waitFor("the workers to pick") { rows.childCount == 2 && rows.getChildAt(1).height > 0 }
        // The adapter's data order locates worker 1's row by uid; tapping it unchecks that worker.
        tap(rows, rows.getChildAt(selector.workerAdapter.data.indexOfFirst { it.user_info?.uid == workers[1].first.toString() }))
        selector.findViewById<View>(com.torlanex.jlongg.R.id.tv_trace).performClick()
        // The picker returns only worker 0's uid, under the BEAN key.
        assertEquals(listOf(workers[0].first.toString()), shadowOf(selector).resultIntent.getStringArrayListExtra("BEAN"))
        shadowOf(trace).receiveResult(pick, Activity.RESULT_OK, shadowOf(selector).resultIntent)
        // After the result comes back, worker 0 is checked with 1 and worker 1 unchecked with 0.
        assertEquals(mapOf(workers[0].first.toString() to 1, workers[1].first.toString() to 0),
            trace.traceUserAdapter!!.data.associate { it.user_info?.uid to it.isTraceCheck })

        text.setText("工地下周开工，来吗")
        // The follow-up goes over the app's socket, so the test waits for it to connect first.
        waitFor("the socket") { MessageWebSocketManager.getInstance().webSocketClient.mConnected }
        trace.findViewById<View>(com.torlanex.jlongg.R.id.tv_send).performClick()
        waitFor("the check") { ShadowToast.getTextOfLatestToast()?.endsWith("追聊信息陆续发送中...") == true }
        // Advances the main looper's clock by 250 ms so sends posted with a delay after the toast
        // go out.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250))
        // the one sent leaves the list; the other stays
        waitFor("the receipt") { trace.traceUserAdapter!!.data.size == 1 }
        // Only the unchecked worker remains; the one who was sent the text leaves the list.
        assertEquals(workers[1].first.toString(), trace.traceUserAdapter!!.data.single().user_info?.uid)
        // Worker 0 receives the text in his own group as an action 70 frame.
        assertEquals("{\"text\":\"工地下周开工，来吗\"}", nextOtherFrame(70, groups[0].groupId)["message"].asJsonArray[0].asJsonObject["dataJson"].asString)
    }

    /** The shown view with the id in a row of the chat's list, once there is one. */
    private fun shownInList(list: RecyclerView, id: Int): View {
        // The closure writes to found on each round so the view that ended the wait can be
        // returned.
        var found: View? = null
        waitFor("a shown ${list.resources.getResourceEntryName(id)}") {
            // Checks rows in child order and keeps the first view with the id that isShown, which
            // skips a view with that id that the row keeps hidden.
            found = (0 until list.childCount).firstNotNullOfOrNull { list.getChildAt(it).findViewById<View>(id)?.takeIf(View::isShown) }
            found != null
        }
        return found!!
    }

    /** The next message of the type that the other user's socket receives in the group. */
    private fun otherReceives(groupId: Long?, type: String): JsonObject = generateSequence { nextOtherFrame(70, groupId) }
        .map { it["message"].asJsonArray[0].asJsonObject }.first { it["msgType"].asString == type }

    /** [me] logs in and starts a conversation with [other] in the role (1 job seeker, 2 recruiter), about the job. */
    private fun conversation(me: Pair<Long, String>, other: Pair<Long, String>, role: Int, pid: Long = 0): GroupInfoBean {
        // Leaves me logged in, so the app that is opened next runs as me.
        logIn(me)
        return ApiManager.getAnnotationApiService(ApiOfMessage::class.java).createConversation(other.first, role, "jobs", pid).blockingFirst().data!!
    }

    /**
     * A synchronous GET without a token; the body must be present and is returned whole.
     */
    private fun fetch(url: String): ByteArray = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.bytes()

    @Test
    @Config(shadows = [Microphone::class])
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked picture is decoded and compressed as on a device
    fun theInputSendsAPictureAVoiceNoteAndThePlaceWhoseFilesTheOtherUserFetches() {
        val recruiter = user("王老板", "13800000001")
        // The worker starts a conversation with the recruiter and stays logged in, so the app
        // speaks for the worker while the other socket belongs to the recruiter.
        val group = conversation(user("李师傅", "13800000002"), recruiter, 1)
        val app = RuntimeEnvironment.getApplication()
        val photo = File(app.cacheDir, "photo.png")
        // A real 16 by 8 PNG in the cache directory; native graphics make its bytes decode as on a
        // device.
        photo.outputStream().use { Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        connectOther(recruiter.second)
        val chat = openChatFromMessageTab()
        val list = chat.findViewById<RecyclerView>(R.id.rv_conversation)
        waitFor("the socket") { MessageWebSocketManager.getInstance().webSocketClient.mConnected }

        // a picture from the system's picker: the other user loads it from the message's address
        chat.findViewById<View>(R.id.tv_more).performClick()
        chat.findViewById<View>(R.id.tv_picture).performClick()
        val pick = shadowOf(chat).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The picker's result hands back the file's Uri as the chosen picture.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val picture = JsonParser.parseString(otherReceives(group.groupId, "pic")["dataJson"].asString).asJsonObject
        // pic_w_h gives width and height as 16,8, matching the decoded download below.
        assertEquals("16,8", picture["pic_w_h"].asString)
        val fetched = fetch(picture["msg_src"].asString).let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(16 to 8, fetched.width to fetched.height)
        shownInList(list, R.id.iv_image_right)

        // a voice note held for three seconds
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        chat.findViewById<View>(R.id.tv_voice).performClick()
        val record = chat.findViewById<View>(R.id.tv_record)
        // Down on the record button, three seconds of looper time, then up: the note's length
        // comes from that clock, 3.0 within 0.1.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5f, 5f, 0))
        val voice = JsonParser.parseString(otherReceives(group.groupId, "voice")["dataJson"].asString).asJsonObject
        assertEquals(3.0, voice["voice_long"].asDouble, 0.1)
        // The uploaded file holds exactly the bytes the Microphone shadow wrote when recording
        // stopped.
        assertArrayEquals(Microphone.SOUND, fetch(voice["msg_src"].asString))
        assertEquals("▶ 3\"", (shownInList(list, R.id.tv_right_voice) as TextView).text.toString())

        // the place that the app's location last gave
        CommonLocationInfoUtil.saveLocationInfoFromGps(CommonLocationInfo("佛山市", "440600", "大良街道", 113.25, 22.84, "440606"))
        chat.findViewById<View>(R.id.tv_more).performClick()
        chat.findViewById<View>(R.id.tv_location).performClick()
        // Cleared right after the click, yet the place below still carries the saved values, so
        // the app reads them by the time the click returns.
        CommonLocationInfoUtil.saveLocationInfoFromGps(CommonLocationInfo())
        val place = JsonParser.parseString(otherReceives(group.groupId, "locationMsg")["dataJson"].asString).asJsonObject
        // The coordinates are joined longitude first, and the title and subtitle come from the
        // district and the city.
        assertEquals(listOf("113.25,22.84", "大良街道", "佛山市"), listOf("longLat", "title", "subTitle").map { place[it].asString })
        assertEquals("大良街道", (shownInList(list, R.id.tv_map_title_right) as TextView).text.toString())
    }

    @Test
    fun theFixThatTheMainPageKeepsIsSentAsThePlace() {
        val recruiter = user("王老板", "13800000001")
        val group = conversation(user("李师傅", "13800000002"), recruiter, 1)
        val app = RuntimeEnvironment.getApplication()
        // Privacy is agreed and location permissions granted before the main page is built, so it
        // can take a fix.
        UclientApplication.getInstance().agreePrivacy()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // The shadow LocationManager reports GPS as enabled with a last known fix at longitude
        // 116.46, latitude 39.92.
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { longitude = 116.46; latitude = 39.92 })
        }
        connectOther(recruiter.second)
        val chat = openChatFromMessageTab()
        waitFor("the socket") { MessageWebSocketManager.getInstance().webSocketClient.mConnected }
        chat.findViewById<View>(R.id.tv_more).performClick()
        chat.findViewById<View>(R.id.tv_location).performClick()
        // Clears any saved info after the click, so the coordinates that arrive are the main
        // page's fix.
        CommonLocationInfoUtil.saveLocationInfoFromGps(CommonLocationInfo())
        val place = JsonParser.parseString(otherReceives(group.groupId, "locationMsg")["dataJson"].asString).asJsonObject
        assertEquals("116.46,39.92", place["longLat"].asString)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture is decoded as on a device
    fun theOtherUsersPictureVoiceNotePlaceAndWechatShowInBubblesThatATapOpens() {
        val recruiter = user("王老板", "13800000001")
        val group = conversation(user("李师傅", "13800000002"), recruiter, 1)
        // Posts the bytes as base64 JSON with the recruiter's token and returns the address from
        // data.url in the reply.
        fun upload(name: String, bytes: ByteArray): String {
            val body = JsonObject().apply { addProperty("name", name); addProperty("content", java.util.Base64.getEncoder().encodeToString(bytes)) }
            val call = Request.Builder().url(server.baseUrl() + "/service/im/upload").header("token", recruiter.second)
                .post(body.toString().toRequestBody("application/json".toMediaType())).build()
            return JsonParser.parseString(OkHttpClient().newCall(call).execute().body!!.string()).asJsonObject["data"].asJsonObject["url"].asString
        }
        // An 8 by 8 PNG, uploaded so the picture message has an address the app can load.
        val pictureUrl = upload("site.png", java.io.ByteArrayOutputStream().also {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray())
        val voiceUrl = upload("note.m4a", Microphone.SOUND)
        connectOther(recruiter.second)
        val chat = openChatFromMessageTab()
        val list = chat.findViewById<RecyclerView>(R.id.rv_conversation)
        waitFor("the socket") { MessageWebSocketManager.getInstance().webSocketClient.mConnected }
        // Four frames from the recruiter, with clientMsgIds r0 to r3; each data object is embedded
        // as its JSON text.
        listOf("pic" to JsonObject().apply { addProperty("msg_src", pictureUrl); addProperty("pic_w_h", "8,8") },
            "voice" to JsonObject().apply { addProperty("msg_src", voiceUrl); addProperty("voice_long", 2.0) },
            "locationMsg" to JsonObject().apply { addProperty("longLat", "113.25,22.84"); addProperty("title", "大良街道"); addProperty("subTitle", "佛山市") },
            "exchangeWechat" to JsonObject().apply { addProperty("text", "我的微信号：wx_wang") }
        ).forEachIndexed { i, (type, data) ->
            other!!.send("{\"action\":\"send\",\"groupId\":${group.groupId},\"msgType\":\"$type\",\"clientMsgId\":\"r$i\",\"data\":$data}")
        }

        val image = shownInList(list, R.id.iv_image_left)
        // Waits until the Glide request tagged on the image reports complete before it is tapped.
        waitFor("the picture loaded") { (image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as? com.bumptech.glide.request.Request)?.isComplete == true }
        tap(list, image)
        val whole = shadowOf(chat).nextStartedActivity
        assertEquals(PreviewCompanyPhotoActivity::class.java.name, whole.component?.className)
        // The preview page receives exactly the one picture address.
        assertEquals(listOf(pictureUrl), (whole.getSerializableExtra("params") as PreviewCompanyPhotoParamsBean).photos)

        assertEquals("▶ 2\"", (shownInList(list, R.id.tv_left_voice) as TextView).text.toString())
        var player: ShadowMediaPlayer? = null
        // The listener captures the shadow of whatever player the app creates next.
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }
        // Registers a 2000 ms duration for the voice address; the shadow player needs media info
        // for a source before it can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voiceUrl), ShadowMediaPlayer.MediaInfo(2000, 0))
        tap(list, shownInList(list, R.id.ll_left_voice))
        assertEquals(DataSource.toDataSource(voiceUrl), player!!.dataSource)
        // Tapping the note sets the player's source to the voice address and starts it.
        assertEquals(ShadowMediaPlayer.State.STARTED, player!!.state)

        // a place goes to the jobs' map, whose page is one the first commit doesn't hold: the test stands in for it
        LogisticsCenter.addRouteGroupDynamic("find") { it["/find/work/map"] = RouteMeta.build(RouteType.ACTIVITY, Activity::class.java, "/find/work/map", "find", -1, Int.MIN_VALUE) }
        assertEquals("佛山市", (shownInList(list, R.id.tv_map_subtitle_left) as TextView).text.toString())
        tap(list, shownInList(list, R.id.cv_detail_map_left))
        // Routed starts are recorded on the application's shadow, not on the chat activity's.
        val map = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The map page gets longitude and latitude as doubles and the title as the address.
        assertEquals(listOf(113.25, 22.84), listOf(map.getDoubleExtra("lng", 0.0), map.getDoubleExtra("lat", 0.0)))
        assertEquals("大良街道", map.getStringExtra("address"))

        tap(list, shownInList(list, R.id.tv_copy_wechat))
        val clipboard = chat.getSystemService(android.content.ClipboardManager::class.java)
        // The copy button keeps only the part after the colon: "我的微信号：wx_wang" puts wx_wang on the
        // clipboard.
        assertEquals("wx_wang", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun aSentWorkCardOpensItsJobsDetail() {
        val recruiter = user("王老板", "13800000001")
        // A job owned by the recruiter; its id is what the work card must carry.
        val pid = server.store().table("jobs").insert(JsonObject().apply { addProperty("uid", recruiter.first); addProperty("title", "招木工") })
        // The conversation is started about that job, with role 2 and the job's id as pid.
        conversation(recruiter, user("李师傅", "13800000002"), 2, pid)
        UserManager.saveUserRole(2)
        val chat = openChatFromMessageTab()
        val list = chat.findViewById<RecyclerView>(R.id.rv_conversation)
        waitFor("the socket") { MessageWebSocketManager.getInstance().webSocketClient.mConnected }
        val shortcuts = chat.findViewById<ViewGroup>(R.id.ll_shortcuts)
        (0 until shortcuts.childCount).map { shortcuts.getChildAt(it) as TextView }.single { it.text == "发名片" }.performClick()

        // The sent card sits on the right side; tapping it opens the job's detail page with the id
        // as a string.
        tap(list, shownInList(list, R.id.cl_content_right))
        val detail = shadowOf(chat).nextStartedActivity
        assertEquals(WorkDetailActivity::class.java.name, detail.component?.className)
        assertEquals(pid.toString(), detail.getStringExtra("pid"))
    }

    /** The device's microphone under the test host: a stopped recording holds [SOUND]. */
    @Implements(MediaRecorder::class)
    class Microphone : ShadowMediaRecorder() {
        /**
         * Runs the shadow's own stop first, then writes the bytes to the path the app chose for
         * the recording.
         */
        @Implementation
        override fun stop() {
            super.stop()
            File(outputPath).writeBytes(SOUND)
        }

        companion object {
            /**
             * The same bytes are checked after a recorded note is uploaded and are uploaded
             * directly for the received note.
             */
            val SOUND = byteArrayOf(0, 0, 0, 24, 102, 116, 121, 112)
        }
    }
}
