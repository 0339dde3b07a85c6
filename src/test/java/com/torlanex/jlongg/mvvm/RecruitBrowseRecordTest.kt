/*
 * Robolectric tests of the recruit browse record page. Each test seeds job rows in the stub
 * server's store, owned by the user logged in at construction, or seeds none. It then reaches the
 * page through its ARouter path from a plain activity and checks the list, its paging, the empty
 * state, and a resume while the server is down. Seeding has to happen before open(), because the
 * page loads its data during setup and the looper drain that follows.
 */
package com.torlanex.jlongg.mvvm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.jz.common.TestBackend
import com.jz.common.crashesWhile
import com.jz.common.texts
import com.torlanex.jlongg.R
import com.torlanex.jlongg.mvvm.job.ui.activity.my.RecruitBrowseRecordActivity
import com.torlanex.jlongg.stubserver.Store
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class RecruitBrowseRecordTest {

    private val backend = TestBackend()
    /**
     * Logging in while the field is initialised makes uid available to every helper before a test
     * body runs.
     */
    private val uid = backend.login()

    @After
    fun stop() = backend.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Each seeded job takes its loop index as its view count, so with 25 jobs the last one is
     * "招木工24" with 24 views, which is what the first test looks for on the first page.
     */
    private fun publish(count: Int) = repeat(count) { i ->
        backend.server.store().table("jobs").insert(JsonObject().apply {
            addProperty("uid", uid)
            addProperty("title", "招木工$i")
            addProperty("status", 1)
            addProperty("view_count", i)
            addProperty("create_time", Store.now())
            addProperty("update_time", Store.now())
        })
    }

    private fun open(): ActivityController<RecruitBrowseRecordActivity> {
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Navigating from a started host activity records the route's intent. The next line
        // replays that intent into the page, so the page gets whatever extras the route adds.
        ARouter.getInstance().build("/recruit/record/browse").navigation(from)
        val page = Robolectric.buildActivity(RecruitBrowseRecordActivity::class.java, shadowOf(from).nextStartedActivity).setup().visible()
        // Draining the main looper applies the responses that were posted back during setup before
        // anything is asserted.
        idle()
        return page
    }

    @Test
    fun thePublishedJobsShowWithTheirViewsAPageAtATime() {
        publish(25)
        var refreshed = 0
        // The receiver is registered before the page opens, so a "refresh_find_job" broadcast sent
        // while the page sets up is counted. The test expects exactly one.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                refreshed++
            }
        }, IntentFilter("refresh_find_job"))
        val page = open().get()
        assertEquals(1, refreshed)
        val list = page.findViewById<ListView>(R.id.listview)!!
        // Footer views are subtracted from the adapter count, leaving the 20 job rows of the first
        // page out of 25.
        assertEquals(20, list.adapter.count - list.footerViewsCount)
        assertTrue(list.texts().containsAll(listOf("招木工24", "浏览 24 次  分享")))

        // Selecting the last position and laying the list out at 1080×1920 brings the footer on
        // screen. After idle the list holds all 25 jobs (20 + 5).
        list.setSelection(list.adapter.count - 1)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        idle()
        assertEquals(25, list.adapter.count - list.footerViewsCount)
    }

    @Test
    fun withoutJobsThePageOffersToPostOne() {
        val page = open().get()
        assertTrue(page.window.decorView.texts().contains("还没有发布过招工"))
        assertEquals(android.view.View.VISIBLE, page.findViewById<android.view.View>(R.id.layout_default)!!.visibility)
    }

    @Test
    fun aBindCheckThatFailsOnResumeLeavesThePageUp() {
        val page = open()
        // The server stops only after the page is up, so just the request made on resume meets a
        // dead server. crashesWhile collects the throwables, and none are expected.
        backend.server.stop()
        assertEquals(emptyList<Throwable>(), crashesWhile { page.pause().resume(); idle() })
    }
}
