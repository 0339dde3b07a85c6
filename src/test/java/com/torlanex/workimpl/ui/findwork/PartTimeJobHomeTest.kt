/*
 * Robolectric tests of the part-time home fragment on the main page, run against a fresh
 * TestBackend with the user logged in. A test seeds a resume row for that user and jobs, opens the
 * main page, and reads the visible home fragment through its generated binding: tab titles, the
 * worker card, the king-kong row and the titles held by a list adapter. After clicks on the
 * add-type picker, a king-kong entry or the search bar, the test idles the main looper. It then
 * checks the tabs, the started intents, the new pages' lists and the rows the backend stored.
 */
package com.torlanex.workimpl.ui.findwork

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.jz.common.TestBackend
import com.jz.common.click
import com.jz.common.texts
import com.torlanex.jlongg.main.MainActivity
import com.torlanex.workimpl.ui.findwork.activity.PartTimeJobKingKongActivity
import com.torlanex.workimpl.ui.findwork.adapter.BaseWorkListAdapter
import com.torlanex.workimpl.ui.findwork.fragment.PartTimeJobChildFragment
import com.torlanex.workimpl.ui.findwork.fragment.PartTimeJobHomeFragment
import com.torlanex.workimpl.ui.searchwork.SearchWorkActivity
import com.jz.workimpl.databinding.WorkFragmentPartTimeJobHomeBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The part-time home page of the find-work tab: worker card, king-kong row, work-type tabs, search. */
@RunWith(RobolectricTestRunner::class)
class PartTimeJobHomeTest {
    private lateinit var backend: TestBackend
    private var me = 0L

    @Before
    fun setUp() {
        backend = TestBackend()
        me = backend.login()
    }

    @After
    fun tearDown() {
        closeActivities()
        backend.stop()
    }

    /**
     * Inserts the user's resume and returns its row id; a null partTime leaves the
     * part_time_work_type field out rather than empty.
     */
    private fun resume(workType: String, partTime: String?) = backend.server.store().table("resumes").insert(JsonObject().apply {
        addProperty("uid", me)
        addProperty("work_type", workType)
        partTime?.let { addProperty("part_time_work_type", it) }
    })

    /**
     * The main page can hold more than one home fragment, so the one that is not hidden is used.
     */
    private fun MainActivity.home() = supportFragmentManager.fragments.filterIsInstance<PartTimeJobHomeFragment>().first { !it.isHidden }

    /**
     * Binds to the fragment's existing view, so assertions read the live widgets.
     */
    private fun MainActivity.binding() = WorkFragmentPartTimeJobHomeBinding.bind(home().requireView())

    private fun tabs(main: MainActivity) = main.binding().tabLayout.let { tabs -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() } }

    /**
     * Job titles from the adapter's data, skipping rows without work_info.
     */
    private fun RecyclerView.titles() = (adapter as BaseWorkListAdapter).data.mapNotNull { it.work_info?.pro_title }

    @Test
    fun theWorkerCardsPartTimeTypesBecomeTabsAfterTheRecommendedOne() {
        resume("1", "12,13")
        val main = openMainPage()
        // Part-time types 12 and 13 become tabs after 推荐, in the card's order.
        assertEquals(listOf("推荐", "搬运工", "保洁"), tabs(main))
        assertTrue(main.binding().viewUserResumeCard.texts().contains("完善度50%"))
        // The king-kong row starts with the card's full-time type, followed by the part-time
        // trades.
        assertEquals(listOf("普工", "搬运工", "保洁", "装卸工"), main.binding().viewTransformer.recyclerView.texts())
    }

    @Test
    fun addedWorkTypesBecomeTabsAndAreSentToTheBackend() {
        val resume = resume("1", null)
        val main = openMainPage()
        main.binding().ivAddWorkType.performClick()
        idle()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        val items = picker.listView
        // Item labels are read back so that the picks are made by name, not by position.
        val names = (0 until items.adapter.count).map { items.adapter.getItem(it).toString() }
        listOf("搬运工", "保洁").forEach { name ->
            val position = names.indexOf(name)
            items.performItemClick(items.adapter.getView(position, null, items), position, position.toLong())
        }
        // Confirming sends the picks and rebuilds the tabs.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        assertEquals(listOf("推荐", "搬运工", "保洁"), tabs(main))
        // The resume and the job filter row now both hold 12,13, the ids of the two picked names.
        assertEquals("12,13", backend.server.store().table("resumes").get(resume).get("part_time_work_type").asString)
        assertEquals("12,13", backend.server.store().table("job_filters").first { true }.get("work_types").asString)
    }

    @Test
    fun aKingKongEntryListsItsTradesJobs() {
        backend.job("招搬运", workType = "12")
        backend.job("招保洁", workType = "13")
        val main = openMainPage()
        val row = main.binding().viewTransformer.recyclerView
        // Position 1 is the entry whose page must show 搬运工, as checked below.
        val entry = row.findViewHolderForAdapterPosition(1)!!.itemView
        // left and top are relative to the row, the frame its touch events use; 5 pixels in lands
        // inside the entry.
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, entry.left + 5f, entry.top + 5f, 0))
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, entry.left + 5f, entry.top + 5f, 0))
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PartTimeJobKingKongActivity::class.java.name, intent.component!!.className)

        // The page starts with the captured intent, so it receives the chosen entry.
        val page = start(PartTimeJobKingKongActivity::class.java, intent)
        idle()
        assertTrue(page.window.decorView.texts().contains("搬运工"))
        val list = page.supportFragmentManager.fragments.filterIsInstance<PartTimeJobChildFragment>().single()
        // Only the type-12 job is listed.
        assertEquals(listOf("招搬运"), list.mViewBinding.rvWork.titles())
    }

    @Test
    fun searchFindsJobsByKeyword() {
        backend.job("招搬运工人")
        backend.job("招保洁阿姨")
        val main = openMainPage()
        main.binding().llSearchWork.performClick()
        val intent = shadowOf(main).nextStartedActivity
        val search = start(SearchWorkActivity::class.java, intent)
        val root = search.window.decorView
        // Depth-first search for the first EditText on the page, which serves as the search box.
        fun find(v: android.view.View): EditText? = v as? EditText ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(root)!!.setText("保洁")
        // Submits the keyword through the view showing 搜索.
        root.click("搜索")
        idle()
        fun list(v: android.view.View): RecyclerView? = v as? RecyclerView ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        // Only the job whose title contains 保洁 comes back.
        assertEquals(listOf("招保洁阿姨"), list(root)!!.titles())
    }
}
