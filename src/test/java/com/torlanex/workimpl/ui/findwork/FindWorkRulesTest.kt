/*
 * Robolectric tests of the find-work rules, each run against a fresh TestBackend that is logged in
 * before the test and stopped after it, once every activity opened through start has been ended. A
 * test seeds rows into the backend store or sets user and config values, opens a page or shows a
 * dialog, advances the main looper with idle or idleFor, then asserts on view texts, visibility,
 * started intents, service answers or the rows the backend holds afterwards. Delayed work runs
 * only when a test advances the looper, so the timing checks work out each delay by hand.
 */
package com.torlanex.workimpl.ui.findwork

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.jz.common.TestBackend
import com.jz.common.click
import com.jz.common.mamanger.SetupConfigManager
import com.jz.common.mamanger.UserManager
import com.jz.common.texts
import com.jz.scaffold.keel.service.ServiceHelper
import com.jz.worki.iservice.IWorkComponentService
import com.jz.worki.iservice.IWorkerService
import com.jz.basic.network.ApiManager
import com.torlanex.workimpl.net.FindWorkApi
import com.torlanex.workimpl.ui.findwork.adapter.BaseWorkListAdapter
import com.torlanex.workimpl.ui.findwork.dialog.DialogAddressNotUpdate
import com.torlanex.workimpl.ui.findwork.dialog.DialogBrowseRecruitAndWorker
import com.torlanex.workimpl.ui.findwork.dialog.DialogCertifiedNot
import com.torlanex.workimpl.ui.findwork.dialog.DialogOpenWorkStatus
import com.torlanex.workimpl.ui.findwork.fragment.PartTimeJobChildFragment
import com.torlanex.workimpl.ui.findwork.fragment.PartTimeJobHomeFragment
import com.torlanex.workimpl.ui.findwork.view.NewRecruitTipsView
import com.torlanex.workimpl.ui.findwork.viewmodel.CareerStrengthCompleteViewmodel
import com.torlanex.workimpl.ui.labelfilter.WorkLabelsBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The rules the find-work jobs rest on: filters, dialogs' show times, tips, services, career strengths. */
@RunWith(RobolectricTestRunner::class)
class FindWorkRulesTest {
    private lateinit var backend: TestBackend
    /**
     * Id returned by login; the resume test uses it as the owner of the row it inserts.
     */
    private var me = 0L

    @Before
    fun setUp() {
        backend = TestBackend()
        me = backend.login()
    }

    @After
    fun tearDown() {
        // Ends each activity opened through start so its listeners do not reach the next test;
        // this happens while the backend still runs.
        closeActivities()
        backend.stop()
    }

    @Test
    fun theSalaryLabelGoesAsSalaryAndTheOthersAsLabels() {
        // Only this job has both salary 102 and label 201; the next one differs in salary (103)
        // and the third in label (203), so the filter below must keep just this one.
        backend.job("日结两百多", fields = arrayOf("salary_id" to 102, "labels" to 201))
        backend.job("日结三百", fields = arrayOf("salary_id" to 103, "labels" to 201))
        backend.job("月结两百多", fields = arrayOf("salary_id" to 102, "labels" to 203))
        val main = openMainPage()
        // The resumed child is the list of the tab on screen; other tab fragments may exist but
        // are not resumed.
        val list = main.supportFragmentManager.fragments.filterIsInstance<PartTimeJobHomeFragment>().first()
            .childFragmentManager.fragments.filterIsInstance<PartTimeJobChildFragment>().first { it.isResumed }
        // Group 1 carries salary label 102 and group 2 carries label 201; the salary pick goes out
        // as the salary and the other as a label, which together match only the first job.
        list.mViewBinding.viewFilterWork.selectLabels(listOf(
            WorkLabelsBean(1, "薪资", listOf(WorkLabelsBean.Label(102))), WorkLabelsBean(2, "结算", listOf(WorkLabelsBean.Label(201)))))
        // Runs the reload that the filter change posts to the main looper.
        idle()
        // mapNotNull drops rows without work_info, so only job rows are compared.
        assertEquals(listOf("日结两百多"), (list.mViewBinding.rvWork.adapter as BaseWorkListAdapter).data.mapNotNull { it.work_info?.pro_title })
        // The filter bar counts the two picked labels.
        assertTrue(list.mViewBinding.viewFilterWork.texts().contains("筛选·2"))
    }

    @Test
    fun theAddressDialogKeepsEveryShowTime() {
        val activity = start(FragmentActivity::class.java)
        DialogAddressNotUpdate.showDialog(activity, emptyList()) {}
        DialogAddressNotUpdate.showDialog(activity, emptyList()) {}
        // Each show adds a time to a comma-joined record, so two shows give two entries.
        assertEquals(2, DialogAddressNotUpdate.getDialogShowTime().split(",").size)
        var updated = false
        // This third show gets a callback that the update button must run.
        DialogAddressNotUpdate.showDialog(activity, emptyList()) { updated = true }
        ShadowDialog.getLatestDialog().window!!.decorView.click("去更新")
        assertTrue(updated)
        // The same click also dismisses the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun theBrowseTipClosesAfterThreeSeconds() {
        val activity = start(FragmentActivity::class.java)
        val dialog = DialogBrowseRecruitAndWorker.Builder(activity).setContent("您已浏览10条招工").setButtonText("继续找活").build()
        dialog.show()
        idle()
        assertTrue(dialog.window!!.decorView.texts().contains("您已浏览10条招工"))
        // At 2.9 s the dialog is still up; 0.2 s later (3.1 s in all) it is gone, so it closes
        // between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertTrue(dialog.isShowing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun notCertifiedLeadsToTheRealNameAuthentication() {
        // Registers the path with a plain Activity so that the intent the dialog starts can be
        // read back.
        route("/real/name/auth")
        val activity = start(Activity::class.java)
        DialogCertifiedNot.showDialog(activity)
        idle()
        // The dialog is a platform fragment and so sits in activity.fragmentManager; single also
        // checks that only one was added.
        val dialog = activity.fragmentManager.fragments.single() as DialogCertifiedNot
        dialog.dialog!!.window!!.decorView.click("去认证")
        // The default of -1 tells a missing extra apart from the expected 0.
        assertEquals(0, shadowOf(activity).nextStartedActivity.getIntExtra("in_type", -1))
    }

    @Test
    fun theNewJobsTipCapsItsCountAndHidesAfterItsStay() {
        val activity = start(Activity::class.java)
        val tip = NewRecruitTipsView(activity).also { activity.setContentView(it) }
        // 120 new jobs exceed what the tip shows, so its text is capped at 99+.
        tip.show(120, 1, 8L, 1)
        assertTrue(tip.texts().contains("99+条新招聘"))
        assertEquals(android.view.View.VISIBLE, tip.visibility)
        // Advancing by the configured stay time is enough for the tip to hide itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(SetupConfigManager.findWorkNewRecruitStayTime.toLong()))
        assertEquals(android.view.View.GONE, tip.visibility)

        // a tip shown before its page is in a window shows too
        val early = NewRecruitTipsView(activity).apply { show(3, 1, 8L, 1) }
        // No setContentView here: the tip is set visible even while detached.
        assertEquals(android.view.View.VISIBLE, early.visibility)
    }

    @Test
    fun theOpenSeekingDialogIsOfferedOnceADayToWorkersNotSeeking() {
        val service = ServiceHelper.getServiceProvider(IWorkComponentService::class.java)!!
        // Puts the user into the state that the test name says the offer applies to.
        UserManager.saveUserRole(1)
        UserManager.saveUserProfile(UserManager.getRealName(), false, false, true, 1, 0)
        // False before any detail has been looked at.
        assertFalse("no look yet", service.checkIfNeedShowOpenSeekingDialog())
        // Recording exactly the configured number of detail views makes the dialog due.
        repeat(SetupConfigManager.lookWorkDetailCount) { DialogOpenWorkStatus.recordLookDetailCount() }
        assertTrue(service.checkIfNeedShowOpenSeekingDialog())
        service.showOpenSeekingDialog(start(Activity::class.java), null)
        // Showing it marks it as shown today, so the same check turns false.
        assertFalse("shown today", service.checkIfNeedShowOpenSeekingDialog())
    }

    @Test
    fun myResumeHoldsTheWorkTypesOfMyCard() {
        // The resume row belongs to the logged-in user and has work types 1 and 9.
        backend.server.store().table("resumes").insert(JsonObject().apply {
            addProperty("uid", me)
            addProperty("work_type", "1,9")
        })
        // blockingFirst waits for the service's first emission.
        val resume = ServiceHelper.getServiceProvider(IWorkerService::class.java)!!.queryMyResume().blockingFirst()
        // Ids 1 and 9 come back as their names, in the row's order.
        assertEquals(listOf("木工", "操作工"), resume.readFullTimeWorkTypes()!!.map { it.readName().toString() })
    }

    @Test
    fun careerStrengthsAreWalkedThroughAndThePicksSent() {
        val api = ApiManager.getAnnotationApiService(FindWorkApi::class.java)
        // Fetches the strength groups for argument 8; the backend returns two.
        val strengths = api.getCareerStrengths(8).blockingFirst().data!!.list!!
        assertEquals(2, strengths.size)
        // The viewmodel gets both groups, starts at the second group's id and has option 1201
        // already picked.
        val vm = CareerStrengthCompleteViewmodel(RuntimeEnvironment.getApplication(), strengths, 8, strengths[1].id, listOf(1201L))
        assertEquals("starts at the group picked on the card", strengths[1], vm.careerStrengthFlow.value)
        // The second group is the last one, so there is no next group.
        assertFalse(vm.hasNextFlow.value)
        vm.onTagClick(1202)
        // With 1202 added, going on from the last group finishes the walk and sends every pick.
        vm.goOn()
        assertTrue(vm.finishedFlow.value)
        assertEquals(setOf(1201L, 1202L), backend.server.store().table("career_strengths").find { true }.map { it.get("option_id").asLong }.toSet())
        val left = api.getCareerStrengths(8).blockingFirst().data!!.list!!
        // Only the first group comes back, because the second now has answers.
        assertEquals("a filled strength is not asked again", listOf(strengths[0].id), left.map { it.id })
    }
}
