package com.torlanex.workimpl.findworker

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.widget.LinearLayout
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.jz.common.city.repo.CityDataRepo
import com.jz.common.mamanger.UserManager
import com.jz.common.texts
import com.jz.common.webview.H5Activity
import com.jz.common.webview.H5ParamsBean
import com.jz.scaffold.popup.dialog.LoadingDialog
import com.jz.workimpl.R
import com.torlanex.jlongg.main.MainActivity
import com.torlanex.jlongg.stubserver.Store
import com.torlanex.workimpl.bean.bean.ResumeFilter
import com.torlanex.workimpl.ui.activity.ChooseRolePlanBActivity
import com.torlanex.workimpl.ui.activity.ResumeFilterActivity
import com.torlanex.workimpl.ui.activity.StickySubscribeActivity
import com.torlanex.workimpl.ui.findworkcardb.LabelDataHelper
import com.torlanex.workimpl.ui.popup.DiscountDialog
import com.torlanex.workimpl.util.MarketingDialogTools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The recruiter's jobs from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class FindWorkerTest : FindWorkerServerTest() {

    /** The dialog on screen (loading aside). */
    private fun shown(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it !is LoadingDialog }

    /**
     * Joins every text in the shown dialog with "|", so a test can look for one phrase across all
     * its views; with no dialog the result is empty, which the popup loops read as "nothing shown
     * yet".
     */
    private fun dialogText(): String = shown()?.window?.decorView?.texts()?.joinToString("|").orEmpty()

    /** Picks [province] and its first city in the city selector on screen. */
    private fun pickCity(province: String) {
        // The selector needs both the dialog and the loaded city data before its lists can be
        // searched.
        waitUntil("the city selector") { shown() != null && CityDataRepo.getCityList().isNotEmpty() }
        val dialog: Dialog = shown()!!
        // Walks the dialog's views one depth at a time: each step swaps a level for all of its
        // children, and the sequence ends at the first empty level. The ListViews therefore come
        // in order of depth, which puts the province list at index 0 and the city list at index 1;
        // the walk is redone on every call, so a list that appears after a click is still found.
        fun list(level: Int) = dialog.window!!.decorView.let { decor ->
            generateSequence(listOf(decor)) { views -> views.flatMap { (it as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null } }
                .flatten().filterIsInstance<ListView>().toList()[level]
        }
        waitUntil("the provinces") { list(0).adapter?.count ?: 0 > 0 }
        // Clicks the row whose item equals the province name; first throws if no such province is
        // listed.
        list(0).performItemClick(null, (0 until list(0).adapter.count).first { list(0).adapter.getItem(it) == province }, 0)
        list(1).performItemClick(null, 0, 0)
    }

    @Test
    fun aRecruiterWithAJobSeesTheWorkersForIt() {
        // Only uid + 100 matches the job in both work type "1" and the default city "110100". uid
        // + 101 differs in type ("9") and uid + 102 in city ("310100"), so the list holds exactly
        // one worker.
        val uid = user("13800000101", login = true)["id"].asLong
        job(uid, "招木工")
        resume(uid + 100, "1")
        resume(uid + 101, "9")
        resume(uid + 102, "1", "310100")
        val home = openRecruiterHome()
        home.waitForWorkers("the worker list") { it.isNotEmpty() }
        assertEquals(listOf((uid + 100).toString()), home.workerUids())
        assertEquals(listOf("木工"), home.workers().single().work_info?.map { it.name })
    }

    @Test
    fun aWorkerWhoTurnedTheResumeOffIsLeftOut() {
        val uid = user("13800000106", login = true)["id"].asLong
        job(uid, "招木工")
        resume(uid + 100)
        // 屏蔽设置: 全局简历展示 off
        val hidden = server.store().table("users").insert(JsonObject().apply { add("shield", JsonObject().apply { addProperty("is_show", 0) }) })
        resume(hidden)
        val home = openRecruiterHome()
        home.waitForWorkers("the worker list") { it.isNotEmpty() }
        assertEquals(listOf((uid + 100).toString()), home.workerUids())
    }

    @Test
    fun aRecruiterWithoutAJobSeesTheEmptyPage() {
        // A logged-in user with no job row gets the empty page: the publish button is there and
        // the worker list is never inflated.
        user("13800000102", login = true)
        val home = openRecruiterHome()
        waitUntil("the empty page") { home.findViewById<android.view.View>(R.id.bt_publish) != null }
        assertNull(home.findViewById(R.id.rv_workers))
    }

    @Test
    fun theResumeFilterChosenOnTheListNarrowsIt() {
        val uid = user("13800000103", login = true)["id"].asLong
        job(uid, "招木工")
        // Two workers differ only in gender (1 and 2), so picking one gender option must leave
        // exactly one of them.
        resume(uid + 100, fields = arrayOf("gender" to 1))
        resume(uid + 101, fields = arrayOf("gender" to 2))
        val home = openRecruiterHome()
        home.waitForWorkers("both workers") { it.size == 2 }

        home.click(R.id.tv_filter)
        // The filter button starts the page for a result; Robolectric does not launch it, so the
        // test opens it with the same intent and hands the result back itself.
        val request = shadowOf(home).nextStartedActivityForResult.intent
        val filter = open(ResumeFilterActivity::class.java, request)
        val normal = filter.findViewById<LinearLayout>(R.id.ll_normal_filter_container)
        waitUntil("the filter groups") { normal.childCount == 2 }
        // Option 1 of the first group is the one the result below reads as gender 1.
        normal.getChildAt(0).findViewById<RecyclerView>(R.id.rv_options).tap(1)
        waitUntil("the title count") { findText(filter.window.decorView, "筛选 . 1") != null }
        filter.click(R.id.bt_ok)
        val result = shadowOf(filter).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(filter).resultCode)
        assertEquals(listOf(ResumeFilter("gender", listOf(1L))),
            result.getParcelableArrayListExtra<ResumeFilter>(ResumeFilterActivity.ARG_FILTERS))

        // Delivers the filter page's result to the home page as if the page had closed, which
        // reloads the list with the filter applied.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, result)
        home.waitForWorkers("the male worker") { it == listOf((uid + 100).toString()) }
        assertEquals("筛选 · 1", home.text(R.id.tv_filter))
    }

    @Test
    fun theRecruiterPopupsShowOneAVisitInTheirOrder() {
        val uid = user("13800000104", login = true)["id"].asLong
        // The open job ends a day from now, the second job has status 2, and one application to
        // the open job is dated today. These three facts are meant to raise three popups, asserted
        // below as the deadline popup, the popup naming the second job's title, and today's
        // applicant count, in that order.
        val open = job(uid, "招木工", "deadline" to Store.now() + 24 * 3600)
        job(uid, "招钢筋工", "status" to 2)
        server.store().table("applications").insert(JsonObject().apply {
            addProperty("pid", open); addProperty("create_time", Store.now())
        })
        val home = openRecruiterHome()
        val seen = mutableListOf<String>()
        // Each pass takes one popup, closes it, drains the main looper and revisits the tab,
        // because the test expects only one popup per visit.
        repeat(3) {
            waitUntil("popup ${it + 1}") { dialogText().isNotEmpty() }
            seen += dialogText()
            shown()!!.dismiss()
            shadowOf(Looper.getMainLooper()).idle()
            home.selectTab(home.tabs.myLayout)
            home.selectTab(home.tabs.findWorkerLayout)
        }
        assertTrue(seen[0], seen[0].contains("到期"))
        assertTrue(seen[1], seen[1].contains("招钢筋工"))
        assertTrue(seen[2], seen[2].contains("今日已有1位工人报名"))
    }

    @Test
    fun theRecruitersStateCallsForTheRenewalRealNameAndCompanyPopups() {
        val uid = user("13800000107", login = true)["id"].asLong
        // The configured value "5" for realname_auth_send_bean is what the real-name popup must
        // quote as its free bean count.
        server.store().table("system_config").insert(JsonObject().apply { addProperty("key", "realname_auth_send_bean"); addProperty("sys_value", "5") })
        // a job row without status counts as recruiting (1)
        server.store().table("jobs").get(job(uid, "招木工", "deadline" to Store.now() - 3600)).remove("status")
        val home = openRecruiterHome()
        // one a visit, up to the company's (type 6, the last)
        val seen = mutableListOf<String>()
        // Keeps taking one popup per visit until the company popup has shown, since the test
        // treats it as the last in the queue.
        while (seen.none { it.contains("完成企业认证") }) {
            waitUntil("popup ${seen.size + 1}") { dialogText().isNotEmpty() }
            seen += dialogText()
            shown()!!.dismiss()
            shadowOf(Looper.getMainLooper()).idle()
            home.selectTab(home.tabs.myLayout)
            home.selectTab(home.tabs.findWorkerLayout)
        }
        val renewal = seen.indexOfFirst { it.contains("现在续期送30天招聘时长（共1个岗位）") }
        val realName = seen.indexOfFirst { it.contains("限时赠送5个开工豆") }
        val company = seen.indexOfFirst { it.contains("完成企业认证") }
        // Requires renewal before real name before company; the renewal popup must also come first
        // in the list (index 0 or more and below the real-name index), and no "days left" popup
        // may appear for a job whose deadline has already passed.
        assertTrue(seen.toString(), renewal in 0 until realName && realName < company)
        assertTrue(seen.toString(), seen.none { it.contains("天到期") })
    }

    @Test
    fun thePinnedOfferOpensTheTopPageWhichOrdersItsCityTilesAsTheBeansPayAndThenCancels() {
        val user = verifiedRecruiter("13800000105")
        val pid = job(user["id"].asLong, "招木工")
        val home = openRecruiterHome()
        // The verified recruiter's list holds four entries, one of which is the marketing card
        // keyed "PinnedPosition".
        waitUntil("the offers") { home.findViewById<RecyclerView>(R.id.rv_workers)?.adapter?.itemCount == 4 }
        val pinned = home.adapter().data.indexOfFirst { it.marketingCard?.promotionKey == "PinnedPosition" }
        // Taps the card's contact button rather than the card itself, which opens the pinning
        // page.
        home.findViewById<RecyclerView>(R.id.rv_workers).tap(pinned, R.id.bt_contact)
        val page = next(home, StickySubscribeActivity::class.java)
        // The city tiles without the "add city" tile.
        fun tiles() = page.findViewById<android.view.View>(R.id.tag_selected_city).texts() - "+ 添加城市"
        // One day in one city costs 5 beans. Three cities make 15, dropping one makes 10, and
        // three days of two cities make 2 × 3 × 5 = 30.
        waitUntil("the cost of a day") { page.text(R.id.tv_spend) == "消耗开工豆：5个" }
        assertEquals(listOf("北京市"), tiles())
        for (province in listOf("上海市", "天津市")) {
            findText(page.window.decorView, "+ 添加城市")!!.performClick()
            pickCity(province)
        }
        waitUntil("the cost of three cities") { page.text(R.id.tv_spend) == "消耗开工豆：15个" && tiles() == listOf("北京市", "上海市", "天津市") }
        (findText(page.window.decorView, "天津市")!!.parent as android.view.View).findViewById<android.view.View>(R.id.iv_del).performClick()
        waitUntil("the cost of two cities") { page.text(R.id.tv_spend) == "消耗开工豆：10个" && tiles() == listOf("北京市", "上海市") }
        page.click(R.id.tv_day_three)
        waitUntil("the cost of three days") { page.text(R.id.tv_spend) == "消耗开工豆：30个" }

        // The recruiter's balance is too low for 30 beans, so the page opens the recharge H5 page
        // and writes no sticky order.
        page.click(R.id.tv_confirm_subscribe)
        waitForToast("开工豆不足")
        val charge = shadowOf(page).nextStartedActivity.getSerializableExtra(H5Activity.EXTRA_PARAMS) as H5ParamsBean
        assertTrue(charge.url, charge.url.contains("recharge/vip"))
        assertTrue(server.store().table("sticky").find { true }.isEmpty())

        user.addProperty("beans", 40)
        page.click(R.id.tv_confirm_subscribe)
        waitForToast("预约置顶成功")
        val order = server.store().table("sticky").first { true }!!
        // The order records the job, 3 days, 30 beans and the codes of the two remaining cities in
        // tile order.
        assertEquals(listOf(pid, 3L, 30L, "110100,310100"),
            listOf(order["pid"].asLong, order["days"].asLong, order["beans"].asLong, order["city_codes"].asString))
        // 40 − 30 leaves 10; cancelling the order below returns the 30 and brings the balance back
        // to 40.
        waitUntil("the balance left") { page.text(R.id.tv_bean_num) == "当前剩余开工豆：10个" }
        // the ordered page offers the cancel, which gives the beans back
        assertEquals("取消预约", page.text(R.id.tv_confirm_subscribe))
        page.click(R.id.tv_confirm_subscribe)
        waitForToast("已取消预约置顶")
        waitUntil("the balance back") { page.text(R.id.tv_bean_num) == "当前剩余开工豆：40个" }
        assertEquals("预约置顶", page.text(R.id.tv_confirm_subscribe))
        assertTrue(server.store().table("sticky").find { true }.isEmpty())
    }

    @Test
    fun aNewBossLandsOnTheFindWorkerTabAndKeepsTheBooksAsForeman() {
        // A new user who came from role 1 picks the boss card.
        val user = user("13800000106", login = true, newUser = true)
        val page = open(ChooseRolePlanBActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ChooseRolePlanBActivity::class.java).putExtra("beforeRole", 1))
        page.click(R.id.cl_boss)
        waitUntil("the main page") { page.isFinishing }
        // Both the server's user row and the local role read 2 after the choice.
        assertEquals(2, user["role"].asInt)
        assertEquals(2, UserManager.getUserRole(0))
        val main = routed()!!
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertEquals("to_find_worker", main.getStringExtra("change_app_navigation_string"))
        // The labor group row may be written after the page has finished, so the test polls the
        // table for the user's group with role 2.
        waitUntil("the foreman's books") {
            server.store().table("labor_groups").first { it["owner"].asLong == user["id"].asLong }?.get("role")?.asInt == 2
        }
    }

    @Test
    fun aNewWorkerPicksAnExpectedCityThenLandsOnTheJobs() {
        user("13800000107", login = true)
        // Without the beforeRole extra, the test opens the page to take the worker path.
        val page = open(ChooseRolePlanBActivity::class.java)
        page.click(R.id.cl_work)
        pickCity("北京市")
        waitUntil("the main page") { page.isFinishing }
        // The pick is cached as the expected-city codes before the route to the jobs tab.
        assertEquals(arrayListOf("110100"), LabelDataHelper.getCacheCityCode())
        val main = routed()!!
        assertEquals("to_find_work", main.getStringExtra("change_app_navigation_string"))
    }

    @Test
    fun theSaveMoneyOfferTakesItsThreeStylesInTurn() {
        val context = open(MainActivity::class.java)
        // Four calls in a row show the background resources 1, 2, 3 and then 1 again, so the style
        // cycles through three.
        val styles = (1..4).map {
            MarketingDialogTools.showSaveMoneyPackageDialog(context, page = "/work/parttime/job")
            val dialog = ShadowDialog.getLatestDialog() as DiscountDialog
            shadowOf(dialog.findViewById<android.widget.ImageView>(R.id.iv_background).drawable).createdFromResId.also { dialog.dismiss() }
        }
        assertEquals(listOf(R.drawable.work_bg_discount_configuration_1, R.drawable.work_bg_discount_configuration_2,
            R.drawable.work_bg_discount_configuration_3, R.drawable.work_bg_discount_configuration_1), styles)

        MarketingDialogTools.showSaveMoneyPackageCouponDialog(context, 19.9f, "/work/parttime/job")
        val coupon = ShadowDialog.getLatestDialog()
        // 19.9 is shown as "19", only the whole part of the amount.
        assertEquals("19", coupon.findViewById<android.widget.TextView>(R.id.tv_amount).text.toString())
        coupon.findViewById<android.view.View>(R.id.bt_button).performClick()
        val offer = shadowOf(context).nextStartedActivity.getSerializableExtra(H5Activity.EXTRA_PARAMS) as H5ParamsBean
        // The coupon button opens the offer H5 page with type=1 and closes the coupon dialog.
        assertTrue(offer.url, offer.url.contains("type=1"))
        assertFalse(coupon.isShowing)
    }
}
