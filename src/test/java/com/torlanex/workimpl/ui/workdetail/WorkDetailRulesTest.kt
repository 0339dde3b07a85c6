/*
 * Robolectric tests of the job detail page, run against a fresh TestBackend logged in as uid. Jobs
 * are seeded with the job helper, and the user's own jobs with ownJob. openDetail opens the detail
 * for a job id or a captured intent. A test clicks bottom buttons, the call area, top-bar items or
 * dialog buttons and idles the main looper. It then checks the bottom buttons, toasts, the h5 URLs
 * of started intents, the dialogs shown, and the job, user and contact rows in the backend store.
 */
package com.torlanex.workimpl.ui.workdetail

import android.content.ClipboardManager
import android.content.Intent
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jz.basic.datastore.DataStoreProxy
import com.jz.common.TestBackend
import com.jz.common.click
import com.jz.common.mamanger.SetupConfigManager
import com.jz.common.mamanger.WeChatGroupConfigManager
import com.jz.common.texts
import com.jz.workimpl.R
import com.torlanex.jlongg.stubserver.Store
import com.torlanex.workimpl.bean.PreviewCompanyPhotoParamsBean
import com.torlanex.workimpl.bean.bean.PostJobSnapshot
import com.torlanex.workimpl.ui.activity.PostJobActivity
import com.torlanex.workimpl.ui.activity.StickySubscribeActivity
import com.torlanex.workimpl.ui.activity.waitUntil
import com.torlanex.workimpl.ui.popup.CompanyRecruitListDialog
import com.torlanex.workimpl.ui.popup.DialogChatRecommendWorkList
import com.torlanex.workimpl.ui.popup.DialogChatRecommendWorkerList
import com.torlanex.workimpl.bean.worklist.WorkListEntity
import com.torlanex.workimpl.bean.worklist.WorkerEntity
import com.torlanex.workimpl.ui.findwork.closeActivities
import com.torlanex.workimpl.ui.findwork.cover
import com.torlanex.workimpl.ui.findwork.idle
import com.torlanex.workimpl.ui.findwork.job
import com.torlanex.workimpl.ui.findwork.start
import com.torlanex.workimpl.widget.CompanyPhotosContainer
import com.torlanex.workimpl.widget.FindWorkCompensateDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The rules of the job detail: the own job's buttons and actions, the contact buttons, the dialogs it opens. */
@RunWith(RobolectricTestRunner::class)
class WorkDetailRulesTest {
    private lateinit var backend: TestBackend
    /**
     * Id from login; ownJob uses it as the owner of the jobs it makes.
     */
    private var uid = 0L

    @Before
    fun setUp() {
        backend = TestBackend()
        uid = backend.login()
    }

    @After
    fun tearDown() {
        closeActivities()
        backend.stop()
    }

    /**
     * The helper sets uid 999 first and applies fields after it, so the uid pair put first makes
     * the job the user's own; the caller's fields follow.
     */
    private fun ownJob(vararg fields: Pair<String, Any>) = backend.job("我的招工", workType = "1", fields = arrayOf("uid" to uid, *fields))

    @Test
    fun theOwnJobsButtonsFollowItsStateLowestLevelFirstAndFourAtMostAndAnExpiringJobIsExtended() {
        // Status 2 offers only 删除 and 修改; status 7 offers 修改 and 发布岗位.
        assertEquals(listOf("删除", "修改"), openDetail(ownJob("status" to 2)).bottomButtons())
        assertEquals(listOf("修改", "发布岗位"), openDetail(ownJob("status" to 7)).bottomButtons())
        // A deadline 60 seconds short of two days ahead, which makes the job count as expiring.
        val expiring = Store.now() + 2 * 24 * 3600 - 60
        val pid = ownJob("deadline" to expiring)
        val detail = openDetail(pid)
        // There are four buttons at most, and 延长招聘 takes the fourth place while the job is
        // expiring.
        assertEquals(listOf("修改", "已招满", "刷新", "延长招聘"), detail.bottomButtons())
        detail.mViewBinding.llBottomMine.click("延长招聘")
        idle()
        // Extending adds 30 days, 2,592,000 seconds, to the old deadline.
        assertEquals(expiring + 30 * 24 * 3600, backend.server.store().table("jobs").get(pid)["deadline"].asLong)
        // Once the job is no longer expiring, the fourth place goes to 群发炸弹.
        assertEquals(listOf("修改", "已招满", "刷新", "群发炸弹"), detail.bottomButtons())
        // An enterprise job (pub_type 1) shows 停止招聘 where the others show 已招满.
        assertEquals(listOf("修改", "停止招聘", "刷新", "群发炸弹"), openDetail(ownJob("pub_type" to "1")).bottomButtons())
    }

    @Test
    fun stoppingAnEnterpriseJobAsksFirstAndEndsItsRecruiting() {
        val pid = ownJob("pub_type" to "1")
        val detail = openDetail(pid)
        detail.mViewBinding.llBottomMine.click("停止招聘")
        // Stopping asks for confirmation first, and 确定停止 confirms it.
        ShadowDialog.getLatestDialog().window!!.decorView.click("确定停止")
        idle()
        // The job's status becomes 2, the state whose buttons are 删除 and 修改.
        assertEquals("2", backend.server.store().table("jobs").get(pid)["status"].asString)
        assertEquals(listOf("删除", "修改"), detail.bottomButtons())
    }

    @Test
    fun editingOpensThePostJobFormFilledWithTheJobAndSavingKeepsItsLabels() {
        val pid = ownJob("address_code" to "510104", "labels" to "1,11")
        // properties pairs type 1 with label 1 and type 2 with label 11, matching the labels
        // field.
        backend.server.store().table("jobs").get(pid).add("properties", JsonParser.parseString("""[{"type_id":1,"ids":[1]},{"type_id":2,"ids":[11]}]"""))
        val detail = openDetail(pid)
        detail.mViewBinding.llBottomMine.click("修改")
        idle()
        // The form is started from the application context, so its intent is read from the
        // application's shadow.
        val form = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PostJobActivity::class.java.name, form.component!!.className)
        assertEquals(2, form.getIntExtra("action", 0))
        assertEquals(3, form.getIntExtra("free_modify_count", 0))
        @Suppress("DEPRECATION")
        val snapshot = form.getParcelableExtra<PostJobSnapshot>("snapshots")!!
        // The snapshot carries the job's id, its title and work type 1, as ownJob set them.
        assertEquals(listOf(pid, "我的招工", listOf(1L)), listOf(snapshot.id, snapshot.title, snapshot.workTypeIds))
        val page = start(PostJobActivity::class.java, form)
        // The post waits until the form has loaded the job's work types.
        waitUntil("the job's work types") { page._viewmodel.workTypeFlow.value.isNotEmpty() }
        page._viewbinding.btPost.performClick()
        waitUntil("the modification") { ShadowToast.getTextOfLatestToast()?.contains("修改成功") == true }
        // Saving without changes keeps labels 1,11 on the job.
        assertEquals("1,11", backend.server.store().table("jobs").get(pid)["labels"].asString)
    }

    @Test
    fun aRefreshIsFreeOnceADayThenTakesAPaidRightOrOpensTheirPurchase() {
        // Gives the user one annual refresh right.
        backend.server.store().table("users").get(uid).addProperty("annual_refreshes", 1)
        val detail = openDetail(ownJob())
        // Each refresh is a click followed by an idle, so the toast or the page start has happened
        // before the check.
        val refresh = { detail.mViewBinding.llBottomMine.click("刷新"); idle() }
        refresh()
        // The first refresh of the day is free.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("已为您刷新，请及时接通牛人电话"))
        refresh()
        // The second refresh uses the annual right.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("已消耗一次年度套餐刷新职位权益"))
        refresh()
        // With both used, the third refresh opens the refresh purchase page instead.
        assertTrue(shadowOf(detail).nextStartedActivity.h5Url()!!.contains("activity/refreshCard"))
    }

    @Test
    fun aJobOnTopIsTakenOffAndTheServerRefusesWhatNoLongerApplies() {
        // stick_status 2 makes the job show 取消置顶.
        val pid = ownJob("stick_status" to 2)
        val detail = openDetail(pid)
        detail.mViewBinding.llBottomMine.click("取消置顶")
        idle()
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("取消置顶成功！"))
        // Cancelling stores stick_status 4.
        assertEquals(4, backend.server.store().table("jobs").get(pid)["stick_status"].asInt)
        // Calls the viewmodel directly with status 2 after the job has already changed; the server
        // refuses with the 置顶状态已变化 toast.
        detail.mViewModel.setStickyStatus(pid, "offline", 2)
        idle()
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("置顶状态已变化，请刷新"))
    }

    @Test
    fun theOwnersSideLinksOpenTheirPages() {
        val pid = ownJob()
        val detail = openDetail(pid)
        detail.mViewBinding.llBottomMine.click("群发炸弹")
        // The group-send page opens with the job's pid.
        assertTrue(shadowOf(detail).nextStartedActivity.h5Url()!!.contains("recruit/groupBomb?pid=$pid"))
        detail.mViewBinding.tvDetailSelfUser.performClick()
        // The owner area opens the job's info page.
        assertTrue(shadowOf(detail).nextStartedActivity.h5Url()!!.endsWith("forward=/recruit/info/detail&pid=$pid"))
        val broadcasting = openDetail(ownJob("mass_bomb_status" to 1))
        // A job being group-sent (mass_bomb_status 1) shows 查看群发 and 置顶.
        assertEquals(listOf("刷新", "查看群发", "置顶"), broadcasting.bottomButtons())
        broadcasting.mViewBinding.llBottomMine.click("置顶")
        val top = shadowOf(broadcasting).nextStartedActivity
        assertEquals(StickySubscribeActivity::class.java.name, top.component!!.className)
        // workId is the pid as a string and isSubscribe is false; the default of true shows that
        // the extra was set.
        assertEquals(listOf(broadcasting.mPid.toString(), false), listOf(top.getStringExtra("workId"), top.getBooleanExtra("isSubscribe", true)))
    }

    @Test
    fun recommendedJobsOpenAndApplyingToAnEnterpriseJobOffersThemForOneChat() {
        // An enterprise job, whose chat button reads 报名.
        val pid = backend.job("招操作工", fields = arrayOf("pub_type" to "1"))
        val other = backend.job("招叉车司机")
        val detail = openDetail(pid)
        val recommended = detail.mViewBinding.rvListView
        // Position 1 of the recommended list is the other job.
        val row = recommended.findViewHolderForAdapterPosition(1)!!.itemView
        recommended.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, row.left + 20f, row.top + 20f, 0))
        recommended.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, row.left + 20f, row.top + 20f, 0))
        assertEquals(other.toString(), shadowOf(detail).nextStartedActivity.getStringExtra("pid"))
        assertEquals("报名", detail.mViewBinding.tvBottomChatText.text.toString())
        detail.mViewBinding.flBottomChat.performClick()
        idle()
        // Applying records one contact for this job.
        assertEquals(1, backend.server.store().table("contacts").find { it["object_id"].asLong == pid }.size)
        // Applying then shows the similar-jobs dialog, which includes the other job.
        val similar = detail.supportFragmentManager.fragments.filterIsInstance<DialogChatRecommendWorkList>().single()
        assertTrue(similar.binding.root.texts().containsAll(listOf("报名成功", "相似职位推荐", "招叉车司机")))
        similar.binding.llSelectAll.performClick()
        // Select all picks the one recommended job, so the button counts 1.
        assertEquals("一键沟通1个岗位", similar.binding.btnContactAll.text.toString())
        similar.binding.btnContactAll.performClick()
        idle()
        // Contacting all records a contact for the other job and closes the dialog.
        assertEquals(1, backend.server.store().table("contacts").find { it["object_id"].asLong == other }.size)
        assertTrue(detail.supportFragmentManager.fragments.none { it is DialogChatRecommendWorkList })
    }

    @Test
    fun theRecommendListsStayWhenTheSystemRebuildsTheirDialogs() {
        // Built directly rather than through start, so the finally block below ends it.
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // One job with pid 7 for the job dialog and one empty worker for the worker dialog.
        DialogChatRecommendWorkList.showDialog(page.get(), listOf(Gson().fromJson("""{"work_info":{"pid":7,"title":"招叉车司机"}}""", WorkListEntity::class.java)), true)
        DialogChatRecommendWorkerList.showDialog(page.get(), listOf(WorkerEntity()))
        idle()
        try {
            // recreate destroys and rebuilds the activity; the fragment manager restores the
            // dialogs, and they must still hold their lists.
            page.recreate()
            idle()
            val dialogs = page.get().supportFragmentManager.fragments
            val jobs = dialogs.filterIsInstance<DialogChatRecommendWorkList>().single().binding
            // The restored job dialog still has its title and its one row.
            assertEquals(listOf("相似职位推荐", 1), listOf(jobs.tvTitle.text.toString(), jobs.rvList.adapter!!.itemCount))
            assertEquals(1, dialogs.filterIsInstance<DialogChatRecommendWorkerList>().single().binding.rvList.adapter!!.itemCount)
        } finally {
            page.pause().stop().destroy()
        }
    }

    @Test
    fun theCompanyBlockListsTheCompanysJobs() {
        // The first company row; the jobs below point at enterprise 1, and the test expects them
        // to belong to this company.
        backend.server.store().table("companies").insert(JsonObject().apply { addProperty("name", "成都建工") })
        val pid = backend.job("招焊工", fields = arrayOf("enterprise_id" to 1, "pub_type" to "1"))
        backend.job("招架子工", fields = arrayOf("enterprise_id" to 1, "pub_type" to "1"))
        val detail = openDetail(pid)
        // Both jobs of enterprise 1 are counted.
        assertEquals("已发布2条招聘信息", detail.displayFragment.mViewBinding.tvCompanyJobs.text.toString())
        detail.displayFragment.mViewBinding.llCompany.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as CompanyRecruitListDialog
        assertTrue(dialog.window!!.decorView.texts().containsAll(listOf("成都建工", "招焊工", "招架子工")))
        // In the dialog, the count 2条 is drawn in the primary colour.
        assertEquals(primary, dialog.findViewById<TextView>(R.id.tv_enterprise_num_info)!!.text.colourOf("2条"))
    }

    @Test
    fun aPaidContactThatWentWrongOffersAFreeCallOnTheShowingPageOnly() {
        // Three beans, so that a paid contact can go ahead.
        backend.server.store().table("users").get(uid).addProperty("beans", 3)
        val paid = arrayOf("pub_type" to "1", "free_contact_boss_num" to 1, "free_be_contact_num" to 0, "telphone" to "13900000013")
        // Two pages in turn: answering 谈好了 must offer nothing, and answering 没谈好 must offer the
        // free call; last() keeps the second page.
        val detail = listOf("谈好了" to false, "没谈好" to true).map { (answer, offered) ->
            openDetail(backend.job("招普工", fields = paid)).also { detail ->
                ShadowDialog.reset()
                // Calling shows the question dialog whose answer is clicked next.
                detail.mViewBinding.clCallLayout.performClick()
                idle()
                ShadowDialog.getLatestDialog().window!!.decorView.click(answer)
                idle()
                // ShadowDialog.reset before each call makes this count only this page's dialogs.
                assertEquals(if (offered) 1 else 0, ShadowDialog.getShownDialogs().count { it is FindWorkCompensateDialog })
                // The first page is covered, so it is no longer the page on show when the second
                // page's answer comes.
                if (!offered) detail.cover()
            }
        }.last()
        val dialog = ShadowDialog.getLatestDialog() as FindWorkCompensateDialog
        // The word 免费 in the title is drawn in the primary colour.
        assertEquals(primary, dialog.viewBinding.tvTitle.text.colourOf("免费"))
        dialog.viewBinding.tvSubmit.performClick()
        // Submitting opens the compensate page for work type 8 and city 510100, the helper's
        // defaults.
        assertTrue(shadowOf(detail).nextStartedActivity.h5Url()!!.contains("compensate?work_ids=8&city_code=510100"))
    }

    @Test
    fun companyPhotosShowThreeTilesAndOnlyTheLastHasNoGap() {
        val photos = CompanyPhotosContainer(RuntimeEnvironment.getApplication())
        // Five photos with the flag false give three tiles, and only the last has no end margin.
        photos.initPhotos(PreviewCompanyPhotoParamsBean(List(5) { "p$it.jpg" }, false))
        assertEquals(listOf(true, true, false), (0 until photos.childCount).map { (photos.getChildAt(it).layoutParams as LinearLayout.LayoutParams).marginEnd > 0 })
        // One photo with the flag true still gives three tiles.
        photos.initPhotos(PreviewCompanyPhotoParamsBean(listOf("p.jpg"), true))
        assertEquals(listOf(true, true, false), (0 until photos.childCount).map { (photos.getChildAt(it).layoutParams as LinearLayout.LayoutParams).marginEnd > 0 })
        photos.initPhotos(PreviewCompanyPhotoParamsBean(listOf("a.jpg", "b.jpg"), false))
        // Two photos with the flag false hide the container.
        assertEquals(View.GONE, photos.visibility)
    }

    @Test
    fun theWeChatGroupEntryCopiesTheAccountForANewUserAndExplainsTheGroupToOthers() {
        // Allows one click on the group entry.
        DataStoreProxy.instance().putValue("key_wechat_group_click_limit", 1)
        // The template takes isNewUser and customerTel through its two %s slots.
        val config = """{"isNewUser":%s,"wechatCustomerSwitch":1,"wechatCustomerPositionConfig":{"projectDetailSwitch":1},
            "wechatAccountData":{"commonConfig":{"wechatAccount":"jlongg_work"}},"customerTel":%s}"""
        // A new user with no service phone.
        DataStoreProxy.instance().putValue(WeChatGroupConfigManager.KEY, config.format("true", "null"))
        val detail = openDetail(backend.job("招油漆工"))
        val entry = detail.displayFragment.mViewBinding.flOtherKits
        assertTrue(entry.texts().containsAll(listOf("进微信群看海量招工", "加微信：jlongg_work")))
        // The first child opens the dialog that holds the copy button.
        entry.getChildAt(0).performClick()
        ShadowDialog.getLatestDialog().window!!.decorView.click("复制并前往微信")
        // The configured account ends up on the clipboard.
        assertEquals("jlongg_work", (detail.getSystemService(ClipboardManager::class.java)).primaryClip!!.getItemAt(0).text)
        assertEquals(1, SetupConfigManager.getJoinWechatGroupClickCount())
        // After one click the limit of 1 is reached, so the next detail shows no entry.
        assertTrue(openDetail(backend.job("招架子工")).displayFragment.mViewBinding.flOtherKits.texts().isEmpty())

        // The same config for a user who is not new and has a service phone.
        DataStoreProxy.instance().putValue(WeChatGroupConfigManager.KEY, config.format("false", "\"4001000000\""))
        val other = openDetail(backend.job("招水电工")).displayFragment.mViewBinding.flOtherKits
        // The entry then shows the service phone instead.
        assertTrue(other.texts().contains("客服电话：4001000000"))
        other.click("加入群聊")
        // Its 加入群聊 button opens a dialog whose text ends with the phone.
        assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.texts().any { it.endsWith("客服电话：4001000000") })
    }

    @Test
    fun theTopBarSharesTheJobAndOpensComplaintAndService() {
        val pid = backend.job("招搬运工")
        val detail = openDetail(pid)
        detail.mViewBinding.ivDetailOtherShare.performClick()
        @Suppress("DEPRECATION")
        val shared = shadowOf(detail).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The title, a newline, then the description the helper gave the job.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("招搬运工\n招搬运工，工资日结"))
        // The more button is tapped again for each item, and the latest popup is read each time.
        for ((menu, page) in listOf("投诉" to "complaint", "客服热线" to "customerService")) {
            detail.mViewBinding.ivDetailOtherMore.performClick()
            shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.click(menu)
            // Each page is opened with the job's pid.
            assertTrue(shadowOf(detail).nextStartedActivity.h5Url()!!.let { it.contains(page) && it.contains("pid=$pid") })
        }
    }

    @Test
    fun theGuideToChatShowsAfterTheConfiguredWaitAndHidesAfterTenSeconds() {
        val card = openDetail(backend.job("招保洁")).mViewBinding.shadowGuideChatPop
        // After the configured number of seconds the guide is visible.
        idle(SetupConfigManager.workDetailGuideChatSecond)
        assertEquals(View.VISIBLE, card.visibility)
        assertEquals("对方今日活跃，正是开聊好时机！", card.texts().single())
        // Ten seconds later it hides again.
        idle(10)
        assertEquals(View.GONE, card.visibility)
    }
}

/** The app's primary colour, which dialogs colour their key words with. */
private val primary get() = ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.scaffold_primary)

/** The colour this text gives [word]. */
private fun CharSequence.colourOf(word: String) =
    (this as Spanned).getSpans(indexOf(word), indexOf(word) + word.length, ForegroundColorSpan::class.java).single().foregroundColor
