/*
 * Robolectric tests of the full-time job list fragment and the find-work home that holds it. Jobs,
 * settings, banners and user fields are seeded into TestBackend's store before the pages open.
 * Some tests host a FindWorkChildFragment alone in a bare FragmentActivity via open(), while
 * others open the main page's find-work tab and reach the list from there. Rows are reached by
 * adapter position and dialogs by their text, and each test then checks both the adapter's rows
 * and what the server stored.
 */
package com.torlanex.workimpl.ui.findwork

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.jz.common.TestBackend
import com.jz.common.click
import com.jz.common.mamanger.UserManager
import com.jz.common.texts
import com.jz.common.utils.dialogqueue.CheckFactorNewGiftBean
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jz.userimpl.R
import com.torlanex.jlongg.stubserver.Store
import com.torlanex.workimpl.bean.dto.resp.WorkTypeDto
import com.torlanex.workimpl.bean.nativead.CompleteCareerStrengthGuideBean
import com.torlanex.workimpl.ui.activity.waitUntil
import com.torlanex.workimpl.ui.findwork.dialog.CareerStrengthCompleteBottomSheet
import com.torlanex.workimpl.ui.findwork.fragment.FindWorkChildFragment
import com.torlanex.workimpl.ui.findwork.fragment.FindWorkHomeFragment
import com.torlanex.workimpl.ui.findwork.fragment.NewRecruitCountTimer
import com.torlanex.workimpl.ui.findwork.view.GiftBagBannerView
import com.torlanex.workimpl.ui.labelfilter.WorkLabelsBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The full-time list page and its cards: career strengths, new-jobs tip, not-logged-in tip, gift banner. */
@RunWith(RobolectricTestRunner::class)
class FindWorkChildTest {
    /**
     * A new backend for each test, stopped in tearDown.
     */
    private lateinit var backend: TestBackend

    @Before
    fun setUp() {
        backend = TestBackend()
    }

    @After
    fun tearDown() {
        // The activities are closed first, while the backend is still running.
        closeActivities()
        backend.stop()
    }

    /**
     * Hosts the list alone in a FragmentActivity, using a FrameLayout with android.R.id.custom as
     * the container. commitNow attaches it at once, and idle lets the first page load.
     */
    private fun open(): FindWorkChildFragment {
        val activity = start(FragmentActivity::class.java)
        val container = FrameLayout(activity).apply { id = android.R.id.custom }
        activity.setContentView(container)
        val page = FindWorkChildFragment.newInstance(1, WorkTypeDto(id = 1, name = "木工"))
        activity.supportFragmentManager.beginTransaction().add(container.id, page).commitNow()
        idle()
        return page
    }

    /**
     * The adapter's current rows. These can be job rows or card beans, and the `!!` throws if the
     * list has no adapter yet.
     */
    private fun FindWorkChildFragment.rows() = mWorkListAdapter!!.data

    @Test
    fun theMainPagesFindWorkTabListsTheJobsWithATabPerChosenWorkType() {
        // Two jobs of types 1 and 5. At first there is only the recommended tab, and it lists
        // both.
        backend.job("招木工", workType = "1")
        backend.job("招电工", workType = "5")
        val main = openMainPage("to_find_work")
        val home = main.supportFragmentManager.fragments.filterIsInstance<FindWorkHomeFragment>().single()
        fun pages() = home.childFragmentManager.fragments.filterIsInstance<FindWorkChildFragment>()
        fun titles(page: FindWorkChildFragment) = page.rows().mapNotNull { it.work_info?.pro_title }
        assertEquals(setOf("招木工", "招电工"), titles(pages().single()).toSet())

        home.view!!.findViewById<View>(com.jz.workimpl.R.id.ll_add_work_type).performClick()
        idle()
        // Adding a work type opens a plain AlertDialog. The 木工 entry is found by its text and
        // clicked, then confirmed.
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        val items = picker.listView
        val position = (0 until items.adapter.count).first { items.adapter.getItem(it).toString() == "木工" }
        items.performItemClick(items.adapter.getView(position, null, items), position, position.toLong())
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A layout pass followed by idle lets the tab layout and the new page attach before they
        // are read.
        layout(main)
        idle()
        val tabs = home.view!!.findViewById<TabLayout>(com.jz.workimpl.R.id.tab_layout)
        assertEquals(listOf("推荐", "木工"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(1)!!.select()
        layout(main)
        idle()
        // The page at key_position 1, the 木工 tab, lists only the type-1 job.
        assertEquals(listOf("招木工"), titles(pages().first { it.arguments?.getInt("key_position") == 1 }))
    }

    @Test
    fun theFullTimeHomesResumeCardAsksForALoginThenShowsHowCompleteTheResumeIs() {
        val main = openMainPage("to_find_work")
        val card = main.supportFragmentManager.fragments.filterIsInstance<FindWorkHomeFragment>().single()
            .requireView().findViewById<View>(com.jz.workimpl.R.id.view_user_resume_card)
        // A logged-out card asks for a login first. After login, resumeAgain refreshes it and
        // shows 0% completeness.
        assertTrue(card.texts().contains("登录后完善简历"))
        backend.login()
        main.resumeAgain()
        waitUntil("the resume's completeness") { card.texts().contains("完善度0%") }
    }

    @Test
    fun aCardsCloseButtonAsksWhyAndTheJobLeavesTheList() {
        backend.login()
        // The setting turns on the close button on job cards. Without it there is no
        // iv_work_card_close to tap.
        backend.setting("find_work_show_uninterested_close_button", "1")
        val pid = backend.job("招木工", workType = "1")
        backend.job("招电工", workType = "5")
        val page = openMainPage("to_find_work").fullTimeList()
        val row = page.mViewBinding.rvWork.findViewHolderForAdapterPosition(page.rows().indexOfFirst { it.work_info?.pid == pid })!!.itemView
        page.mViewBinding.rvWork.tap(row.findViewById(com.jz.workimpl.R.id.iv_work_card_close))
        ShadowDialog.getLatestDialog().window!!.decorView.click("距离太远")
        idle()
        assertEquals(listOf("招电工"), page.rows().mapNotNull { it.work_info?.pro_title })
        // find { true } returns every job_uninterested row, and single() requires exactly one,
        // holding the closed job's pid.
        assertEquals(pid, backend.server.store().table("job_uninterested").find { true }.single()["pid"].asLong)
    }

    @Test
    fun notWantingAWorkTypeThatIsATabAsksToDropTheTabAndTellsTheServer() {
        backend.login()
        backend.setting("find_work_show_uninterested_close_button", "1")
        val pid = backend.job("招木工", workType = "1")
        val main = openMainPage("to_find_work")
        val home = main.supportFragmentManager.fragments.filterIsInstance<FindWorkHomeFragment>().single()
        // Makes 木工 a tab, so not wanting that type on the recommended page (key_position 0) also
        // offers to delete the tab.
        home.resetWorkTypes(mutableListOf(WorkTypeDto(id = 1, name = "木工")))
        layout(main)
        idle()
        val page = home.childFragmentManager.fragments.filterIsInstance<FindWorkChildFragment>().first { it.arguments?.getInt("key_position") == 0 }
        val row = page.mViewBinding.rvWork.findViewHolderForAdapterPosition(page.rows().indexOfFirst { it.work_info?.pid == pid })!!.itemView
        page.mViewBinding.rvWork.tap(row.findViewById(com.jz.workimpl.R.id.iv_work_card_close))
        // Each click has to report success, meaning the text was found in the latest dialog.
        assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.click("不想看到“木工”的招工"))
        assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.click("删除标签"))
        layout(main)
        idle()
        val tabs = home.view!!.findViewById<TabLayout>(com.jz.workimpl.R.id.tab_layout)
        assertEquals(listOf("推荐"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(pid, backend.server.store().table("job_uninterested").find { true }.single()["pid"].asLong)
    }

    @Test
    fun withRecommendationOffTheListAsksToTurnItOnAgain() {
        val shield = recommendationOff()
        val page = openMainPage("to_find_work").fullTimeList()
        // With recommendation off, the row at index 2 is the prompt, of layout_type 5.
        assertEquals(5, page.rows()[2].layout_type)
        page.mViewBinding.rvWork.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(com.jz.workimpl.R.id.tv_open).performClick()
        idle()
        // Tapping tv_open sets pub_recommend to 1 in the user's shield and removes the prompt. The
        // dialog that follows can set it back to 0.
        assertEquals(1, shield["pub_recommend"].asInt)
        assertTrue(page.rows().none { it.layout_type == 5 })
        // the tip that it is on: 不需要推荐 turns it off again
        ShadowDialog.getLatestDialog().findViewById<View>(com.jz.workimpl.R.id.tv_not_need).performClick()
        idle()
        assertEquals(0, shield["pub_recommend"].asInt)
    }

    @Test
    fun theRecommendationPromptClosedStaysAwayToday() {
        recommendationOff()
        val page = openMainPage("to_find_work").fullTimeList()
        page.mViewBinding.rvWork.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(com.jz.workimpl.R.id.iv_close).performClick()
        // Closing asks for confirmation, and 暂不开启 removes the prompt at once.
        assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.click("暂不开启"))
        assertTrue(page.rows().none { it.layout_type == 5 })
        page.refreshAssignTab(0)
        idle()
        // Reloading tab 0 must not bring the prompt back, while the two seeded jobs are still
        // listed.
        assertTrue(page.rows().none { it.layout_type == 5 } && page.rows().size >= 2)
    }

    /** A user who turned 个性化推荐 off, and a fresh and a five days old job. */
    private fun recommendationOff(): JsonObject {
        // Logs in, adds a shield with pub_recommend 0 to the user's row, and returns that shield
        // so tests can read pub_recommend. The second job is 5 * 86_400 seconds old.
        val uid = backend.login()
        val shield = JsonObject().apply { addProperty("pub_recommend", 0) }
        backend.server.store().table("users").get(uid).add("shield", shield)
        backend.job("木工新活", workType = "1")
        backend.job("木工老活", workType = "1", created = Store.now() - 5 * 86_400)
        return shield
    }

    /**
     * One banner at position job-layer-2 with a single media, so the banner view is expected to
     * hold exactly one child.
     */
    private fun floatingBanner() = backend.server.store().table("banners").insert(JsonObject().apply {
        addProperty("position", "job-layer-2")
        add("medias", JsonArray().apply { add(JsonObject().apply { addProperty("id", 1); addProperty("img", "a.png") }) })
    })

    @Test
    fun theListShowsTheFloatingBannerOfItsPositions() {
        backend.login()
        floatingBanner()
        val banner = openMainPage("to_find_work").fullTimeList().mViewBinding.viewFloatBanner
        assertEquals(1, banner.childCount)
        assertTrue(banner.isShown)
    }

    @Test
    fun theFloatingBannerComesWhenTheUserLogsIn() {
        floatingBanner()
        val banner = openMainPage("to_find_work").fullTimeList().mViewBinding.viewFloatBanner
        // Logged out, the banner stays empty. Logging in and idling then adds the one media.
        assertEquals(0, banner.childCount)
        backend.login()
        idle()
        assertEquals(1, banner.childCount)
    }

    @Test
    fun twoFilterLabelsListTheJobsCarryingBoth() {
        // Filtering on label 102 from one group and label 201 from another matches "201,102" but
        // not "201" alone, so only 日结两百多 is left.
        backend.job("日结两百多", fields = arrayOf("labels" to "201,102"))
        backend.job("日结", fields = arrayOf("labels" to "201"))
        val page = openMainPage("to_find_work").fullTimeList()
        page.onSelectedLabelFilterData(listOf(WorkLabelsBean(1, "薪资", listOf(WorkLabelsBean.Label(102))),
            WorkLabelsBean(2, "结算", listOf(WorkLabelsBean.Label(201)))))
        idle()
        assertEquals(listOf("日结两百多"), page.rows().mapNotNull { it.work_info?.pro_title })
    }

    @Test
    fun theCareerStrengthCardOpensTheSheetAndLeavesWhenDone() {
        backend.login()
        repeat(5) { backend.job("木工$it", workType = "1") }
        val page = open()
        // With five jobs listed, the career-strength card sits at row 3, and its first question is
        // work experience.
        val card = page.rows()[3] as CompleteCareerStrengthGuideBean
        assertEquals("你的工作经验", card.careerStrengthCompletes.first().name)

        // A layout pass is needed so the view holder at position 3 exists.
        layout(page.requireActivity())
        page.mViewBinding.rvWork.findViewHolderForAdapterPosition(3)!!.itemView.click("1-3年")
        idle()
        val sheet = page.childFragmentManager.fragments.filterIsInstance<CareerStrengthCompleteBottomSheet>().single()
        assertTrue(sheet.requireView().texts().contains("你的工作经验"))
        sheet.requireView().click("继续")
        idle()
        sheet.requireView().click("看图纸")
        sheet.requireView().click("继续")
        idle()
        assertTrue(page.rows().none { it is CompleteCareerStrengthGuideBean })
        // Two answers, 1-3年 and 看图纸, each confirmed with 继续, remove the card and store two
        // career_strengths rows.
        assertEquals(2, backend.server.store().table("career_strengths").find { true }.size)
    }

    @Test
    fun newJobsSincePageOneAreCountedIntoTheTip() {
        backend.login()
        // One job is 60 seconds older than now and is listed when the page opens. The second,
        // dated after now, is added only after the first page loaded.
        backend.job("木工老活", workType = "1", created = Store.now() - 60)
        val page = open()
        backend.job("木工新活", workType = "1", created = Store.now() + 5)
        // Row 0 is marked as exposed, then one timer tick is run directly instead of waiting for
        // the timer, so the tip counts the one new job.
        page.mWorkListAdapter!!.exposeMark(page.rows()[0], 0)
        NewRecruitCountTimer(60_000, page, Int.MAX_VALUE.toLong()).onTick(Int.MAX_VALUE - 60_000L)
        assertTrue(page.mViewBinding.viewNewRecruit.texts().contains("1条新招聘"))
    }

    @Test
    fun aLoggedOutListEndsWithTheLoginTipWhoseDialogLogsIn() {
        backend.job("木工活", workType = "1")
        val page = open()
        assertTrue(!UserManager.isLogin())
        // Logged out, the last row has layout_type 6. Tapping it opens a login dialog.
        assertEquals(6, page.rows().last().layout_type)

        layout(page.requireActivity())
        page.mViewBinding.rvWork.findViewHolderForAdapterPosition(page.rows().lastIndex)!!.itemView.performClick()
        val dialog = ShadowDialog.getLatestDialog()!!
        dialog.findViewById<TextView>(R.id.et_phone_number).text = "13800000009"
        dialog.findViewById<View>(R.id.cb_agreement).performClick()
        // tv_next asks for the code. The code typed in is the one the server logged for that
        // number.
        dialog.findViewById<View>(R.id.tv_next).performClick()
        idle()
        val code = backend.server.store().smsCode("13800000009")!!
        dialog.findViewById<TextView>(R.id.et_verification_code).text = code
        dialog.findViewById<View>(R.id.tv_login).performClick()
        idle()
        assertTrue(UserManager.isLogin())
        assertEquals("13800000009", UserManager.getUserPhone())
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun theGiftBannerOffersToUseAReceivedGift() {
        val activity = start(FragmentActivity::class.java)
        val banner = GiftBagBannerView(activity)
        banner.setUpdateGiftData(Gson().fromJson("""{"is_receive":true,"list":[{"id":1,"num":3,"is_used":false},{"id":2,"num":85,"is_used":false}]}""",
            CheckFactorNewGiftBean::class.java))
        // Gift num 3 is shown as 开工豆3个 and num 85 as 8.5折优惠券, and since the bag is received a 使用
        // button is offered.
        assertTrue(banner.texts().containsAll(listOf("开工豆3个", "8.5折优惠券", "使用")))
    }
}
