package com.torlanex.jlongg.account

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Looper
import android.view.View
import com.jz.basic.network.ApiManager
import com.jz.bookkeepingimpl.dialog.ShareDrawPictureBottomDialog
import com.jz.bookkeepingimpl.net.ApiOfBookkeeping
import com.jz.common.TestBackend
import com.jz.common.texts
import com.torlanex.jlongg.R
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
        api.setWage(workmate.id, 1, mapOf("work_hours_to_workday" to "8", "work_money_to_workday" to "300", "overtime_type" to "2", "overtime_hour_money" to "40")).blockingFirst()
        api.record(1, "2025-03-02", workmate.id.toString(), "1.5", "0", "", 0).blockingFirst()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(WECHAT_SIGNATURE))
        })

        val page = Robolectric.buildActivity(MonthlySummaryActivity::class.java, Intent(app, MonthlySummaryActivity::class.java)
            .putExtra(MonthlySummaryActivity.EXTRA_YEAR, 2025).putExtra(MonthlySummaryActivity.EXTRA_MONTH, 3)).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = page.window.decorView.texts()
        assertTrue(shown.containsAll(listOf("2025年3月记工总结", "张三", "1.5个工", "加班0小时", "450.00")))

        page.findViewById<View>(R.id.tv_share)!!.performClick()
        val sheet = ShadowDialog.getLatestDialog() as ShareDrawPictureBottomDialog
        sheet.findViewById<View>(R.id.ll_share_to_wechat)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sent = shadowOf(app).nextStartedActivity
        assertEquals("com.tencent.mm", sent.component!!.packageName)
        assertEquals("img", sent.getStringExtra("_wxapi_basereq_transaction"))
        // the app id that the start registers (PrivacySdkManager)
        assertEquals("weixin://sendreq?appid=YOUR_WX_APP_ID", sent.getStringExtra("_mmessage_content"))
    }

    companion object {
        /** WeChat's public signing certificate, as the WeChat SDK checks it. */
        private const val WECHAT_SIGNATURE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499"
    }
}
