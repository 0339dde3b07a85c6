/*
 * Checks the job-posting rules against a fresh TestBackend per test: daily free posts and their
 * bean price, the paid, real-name, company and VIP dialogs, the form's refusals, and the entry
 * points that lead to the form. Each test logs a recruiter in through the backend, stores that id
 * in uid, seeds the jobs, users and companies tables, then drives PostJobActivity or a
 * neighbouring page and checks the rows left in the tables. jobs() and PENDING are how tests tell
 * whether a post was stored, and in which state.
 */
package com.torlanex.workimpl.ui.activity

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.jz.common.TestBackend
import com.jz.common.click
import com.jz.common.crashesWhile
import com.jz.common.texts
import com.jz.common.utils.CommonLocationInfo
import com.jz.common.utils.CommonLocationInfoUtil
import com.jz.common.webview.H5Activity
import com.jz.common.webview.H5ParamsBean
import com.jz.workimpl.keel.ui.activity.ReleaseRecruitmentBStep1Activity
import com.jz.workimpl.R
import com.jz.worki.i.IPublishService
import com.torlanex.jlongg.stubserver.Store
import com.torlanex.workimpl.bean.bean.PostJobSnapshot
import com.torlanex.workimpl.bean.bean.WorkTypeBean
import com.torlanex.workimpl.common.oldspcompat.SPCompatUtils
import com.torlanex.workimpl.ui.myrecruit.MyRecruitActivity
import com.torlanex.workimpl.util.recruit.WorkModifyRecruitUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** What a post costs, what the form refuses, and the post-job entries beside the form. */
@RunWith(RobolectricTestRunner::class)
class PostJobRulesTest {
    /**
     * A new backend per test, so tables, logins and SMS codes never carry over between tests.
     */
    private lateinit var backend: TestBackend
    /**
     * Set by each test from loginRecruiter; jobs() and postedToday() key on it, so it must be set
     * before either is called.
     */
    private var uid = 0L

    @Before
    fun setUp() {
        backend = TestBackend()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Only rows of the logged-in recruiter, so a row seeded for another uid (such as 999) never
     * counts.
     */
    private fun jobs() = backend.server.store().table("jobs").find { it.get("uid").asLong == uid }

    /**
     * Inserts count recruiting rows created now; with 3 of them, the daily free posts are used up
     * and the next post is priced in beans, as the paid-dialog tests expect.
     */
    private fun postedToday(count: Int, pubType: String = "0") = repeat(count) {
        backend.server.store().table("jobs").insert(JsonObject().apply {
            addProperty("uid", uid); addProperty("work_type", "1"); addProperty("pub_type", pubType)
            addProperty("status", 1); addProperty("create_time", Store.now())
        })
    }

    /**
     * A form with the mason type and an address; the test types no description and waits for the
     * form to fill one in, so the post button can be used.
     */
    private fun filledForm(): PostJobActivity {
        val form = openPostJob()
        form.pickWorkTypes(MASON)
        form.pickAddress()
        waitUntil("the written description") { form._viewbinding.inputDetail.text.isNotEmpty() }
        return form
    }

    private fun dialogTexts() = latestDialog()?.window?.decorView?.texts().orEmpty()

    @Test
    fun theRecruitPagesVipButtonOutlivesTheNetworkLostWhileItsPayPageWasOpen() {
        uid = backend.loginRecruiter()
        ARouter.getInstance().build("/work_impl/my_recruit").navigation()
        val mine = nextPage(MyRecruitActivity::class.java)
        mine.window.decorView.click("升级VIP")
        // The pay page is built by hand from the intent the VIP button started, so the test
        // controls when it closes.
        val pay = Robolectric.buildActivity(H5Activity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        // With the server down, closing the pay page and running its pending callbacks must raise
        // nothing, and the VIP button must stay on the recruit page.
        backend.server.stop()
        val crashes = crashesWhile {
            pay.get().finish()
            pay.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(emptyList<Throwable>(), crashes)
        assertTrue(mine.window.decorView.texts().contains("升级VIP"))
    }

    @Test
    fun usedUpFreePostsCostBeansAndDecliningKeepsAPendingJob() {
        uid = backend.loginRecruiter()
        postedToday(3)
        val form = filledForm()
        // After 3 posts today, the button shows a price of 10 beans per post.
        waitUntil("the price") { form._viewbinding.btPost.text == "发布岗位（10个开工豆/次）" }
        form._viewbinding.btPost.performClick()
        waitUntil("the paid dialog") { "每天可以免费发布3条岗位信息，是否消耗10个开工豆继续发布？" in dialogTexts() }
        // Declining the paid dialog still leaves the job stored as pending (status 7), and going
        // back reports a saved draft and closes the form.
        latestDialog()!!.window!!.decorView.click("取消")
        waitUntil("the pending job") { form._viewmodel.pendingPostJobId != null }
        assertEquals(1, jobs().count { it.get("status").asInt == PENDING })
        form.onBackPressedDispatcher.onBackPressed()
        assertTrue(ShadowToast.getTextOfLatestToast().contains("信息已存入草稿箱"))
        assertTrue(form.isFinishing)
    }

    @Test
    fun confirmingWithTooFewBeansOpensRechargeAndKeepsAPendingJob() {
        // 4 beans against a 10-bean price: confirming stores a pending job and opens the recharge
        // H5 page, and the balance stays at 4.
        uid = backend.loginRecruiter(beans = 4)
        postedToday(3)
        val form = filledForm()
        form._viewbinding.btPost.performClick()
        waitUntil("the paid dialog") { "确认发布" in dialogTexts() }
        latestDialog()!!.window!!.decorView.click("确认发布")
        waitUntil("the pending job") { jobs().any { it.get("status").asInt == PENDING } }
        val recharge = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(H5Activity::class.java.name, recharge.component?.className)
        assertEquals(4, backend.server.store().table("users").get(uid).get("beans").asInt)
    }

    @Test
    fun anUnverifiedEnterpriseUserIsOfferedFreePostsForHisRealName() {
        uid = backend.loginRecruiter(beans = 30)
        // Posts a clerk job whose title has three characters, so the first click is refused with a
        // toast asking for at least four.
        fun clerkForm() = openPostJob().apply {
            pickWorkTypes(CLERK)
            pickAddress()
            _viewbinding.inputTitle.setText("招店员")
            _viewbinding.inputDetail.text = "负责门店收银"
            _viewbinding.btPost.performClick()
        }
        val form = clerkForm()
        assertTrue(ShadowToast.getTextOfLatestToast().contains("标题不能小于4个字"))
        form._viewbinding.inputTitle.setText("招收银店员")
        form._viewbinding.btPost.performClick()
        waitUntil("the real-name offer") { "实名免费发" in dialogTexts() }
        // Taking the quick path leads to the 20-bean enterprise dialog; posting from it closes the
        // form, and no job row exists at that point.
        latestDialog()!!.window!!.decorView.click("快速直接发")
        waitUntil("the paid enterprise dialog") { dialogTexts().any { it.startsWith("发布单个岗位需要消耗20个开工豆") } }
        latestDialog()!!.window!!.decorView.click("立即发布")
        waitUntil("the label page") { form.isFinishing }
        assertTrue(jobs().isEmpty())

        val again = clerkForm()
        again._viewbinding.inputTitle.setText("招收银店员")
        again._viewbinding.btPost.performClick()
        waitUntil("the real-name offer") { "实名免费发" in dialogTexts() }
        // Taking the free real-name path stores a pending job, opens the H5 page and leaves all 30
        // beans.
        latestDialog()!!.window!!.decorView.click("实名免费发")
        waitUntil("the pending job") { jobs().isNotEmpty() }
        assertEquals(H5Activity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
        assertEquals(PENDING, jobs().single().get("status").asInt)
        assertEquals(30, backend.server.store().table("users").get(uid).get("beans").asInt)
    }

    @Test
    fun anEnterpriseJobOverItsFreeModificationsShowsTheVipUsedUpDialog() {
        val company = backend.server.store().table("companies").insert(JsonObject().apply {
            addProperty("name", "顺德制衣厂"); addProperty("status", 2); addProperty("province_code", "440000")
        })
        // The recruiter belongs to a company row with status 2.
        uid = backend.loginRecruiter(0, false, "company_id" to company)
        val id = backend.server.store().table("jobs").insert(JsonObject().apply {
            addProperty("uid", uid); addProperty("work_type", "9"); addProperty("pub_type", "2"); addProperty("status", 2)
            // The job already has 3 modifications, and 3 is passed as the modification argument
            // below; the VIP dialog then reports 0 VIP jobs left.
            addProperty("modify_count", 3); addProperty("create_time", Store.now())
        })
        WorkModifyRecruitUtil.actionModifyJob(PostJobSnapshot(id, 2, 0, 2, 1, listOf(9L), null, "440606", "440600", "440000",
            "大良街道", 22.84, 113.25, "招操作工数名", "负责产线操作", false, "张师傅", "13800000001"), 3)
        val form = nextPage(PostJobActivity::class.java)
        waitUntil("the job's work types") { form._viewmodel.workTypeFlow.value.isNotEmpty() }
        form._viewbinding.btPost.performClick()
        waitUntil("the VIP dialog") { "剩余VIP职位数：0个" in dialogTexts() }
        latestDialog()!!.window!!.decorView.click("用开工豆发布")
        assertEquals(H5Activity::class.java.name, shadowOf(form).nextStartedActivity.component?.className)
        // Choosing to pay in beans only opens the H5 page; the modification count stays at 3.
        assertEquals(3, backend.server.store().table("jobs").get(id).get("modify_count").asInt)
    }

    @Test
    fun theFormRefusesAnIncompleteOrWrongPost() {
        uid = backend.loginRecruiter(verified = true)
        val form = openPostJob()
        // The post button stays disabled until a work type, an address and a description are all
        // set.
        assertFalse(form._viewbinding.btPost.isEnabled)
        form.pickWorkTypes(MASON)
        form._viewbinding.inputDetail.text = "顺德招泥瓦工"
        assertFalse(form._viewbinding.btPost.isEnabled)
        form.pickAddress()
        form._viewbinding.inputDetail.text = "顺德招泥瓦工"
        assertTrue(form._viewbinding.btPost.isEnabled)
        // The description carries a number other than the login phone, while the phone field holds
        // only seven digits; the button is enabled, but the click must start no page, show no
        // dialog and store no job.
        form._viewbinding.inputDetail.text = "顺德招泥瓦工，电话13900000002"
        form._viewbinding.inputTelephone.setText("1390000")
        form._viewbinding.etVerificationCode.setText("123456")
        assertTrue(form._viewbinding.btPost.isEnabled)
        form._viewbinding.btPost.performClick()
        // Gives the click's work time to finish before the checks that nothing happened.
        Thread.sleep(300)
        waitUntil("the refusal") { true }
        assertNull(shadowOf(form).nextStartedActivity)
        assertNull(latestDialog())
        assertTrue(jobs().isEmpty())
    }

    @Test
    fun aForeignPhoneNeedsARealNameAndFactoryJobsACompany() {
        uid = backend.loginRecruiter()
        val form = filledForm()
        form._viewbinding.inputDetail.text = "顺德招泥瓦工，联系13900000002"
        // A fresh SMS code for the number named in the description is entered as the verification
        // code, so the post reaches the real-name dialog for a phone that is not the account's.
        backend.server.store().newSmsCode("13900000002")
        form._viewbinding.etVerificationCode.setText(backend.server.store().smsCode("13900000002"))
        form._viewbinding.btPost.performClick()
        waitUntil("the real-name dialog") { "去实名认证" in dialogTexts() }
        latestDialog()!!.window!!.decorView.click("去实名认证")
        assertEquals(H5Activity::class.java.name, shadowOf(form).nextStartedActivity.component?.className)

        val factory = openPostJob()
        // A work type with id 9 and last field 2 makes this a factory job, which asks for a
        // company first; its button leads to the auth/company H5 page, and no job is stored.
        factory.pickWorkTypes(WorkTypeBean(9, "操作工", null, 1, null, 2))
        factory.pickAddress()
        factory._viewbinding.inputTitle.setText("招产线操作工")
        factory._viewbinding.inputDetail.text = "负责产线操作"
        factory._viewbinding.btPost.performClick()
        waitUntil("the company dialog") { "去看看" in dialogTexts() }
        latestDialog()!!.window!!.decorView.click("去看看")
        val page = shadowOf(factory).nextStartedActivity.getSerializableExtra(H5Activity.EXTRA_PARAMS) as H5ParamsBean
        assertTrue(page.url.contains("auth/company"))
        assertTrue(jobs().isEmpty())
    }

    @Test
    fun aFailedModificationReportsNoSuccess() {
        uid = backend.loginRecruiter()
        // A job owned by uid 999, not by the logged-in recruiter; modifying it must fail with a
        // "job not found" toast, start no page and keep the form open.
        val other = backend.server.store().table("jobs").insert(JsonObject().apply {
            addProperty("uid", 999); addProperty("work_type", "1"); addProperty("status", 1)
        })
        WorkModifyRecruitUtil.actionModifyJob(PostJobSnapshot(other, 0, 1, 1, 1, listOf(1L), null, "440606", "440600", "440000",
            "大良街道", 22.84, 113.25, null, "顺德招木工", false, "张师傅", "13800000001"), 3)
        val form = nextPage(PostJobActivity::class.java)
        waitUntil("the job's work types") { form._viewmodel.workTypeFlow.value.isNotEmpty() }
        form._viewbinding.btPost.performClick()
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast()?.contains("招工信息不存在") == true }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertFalse(form.isFinishing)
    }

    @Test
    fun theTenSecondGuideShowsTheUsersTypesAndOpensTheForm() {
        uid = backend.loginRecruiter()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A saved GPS location gives the guide its street; the finally block saves an empty
        // location back, so it cannot leak into later tests.
        CommonLocationInfoUtil.saveLocationInfoFromGps(CommonLocationInfo("佛山市", "440600", "大良街道", 113.25, 22.84, "440606"))
        try {
            // as the chat asks for it, with the worker's wanted types
            ARouter.getInstance().navigation(IPublishService::class.java).showPublishGuideDialog(host, host.lifecycleScope, listOf(com.torlanex.messageimpl.bean.WorkTypeBean(1, "木工")), "/chat")
            waitUntil("the guide") { dialogTexts().contains("立即发布") }
        } finally {
            CommonLocationInfoUtil.saveLocationInfoFromGps(CommonLocationInfo())
        }
        assertTrue(dialogTexts().containsAll(listOf("木工", "大良街道")))
        // Showing the guide records its show time.
        assertTrue(SPCompatUtils.getGuidePublishJobInfoDialogShowTime() > 0)
        latestDialog()!!.window!!.decorView.click("立即发布")
        // The guide opens the form with publish_type 1.
        assertEquals(1, nextPage(PostJobActivity::class.java).intent.getIntExtra("publish_type", 0))
    }

    @Test
    fun aDescriptionAloneIsKeptAsAPendingJob() {
        uid = backend.loginRecruiter()
        // The one-step page takes only a description; posting it stores a pending job with that
        // text as pro_description.
        val page = Robolectric.buildActivity(ReleaseRecruitmentBStep1Activity::class.java).setup().get()
        page.findViewById<android.widget.EditText>(R.id.et_description).setText("顺德招木工十名，日结")
        page.findViewById<View>(R.id.bt_release).performClick()
        waitUntil("the pending job") { jobs().isNotEmpty() }
        assertEquals("顺德招木工十名，日结", jobs().single().get("pro_description").asString)
        assertEquals(PENDING, jobs().single().get("status").asInt)
    }

    private companion object {
        /**
         * The job status the tests read as a post that was kept but not yet published.
         */
        const val PENDING = 7
    }
}
