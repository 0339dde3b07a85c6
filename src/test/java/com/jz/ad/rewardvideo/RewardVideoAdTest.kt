/*
 * Opens H5Activity, takes the AdBridge the page calls as "nativeAd", preloads and plays the
 * lottery rewarded video, and checks the last JavaScript the WebView evaluated. Privacy is agreed
 * before each test and StandIn.NO_FILL is emptied after it, so keys added here don't reach other
 * tests.
 */
package com.jz.ad.rewardvideo

import adstandin.StandIn
import com.jz.ad.AdTestSupport.clickText
import com.jz.ad.AdTestSupport.idle
import com.jz.ad.AdTestSupport.login
import com.jz.common.webview.H5Activity
import com.jz.ad.AdTestSupport
import org.junit.Before
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RewardVideoAdTest {

    @Before
    fun agreePrivacy() = AdTestSupport.agreePrivacy()

    @After
    fun tearDown() = StandIn.NO_FILL.clear()

    /**
     * Shows the lottery ad and idles once so it appears, idles the given seconds, then clicks the
     * dialog's close text; the last idle lets the close callbacks run before the caller asserts.
     */
    private fun play(ad: H5Activity.AdBridge, seconds: Long) {
        ad.showAd("lottery")
        idle()
        idle(seconds)
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "关闭")
        idle()
    }

    @Test
    fun aRewardVideoWatchedToTheEndCallsTheH5PagesAdViewCompleteOnce() {
        login()
        // TopOn has no ad: Sigmob plays
        StandIn.NO_FILL.add("topon_video_lottery")
        val page = Robolectric.buildActivity(H5Activity::class.java).setup().get()
        // what the H5 page calls through its JavaScript interface
        val ad = shadowOf(page.webView).getJavascriptInterface("nativeAd") as H5Activity.AdBridge
        ad.preloadAd("lottery")
        idle()

        play(ad, 3)
        val webView = shadowOf(page.webView)
        assertEquals("adViewComplete({\"code\":0,\"result\":\"106\"})", webView.lastEvaluatedJavascript)

        // closed before its end, the next video pays nothing
        page.webView.evaluateJavascript("none", null)
        play(ad, 1)
        assertEquals("none", webView.lastEvaluatedJavascript)
    }
}
