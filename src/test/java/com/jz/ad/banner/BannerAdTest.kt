/*
 * Robolectric tests of the banner at the account home position. The first platform's banner shows
 * with its close mark, and closing it hides the container and keeps later loads from filling it. A
 * platform listed in StandIn.NO_FILL gives way to the next one.
 */
package com.jz.ad.banner

import adstandin.StandIn
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jz.ad.AdTestSupport.clickText
import com.jz.ad.AdTestSupport.idle
import com.jz.ad.AdTestSupport.login
import com.jz.ad.AdTestSupport.texts
import com.jz.ad.AdTestSupport
import org.junit.Before
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BannerAdTest {

    @Before
    fun agreePrivacy() = AdTestSupport.agreePrivacy()

    /**
     * NO_FILL is shared by every test, so it is emptied after each one.
     */
    @After
    fun tearDown() = StandIn.NO_FILL.clear()

    private fun bannerIn(container: BannerAdContainer): BannerAdManager {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(container)
        return BannerAdManager(activity, container, "index_account_home")
    }

    @Test
    fun theBannerShowsInItsContainerAndStaysClosedOnceClosed() {
        login()
        // The container takes its context from a separate, unstarted activity and is then made the
        // content of the activity that bannerIn builds.
        val container = BannerAdContainer(Robolectric.buildActivity(AppCompatActivity::class.java).get())
        val manager = bannerIn(container)
        var loaded = 0
        var closed = 0
        manager.addOnAdLoadedListenerCallback { loaded++ }
        manager.addOnAdClosedListenerCallback { closed++ }
        manager.loadAd()
        idle()
        assertEquals(1, loaded)
        assertEquals(listOf("广告 · TopOn 横幅", "×"), texts(container))

        assertTrue(clickText(container, "×"))
        assertEquals(1, closed)
        assertEquals(View.GONE, container.visibility)
        manager.loadAd()
        idle()
        assertEquals(0, container.childCount)
    }

    @Test
    fun aBannerPlatformWithoutAnAdFallsBackToTheNext() {
        login()
        // The ad id pairs the platform with the position minus its index_ prefix, the same form
        // that setPlatforms writes.
        StandIn.NO_FILL.add("topon_account_home")
        val container = BannerAdContainer(Robolectric.buildActivity(AppCompatActivity::class.java).get())
        bannerIn(container).loadAd()
        idle()
        assertTrue(texts(container).contains("广告 · 倍孜 信息流"))
    }
}
