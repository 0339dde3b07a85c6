/*
 * Robolectric tests of the hot splash. Sending the main page to the background and back starts
 * SplashActivity, which shows its ad and then finishes without launching anything else.
 * checkHotSplashAd allows the splash only for a logged-in user who has been away longer than the
 * configured 60 seconds.
 */
package com.jz.ad

import com.jz.ad.AdTestSupport.idle
import com.jz.ad.AdTestSupport.login
import com.jz.ad.AdTestSupport.texts
import com.torlanex.jlongg.main.MainActivity
import com.torlanex.jlongg.main.SplashActivity
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HotSplashTest {

    @Before
    fun agreePrivacy() = AdTestSupport.agreePrivacy()

    @Test
    fun comingBackFromTheBackgroundShowsTheHotSplashOverThePage() {
        login()
        // this test can't wait a minute in the background: any time counts
        AdConfigDataCache.putAdConfigData(
            AdConfigDataCache.getAdConfigData()!!.replace("\"hot_splash_interval\":60", "\"hot_splash_interval\":-1"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.pause().stop()
        main.start()
        // Pause, stop and start stand for leaving the app and coming back; the activity that the
        // return launches is read from the shadow.
        val hot = shadowOf(main.get()).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, hot.component?.className)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, hot).setup().get()
        idle()
        assertTrue(texts(splash.window.decorView).contains("广告 · 倍孜 开屏"))
        // The splash finishes within four more seconds.
        idle(4)
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun theHotSplashNeedsALoggedInUserAndTheIntervalInTheBackground() {
        val now = System.currentTimeMillis() / 1000
        // The argument is when the app went to the background, in epoch seconds; while logged out,
        // even an hour away is refused.
        assertFalse(HotSplashUtils.checkHotSplashAd(now - 3600))
        login()
        assertFalse(HotSplashUtils.checkHotSplashAd(now - 30))
        assertTrue(HotSplashUtils.checkHotSplashAd(now - 61))
    }
}
