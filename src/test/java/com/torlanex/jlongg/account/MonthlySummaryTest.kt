/*
 * Builds one March 2025 record through the bookkeeping API against a TestBackend, opens the
 * monthly summary for that month and checks its totals, then shares the summary to WeChat as a
 * picture. The API calls block with blockingFirst, so the data is in the backend before the page
 * loads. installWeChat makes the share target present, and the assertions read the intent the
 * share starts.
 */
package com.torlanex.jlongg.account

import android.content.Intent
import android.os.Looper
import android.view.View
import com.jz.basic.network.ApiManager
import com.jz.bookkeepingimpl.dialog.ShareDrawPictureBottomDialog
import com.jz.bookkeepingimpl.net.ApiOfBookkeeping
import com.jz.common.TestBackend
import com.jz.common.texts
import com.torlanex.jlongg.R
import com.torlanex.share.util.installWeChat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MonthlySummaryTest {

    private val backend = TestBackend().also { it.login(0, "nickname" to "老王") }
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = backend.stop()

    @Test
    fun theMonthsSummaryIsSharedToWeChatAsAPicture() {
        val api = ApiManager.getAnnotationApiService(ApiOfBookkeeping::class.java)
        val workmate = api.addWorkmate("张三").blockingFirst().data
        // The wage keys set 8 hours and 300 money to a workday, which prices the record below.
        api.setWage(workmate.id, 1, mapOf("work_hours_to_workday" to "8", "work_money_to_workday" to "300", "overtime_type" to "2", "overtime_hour_money" to "40")).blockingFirst()
        // 1.5 workdays and 0 overtime on 2025-03-02 give 1.5 × 300 = 450.00 on the summary.
        api.record(1, "2025-03-02", workmate.id.toString(), "1.5", "0", "", 0).blockingFirst()
        installWeChat()

        val page = Robolectric.buildActivity(MonthlySummaryActivity::class.java, Intent(app, MonthlySummaryActivity::class.java)
            .putExtra(MonthlySummaryActivity.EXTRA_YEAR, 2025).putExtra(MonthlySummaryActivity.EXTRA_MONTH, 3)).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = page.window.decorView.texts()
        // containsAll ignores order and any other text on the page.
        assertTrue(shown.containsAll(listOf("2025年3月记工总结", "张三", "1.5个工", "加班0小时", "450.00")))

        page.findViewById<View>(R.id.tv_share)!!.performClick()
        val sheet = ShadowDialog.getLatestDialog() as ShareDrawPictureBottomDialog
        sheet.findViewById<View>(R.id.ll_share_to_wechat)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The share leaves the app as a started activity; its package and extras show what was
        // sent.
        val sent = shadowOf(app).nextStartedActivity
        assertEquals("com.tencent.mm", sent.component!!.packageName)
        // A picture share carries img as the transaction extra.
        assertEquals("img", sent.getStringExtra("_wxapi_basereq_transaction"))
        // the app id that the start registers (PrivacySdkManager)
        assertEquals("weixin://sendreq?appid=YOUR_WX_APP_ID", sent.getStringExtra("_mmessage_content"))
    }
}
