/*
 * Robolectric tests that drive the post-job form (PostJobActivity) by clicks, activity results and
 * dialogs, then check what the backend's store holds and what the next pages show. Each test gets
 * a fresh TestBackend from setUp, logs a user in, opens the form with openPostJob, and fills it
 * with the support helpers pickWorkTypes and pickAddress. Replies come from other threads, so
 * every step that depends on the server goes through waitUntil. nextPage turns each started intent
 * into a live activity, so a test must take the pages in the order the app starts them.
 */
package com.torlanex.workimpl.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.location.LocationManager
import android.os.Looper
import android.speech.RecognitionService
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.jz.basic.tools.permissionx.XPermissionUtils
import com.jz.basic.tools.permissionx.dialog.GrantedPermissionXDialog
import com.jz.common.TestBackend
import com.jz.common.click
import com.jz.common.texts
import com.jz.common.utils.CommonLocationInfo
import com.jz.common.utils.CommonLocationInfoUtil
import com.jz.workimpl.R
import com.torlanex.jlongg.stubserver.Store
import com.torlanex.workimpl.bean.bean.PostJobSnapshot
import com.torlanex.workimpl.repo.WorkListRepository
import com.torlanex.workimpl.ui.address.NewAddressSelectActivity
import com.torlanex.workimpl.ui.myrecruit.MyRecruitActivity
import com.torlanex.workimpl.ui.publishrecruit.dialog.DialogPerfectWorkLabel
import com.torlanex.workimpl.util.recruit.WorkModifyRecruitUtil
import com.torlanex.workimpl.ui.publishrecruit.activity.ArchitectureRecruitResultActivity
import com.torlanex.workimpl.ui.publishrecruit.activity.PostJobSelectLabelActivity
import kotlinx.coroutines.job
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

/** Posting a job from the form, through the label page to the result page, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PostJobTest {
    /**
     * A new backend for each test. Tests read its server store directly to check the rows that
     * posts, edits and renewals leave behind.
     */
    private lateinit var backend: TestBackend

    @Before
    fun setUp() {
        backend = TestBackend()
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun aPostedJobIsListedForOthersAfterTheLabelAndResultPages() {
        // Logs in through the app's real login page rather than loginRecruiter, and keeps the uid
        // the app stored so the posted job's row can be found by it.
        val uid = backend.loginOnTheLoginPage()
        val form = openPostJob()
        form.pickWorkTypes(CARPENTER)
        form.pickAddress()
        // The form writes the description itself, asynchronously, from the picked address and
        // type: SHUNDE's city 佛山市 and district 顺德区, then 招, then CARPENTER's name 木工.
        waitUntil("the written description") { form._viewbinding.inputDetail.text.startsWith("佛山市顺德区招木工") }
        assertEquals("免费发布岗位，首次送置顶特权", form._viewbinding.btPost.text.toString())
        assertTrue(form._viewbinding.btPost.isEnabled)

        // The first click does not post. It opens a dialog of work-type suggestions, and choosing
        // 保持不变 keeps CARPENTER, so a second click is needed to move on.
        form._viewbinding.btPost.performClick()
        waitUntil("the work-type suggestions") { latestDialog()?.window?.decorView?.texts()?.contains("模板木工（木工）") == true }
        latestDialog()!!.window!!.decorView.click("保持不变")
        form._viewbinding.btPost.performClick()
        // The form finishes once it has started the label page, so its finishing is the signal
        // that the next page is ready.
        waitUntil("the label page") { form.isFinishing }

        // The label page is started from the form itself, so the form is passed as `from` and its
        // own shadow holds the intent.
        val labels = nextPage(PostJobSelectLabelActivity::class.java, form)
        waitUntil("the labels") { labels.window.decorView.texts().contains("面议") }
        labels.findViewById<View>(com.jz.workimpl.R.id.btn_submit).performClick()
        waitUntil("the post") { labels.isFinishing }

        // `first` throws if no jobs row has this uid, which means the post never reached the
        // server.
        val job = backend.server.store().table("jobs").first { it.get("uid").asLong == uid }!!
        assertEquals(1, job.get("status").asInt)
        // work_type "1" is CARPENTER's id 1 as a string.
        assertEquals("1", job.get("work_type").asString)
        assertEquals("1", job.get("labels").asString)

        // No `from` here because the result page is started from the application.
        val result = nextPage(ArchitectureRecruitResultActivity::class.java)
        waitUntil("the job's state") { result.window.decorView.texts().contains("发布成功") }
        // The offer is checked through the visibility of tv_title_2's parent, the container that
        // is shown or hidden as a whole.
        waitUntil("the free sticky hours' offer") { (result.findViewById<View>(R.id.tv_title_2).parent as View).visibility == View.VISIBLE }
        result.window.decorView.click("开心收下")
        waitUntil("the free sticky hours") { result.isFinishing }
        // stick_status is read only after 开心收下 was tapped and the page finished.
        assertEquals(1, job.get("stick_status").asInt)

        backend.login()
        // 440600 is SHUNDE's city code. blockingFirst waits for the repository's first emission,
        // and the new job must be among the listed work_info pids.
        val listed = WorkListRepository.getFindJobListFromMix(cityCode = "440600", page = 1).blockingFirst().data!!.list!!
        assertTrue(listed.any { it.work_info?.pid == job.get("id").asLong })
    }

    @Test
    fun theAddressPageGivesTheCitysDistrictOrTheWholeCity() {
        backend.loginRecruiter()
        val form = openPostJob()
        form.pickWorkTypes(CARPENTER)
        // Clicks the address row, builds the real NewAddressSelectActivity from the form's
        // for-result intent, clicks one list entry per name (province, then city, then district),
        // and returns the page's result intent to the form.
        fun pick(vararg names: String) {
            form._viewbinding.selectAddress.findViewById<View>(R.id.ll_content).performClick()
            val request = shadowOf(form).nextStartedActivityForResult
            val page = Robolectric.buildActivity(NewAddressSelectActivity::class.java, request.intent).setup().get()
            // The place list is found by position, as the second child of the content root's first
            // child. A change to that page's layout breaks this lookup.
            val places = (page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1) as ListView
            names.forEach { name ->
                places.performItemClick(null, (0 until places.adapter.count).first { places.adapter.getItem(it) == name }, 0)
            }
            shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(page).resultIntent)
        }
        pick("广东省", "深圳市", "南山区")
        waitUntil("the written description") { form._viewbinding.inputDetail.text.startsWith("深圳市南山区招木工") }
        // After 广东省/深圳市/南山区 the view model holds the district's adCode, and the address row shows
        // the city and district separated by a space.
        assertEquals("440305", form._viewmodel.addressFlow.value?.adCode)
        assertEquals("深圳市 南山区", form._viewbinding.selectAddress.text.toString())

        // the whole city: no district, the city named once
        pick("广东省", "深圳市", "全市")
        waitUntil("the city's description") { form._viewbinding.inputDetail.text.startsWith("深圳市招木工") }
        // With 全市 there is no district, so adName is null and only the city is shown.
        assertEquals(null, form._viewmodel.addressFlow.value?.adName)
        assertEquals("深圳市", form._viewbinding.selectAddress.text.toString())

        // backing out of the page keeps the address
        form._viewbinding.selectAddress.findViewById<View>(R.id.ll_content).performClick()
        // A cancelled result comes with null data. The assertion below checks that the city code
        // from the last pick, 440300, survives it.
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("440300", form._viewmodel.addressFlow.value?.cityCode)
    }

    @Test
    fun aLaterPostsResultPageOffersNoFreeHours() {
        // The extra user field sticky_gift_used = 1 is what sets this user apart from the first
        // test's user, whose result page does offer the hours.
        backend.loginRecruiter(0, false, "sticky_gift_used" to 1)
        val form = openPostJob()
        form.pickWorkTypes(MASON)
        form.pickAddress()
        waitUntil("the written description") { form._viewbinding.inputDetail.text.isNotEmpty() }
        form._viewbinding.btPost.performClick()
        waitUntil("the label page") { form.isFinishing }
        val labels = nextPage(PostJobSelectLabelActivity::class.java, form)
        waitUntil("the labels") { labels.window.decorView.texts().contains("面议") }
        labels.findViewById<View>(R.id.btn_submit).performClick()
        waitUntil("the post") { labels.isFinishing }
        val result = nextPage(ArchitectureRecruitResultActivity::class.java)
        // No view change marks the end of loading here, so the test waits until the result view
        // model's scope has no child coroutines left running.
        waitUntil("the configuration") { result.mViewModel.viewModelScope.coroutineContext.job.children.none() }
        assertEquals(View.GONE, (result.findViewById<View>(R.id.tv_title_2).parent as View).visibility)
        @Suppress("DEPRECATION")
        result.onBackPressed()
        assertTrue(result.isFinishing)
    }

    /** A job of the user's on the server, as the posts leave it. */
    private fun job(uid: Long, vararg fields: Pair<String, Any>): Long = backend.server.store().table("jobs").insert(JsonObject().apply {
        addProperty("uid", uid); addProperty("title", "顺德招木工"); addProperty("pro_description", "顺德招木工，日结")
        addProperty("telphone", "13800000001"); addProperty("work_type", "1"); addProperty("address_code", "440606")
        addProperty("city_code", "440600"); addProperty("province_code", "440000"); addProperty("status", 1)
        addProperty("pub_type", "0"); addProperty("create_time", Store.now()); addProperty("update_time", Store.now())
        fields.forEach { (k, v) -> addProperty(k, v.toString()) }
    })

    /**
     * A snapshot of the row that job() inserts, with the same id, address codes, title,
     * description and phone, for passing to WorkModifyRecruitUtil.
     */
    private fun snapshot(id: Long) = PostJobSnapshot(id, 0, 1, 1, 1, listOf(1L), null, "440606", "440600", "440000",
        "大良街道", 22.84, 113.25, "顺德招木工", "顺德招木工，日结", false, "张师傅", "13800000001")

    @Test
    fun aJobIsModifiedWithItsLabelsThenRenewed() {
        val uid = backend.loginRecruiter()
        val id = job(uid)
        // The modify entry starts the form from the application with this snapshot, so nextPage
        // needs no `from`.
        WorkModifyRecruitUtil.actionModifyJob(snapshot(id), 3)
        val form = nextPage(PostJobActivity::class.java)
        assertTrue(form.window.decorView.texts().contains("修改全职岗位"))
        waitUntil("the job's work types") { form._viewmodel.workTypeFlow.value.isNotEmpty() }
        // ll_label_edit opens the label dialog. The two labels are picked there and confirmed with
        // 确定.
        form._viewbinding.selectWorkType.findViewById<View>(R.id.ll_label_edit).performClick()
        waitUntil("the label dialog") { form.shownDialogFragment() is DialogPerfectWorkLabel }
        val labels = form.shownDialogFragment()!!.requireView()
        labels.click("面议")
        labels.click("包吃")
        labels.click("确定")
        waitUntil("the chosen labels") { form._viewmodel.labels.isNotEmpty() }
        form._viewbinding.inputDetail.text = "顺德招木工，日结，包吃"
        form._viewbinding.btPost.performClick()
        // A modification ends with a toast and not with a new page, so the test waits for that
        // toast's text.
        waitUntil("the modification") { ShadowToast.getTextOfLatestToast()?.contains("修改成功，已提交后台审核中") == true }
        val row = backend.server.store().table("jobs").get(id)
        assertEquals("顺德招木工，日结，包吃", row.get("pro_description").asString)
        // The chosen labels are stored as one comma-joined string, and modify_count goes from none
        // to 1 after the first edit.
        assertEquals("1,11", row.get("labels").asString)
        assertEquals(1, row.get("modify_count").asInt)

        val mine = nextPage(MyRecruitActivity::class.java)
        waitUntil("the user's jobs") { mine.window.decorView.texts().any { it.startsWith("顺德招木工") } }
        mine.window.decorView.click("发布招聘")
        // 发布招聘 on the my-recruit page starts a new form from the application.
        assertEquals(PostJobActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)

        // Setting a deadline in the past on the row lets the test check below that renewal removes
        // it.
        row.addProperty("deadline", Store.now() - 10)
        WorkModifyRecruitUtil.actionRenewJob(snapshot(id))
        val renew = nextPage(PostJobActivity::class.java)
        waitUntil("the job's work types") { renew._viewmodel.workTypeFlow.value.isNotEmpty() }
        renew._viewbinding.btPost.performClick()
        // A renewal finishes the form. After it the row has no deadline and its status is still 1.
        waitUntil("the renewal") { renew.isFinishing }
        assertFalse(row.has("deadline"))
        assertEquals(1, row.get("status").asInt)
    }

    @Test
    fun leavingKeepsADraftThatTheNextFormRestores() {
        backend.loginRecruiter()
        val form = openPostJob()
        form.pickWorkTypes(CARPENTER)
        form.pickAddress()
        // Going back from a filled form opens a sheet asking why, instead of leaving.
        form.onBackPressedDispatcher.onBackPressed()
        waitUntil("the leave-reason sheet") { form.shownDialogFragment()?.view?.texts()?.contains("残忍离开") == true }
        val sheet = form.shownDialogFragment()!!.requireView()
        sheet.click("残忍离开")
        // Tapping 残忍离开 before a reason is chosen does not leave. Only after 暂不招人 is picked does
        // the same tap finish the form.
        assertFalse(form.isFinishing)
        sheet.click("暂不招人")
        sheet.click("残忍离开")
        waitUntil("leaving") { form.isFinishing }
        // Leaving also stores a notice in im_messages whose data_json mentions the waiting job.
        waitUntil("the notice") { backend.server.store().table("im_messages").first { "待发布的岗位" in it.get("data_json").asString } != null }

        val again = openPostJob()
        // The next form offers the draft in a dialog, and 继续编辑 restores CARPENTER's id 1 and
        // SHUNDE's adCode 440606.
        latestDialog()!!.window!!.decorView.click("继续编辑")
        waitUntil("the draft") { again._viewmodel.workTypeFlow.value.map { it.id } == listOf(1L) }
        assertEquals("440606", again._viewmodel.addressFlow.value?.adCode)
        again.onBackPressedDispatcher.onBackPressed()
        // A form restored from the draft asks for confirmation in a plain dialog on back, not with
        // the leave-reason sheet.
        assertTrue(latestDialog()!!.window!!.decorView.texts().contains("确定要退出吗？发布后最快5分钟就能招到靠谱牛人！"))
    }

    @Test
    fun aContactPhoneOfAnotherPersonNeedsItsSmsCode() {
        backend.loginRecruiter(verified = true)
        val form = openPostJob()
        form.pickWorkTypes(CARPENTER)
        form.pickAddress()
        // A description that holds a phone number other than the user's shows the
        // verification-code row and disables posting until a code is entered.
        form._viewbinding.inputDetail.text = "顺德招木工，联系13900000002"
        assertEquals(View.VISIBLE, form._viewbinding.llVerificationCode.visibility)
        assertFalse(form._viewbinding.btPost.isEnabled)
        form._viewbinding.btObtainVerificationCode.performClick()
        // Either 60 or 59 is accepted, since one tick of the countdown may pass before the check.
        waitUntil("the countdown") { form._viewbinding.btObtainVerificationCode.text.matches(Regex("(60|59)s后重新获取")) }
        assertFalse(form._viewbinding.btObtainVerificationCode.isEnabled)
        // The SMS code is taken from the code the server logged for that number, and entering it
        // enables posting.
        form._viewbinding.etVerificationCode.setText(backend.server.store().smsCode("13900000002"))
        assertTrue(form._viewbinding.btPost.isEnabled)
    }

    @Test
    fun theAiSheetWritesRewritesAndSavesTheDescription() {
        backend.loginRecruiter()
        val form = openPostJob()
        form.pickWorkTypes(CARPENTER)
        form.pickAddress()
        // The description is emptied first so the AI sheet writes one of its own.
        form._viewbinding.inputDetail.text = ""
        form._viewbinding.inputDetail.click("AI帮我写")
        waitUntil("a description") { form.shownDialogFragment()?.view?.texts()?.contains("重新生成") == true }
        val sheet = form.shownDialogFragment()!!.requireView()
        val text = sheet.findViewById<android.widget.EditText>(R.id.et_description)
        // The generated text starts with SHUNDE's city, district and street, then 招 and the work
        // type.
        assertTrue(text.text.startsWith("佛山市顺德区大良街道招木工"))
        sheet.click("重新生成")
        // Waits until 重新生成 is shown again, which signals that the regenerated text has arrived.
        waitUntil("another description") { sheet.texts().contains("重新生成") }
        sheet.click("保存")
        assertEquals(text.text.toString(), form._viewbinding.inputDetail.text.toString())
        assertTrue(form.window.decorView.texts().contains("重新写描述"))
        // After saving, the form's text equals the sheet's text, the entry becomes 重新写描述, and the
        // view model recognizes the text as AI-written.
        assertTrue(form._viewmodel.verifyAIGeneratedDetail(text.text.toString()))
    }

    @Test
    fun voiceInputAsksForTheMicrophoneAndListensOnlyWhenAllowed() {
        backend.loginRecruiter()
        val form = openPostJob()
        // Three rounds follow: with the microphone permission denied, then granted on a device
        // with no recognition service, then with one registered. Only the last opens the listening
        // dialog.
        form._viewbinding.inputDetail.click("语音输入")
        // Idling the main looper runs the work the click posted before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle()
        val ask = latestDialog() as GrantedPermissionXDialog
        ask.negativeButton!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Denying gives the toast text that XPermissionUtils holds for the voice permission, and
        // no dialog stays open.
        assertEquals(XPermissionUtils.getInstance().getVoiceInfo(form).deniedPermisContent, ShadowToast.getTextOfLatestToast())
        assertNull(latestDialog())

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        form._viewbinding.inputDetail.click("语音输入")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("当前设备不支持语音识别", ShadowToast.getTextOfLatestToast())
        assertNull(latestDialog())

        // Registering a service for RecognitionService.SERVICE_INTERFACE makes the device report
        // speech recognition as available.
        shadowOf(form.packageManager).addResolveInfoForIntent(Intent(RecognitionService.SERVICE_INTERFACE),
            ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "speech"; name = "speech.Service" } })
        form._viewbinding.inputDetail.click("语音输入")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(latestDialog()!!.window!!.decorView.texts().contains("请说话"))
    }

    @Test
    fun anEnterpriseTypeAsksForTitleAndOffersItsLicences() {
        backend.loginRecruiter()
        val form = openPostJob()
        // FORKLIFT differs from CARPENTER in its fourth field and in its tag JSON, which lists one
        // licence, 叉车证. With it the title input is shown.
        form.pickWorkTypes(FORKLIFT)
        assertEquals(View.VISIBLE, form._viewbinding.inputTitle.visibility)
        form._viewbinding.selectLicenses.findViewById<View>(R.id.ll_content).performClick()
        waitUntil("the licences") { latestDialog()?.window?.decorView?.texts()?.contains("叉车证") == true }
        val sheet = latestDialog()!!.window!!.decorView
        // tap is used rather than click because the licence text sits in a list item that may not
        // itself have a click listener.
        sheet.tap("叉车证")
        sheet.click("确定")
        waitUntil("the licence") { form._viewbinding.selectLicenses.text == "叉车证" }
        assertNull(latestDialog())
    }

    @Test
    fun theDevicesPlaceIsOfferedAsTheWorkPlace() {
        backend.loginRecruiter()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // A GPS location is saved before the form opens, and cleared right after opening, so the
        // suggestion must come from what the form read when it started.
        CommonLocationInfoUtil.saveLocationInfoFromGps(CommonLocationInfo("佛山市", "440600", "大良街道", 113.25, 22.84, "440606"))
        val form = openPostJob()
        CommonLocationInfoUtil.saveLocationInfoFromGps(CommonLocationInfo())
        val suggestion = form._viewbinding.suggestionAddress
        assertEquals(View.VISIBLE, suggestion.visibility)
        assertEquals("点击选择 佛山市大良街道 为工作地点", suggestion.text.toString())
        // Taking the suggestion sets the address to 佛山市's city code 440600 and hides the
        // suggestion.
        suggestion.performClick()
        assertEquals("440600", form._viewmodel.addressFlow.value?.cityCode)
        assertEquals(View.GONE, suggestion.visibility)
        form.pickWorkTypes(CARPENTER)
        waitUntil("the written description") { form._viewbinding.inputDetail.text.isNotBlank() }
        form._viewbinding.btPost.performClick()
        waitUntil("the post's check") { latestDialog()?.window?.decorView?.texts()?.contains("保持不变") == true }
    }
}
