/*
 * Robolectric tests of the list and banner ads: in-feed ads placed into a job list, native banners
 * per position, and the daily flow's platform fallback. JobList fakes the list side: each ad the
 * manager adds becomes an "ad <platform>" entry inserted at the requested position, which shifts
 * the later items. StandIn.NO_FILL marks ad ids that return nothing and is emptied after every
 * test.
 */
package com.jz.ad.nativelist

import adstandin.StandIn
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jz.ad.AdTestSupport.idle
import com.jz.ad.AdTestSupport.login
import com.jz.ad.AdTestSupport.texts
import com.jz.ad.nativelist.interf.IFindWorkNativeAdExternal
import com.jz.ad.nativelist.interf.INativeAdListAdapter
import com.jz.ad.nativelist.utils.SimpleNativeBannerAdStatusListener
import com.jz.ad.nativelist.widget.NativeBannerAdView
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
class NativeAdListTest {

    @Before
    fun agreePrivacy() = AdTestSupport.agreePrivacy()

    @After
    fun tearDown() = StandIn.NO_FILL.clear()

    /** A job list as the list adapters see it. */
    private class JobList(size: Int) : IFindWorkNativeAdExternal {
        // A list of 12 starts as "job 0" to "job 11".
        val items = MutableList(size) { "job $it" }
        override fun bindNativeAdListAdapter(nativeAdListAdapter: INativeAdListAdapter?) {}
        override fun addNativeAdData(adView: View?, adPosition: Int, adPlatform: String): Boolean {
            // Inserting rather than replacing shifts every later item by one, so the count the
            // manager reads next includes its own ads.
            items.add(adPosition, "ad $adPlatform")
            return true
        }
        override fun getItemCountForNativeAd() = items.size
        override fun removeNativeAdPosition(position: Int) { items.removeAt(position) }
        override fun notifyAdItemChanged(position: Int) {}
        override fun onNativeAdDestroy() {}
        fun adPositions() = items.indices.filter { items[it].startsWith("ad ") }
    }

    @Test
    fun inFeedAdsLandAtTheSlotsTheHelperComputes() {
        login()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val jobs = JobList(12)
        val manager = NativeAdListManager(activity, jobs)
        manager.onListDataChanged(true, jobs.items.size)
        idle()
        // an ad after every 5 jobs (index_look_job's first_position), counting the ads before it
        assertEquals(listOf(5, 11), jobs.adPositions())
        assertEquals("ad topon", jobs.items[5])

        // a further page: the filled slots stay, the new ones follow
        jobs.items.addAll(List(10) { "more $it" })
        manager.onListDataChanged(false, jobs.items.size)
        idle()
        // After 10 more, the list holds 24 items: five items after 11 put an ad at 17, and five
        // more put one at 23.
        assertEquals(listOf(5, 11, 17, 23), jobs.adPositions())
    }

    @Test
    fun theNativeBannerShowsItsPositionsAdAndHidesWhenClosed() {
        login()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = NativeBannerAdView(activity)
        activity.setContentView(view)
        var closed = 0
        view.addNativeBannerAdStatusListener(object : SimpleNativeBannerAdStatusListener() {
            override fun onAdClose() {
                closed++
            }
        })
        view.showNativeAd("index_recruit_info_bottom_native_ad")
        idle()
        assertTrue(texts(view).contains("广告 · TopOn 信息流"))
        view.findViewById<View>(com.jz.ad.R.id.native_ad_close)!!.performClick()
        assertEquals(1, closed)
        assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun aNativeBannerShowsNoUBiXAdOfAnotherPosition() {
        login()
        // Detail's position keeps UBiX, while Mine has neither platform, so only Detail should
        // show an ad.
        StandIn.NO_FILL.addAll(listOf("topon_recruit_info_bottom_native_ad", "topon_tab_mine_bottom_native_ad", "ubix_tab_mine_bottom_native_ad"))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val detail = NativeBannerAdView(activity)
        val mine = NativeBannerAdView(activity)
        activity.setContentView(android.widget.LinearLayout(activity).apply { addView(detail); addView(mine) })
        detail.showNativeAd("index_recruit_info_bottom_native_ad")
        mine.showNativeAd("index_tab_mine_bottom_native_ad")
        idle()
        assertEquals(View.VISIBLE, detail.visibility)
        // Mine stays hidden rather than taking the UBiX ad loaded for Detail's position.
        assertEquals(View.GONE, mine.visibility)
    }

    @Test
    fun theDailyFlowTakesTopOnsAdOrElseFallsBackToUBiX() {
        login()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val from = mutableListOf<String>()
        // Each call builds a fresh manager and registers the listener before loadAd, so every
        // loaded ad appends its platform to from.
        fun load() = NativeAdFlowListManager(activity, "index_daily_flow").apply {
            addOnAdLoadedListener { platform, _, _ -> from.add(platform) }
            loadAd()
        }
        load()
        idle()
        StandIn.NO_FILL.add("topon_daily_flow")
        load()
        idle()
        assertEquals(listOf("topon", "ubix"), from)

        // with TopOn alone, a failed load leaves the next one free
        AdTestSupport.setPlatforms("index_daily_flow", "topon:1")
        // With TopOn alone and still in NO_FILL, this load adds nothing to from.
        val alone = load()
        idle()
        StandIn.NO_FILL.clear()
        // The same manager loads again once NO_FILL is cleared, and this time gets TopOn's ad.
        alone.loadAd()
        idle()
        assertEquals(listOf("topon", "ubix", "topon"), from)
    }
}
