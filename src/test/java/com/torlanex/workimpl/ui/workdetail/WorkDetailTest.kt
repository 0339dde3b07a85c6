/*
 * Robolectric tests drive the job detail screen against a TestBackend whose store tables are
 * seeded before each test and read afterwards to check what the screen sent. Each test seeds rows
 * through backend.job, backend.setting or the store, then opens the detail either directly by pid
 * or from an intent that a tapped list row started. After an action it usually runs idle so that
 * queued work and responses settle, and only then asserts. The two private helpers at the end find
 * ListViews inside a dialog and swipe the detail pager to its next page.
 */
package com.torlanex.workimpl.ui.workdetail

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jz.common.TestBackend
import com.jz.common.click
import com.jz.common.dialog.buydialog.BuyWorkBeanDialog
import com.torlanex.jlongg.stubserver.Store
import com.torlanex.messageimpl.bean.GroupInfoBean
import com.torlanex.messageimpl.ui.activity.MessageActivity
import com.torlanex.workimpl.ui.activity.StickySubscribeActivity
import com.torlanex.workimpl.ui.activity.nextPage
import com.torlanex.workimpl.ui.activity.waitUntil
import com.torlanex.workimpl.ui.findwork.adapter.BaseWorkListAdapter
import com.torlanex.workimpl.ui.findwork.fragment.PartTimeJobChildFragment
import com.torlanex.workimpl.ui.findwork.fragment.PartTimeJobHomeFragment
import com.torlanex.workimpl.ui.findwork.closeActivities
import com.torlanex.workimpl.ui.findwork.fullTimeList
import com.torlanex.workimpl.ui.findwork.setting
import com.torlanex.workimpl.ui.findwork.tap
import com.torlanex.workimpl.ui.findwork.idle
import com.torlanex.workimpl.ui.findwork.job
import com.torlanex.workimpl.ui.findwork.openMainPage
import com.torlanex.workimpl.ui.findwork.start
import com.torlanex.workimpl.ui.possibleworker.PossibleWorkerActivity
import com.jz.common.texts
import com.torlanex.workimpl.ui.publishrecruit.activity.PostJobSelectLabelActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The job detail page against the backend stand-in: what it shows (questions, gift bag, company, tips and labels, the next jobs), contacting the boss, the owner's actions. */
@RunWith(RobolectricTestRunner::class)
class WorkDetailTest {
    /**
     * Recreated for every test in setUp, so no store rows carry over between tests.
     */
    private lateinit var backend: TestBackend
    /**
     * Id of the logged-in user, used to match rows the screen writes, such as favourites, contacts
     * and messages, and to make that user the owner of a job.
     */
    private var uid = 0L

    @Before
    fun setUp() {
        backend = TestBackend()
        // Logs in before any page opens, so every screen in the test runs as the user in uid.
        uid = backend.login()
    }

    @After
    fun tearDown() {
        // Activities close first, while the backend is still running; the backend stops only after
        // that.
        closeActivities()
        backend.stop()
    }

    @Test
    fun aListedJobOpensItsDetailWhichShowsItAndKeepsItAsFavourite() {
        val pid = backend.job("招木工", workType = "1")
        val main = openMainPage()
        // Takes the visible part-time home fragment and its resumed child fragment, so the tap
        // below lands on the list the user actually sees.
        val list = main.supportFragmentManager.fragments.filterIsInstance<PartTimeJobHomeFragment>().first { !it.isHidden }
            .childFragmentManager.fragments.filterIsInstance<PartTimeJobChildFragment>().first { it.isResumed }.mViewBinding.rvWork
        // Uses the first adapter entry that has work_info, so rows that carry no job are skipped.
        val row = list.findViewHolderForAdapterPosition((list.adapter as BaseWorkListAdapter).data.indexOfFirst { it.work_info != null })!!.itemView
        // A down and an up at the same point, 20 px inside the row and 50 ms apart, make a tap
        // that the list's own touch handling turns into opening the job.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, row.left + 20f, row.top + 20f, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, row.left + 20f, row.top + 20f, 0))

        // The tap started the detail from the main page, so the intent it recorded is what opens
        // the detail here.
        val detail = openDetail(shadowOf(main).nextStartedActivity)
        val page = detail.displayFragment.mViewBinding
        assertEquals(listOf("招木工", "木工", "招木工，工资日结"), listOf(page.tvTitle, page.tvWorkTypes, page.tvDescription).map { it.text.toString() })
        assertEquals(listOf("打电话", "沟通"), listOf(detail.mViewBinding.tvBottomCall, detail.mViewBinding.tvBottomChatText).map { it.text.toString() })

        detail.mViewBinding.ivDetailOtherCollect.performClick()
        idle()
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("收藏成功，在我的收藏页中可查看"))
        // Exactly one favourite row for this pid and uid proves that the collect button wrote once
        // to the backend.
        assertEquals(1, backend.server.store().table("job_favorites").find { it["pid"].asLong == pid && it["uid"].asLong == uid }.size)
        backend.server.store().table("resumes").insert(JsonObject().apply { addProperty("uid", uid) })
        detail.finish()
        idle()
        // The detail hands the favourite state back through its result intent when it finishes, so
        // the page that opened it can update.
        assertTrue(shadowOf(detail).resultIntent.getBooleanExtra("key_favorite_status", false))
    }

    @Test
    fun aJobOpensAfterTheMinePageKeptItsTips() {
        val pid = backend.job("招钢筋工")
        // Opening the main page on its to_my tab first checks that the detail still loads its
        // title after that page has run.
        openMainPage("to_my")
        assertEquals("招钢筋工", openDetail(pid).displayFragment.mViewBinding.tvTitle.text.toString())
    }

    @Test
    fun callingTheBossGoesThroughTheContactChainDialsAndThenOffersToCallAgain() {
        val pid = backend.job("招泥瓦工", fields = arrayOf("telphone" to "13900000009"))
        val detail = openDetail(pid)
        detail.mViewBinding.clCallLayout.performClick()
        idle()
        // Calling dials the job's telphone field through a tel: intent and records one contact
        // row; the bottom label then changes to "继续打".
        assertEquals("tel:13900000009", shadowOf(detail).nextStartedActivity.dataString)
        assertEquals(1, backend.server.store().table("contacts").find { it["object_id"].asLong == pid && it["uid"].asLong == uid }.size)
        assertEquals("继续打", detail.mViewBinding.tvBottomCall.text.toString())
    }

    @Test
    fun chattingWithTheBossOpensTheChatAboutTheJob() {
        // insert returns the new row's id, which becomes the job's owner and the chat partner
        // checked below.
        val boss = backend.server.store().table("users").insert(JsonObject().apply { addProperty("telephone", "13900000010") })
        val pid = backend.job("招架子工", fields = arrayOf("uid" to boss))
        val detail = openDetail(pid)
        detail.mViewBinding.flBottomChat.performClick()
        idle()
        val chat = shadowOf(detail).nextStartedActivity
        assertEquals(MessageActivity::class.java.name, chat.component!!.className)
        val group = chat.getSerializableExtra("group_info") as GroupInfoBean
        // The chat's group info must name the boss as beUid and carry the job's pid, which ties
        // the chat to this job.
        assertEquals(listOf(boss, pid), listOf(group.beUid, group.extendInfo?.pid))
        assertEquals(1, backend.server.store().table("contacts").find { it["object_id"].asLong == pid && it["uid"].asLong == uid }.size)
    }

    @Test
    fun aJobWhoseFreeContactsAreUsedUpOffersBeansOnceADay() {
        // These fields give an enterprise job whose free contacts are used up; the same fields are
        // reused so the two opens below differ only in title.
        val fields = arrayOf("pub_type" to "1", "free_contact_boss_num" to 1, "free_be_contact_num" to 0)
        openDetail(backend.job("招操作工", fields = fields))
        assertTrue(ShadowDialog.getLatestDialog() is BuyWorkBeanDialog)
        // The latest dialog is cleared, so a null below means the second open showed no bean offer
        // at all.
        ShadowDialog.reset()
        openDetail(backend.job("招质检员", fields = fields))
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun anEnterpriseJobWithoutFreeContactsCostsABeanOrOffersBeans() {
        val fields = arrayOf("pub_type" to "1", "free_contact_boss_num" to 1, "free_be_contact_num" to 0, "telphone" to "13900000011")
        val detail = openDetail(backend.job("招操作工", fields = fields))
        detail.mViewBinding.clCallLayout.performClick()
        idle()
        val offer = ShadowDialog.getLatestDialog() as BuyWorkBeanDialog
        // With no beans the call is refused: the dialog asks for 1 bean and no dial intent starts.
        assertTrue(offer.window!!.decorView.texts().containsAll(listOf("您的开工豆余额已不足，充值后更快找到工作", "本次需消耗 1 个开工豆")))
        assertNull(shadowOf(detail).nextStartedActivity)

        // The stored user row is changed in place; after one paid call its beans go from 3 to 2,
        // and that change is read back through the same object.
        val user = backend.server.store().table("users").get(uid).apply { addProperty("beans", 3) }
        detail.mViewBinding.clCallLayout.performClick()
        idle()
        assertEquals("tel:13900000011", shadowOf(detail).nextStartedActivity.dataString)
        assertEquals(2, user["beans"].asInt)
    }

    @Test
    fun theOwnerMarksTheJobFullAndThenDeletesIt() {
        val pid = backend.job("我的招工", fields = arrayOf("uid" to uid))
        val detail = openDetail(pid)
        // An owner sees the owner action row instead of call and chat.
        assertEquals(listOf("修改", "已招满", "刷新", "群发炸弹"), detail.bottomButtons())

        assertTrue(detail.mViewBinding.llBottomMine.click("已招满"))
        idle()
        // Marking the job full stores is_full_tag as the string "0", and the first owner action
        // then becomes "删除".
        assertEquals("0", backend.server.store().table("jobs").get(pid)["is_full_tag"].asString)
        assertEquals("删除", detail.bottomButtons().first())

        detail.mViewBinding.llBottomMine.click("删除")
        // Deleting needs the confirm dialog; after it the job row is gone and the detail finishes.
        ShadowDialog.getLatestDialog().window!!.decorView.click("确认")
        idle()
        assertNull(backend.server.store().table("jobs").get(pid))
        assertTrue(detail.isFinishing)
    }

    @Test
    fun aPendingJobIsPublishedThroughTheLabelPageAndTheDetailReloads() {
        // Status 7 gives a job waiting to be published; publishing it sets status to 1.
        val pid = backend.job("待发布的招工", workType = "1", fields = arrayOf("uid" to uid, "status" to 7))
        val detail = openDetail(pid)
        detail.mViewBinding.llBottomMine.click("发布岗位")
        // The label page starts asynchronously, so the test polls until the application has
        // recorded its intent.
        waitUntil("the label page") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val label = nextPage(PostJobSelectLabelActivity::class.java)
        waitUntil("the labels") { label.window.decorView.click("跳过") }
        // The detail reloads after the label page is skipped; "已招满" appearing among the owner
        // actions shows the reload has happened.
        waitUntil("the reload") { detail.bottomButtons().contains("已招满") }
        assertEquals(1, backend.server.store().table("jobs").get(pid)["status"].asInt)
        assertEquals(listOf("修改", "已招满", "刷新", "群发炸弹"), detail.bottomButtons())
    }

    @Test
    fun aFullJobIsPostedAgainAndRecruitsAgain() {
        // is_full_tag 0 marks the job full, and posting it again sets it back to 1.
        val pid = backend.job("招满的招工", workType = "1", fields = arrayOf("uid" to uid, "is_full_tag" to 0))
        val detail = openDetail(pid)
        detail.mViewBinding.llBottomMine.click("重新发布")
        waitUntil("the post") { detail.bottomButtons().contains("已招满") }
        assertEquals(1, backend.server.store().table("jobs").get(pid)["is_full_tag"].asInt)
    }

    @Test
    fun theOwnerSeesTheWorkersWhoFitTheJob() {
        // A resume whose work_type matches the job's workType "1" is the one worker that should be
        // listed.
        backend.server.store().table("resumes").insert(JsonObject().apply {
            addProperty("uid", 500)
            addProperty("work_type", "1")
            addProperty("telephone", "13700000005")
        })
        val detail = openDetail(backend.job("我的木工活", workType = "1", fields = arrayOf("uid" to uid)))
        detail.mViewBinding.tvDetailSelfWorker.performClick()
        idle()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The worker page gets the pid as a string extra, not a long.
        assertEquals(listOf(PossibleWorkerActivity::class.java.name, detail.mPid.toString()), listOf(intent.component!!.className, intent.getStringExtra("pid")))
        val page = start(PossibleWorkerActivity::class.java, intent).also { idle() }
        // The worker list is found by position: the third child of the root layout inside the
        // content view.
        val workers = (page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(2) as RecyclerView
        assertEquals(1, workers.adapter!!.itemCount)
        assertTrue(workers.texts().containsAll(listOf("木工", "联系TA")))
    }

    @Test
    fun theFindWorkListsDetailOffersUninterestedWhoseReasonIsRecordedAndTheJobLeavesTheList() {
        // This setting turns on the uninterested entry in the detail's more menu; without it the
        // visibility check fails.
        backend.setting("find_work_show_uninterested_close_button", "1")
        val pid = backend.job("招钢筋工", workType = "3")
        val main = openMainPage("to_find_work")
        val list = main.fullTimeList().mViewBinding.rvWork
        list.tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        val opened = shadowOf(main).nextStartedActivity
        val detail = openDetail(opened)
        detail.mViewBinding.ivDetailOtherMore.performClick()
        val uninterested = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(com.jz.workimpl.R.id.ll_detail_uninterested)
        assertEquals(View.VISIBLE, uninterested.visibility)
        uninterested.performClick()
        idle()
        ShadowDialog.getLatestDialog().window!!.decorView.click("距离太远")
        idle()
        // Picking "距离太远" stores one record for the pid whose reason_ids is [3].
        val record = backend.server.store().table("job_uninterested").find { it["pid"].asLong == pid }.single()
        assertEquals("[3]", record["reason_ids"].toString())
        assertTrue(detail.isFinishing)
        assertEquals(pid, shadowOf(detail).resultIntent.getLongExtra("uninterested_id", 0))
        // The detail's result is passed back to the main page, which then drops the job from the
        // full-time list.
        shadowOf(main).receiveResult(opened, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        assertTrue(main.fullTimeList().mWorkListAdapter!!.data.none { it.work_info?.pid == pid })
    }

    @Test
    fun aReadyQuestionReachesTheEmployersChatAndLeavesTheList() {
        val boss = backend.server.store().table("users").insert(JsonObject().apply { addProperty("telephone", "13900000012") })
        val pid = backend.job("招木工", fields = arrayOf("uid" to boss))
        val questions = openDetail(pid).displayFragment.mViewBinding.llInquiryList
        // Four ready questions show before any is asked.
        assertEquals(listOf("这个工作还招人吗？", "工资怎么结算？", "包吃住吗？", "什么时候开工？"), questions.texts())
        questions.click("包吃住吗？")
        idle()
        assertFalse(questions.texts().contains("包吃住吗？"))
        // Asking sends one message from the user into a group whose members are the user and then
        // the boss, tied to the job's pid.
        val message = backend.server.store().table("im_messages").find { it["msg_sender"].asLong == uid }.single()
        val chat = backend.server.store().table("im_groups").get(message["group_id"].asLong)
        assertEquals(listOf(uid, boss, pid), listOf(chat["members"].asJsonArray[0].asLong, chat["members"].asJsonArray[1].asLong, chat["pid"].asLong))
        assertTrue(message["data_json"].asString.contains("包吃住吗？"))
        // A fresh open of the same job shows three questions, so the asked one stays gone.
        assertEquals(3, openDetail(pid).displayFragment.mViewBinding.llInquiryList.texts().size)
    }

    @Test
    fun theNewUsersGiftBagIsReceivedThenUsedAndCloses() {
        val detail = openDetail(backend.job("招普工"))
        val banner = detail.mViewBinding.viewGiftBag
        assertEquals(View.VISIBLE, banner.visibility)
        assertTrue(banner.texts().containsAll(listOf("开工豆3个", "8.5折优惠券", "免费电话", "立即领取")))
        banner.click("立即领取")
        idle()
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("礼包领取成功"))
        // Claiming the bag sets is_receive to 1 on the user's one gift bag row.
        assertEquals(1, backend.server.store().table("gift_bags").find { it["uid"].asLong == uid }.single()["is_receive"].asInt)
        banner.click("使用")
        // "使用" opens a web page whose URL leads to the recharge package.
        assertTrue(shadowOf(detail).nextStartedActivity.h5Url()!!.contains("recharge/package?category=12"))
        banner.findViewById<View>(com.jz.workimpl.R.id.iv_close).performClick()
        assertEquals(View.GONE, banner.visibility)
    }

    @Test
    fun anEnterpriseJobsCompanyShowsItsIndustriesStaffAndCategory() {
        backend.server.store().table("companies").insert(JsonObject().apply {
            addProperty("name", "成都建工")
            add("industries", JsonParser.parseString("[1,2]"))
            addProperty("category", 1)
            addProperty("human_num", "50")
        })
        // enterprise_id 1 points at the company inserted just above as the table's first row.
        val detail = openDetail(backend.job("招焊工", fields = arrayOf("enterprise_id" to 1, "pub_type" to "1")))
        // Industries, staff count and category are joined with "·".
        assertEquals("建筑/装修·50·施工总承包", detail.displayFragment.mViewBinding.tvCompanyInfo.text.toString())
    }

    @Test
    fun thePagerTakesTheDetailsHeightAgainWhenAPartChangesAfterItShows() {
        val boss = backend.server.store().table("users").insert(JsonObject().apply { addProperty("telephone", "13900000014") })
        val detail = openDetail(backend.job("招焊工", fields = arrayOf("uid" to boss)))
        val page = detail.displayFragment.mViewBinding
        // Asking a question shrinks the question list after the page has already been laid out.
        page.llInquiryList.click("包吃住吗？")
        idle()
        // Measuring the page at its width with unbounded height gives its natural height, which
        // the pager's layout height must equal.
        page.root.measure(View.MeasureSpec.makeMeasureSpec(page.root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        assertEquals(page.root.measuredHeight, detail.mViewBinding.vpWorkDetail.layoutParams.height)
    }

    @Test
    fun theJobsTitleShowsWholeBelowTheTitleBar() {
        val detail = openDetail(backend.job("招木工"))
        // Second entry of the window location is the view's top edge in window coordinates.
        fun top(view: View) = IntArray(2).also(view::getLocationInWindow)[1]
        val bar = detail.mViewBinding.clTitleBar
        assertTrue(top(detail.displayFragment.mViewBinding.tvTitle) >= top(bar) + bar.height)
    }

    @Test
    fun aDetailOpenedFromTheListSwipesToTheNextRecommendedJobs() {
        // Job i is created i units before now, so jobs[0] is the newest and comes first in the
        // list.
        val jobs = listOf("招钢筋工", "招木工", "招焊工").mapIndexed { i, title -> backend.job(title, workType = "3", created = Store.now() - i) }
        val main = openMainPage("to_find_work")
        val list = main.fullTimeList().mViewBinding.rvWork
        list.tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        val detail = openDetail(shadowOf(main).nextStartedActivity)
        // Only the tapped job is known at first; each swipe adds the next recommended job.
        assertEquals(listOf(jobs[0]), detail.workPidList)
        for (page in 1..2) {
            detail.mViewBinding.vpWorkDetail.dragToTheNextPage()
            assertEquals(jobs[page], detail.mPid)
            assertEquals(listOf("招钢筋工", "招木工", "招焊工")[page], detail.displayFragment.mViewBinding.tvTitle.text.toString())
        }
        assertEquals(jobs, detail.workPidList)
        // The second job's view count is 1 after it was shown by a swipe.
        assertEquals(1, backend.server.store().table("jobs").get(jobs[1])["view_count"].asInt)
        assertNull(ShadowToast.getLatestToast())
        detail.mViewBinding.vpWorkDetail.dragToTheNextPage()
        // A swipe past the third job shows a "没有更多职位了" toast instead of moving.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("没有更多职位了"))
    }

    @Test
    fun aFullOrStoppedJobOffersNoContact() {
        // A full job and a stopped enterprise job (status 2) each show a status text and hide both
        // call and chat.
        for ((fields, status) in listOf(arrayOf<Pair<String, Any>>("is_full_tag" to 0) to "已招满", arrayOf<Pair<String, Any>>("pub_type" to "1", "status" to 2) to "已下线")) {
            val bottom = openDetail(backend.job("招油漆工", fields = fields)).mViewBinding
            assertEquals(status, bottom.tvBottomStatus.text.toString())
            assertEquals(listOf(View.GONE, View.GONE), listOf(bottom.llBottomCall.visibility, bottom.flBottomChat.visibility))
            // The call area is disabled as well as hidden, so it cannot start a contact.
            assertFalse(bottom.clCallLayout.isEnabled)
        }
    }

    @Test
    fun theDetailShowsTheJobSeekersTipsTheBottomTipsAndTheJobsLabels() {
        backend.setting("job_detail_tips_bottom", """[{"title":"防骗指南","content":"先交钱的招工都是骗局"}]""")
        openMainPage("to_my")
        val page = openDetail(backend.job("招木工", fields = arrayOf("labels" to "2,11"))).displayFragment.mViewBinding
        // Built-in tips come first, followed by the title and content from the
        // job_detail_tips_bottom setting.
        assertEquals(listOf("找活小技巧", "完善简历并保持在线，老板更愿意联系你", "防骗指南", "先交钱的招工都是骗局"), page.llDetailTips.texts())
        // Labels "2,11" show as two kits, in the same order.
        assertEquals(listOf("日结", "包吃"), page.rvDetailKits.texts())
    }

    @Test
    fun aTopOrderedFromTheOwnDetailShowsThereOnReturn() {
        // Twenty beans let the top order go through.
        backend.server.store().table("users").get(uid).addProperty("beans", 20)
        openMainPage()
        val detail = openDetail(backend.job("我的招工", fields = arrayOf("uid" to uid, "mass_bomb_status" to 1)))
        detail.mViewBinding.llBottomMine.click("置顶")
        val order = start(StickySubscribeActivity::class.java, shadowOf(detail).nextStartedActivity).also { idle() }
        order.window.decorView.click("+ 添加城市")
        idle()
        for (level in 0..1) {
            // The city dialog has two lists, the first for the top level and the second for the
            // level below; the first item of each is picked in turn.
            ShadowDialog.getLatestDialog().window!!.decorView.lists()[level].performItemClick(null, 0, 0)
            idle()
        }
        order.findViewById<View>(com.jz.workimpl.R.id.tv_confirm_subscribe).performClick()
        idle()
        // On return the owner action row shows the actions of a job that is on top.
        assertEquals(listOf("刷新", "查看群发", "延长置顶"), detail.bottomButtons())
    }
}

/** The lists under a view. */
private fun View.lists(): List<ListView> =
    if (this is ListView) listOf(this) else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).lists() } }.orEmpty()

/** Drags the pager a page to the left as a finger does; what the drag's start fetches arrives on the way. */
private fun ViewPager2.dragToTheNextPage() {
    // Every event is placed at half the pager's height, so only x changes during the drag.
    fun touch(action: Int, time: Long, x: Float) = dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, height / 2f, 0))
    // Starts 20 px from the right edge and moves 100 px left, which begins the drag.
    touch(MotionEvent.ACTION_DOWN, 0, width - 20f)
    touch(MotionEvent.ACTION_MOVE, 20, width - 120f)
    idle()
    // Moves to 20 px from the left edge and lifts there, so the finger crosses almost the whole
    // pager width.
    touch(MotionEvent.ACTION_MOVE, 40, 20f)
    touch(MotionEvent.ACTION_UP, 60, 20f)
    idle(1)
}
