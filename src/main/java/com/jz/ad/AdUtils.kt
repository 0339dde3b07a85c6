package com.jz.ad

import android.app.Activity
import com.jz.ad.bean.AdConfigBean
import com.jz.basic.tools.DisplayUtils

/**
 * Lookups in the ad config by position (AdIndex) and platform (AdPlatform).
 */
object AdUtils {

    fun getAdPlatforms(adPosition: String): Set<String> =
        AdConfigHelper.getAdLocalConfigData(adPosition)?.platforms?.mapTo(LinkedHashSet()) { it.platform } ?: emptySet()

    fun getPlatformAdId(adPosition: String, platform: String): String = getPlatform(adPosition, platform)?.adId ?: ""

    /** A platform that the position doesn't name comes last. */
    fun getPlatformAdLevel(adPosition: String, platform: String): Int =
        getPlatform(adPosition, platform)?.adLevel ?: Int.MAX_VALUE

    fun getServerAdId(adPosition: String): String = AdConfigHelper.getAdLocalConfigData(adPosition)?.serverAdId ?: ""

    fun getHotSplashAdConfig(): Pair<Int?, Int?> {
        val (intervals, count) = AdConfigHelper.getHotSplashConfig()
        return (intervals ?: HotSplashUtils.DEFAULT_INTERVALS) to (count ?: HotSplashUtils.DEFAULT_COUNT)
    }

    /** Native ads span the screen less a margin on each side (px). */
    fun getNativeAdViewWidth(activity: Activity, adPosition: String): Int =
        DisplayUtils.getScreenWidth(activity) - 2 * activity.resources.getDimensionPixelSize(R.dimen.ad_dp_10)

    private fun getPlatform(adPosition: String, platform: String): AdConfigBean.PlatformBean? =
        AdConfigHelper.getAdLocalConfigData(adPosition)?.platforms?.firstOrNull { it.platform == platform }
}
