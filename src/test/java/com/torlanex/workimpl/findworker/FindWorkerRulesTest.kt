/*
 * Drives the recruiter's find-worker screens and view models against the server that the tests
 * fill through server.store(). Each test seeds users, jobs, resumes or settings, then opens an
 * activity or builds FindWorkerV2ViewModel, and polls with waitUntil because the answers arrive on
 * other threads. settings pushes system_config rows and reloads them before a test relies on them.
 * shown picks the last open popup, so assertions read whatever dialog the flow raised most
 * recently.
 */
package com.torlanex.workimpl.findworker

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jz.common.keel.repo.CommonRepository
import com.jz.common.bean.VoiceRecognizerResultBean
import com.jz.common.city.bean.CityDataBean
import com.jz.common.mamanger.SetupConfigManager
import com.jz.common.texts
import com.jz.scaffold.popup.dialog.LoadingDialog
import com.jz.workimpl.R
import com.torlanex.jlongg.stubserver.Store
import com.torlanex.workimpl.bean.bean.PublishRecruitInitializationBean
import com.torlanex.workimpl.bean.bean.ResumeFilter
import com.torlanex.workimpl.bean.dto.resp.WorkTypeDto
import com.torlanex.workimpl.bean.workerlist.LookAndContactWorkerBean
import com.torlanex.workimpl.bean.worklist.WorkerEntity
import com.torlanex.workimpl.common.databus.WorkDataBusManager
import com.torlanex.workimpl.repo.WorkerRepository
import com.torlanex.workimpl.ui.activity.ResumeFilterActivity
import com.torlanex.workimpl.ui.activity.StickySubscribeActivity
import com.torlanex.workimpl.ui.findworker.FindWorkerV2ViewModel
import com.torlanex.workimpl.ui.popup.DialogWorkerCheckContactRemind
import com.torlanex.workimpl.util.GuideDialogCooldownController
import android.view.View
import com.jz.common.utils.CommonLocationInfo
import com.jz.common.utils.CommonLocationInfoUtil
import com.torlanex.workimpl.ui.findworker.FindWorkerFragment
import com.torlanex.workimpl.ui.popup.DialogTenSecPublishJobTips
import com.torlanex.workimpl.util.workerlist.FindWorkerDialogQueueUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The rules the recruiter's jobs rest on: the filter gate and counts, the list, offers, popups and topping. */
@RunWith(RobolectricTestRunner::class)
class FindWorkerRulesTest : FindWorkerServerTest() {

    /** Server settings (table "system_config") taken into the app as it does at its start. */
    private fun settings(vararg values: Pair<String, String>, applied: () -> Boolean) {
        // Each pair becomes a row with status 1. The rows must exist before the fetch, and applied
        // tells when SetupConfigManager holds the values, since the fetch is only waited on, not
        // blocked on.
        values.forEach { (key, value) ->
            server.store().table("system_config").insert(com.google.gson.JsonObject().apply {
                addProperty("key", key); addProperty("sys_value", value); addProperty("status", 1)
            })
        }
        CommonRepository.fetchSetupConfig()
        waitUntil("the settings") { applied() }
    }

    /**
     * Skips LoadingDialog so that a spinner over a request never hides the popup under test.
     * Returns null when no other dialog is showing.
     */
    private fun shown(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it !is LoadingDialog }

    private fun openFilter(filters: List<ResumeFilter> = emptyList()): ResumeFilterActivity {
        // Passes the given filters as a parcelable list extra, then waits until both filter groups
        // have been added to the normal container.
        val filter = open(ResumeFilterActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ResumeFilterActivity::class.java)
            .putParcelableArrayListExtra(ResumeFilterActivity.ARG_FILTERS, ArrayList(filters)))
        waitUntil("the filter groups") { filter.findViewById<LinearLayout>(R.id.ll_normal_filter_container).childCount == 2 }
        return filter
    }

    /**
     * Reads the navbar text starting with 筛选; it carries the chosen-count suffix that the counts
     * test checks.
     */
    private fun ResumeFilterActivity.title() = findViewById<com.jz.scaffold.navbar.NavbarView>(R.id.nav_bar).texts().first { it.startsWith("筛选") }

    @Test
    fun theVipFiltersStayBehindThePurchaseGateUntilTheVipIsBought() {
        val user = user("13800000201", login = true)
        // A non-VIP user opens the page with active set to 1. The mask over the VIP filters is
        // expected to show, the model is expected to hold active at 0 instead, and tapping option
        // 1 is expected to leave it at 0.
        val filter = openFilter(listOf(ResumeFilter("active", listOf(1L))))
        assertTrue(filter.findViewById<android.view.View>(R.id.v_vip_filter_mask).isShown)
        assertTrue(ResumeFilter("active", listOf(0L)) in filter.mViewModel.filtersFlow.value)
        filter.mViewModel.onOptionClick("active", 1)
        assertTrue(ResumeFilter("active", listOf(0L)) in filter.mViewModel.filtersFlow.value)

        filter.click(R.id.v_vip_filter_mask)
        assertTrue(shown()!!.window!!.decorView.texts().contains("开通会员"))
        findText(shown()!!.window!!.decorView, "去开通")!!.performClick()
        val purchase = shadowOf(filter).nextStartedActivityForResult.intent
        // The user becomes VIP on the server before the purchase result comes back. Even a
        // cancelled result is expected to make the page check again and drop the mask, after which
        // option 1 sticks.
        user.addProperty("is_vip", 1)
        shadowOf(filter).receiveResult(purchase, Activity.RESULT_CANCELED, null)
        waitUntil("the VIP filters") { !filter.findViewById<android.view.View>(R.id.v_vip_filter_mask).isShown }
        filter.mViewModel.onOptionClick("active", 1)
        assertTrue(ResumeFilter("active", listOf(1L)) in filter.mViewModel.filtersFlow.value)
    }

    @Test
    fun aVipFilterSentWithoutTheVipIsIgnoredByTheList() {
        val uid = user("13800000202", login = true)["id"].asLong
        job(uid, "招木工")
        resume(uid + 100)
        // The second resume was last updated ten days ago. Without VIP the active filter is
        // ignored and both resumes come back; with VIP only the fresh one, uid+100, is listed.
        resume(uid + 101, fields = arrayOf("update_time" to Store.now() - 10 * 24 * 3600))
        val model = FindWorkerV2ViewModel(RuntimeEnvironment.getApplication())
        fun load(): List<String?> {
            // Clearing the LiveData first makes waitUntil wait for this request's answer and not
            // keep the previous one.
            model.mWorkerListLiveData.value = null
            model.getWorkerList(pid = 1, filters = mapOf("active" to "1"), repeat = false)
            waitUntil("the list") { model.mWorkerListLiveData.value != null }
            return model.mWorkerListLiveData.value!!.second!!.map { it.user_info?.uid }
        }
        assertEquals(2, load().size)
        server.store().table("users").get(uid).addProperty("is_vip", 1)
        assertEquals(listOf((uid + 100).toString()), load())
    }

    @Test
    fun theFilterCountsLeaveDefaultsOutAndClearResetsThem() {
        user("13800000203", login = true)
        val filter = openFilter()
        val normal = filter.findViewById<LinearLayout>(R.id.ll_normal_filter_container)
        // the range cell follows an option cell: the wider margin
        assertEquals(0, (normal.getChildAt(0).layoutParams as LinearLayout.LayoutParams).topMargin)
        assertEquals(filter.resources.getDimensionPixelSize(R.dimen.scaffold_space_6x),
            (normal.getChildAt(1).layoutParams as LinearLayout.LayoutParams).topMargin)

        // Picking the option at position 2 in the first group and an age range of 20 to 60 makes
        // two chosen filters, shown in the title as 筛选 . 2.
        normal.getChildAt(0).findViewById<RecyclerView>(R.id.rv_options).tap(2)
        filter.mViewModel.onRangeChange("age", 20, 60)
        waitUntil("two chosen") { filter.title() == "筛选 . 2" }
        // Clearing drops both choices. Confirming then returns an empty list and a regular count
        // of 0; reading the count with -1 as the default makes a missing extra fail.
        filter.click(R.id.bt_clean)
        waitUntil("none chosen") { filter.title() == "筛选" }
        filter.click(R.id.bt_ok)
        val result = shadowOf(filter).resultIntent
        assertEquals(emptyList<ResumeFilter>(), result.getParcelableArrayListExtra<ResumeFilter>(ResumeFilterActivity.ARG_FILTERS))
        assertEquals(0, result.getIntExtra(ResumeFilterActivity.ARG_REGULAR_FILTERS_PAYLOAD_COUNT, -1))
    }

    @Test
    fun laterPagesDropWorkersAlreadyListedAndAnEmptyPageRepeatsTheListOnce() {
        val uid = user("13800000204", login = true)["id"].asLong
        (1..22).forEach { resume(uid + it) }
        val model = FindWorkerV2ViewModel(RuntimeEnvironment.getApplication())
        fun page(refresh: Boolean, listed: List<WorkerEntity>): Pair<Boolean, List<WorkerEntity>?> {
            model.mWorkerListLiveData.value = null
            model.getWorkerList(isRefresh = refresh, listData = listed, repeat = true)
            waitUntil("a page") { model.mWorkerListLiveData.value != null }
            return model.mWorkerListLiveData.value!!
        }
        val first = page(true, emptyList()).second!!
        assertEquals(20, first.size)
        // Page two is asked for with page one, a copy of its first worker, and the worker page two
        // would show first (uid+2) all passed as already listed. Of the two workers left after
        // page one, uid+2 is dropped, so only uid+1 remains.
        val second = page(false, first + first.take(1).map { it.copy() } + page2Worker(uid))
        assertEquals(listOf((uid + 1).toString()), second.second!!.map { it.user_info?.uid })

        // The repeat setting has to be in SetupConfigManager before an empty page can repeat the
        // list.
        settings("jgj_find_worker_repeat" to "{\"min\":2,\"max\":3,\"count\":2}") { SetupConfigManager.findWorkerRepeat != null }
        val listed = first + second.second!! + WorkerEntity(layoutType = 2)
        val repeated = page(false, listed)
        assertEquals(true, repeated.first)
        // The empty third page is answered by repeating the list: first is true and 42 entries
        // come back. Asked again with the same listed data, it gives false and no entries, so the
        // repeat happens only once.
        assertEquals(42, repeated.second!!.size)
        assertEquals(false to 0, page(false, listed).let { it.first to it.second!!.size })
    }

    /** The worker the second page holds first (the newest resumes come first). */
    private fun page2Worker(uid: Long) = WorkerEntity(user_info = com.torlanex.workimpl.bean.workdetail.WorkUserInfo(uid = (uid + 2).toString()))

    @Test
    fun voiceInputKeepsTheCitiesAndTheFirstNamedWorkType() {
        val model = FindWorkerV2ViewModel(RuntimeEnvironment.getApplication())
        // Only the first city before the comma is used, with the first work type that has a name;
        // the null-named type is skipped.
        assertEquals("上海市找木工", model.getVoiceRecognizerTemplateContent("上海市,北京市", listOf(WorkTypeDto(name = null), WorkTypeDto(name = "木工"))))
        val city = CityDataBean("310000", "310100", "上海市")
        model.handleRecognitionResultRandomData(VoiceRecognizerResultBean("上海找木工和泥瓦工", listOf(city),
            listOf(VoiceRecognizerResultBean.WorkType(1, "木工"), VoiceRecognizerResultBean.WorkType(2, "泥瓦工"))))
        // Runs whatever is queued on the main looper before the LiveData is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Of the two named work types, only the first is kept with the city. A result with no
        // cities and no types below leaves the LiveData unset.
        assertEquals(city to listOf("木工"), model.mVoiceInputLiveData.value!!.let { it.first to it.second!!.map { t -> t.name } })
        model.mVoiceInputLiveData.value = null
        model.handleRecognitionResultRandomData(VoiceRecognizerResultBean("随便", null, null))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(model.mVoiceInputLiveData.value)
    }

    @Test
    fun aWorkerMarkedUninterestedLeavesTheListForGood() {
        val uid = verifiedRecruiter("13800000205")["id"].asLong
        job(uid, "招木工")
        resume(uid + 100)
        resume(uid + 101)
        val home = openRecruiterHome()
        home.waitForWorkers("the workers") { it.size == 2 }
        val list = home.findViewById<RecyclerView>(R.id.rv_workers)
        // Finds the row of uid+100 by its uid instead of a fixed position, taps its close button,
        // then picks the reason at position 1 in the dialog.
        list.tap(home.adapter().data.indexOfFirst { it.user_info?.uid == (uid + 100).toString() }, R.id.ib_close)
        waitUntil("the reasons") { shown() is AlertDialog }
        (shown() as AlertDialog).listView.performItemClick(null, 1, 0)
        home.waitForWorkers("one worker left") { it == listOf((uid + 101).toString()) }
        // The choice is stored on the server: the first worker_uninterested row names uid+100.
        assertEquals(uid + 100, server.store().table("worker_uninterested").first { true }!!["worker_uid"].asLong)
    }

    @Test
    fun aClosedOfferStaysAwayAndJobOffersNeedARecruitingJob() {
        val uid = user("13800000206", login = true)["id"].asLong
        val pid = job(uid, "招木工")
        var home = openRecruiterHome()
        // No resumes are seeded, so the four items are all offer cards, since closing one leaves
        // three offers.
        waitUntil("the offers") { home.findViewById<RecyclerView>(R.id.rv_workers)?.adapter?.itemCount == 4 }
        val empty = home.findViewById<View>(R.id.tv_empty)
        waitUntil("the empty text") { empty.isShown && empty.height > 0 }
        // Once the empty text has a height, it is expected to be laid out below the list.
        assertTrue(empty.top >= home.findViewById<RecyclerView>(R.id.rv_workers).bottom)
        val pinned = home.adapter().data.indexOfFirst { it.marketingCard?.promotionKey == "PinnedPosition" }
        home.findViewById<RecyclerView>(R.id.rv_workers).tap(pinned, R.id.ib_close)
        fun offers() = home.adapter().data.mapNotNull { it.marketingCard?.promotionKey }
        waitUntil("the offer closed") { offers().size == 3 }
        assertFalse("PinnedPosition" in offers())

        // With the job moved to status 2, the reopened page is expected to show only the VipMember
        // card.
        server.store().table("jobs").get(pid).addProperty("status", 2)
        home = openRecruiterHome()
        waitUntil("the offers without a recruiting job") { home.findViewById<RecyclerView>(R.id.rv_workers)?.adapter?.itemCount == 1 }
        assertEquals(listOf("VipMember"), offers())
    }

    @Test
    fun theWorkersViewedAndContactedTodayBringTheirRemindersOnTheNextVisits() {
        // Sets alert counts of 2, 1 and 1 and turns the guide switch on; applied waits on the two
        // values this test depends on.
        settings("jgj_browse_recruit_more_alert_n" to "2", "jgj_browse_recruit_less_alert_n" to "1", "jgj_connection_worker_alert_n" to "1",
            "jgj_browse_worker_guide_alert_n_switch" to "1") {
            SetupConfigManager.connectionWorkerAlertN == 1 && SetupConfigManager.browseWorkerGuideAlertNSwitch == 1
        }
        val user = verifiedRecruiter("13800000209")
        val uid = user["id"].asLong
        // One bean pays for the single contact; the wait for beans to reach 0 below confirms that
        // the contact went through.
        user.addProperty("beans", 1)
        job(uid, "招木工")
        resume(uid + 100)
        resume(uid + 101)
        val home = openRecruiterHome()
        home.waitForWorkers("the workers") { it.size == 2 }
        // the recruiter looks at a worker (the worker detail)
        WorkerRepository().getWorkerDetail((uid + 101).toString()).blockingFirst()
        // Contacts the first row whose layoutType is not 2.
        home.findViewById<RecyclerView>(R.id.rv_workers).tap(home.adapter().data.indexOfFirst { it.layoutType != 2 }, R.id.bt_contact)
        waitUntil("the contact") { user["beans"].asInt == 0 }

        // one a visit, each closing by itself; the publish guide (first in turn) has no place to offer and
        // gives way
        fun reminders() = ShadowDialog.getShownDialogs().filterIsInstance<DialogWorkerCheckContactRemind>().map { it.window!!.decorView.texts().first() }
        // Switching to the my tab and back counts as one visit, and each visit can bring one
        // reminder.
        fun visit() {
            home.selectTab(home.tabs.myLayout)
            home.selectTab(home.tabs.findWorkerLayout)
        }
        repeat(2) {
            visit()
            waitUntil("reminder ${it + 1} shown and closed") {
                reminders().size == it + 1 && ShadowDialog.getShownDialogs().none { d -> d is DialogWorkerCheckContactRemind && d.isShowing }
            }
        }
        // The viewed reminder comes first and the contacted reminder second, each with a count of
        // 1.
        assertEquals(listOf("太棒了\n今日已查看1份简历", "太棒了\n今日已沟通1个求职者"), reminders())

        // with a place, and the list asked by voice for 木工, the guide offers them on the next visit
        CommonLocationInfoUtil.saveLocationInfoFromGps(CommonLocationInfo("佛山市", "440600", "大良街道", 113.25, 22.84, "440606"))
        // The location is reset in finally, so the saved GPS place does not carry into later
        // tests.
        try {
            home.supportFragmentManager.fragments.filterIsInstance<FindWorkerFragment>().single().getViewModel()
                .handleRecognitionResultRandomData(VoiceRecognizerResultBean("找木工", null, listOf(VoiceRecognizerResultBean.WorkType(1, "木工"))))
            visit()
            waitUntil("the guide") { shown() is DialogTenSecPublishJobTips }
        } finally {
            CommonLocationInfoUtil.saveLocationInfoFromGps(CommonLocationInfo())
        }
        // The guide is expected to show the work type from the voice result and the street from
        // the saved location.
        assertTrue(shown()!!.window!!.decorView.texts().containsAll(listOf("木工", "大良街道")))
    }

    @Test
    fun withoutAJobTheCountsAreAskedAgainOnEachVisit() {
        settings("jgj_browse_recruit_more_alert_n" to "2", "jgj_browse_recruit_less_alert_n" to "1") { SetupConfigManager.browseRecruitLessAlertN == 1 }
        val uid = verifiedRecruiter("13800000210")["id"].asLong
        resume(uid + 100)
        val home = openRecruiterHome()
        // Waits until the page without a job has shown its publish button and run its first check.
        // Any reminder below can then only come from the check on the next visit, after the worker
        // has been viewed.
        waitUntil("the empty page's first check") { home.findViewById<View>(R.id.bt_publish) != null && FindWorkerDialogQueueUtil.getInstance().isCheckedShowCondition() }
        WorkerRepository().getWorkerDetail((uid + 100).toString()).blockingFirst()
        home.selectTab(home.tabs.myLayout)
        home.selectTab(home.tabs.findWorkerLayout)
        waitUntil("the reminder") { ShadowDialog.getShownDialogs().any { it is DialogWorkerCheckContactRemind && it.window!!.decorView.texts().first() == "太棒了\n今日已查看1份简历" } }
    }

    @Test
    fun theContactCountReminderIsQueuedOnlyOnceTheCountIsReached() {
        val uid = verifiedRecruiter("13800000207")["id"].asLong
        job(uid, "招木工")
        // no VIP guide first: the counts go straight to the queue
        settings("jgj_connection_worker_alert_n" to "3", "popup_find_worker_vip_guide_config" to "0") { SetupConfigManager.connectionWorkerAlertN == 3 }
        val home = openRecruiterHome()
        home.waitForWorkers("the list") { true }
        val publish = PublishRecruitInitializationBean(1, 0, arrayListOf(), arrayListOf(), null, null)
        fun reminders() = ShadowDialog.getShownDialogs().filterIsInstance<DialogWorkerCheckContactRemind>()
        // A contact count of 2 against a threshold of 3 queues nothing. The same post with 3
        // brings the reminder that names 3.
        WorkDataBusManager.postLookAndContactWorkerNum(Triple(3, LookAndContactWorkerBean(contactNum = 2), publish))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(reminders().isEmpty())
        WorkDataBusManager.postLookAndContactWorkerNum(Triple(3, LookAndContactWorkerBean(contactNum = 3), publish))
        waitUntil("the reminder") { reminders().isNotEmpty() }
        assertTrue(reminders().single().window!!.decorView.texts().contains("太棒了\n今日已沟通3个求职者"))
    }

    @Test
    fun aSuperMemberTopsWithFreeToppingsAndCancellingGivesThemBack() {
        val user = user("13800000208", login = true)
        // A super member with 10 free toppings; the page is expected to charge 2 of them for this
        // job.
        user.addProperty("sticky_membership", 1)
        user.addProperty("sticky_membership_total", 10)
        val pid = job(user["id"].asLong, "招木工")
        val page = open(StickySubscribeActivity::class.java, Intent(RuntimeEnvironment.getApplication(), StickySubscribeActivity::class.java)
            .putExtra("workId", pid.toString()).putExtra("cityCode", "110000"))
        waitUntil("the member's cost") { page.text(R.id.tv_spend) == "消耗置顶次数：2次" }
        assertEquals("你是超级会员，还有10次免费置顶", page.text(R.id.tv_super_tip))
        page.click(R.id.tv_confirm_subscribe)
        waitForToast("预约置顶成功")
        // Booking moves 2 into sticky_membership_used on the server row. Cancelling returns it to
        // 0 and deletes the sticky row.
        assertEquals(2, user["sticky_membership_used"].asInt)
        page.click(R.id.tv_cancel_subscribe)
        waitForToast("已取消预约置顶")
        assertEquals(0, user["sticky_membership_used"].asInt)
        assertTrue(server.store().table("sticky").find { true }.isEmpty())
    }

    @Test
    fun theRenewalGiftWaitsForItsOwnShowOrWhenCompetingForAnyGuides() {
        // Before any guide has been shown, the renewal check with a one-day cooldown passes.
        assertTrue(GuideDialogCooldownController.checkRenewalExpiredJobsCooldownComplete(1, "day", true))
        GuideDialogCooldownController.onRealNameVerificationShown()
        assertFalse(GuideDialogCooldownController.checkRealNameVerificationIsCooldownComplete())
        // After the real-name guide is shown, the renewal check passes with false as the last
        // argument but fails with true, which also counts the other guide's show. A cooldown of 0
        // hours passes even with true.
        assertTrue(GuideDialogCooldownController.checkRenewalExpiredJobsCooldownComplete(1, "day", false))
        assertFalse(GuideDialogCooldownController.checkRenewalExpiredJobsCooldownComplete(1, "day", true))
        assertTrue(GuideDialogCooldownController.checkRenewalExpiredJobsCooldownComplete(0, "hour", true))
    }
}
