package com.torlanex.workimpl.ui.activity

import android.view.View
import com.jz.common.TestBackend
import com.jz.common.click
import com.jz.common.texts
import com.torlanex.workimpl.repo.WorkListRepository
import com.torlanex.workimpl.ui.publishrecruit.activity.ArchitectureRecruitResultActivity
import com.torlanex.workimpl.ui.publishrecruit.activity.PostJobSelectLabelActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Posting a job from the form, through the label page to the result page, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PostJobTest {
    private lateinit var backend: TestBackend

    @Before
    fun setUp() {
        backend = TestBackend()
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun aPostedJobIsListedForOthersAfterTheLabelAndResultPages() {
        val uid = backend.loginRecruiter()
        val form = openPostJob()
        form.pickWorkTypes(CARPENTER)
        form.pickAddress()
        waitUntil("the written description") { form._viewbinding.inputDetail.text.startsWith("佛山市顺德区招木工") }
        assertEquals("免费发布岗位，首次送置顶特权", form._viewbinding.btPost.text.toString())

        form._viewbinding.btPost.performClick()
        waitUntil("the work-type suggestions") { latestDialog()?.window?.decorView?.texts()?.contains("模板木工（木工）") == true }
        latestDialog()!!.window!!.decorView.click("保持不变")
        form._viewbinding.btPost.performClick()
        waitUntil("the label page") { form.isFinishing }

        val labels = nextPage(PostJobSelectLabelActivity::class.java, form)
        waitUntil("the labels") { labels.window.decorView.texts().contains("面议") }
        labels.findViewById<View>(com.jz.workimpl.R.id.btn_submit).performClick()
        waitUntil("the post") { labels.isFinishing }

        val job = backend.server.store().table("jobs").first { it.get("uid").asLong == uid }!!
        assertEquals(1, job.get("status").asInt)
        assertEquals("1", job.get("work_type").asString)
        assertEquals("1", job.get("labels").asString)

        val result = nextPage(ArchitectureRecruitResultActivity::class.java)
        waitUntil("the job's state") { result.window.decorView.texts().contains("发布成功") }
        result.window.decorView.click("开心收下")
        waitUntil("the free sticky hours") { result.isFinishing }
        assertEquals(1, job.get("stick_status").asInt)

        backend.login()
        val listed = WorkListRepository.getFindJobListFromMix(cityCode = "440600", page = 1).blockingFirst().data!!.list!!
        assertTrue(listed.any { it.work_info?.pid == job.get("id").asLong })
    }
}
