/*
 * Starts SplashActivity with privacy agreed, runs pending work through AdTestSupport.idle, and
 * reads the texts under the splash container to see which network's splash ad is shown. It then
 * checks that MainActivity is started next and that the splash finishes. StandIn.NO_FILL names
 * placements that return no ad and is emptied after each test, so only a test that adds keys
 * changes the order in which networks are tried. The last test checks the networks the app started
 * and the app ids that ScopeAdConfig and TopOnAdConfig return.
 */
package com.jz.ad.splash

import android.view.View
import android.view.ViewGroup
import adstandin.StandIn
import com.jz.ad.AdConfigDataCache
import com.jz.ad.AdTestSupport.clickText
import com.jz.ad.AdTestSupport.idle
import com.jz.ad.AdTestSupport.texts
import com.jz.ad.R
import com.jz.meerkat.Meerkat
import com.torlanex.jlongg.main.MainActivity
import com.torlanex.jlongg.main.SplashActivity
import com.jz.ad.AdTestSupport
import org.junit.Before
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashAdTest {

    @Before
    fun agreePrivacy() = AdTestSupport.agreePrivacy()

    @After
    fun tearDown() = StandIn.NO_FILL.clear()

    private fun startSplash(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    private fun shown(splash: SplashActivity): List<String> = texts(splash.findViewById<View>(R.id.common_splash_container)!!)

    private fun assertOpensMainPage(splash: SplashActivity) {
        // nextStartedActivity takes the intent off Robolectric's queue, so each splash can be
        // checked this way once. The splash must also be finishing, not just have started the next
        // page.
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun theLauncherShowsTheSplashAdThenOpensTheMainPage() {
        val splash = startSplash()
        idle()
        assertTrue(shown(splash).contains("广告 · 倍孜 开屏"))
        assertTrue(Meerkat.getEvents().any { it.name == "ad_display" && it.params.toString().contains("adscope") })
        // Null here means nothing has started yet: the main page waits for the ad's time to run
        // out, which idle(3) then covers.
        assertNull(shadowOf(splash).nextStartedActivity)
        idle(3)
        assertOpensMainPage(splash)
    }

    @Test
    fun skippingTheSplashAdOpensTheMainPageAtOnce() {
        val splash = startSplash()
        idle()
        assertTrue(clickText(splash.findViewById<ViewGroup>(R.id.common_splash_container)!!, "跳过"))
        assertOpensMainPage(splash)
    }

    @Test
    fun withAdsSwitchedOffTheMainPageOpensAtOnce() {
        // With the switch off before the activity is built, the main page has started by the end
        // of setup, so no idle is needed.
        AdConfigDataCache.putAdSwitch(false)
        assertOpensMainPage(startSplash())
    }

    @Test
    fun aPlatformWithoutAnAdHandsOnToTheNext() {
        // Each added key empties one placement. The set still holds both keys when the second
        // activity starts, so the third network in line is shown.
        StandIn.NO_FILL.add("adscope_splash")
        val splash = startSplash()
        idle()
        assertTrue(shown(splash).contains("广告 · Sigmob 开屏"))

        StandIn.NO_FILL.add("sigmob_splash")
        val second = startSplash()
        idle(1)
        assertTrue(shown(second).contains("广告 · TopOn 开屏"))
    }

    @Test
    fun theAppStartsTheAdNetworksOfItsAdConfig() {
        // containsAll lets other networks be started too; only these four are required.
        assertTrue(StandIn.STARTED.containsAll(listOf("topon", "sigmob", "ubix", "adscope")))
        assertEquals("21208", com.jz.ad.scope.ScopeAdConfig.getAppId())
        assertEquals("YOUR_TOPON_APP_ID_ZGZ", com.jz.ad.topon.TopOnAdConfig.getTopOnAppID())
    }
}
