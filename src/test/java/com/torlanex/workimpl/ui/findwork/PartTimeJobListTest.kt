/*
 * Robolectric tests of the part-time job list on the main page's find-work tab, run against a
 * fresh, logged-in TestBackend. Jobs are seeded through the job helper and the main page is
 * opened. The current tab's child fragment is reached through the shown home fragment, and its
 * adapter's job rows give the titles. Taps are sent as down and up touch events at a row's
 * position. Tests follow a tap into the detail intent, use the filters and load-more, and check
 * what the list and the backend rows hold afterwards.
 */
package com.torlanex.workimpl.ui.findwork

import android.view.MotionEvent
import android.view.View
import com.google.gson.JsonObject
import com.jz.common.mamanger.UserManager
import com.jz.workimpl.R
import androidx.recyclerview.widget.RecyclerView
import com.jz.common.TestBackend
import com.jz.common.city.bean.CityDataBean
import com.jz.common.texts
import com.torlanex.jlongg.main.MainActivity
import com.torlanex.jlongg.stubserver.Store
import com.torlanex.workimpl.ui.findwork.adapter.BaseWorkListAdapter
import com.torlanex.workimpl.ui.findwork.fragment.PartTimeJobChildFragment
import com.torlanex.workimpl.ui.findwork.fragment.PartTimeJobHomeFragment
import com.torlanex.workimpl.ui.workdetail.openDetail
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The find-work tab's job list against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PartTimeJobListTest {
    private lateinit var backend: TestBackend

    @Before
    fun setUp() {
        backend = TestBackend()
        backend.login()
    }

    @After
    fun tearDown() {
        closeActivities()
        backend.stop()
    }

    /**
     * The shown home fragment's resumed child is the list of the tab on screen.
     */
    private fun MainActivity.list(): PartTimeJobChildFragment =
        supportFragmentManager.fragments.filterIsInstance<PartTimeJobHomeFragment>().first { !it.isHidden }
            .childFragmentManager.fragments.filterIsInstance<PartTimeJobChildFragment>().first { it.isResumed }

    private fun PartTimeJobChildFragment.titles() =
        (mViewBinding.rvWork.adapter as BaseWorkListAdapter).data.mapNotNull { it.work_info?.pro_title }

    /**
     * row.left and row.top are relative to the list, so 20 pixels in hits the row itself.
     */
    private fun RecyclerView.tap(position: Int) {
        val row = findViewHolderForAdapterPosition(position)!!.itemView
        val x = row.left + 20f
        val y = row.top + 20f
        dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun theTabListsTheServersJobsAndATapOpensTheDetail() {
        route("/work_impl/ui/work_detail/work_detail_activity")
        // Created 10 seconds earlier, so it sorts after the newer job.
        backend.job("招搬运工", created = Store.now() - 10)
        val newest = backend.job("招保洁")
        val main = openMainPage()
        val rows = main.list().mViewBinding.rvWork
        val jobs = (rows.adapter as BaseWorkListAdapter).data
        // Newest first: 招保洁, then 招搬运工.
        assertEquals(listOf("招保洁", "招搬运工"), jobs.mapNotNull { it.work_info?.pro_title })

        // The first row with work_info is the first job row; this skips any non-job rows above it.
        rows.tap(jobs.indexOfFirst { it.work_info != null })
        val detail = shadowOf(main).nextStartedActivity
        // The detail gets the newest job's id as a string, together with from=2 below.
        assertEquals(newest.toString(), detail.getStringExtra("pid"))
        assertEquals(2, detail.getIntExtra("from", 0))
    }

    @Test
    fun freeContactsUsedUpTakeTheFreeMarkOffTheBosssCardsAndCostBeans() {
        val user = backend.server.store().table("users").get(UserManager.getUserId().toLong())
        // One free contact left with user 999, who owns every job the helper makes.
        user.add("free_contact", JsonObject().apply { addProperty("999", 1) })
        // Both jobs get these fields, so both cards start with the free mark.
        val fields = arrayOf("pub_type" to "1", "free_contact_boss_num" to 1, "telphone" to "13900000011")
        val second = backend.job("招质检员", created = Store.now() - 10, fields = fields)
        backend.job("招操作工", fields = fields)
        val main = openMainPage()
        val rows = main.list().mViewBinding.rvWork
        // Rows without the free-contact view are skipped.
        fun RecyclerView.marks() = (0 until childCount).mapNotNull { getChildAt(it).findViewById<View>(R.id.tv_free_contact)?.visibility }
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), rows.marks())

        rows.tap((rows.adapter as BaseWorkListAdapter).data.indexOfFirst { it.work_info != null })
        // Calling from the detail uses up the free contact.
        openDetail(shadowOf(main).nextStartedActivity).mViewBinding.clCallLayout.performClick()
        idle()
        // Lays the main page out again so the rebound rows can be read.
        layout(main)
        // Both cards lose the mark because they share one owner, whose free count is now 0.
        assertEquals(listOf(View.GONE, View.GONE), rows.marks())
        assertEquals(0, user["free_contact"].asJsonObject["999"].asInt)
        // a list opened later has it from the server
        assertEquals(listOf(View.GONE, View.GONE), openMainPage().list().mViewBinding.rvWork.marks())

        // With no free contact left, the next call must cost a bean, so 3 becomes 2.
        user.addProperty("beans", 3)
        openDetail(second).mViewBinding.clCallLayout.performClick()
        idle()
        assertEquals(2, user["beans"].asInt)
    }

    @Test
    fun aCityChosenOnTheFilterBarNarrowsTheList() {
        backend.job("成都的工作")
        backend.job("深圳的工作", city = "440300")
        val list = openMainPage().list()
        // Picks city 440300; the other job keeps the helper's default of 510100.
        list.mViewBinding.viewFilterWork.showSelectedCity(listOf(CityDataBean("440000", "440300", "深圳")), true)
        idle()
        assertEquals(listOf("深圳的工作"), list.titles())
    }

    @Test
    fun loadingMoreAppendsTheNextPage() {
        // Job number it is created at now-100+it, so later jobs are newer and no two share a time.
        repeat(25) { backend.job("工作$it", created = Store.now() - 100 + it) }
        val list = openMainPage().list()
        val adapter = list.mViewBinding.rvWork.adapter as BaseWorkListAdapter
        // The first page holds 20 job rows.
        assertEquals(20, adapter.data.count { it.work_info != null })
        // Triggers load-more, which appends the remaining 5.
        list.mViewBinding.refreshLayout.autoLoadMoreNosense()
        idle()
        assertEquals(25, adapter.data.count { it.work_info != null })
    }

    @Test
    fun anEmptyResultShowsTheEmptyViewAndNearbyAsksForLocation() {
        val list = openMainPage().list()
        // With no jobs seeded, the list shows its empty view.
        assertTrue(list.mViewBinding.rvWork.rowTexts().any { it.startsWith("没有搜索到相关招工信息") })

        // The filter bar's fourth child, which is the nearby choice according to the test name.
        list.mViewBinding.viewFilterWork.getChildAt(3).performClick()
        idle()
        // Lays the page out again so the new rows exist before their texts are read; this test
        // grants no location permission, so the location prompt is expected.
        layout(list.requireActivity())
        assertTrue(list.mViewBinding.rvWork.rowTexts().any { it.startsWith("定位权限未开启") })
    }
}
