/*
 * Robolectric tests of the contact record page. The page opens through its route, and its rows
 * come from "contacts" rows in the stub store that point either at a job (type 1) or at the user
 * (type 2). The fixture logs in "老王" as the app's user and inserts a second user, "李老板", who owns
 * every job that job() creates. Each test seeds jobs and contacts first, then opens the page.
 * rows() re-measures the list before each read, so children exist at fixed positions. The tests
 * drive the phone dialog, call intent, chat button, evaluation dialog, the contacted-me tab with
 * its more-jobs page, and the empty state with its ad.
 */
package com.torlanex.jlongg.new_base_ui

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.jz.basic.network.ApiManager
import com.jz.common.TestBackend
import com.jz.common.click
import com.jz.common.texts
import com.torlanex.jlongg.R
import com.torlanex.jlongg.main.application.UclientApplication
import com.torlanex.jlongg.new_base_ui.activity.ContactRecordActivity
import com.torlanex.jlongg.new_base_ui.activity.ContactRecordMoreJobActivity
import com.torlanex.jlongg.stubserver.Store
import com.torlanex.messageimpl.net.ApiOfMessage
import com.torlanex.messageimpl.ui.activity.MessageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ContactRecordTest {

    private val backend = TestBackend()
    /**
     * The uid returned here is the owner of the type-1 contacts and the object of the type-2 ones.
     */
    private val me = backend.login(0, "nickname" to "老王")
    private val store = backend.server.store()
    /**
     * The boss is inserted straight into the users table. The returned id becomes each job's uid
     * and the contacter of the type-2 contact.
     */
    private val boss = store.table("users").insert(JsonObject().apply {
        addProperty("telephone", "13900000002")
        addProperty("nickname", "李老板")
    })

    @After
    fun stop() = backend.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The job's phone matches the boss's telephone, and the tests expect that number in the phone
     * dialog and the tel: intent. The description is derived from the title, e.g. "招木工" gives
     * "招木工，日结".
     */
    private fun job(title: String) = store.table("jobs").insert(JsonObject().apply {
        addProperty("uid", boss)
        addProperty("title", title)
        addProperty("pro_description", "$title，日结")
        addProperty("telphone", "13900000002")
        addProperty("status", 1)
        addProperty("create_time", Store.now())
        addProperty("update_time", Store.now())
    })

    /**
     * type 1 pairs with a job id and type 2 with a user id, as the tests use them. evaluate starts
     * at 0 so the evaluation test can see it change to 1.
     */
    private fun contact(uid: Long, type: Int, objectId: Long) = store.table("contacts").insert(JsonObject().apply {
        addProperty("uid", uid)
        addProperty("type", type)
        addProperty("object_id", objectId)
        addProperty("evaluate", 0)
        addProperty("create_time", Store.now())
    })

    private fun open(): ContactRecordActivity {
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ARouter.getInstance().build("/contact/record/list").navigation(from)
        val page = Robolectric.buildActivity(ContactRecordActivity::class.java, shadowOf(from).nextStartedActivity).setup().visible().get()
        idle()
        return page
    }

    private fun rows(page: ContactRecordActivity): RecyclerView =
        page.findViewById<RecyclerView>(R.id.records_list)!!.also { it.measure(0, 0); it.layout(0, 0, 1080, 1920) }

    @Test
    fun theJobsContactedShowTheirRealPhoneAndAreCalledThroughTheContactChain() {
        contact(me, 1, job("招木工"))
        val page = open()
        val row = rows(page).getChildAt(0)
        assertTrue(row.texts().containsAll(listOf("李老板", "招木工", "招木工，日结")))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tv_introduce)!!.visibility)

        row.findViewById<View>(R.id.btnGetPhone)!!.performClick()
        idle()
        val phone = ShadowDialog.getLatestDialog()!!
        assertTrue(phone.window!!.decorView.texts().any { it.startsWith("13900000002") })
        phone.dismiss()

        // The row is looked up again after the dialog closes, rather than reusing the earlier
        // view, so the click reaches the view that is currently at position 0.
        rows(page).getChildAt(0).findViewById<View>(R.id.btnCall)!!.performClick()
        idle()
        val call = shadowOf(page).nextStartedActivity
        // The call goes out as an intent with a tel: URI built from the job's phone.
        assertEquals("tel:13900000002", call.dataString)
    }

    @Test
    fun aContactWithAConversationOffersTheChatWhichOpensIt() {
        val pid = job("招木工")
        contact(me, 1, pid)
        // With no conversation yet, the chat button is hidden. The page is opened again after the
        // conversation exists, because rows are read when the page loads.
        assertEquals(View.GONE, rows(open()).getChildAt(0).findViewById<View>(R.id.btnMessage)!!.visibility)

        // The conversation is created through the app's own API client against the stub server.
        // blockingFirst waits for the reply, so it exists before the second open.
        ApiManager.getAnnotationApiService(ApiOfMessage::class.java).createConversation(boss, 1, null, pid).blockingFirst()
        val page = open()
        val chat = rows(page).getChildAt(0).findViewById<View>(R.id.btnMessage)!!
        assertEquals(View.VISIBLE, chat.visibility)
        chat.performClick()
        idle()
        assertEquals(MessageActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun evaluatingAContactedJobTellsTheServerHowItWent() {
        val contact = contact(me, 1, job("招木工"))
        val page = open()
        rows(page).getChildAt(0).findViewById<View>(R.id.btnEvaluation)!!.performClick()
        idle()
        val evaluation = ShadowDialog.getLatestDialog()!!
        assertTrue(evaluation.window!!.decorView.texts().contains("评价有礼"))
        evaluation.window!!.decorView.click("谈好了")
        idle()
        // Choosing "谈好了" in the dialog writes both evaluate and contact_res as 1 on that contact
        // row. Afterwards the row shows the already-evaluated button.
        assertEquals(1, store.table("contacts").get(contact).get("evaluate").asInt)
        assertEquals(1, store.table("contacts").get(contact).get("contact_res").asInt)
        assertEquals(View.VISIBLE, rows(page).getChildAt(0).findViewById<View>(R.id.btnNotEvaluation)!!.visibility)
    }

    @Test
    fun whoContactedTheUserShowsWithTheirOtherJobs() {
        store.table("resumes").insert(JsonObject().apply {
            addProperty("uid", me)
            addProperty("telephone", "13800000001")
        })
        job("招木工")
        job("招钢筋工")
        // A type-2 contact whose object is the user: the boss contacted "老王". These rows appear
        // after switching tabs through tv_right.
        contact(boss, 2, me)
        val page = open()
        page.findViewById<View>(R.id.tv_right)!!.performClick()
        idle()
        val row = rows(page).getChildAt(0)
        // Of the boss's two jobs, the row shows "招钢筋工", the one inserted second.
        assertTrue(row.texts().containsAll(listOf("李老板", "招钢筋工")))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.btnCall)!!.visibility)

        row.findViewById<View>(R.id.btnMore)!!.performClick()
        // The more-jobs page is built from the intent that the click started. Its job texts end in
        // a newline, which the assertion includes.
        val more = Robolectric.buildActivity(ContactRecordMoreJobActivity::class.java, shadowOf(page).nextStartedActivity).setup().visible().get()
        idle()
        assertTrue(more.window.decorView.texts().containsAll(listOf("招钢筋工\n", "招木工\n")))
    }

    @Test
    fun withoutRecordsThePageSaysSoAboveItsBottomAd() {
        // Privacy is agreed before the page opens. The ad view is then expected to be visible
        // under the empty state.
        UclientApplication.getInstance().agreePrivacy()
        val page = open()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.layout_default)!!.visibility)
        assertTrue(page.findViewById<View>(R.id.tv_default)!!.texts().contains("你还没有联系过别人"))
        val ad = page.findViewById<View>(R.id.view_native_banner_ad)!!
        assertEquals(View.VISIBLE, ad.visibility)
        // The ad's top equals the bottom of the empty layout's parent, so the ad sits directly
        // below it.
        assertEquals((page.findViewById<View>(R.id.layout_default)!!.parent as View).bottom, ad.top)
    }
}
