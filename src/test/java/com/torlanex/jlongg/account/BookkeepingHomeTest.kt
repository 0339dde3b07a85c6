/*
 * Tests the bookkeeping home page with data seeded on a logged-in TestBackend, either through
 * ApiOfBookkeeping calls or straight into the server's tables. The tests cover the month's records
 * and the role dialog, the ads and operations banner, the bean check on batch confirmation, and
 * the find-workmates guide. Pages are started with setup().visible(), and the main looper is idled
 * after each step, because data loads and dialogs appear through queued work. Most tests first
 * close a role dialog that the page may show on start.
 */
package com.torlanex.jlongg.account

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.jz.ad.nativelist.widget.NativeBannerAdView
import com.torlanex.jlongg.new_base_ui.activity.ContactRecordActivity
import android.widget.GridView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.jz.common.webview.H5Activity
import com.jz.common.webview.H5ParamsBean
import com.torlanex.jlongg.stubserver.Store
import com.jz.basic.network.ApiManager
import com.jz.bookkeepingimpl.net.ApiOfBookkeeping
import com.jz.common.TestBackend
import com.jz.common.texts
import com.jz.common.utils.CommonARouterNavigationUtils
import com.jz.scaffold.popup.dialog.SimpleActionDialog
import com.torlanex.jlongg.R
import com.torlanex.jlongg.main.MainActivity
import com.torlanex.jlongg.main.application.UclientApplication
import com.torlanex.jlongg.new_base_ui.dialog.BatchAccountDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class BookkeepingHomeTest {

    /**
     * Each test instance gets a backend already logged in with a fixed nickname; stop() shuts it
     * down afterwards.
     */
    private val backend = TestBackend().also { it.login(0, "nickname" to "老王") }

    @After
    fun stop() = backend.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theBookkeepingEntryOpensTheHomeWithTheMonthsRecords() {
        val now = Calendar.getInstance()
        // %tF formats as yyyy-MM-dd, the date form used both by the record call and by the list
        // rows.
        val today = String.format("%tF", now)
        val api = ApiManager.getAnnotationApiService(ApiOfBookkeeping::class.java)
        val workmate = api.addWorkmate("张三").blockingFirst().data
        api.setWage(workmate.id, 1, mapOf("work_hours_to_workday" to "8", "work_money_to_workday" to "300", "overtime_type" to "2", "overtime_hour_money" to "40")).blockingFirst()
        // Records today for this workmate; the expected total of 380.00 matches 300 for the day
        // plus 2 hours at 40.
        api.record(1, today, workmate.id.toString(), "1", "2", "", 0).blockingFirst()

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        CommonARouterNavigationUtils.openAppMainPageToRecordAccount()
        // The record page can be started from the main activity or from the application context,
        // so both are checked.
        val started = shadowOf(main).nextStartedActivity ?: shadowOf(main.application).nextStartedActivity
        assertEquals(RecordWorkAccountActivity::class.java.name, started.component!!.className)
        // visible() attaches the window, so the page's views and texts exist for
        // decorView.texts().
        val home = Robolectric.buildActivity(RecordWorkAccountActivity::class.java, started).setup().visible().get()
        idle()

        val chooseRole = ShadowDialog.getLatestDialog() as SimpleActionDialog
        assertTrue(chooseRole.window!!.decorView.texts().contains("选择你的身份"))
        // Confirming the role dialog with the positive button leads to the worker view, whose
        // title uses the login nickname.
        chooseRole.findViewById<View>(com.jz.scaffold.R.id.bt_positive)!!.performClick()
        idle()
        val shown = home.window.decorView.texts()
        // Calendar months count from 0, so the month label is MONTH + 1.
        assertTrue(shown.containsAll(listOf("老王的记工本", "工人", "${now.get(Calendar.MONTH) + 1}月", "380.00", "1", "2")))
        assertTrue(shown.any { it.startsWith("$today 张三") })

        // The left arrow moves to the previous month, where today's record is no longer listed.
        home.findViewById<View>(R.id.img_left_arrows_of_month_calendar)!!.performClick()
        idle()
        assertTrue(home.window.decorView.texts().none { it.startsWith("$today 张三") })
    }

    @Test
    fun theBookkeepingPageShowsItsAdsAndOperationsBannerToALoggedInUser() {
        // A banner stored at the view model's own position, whose media carries a route instead of
        // a URL.
        backend.server.store().table("banners").insert(JsonObject().apply {
            addProperty("position", RecordWorkAccountViewModel.BANNER_POSITION)
            add("medias", com.google.gson.JsonParser.parseString("""[{"id":1,"img":"nas/banner.png","route":"/contact/record/list"}]"""))
        })
        // The privacy agreement is accepted before the page starts; the ad assertions below are
        // made after this call.
        UclientApplication.getInstance().agreePrivacy()
        val home = Robolectric.buildActivity(RecordWorkAccountActivity::class.java).setup().visible().get()
        idle()
        assertEquals(listOf("广告 · TopOn 横幅", "×"), home.findViewById<View>(R.id.fl_ad_container)!!.texts())
        assertTrue(ShadowDialog.getShownDialogs().any { it.isShowing && it.window!!.decorView.texts().contains("广告 · UBiX 插屏") })
        // the native ads in the head's ad slot and at the records' foot
        val top = (home.findViewById<ViewGroup>(R.id.ad_layout)!!.getChildAt(0) as NativeBannerAdView)
        // The list adapter's last item is the native ad at the foot of the records.
        val bottom = home.findViewById<ListView>(R.id.listView)!!.let { it.adapter.getView(it.adapter.count - 1, null, it) as NativeBannerAdView }
        assertEquals(View.VISIBLE, top.visibility)
        assertEquals(View.VISIBLE, bottom.visibility)
        // the operations banner leads to its route
        val banner = home.findViewById<ViewGroup>(R.id.recordBanner)!!
        assertEquals(View.VISIBLE, banner.visibility)
        banner.getChildAt(0).performClick()
        // The banner's route opens ContactRecordActivity, started through the application context.
        assertEquals(ContactRecordActivity::class.java.name, shadowOf(home.application).nextStartedActivity.component!!.className)
    }

    @Test
    fun theBatchCheckCostsABeanPerWorkmateAndStaysUnpaid() {
        val api = ApiManager.getAnnotationApiService(ApiOfBookkeeping::class.java)
        val workmate = api.addWorkmate("张三").blockingFirst().data
        api.setWage(workmate.id, 1, mapOf("work_hours_to_workday" to "8", "work_money_to_workday" to "300", "overtime_type" to "2")).blockingFirst()
        api.record(1, String.format("%tF", Calendar.getInstance()), workmate.id.toString(), "1", "0", "", 0).blockingFirst()
        val home = Robolectric.buildActivity(RecordWorkAccountActivity::class.java).setup().visible().get()
        idle()
        // Closes the role dialog if one is showing, so the next dialog found is the batch one.
        ShadowDialog.getLatestDialog()?.dismiss()
        idle()

        val grid = home.findViewById<GridView>(R.id.navigation_gridview)!!
        // The grid item at position 3 opens the batch check dialog, which asks for 1 bean because
        // there is one workmate.
        grid.performItemClick(grid, 3, 3)
        idle()
        val dialog = ShadowDialog.getLatestDialog() as BatchAccountDialog
        assertTrue(dialog.window!!.decorView.texts().contains("批量对工需消耗 1 个开工豆"))
        dialog.findViewById<View>(R.id.tv_confirm)!!.performClick()
        idle()
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("开工豆不足"))
        // The user has no beans, so the confirmation ends in the shortage toast and no work record
        // is marked checked.
        assertEquals(0, backend.server.store().table("work_records").find { it.get("checked").asInt == 1 }.size)
    }

    @Test
    fun theFindWorkmatesGuideListsWorkersAndOpensTheirCard() {
        // insert returns the new user's id, which serves as the resume's uid and is expected later
        // in the card URL.
        val other = backend.server.store().table("users").insert(JsonObject().apply { addProperty("telephone", "13900000002") })
        backend.server.store().table("resumes").insert(JsonObject().apply {
            addProperty("uid", other)
            addProperty("work_type", "1")
            addProperty("update_time", Store.now())
        })
        val home = Robolectric.buildActivity(RecordWorkAccountActivity::class.java).setup().visible().get()
        idle()
        ShadowDialog.getLatestDialog()?.dismiss()
        home.findViewById<View>(R.id.tv_read_novel)!!.performClick()
        idle()
        val guide = ShadowDialog.getLatestDialog() as AlertDialog
        // The guide's list sits somewhere in the dialog's view tree; it is laid out by hand so its
        // first row exists to click.
        val list = findList(guide.window!!.decorView)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)
        list.getChildAt(0).performClick()
        val card = shadowOf(home).nextStartedActivity
        // The row opens an H5 business card for that uid.
        assertTrue((card.getSerializableExtra(H5Activity.EXTRA_PARAMS) as H5ParamsBean).url.contains("businessCard?uid=$other"))
    }

    /**
     * Depth-first search for the first RecyclerView: a view that is not a ViewGroup throws on the
     * cast, runCatching turns that into null, and firstNotNullOf throws if no branch holds a list.
     */
    private fun findList(view: View): RecyclerView = if (view is RecyclerView) view
    else (0 until (view as android.view.ViewGroup).childCount).map { view.getChildAt(it) }.filterIsInstance<android.view.ViewGroup>()
        .firstNotNullOf { runCatching { findList(it) }.getOrNull() }
}
