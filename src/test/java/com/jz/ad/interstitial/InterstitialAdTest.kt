/*
 * Tests the interstitial fallback. With TopOn ranked before UBiX and TopOn showing nothing, the
 * manager waits 10 seconds and then shows UBiX in a dialog, even though another page's manager was
 * destroyed in the meantime.
 */
package com.jz.ad.interstitial

import androidx.appcompat.app.AppCompatActivity
import com.jz.ad.AdTestSupport.idle
import com.jz.ad.AdTestSupport.login
import com.jz.ad.AdTestSupport.setPlatforms
import com.jz.ad.AdTestSupport.texts
import com.jz.ad.AdTestSupport
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class InterstitialAdTest {

    @Before
    fun agreePrivacy() = AdTestSupport.agreePrivacy()

    @Test
    fun aPlatformThatShowsNothingIn10SecondsGivesWayToTheNext() {
        login()
        // Replaces the position's platforms with TopOn at level 1 and UBiX at level 2.
        setPlatforms("index_new_account", "topon:1", "ubix:2")
        val other = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // Observing the lifecycle lets other.destroy() reach this second manager.
        InterstitialAdManager(other.get()).also(other.get().lifecycle::addObserver)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val manager = InterstitialAdManager(activity)
        var shown = 0
        manager.addOnAdShownListener { shown++ }
        // TopOn has nothing ready yet: it only loads, and shows nothing
        manager.loadAd()
        // another page's manager closing leaves this one's platforms queued
        other.destroy()
        // Nine seconds in, nothing has shown; the tenth second brings exactly one shown callback.
        idle(9)
        assertEquals(0, shown)
        idle(1)
        assertEquals(1, shown)
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("广告 · UBiX 插屏"))
    }
}
