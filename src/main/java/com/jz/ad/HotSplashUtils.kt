/*
 * Decides whether a hot splash ad may show when the app comes back from the background, and keeps
 * a per-day load count as JSON in DataStore. checkHotSplashAd drops the in-memory bean so each
 * check rereads storage. It then applies login, new-user, background-interval, daily-count and
 * ad-id checks in that order. When it returns true, and also on every new-user rejection,
 * updateHotSplashAdCache bumps the stored count on a pooled thread.
 */
package com.jz.ad

import com.jz.basic.datastore.DataStoreProxy
import com.jz.basic.json.JsonProxy
import com.jz.basic.tools.date.DateUtils
import com.jz.common.mamanger.UserManager
import com.jz.common.utils.JgjCommonThreadPools
import kotlin.jvm.JvmStatic

object HotSplashUtils {

    private const val HOT_SPLASH_AD_CACHE = "hot_splash_ad_cache"
    const val DEFAULT_COUNT = 5
    const val DEFAULT_INTERVALS = 60

    private var mHotSplashAdCacheBean: HotSplashAdCacheBean? = null

    @JvmStatic fun checkHotSplashAd(bgSecond: Long): Boolean {
        // The write from an earlier call runs on another thread and may have changed storage, so
        // the cached bean is cleared to force a fresh read.
        mHotSplashAdCacheBean = null
        if (!UserManager.isLogin()) return false

        if (AdConfigDataCache.getAdNewUser()) {
            // 新用户标识，非当日转化老用户
            val cacheBean = getHotSplashAdCacheBean()
            // A new user stays new while no timestamp is stored (0) or the stored one is today;
            // those calls still record a load and return false. The first check on a later day
            // clears the flag and falls through to the normal checks.
            if (cacheBean.timestamp != 0L && !DateUtils.isToady(cacheBean.timestamp)) {
                AdConfigDataCache.putAdNewUser(false)
            } else {
                updateHotSplashAdCache()
                return false
            }
        }
        // 应用状态判断
        val currentSecond = System.currentTimeMillis() / 1000// 秒

        val hotSplashAdConfig = AdUtils.getHotSplashAdConfig()
        val intervals = hotSplashAdConfig.first!!
        val count = hotSplashAdConfig.second!!
        // Example: with bgSecond 1000 and intervals 60, a check at second 1060 gives 60 <= 60 and
        // shows nothing, while 1061 passes.
        if (currentSecond - bgSecond <= intervals) return false

        if (checkLoadCountLimited(count)) return false

        val adPlatform = AdUtils.getAdPlatforms("index_hot_splash")
        if (adPlatform.isEmpty()) return false


        val adscope = AdUtils.getPlatformAdId("index_hot_splash", "adscope")
        val topon = AdUtils.getPlatformAdId("index_hot_splash", "topon")
        val sigmob = AdUtils.getPlatformAdId("index_hot_splash", "sigmob")

        // At least one of the three platforms must have a non-empty id for this position.
        if (adscope.isEmpty() &&
            topon.isEmpty() &&
            sigmob.isEmpty()
        ) return false

        updateHotSplashAdCache()
        return true
    }

    private fun updateHotSplashAdCache() {
        JgjCommonThreadPools.getCachedThreadPool().execute {
            val cacheBean = getHotSplashAdCacheBean()
            // A stored day other than today restarts the count, so the limit is per calendar day.
            if (!DateUtils.isToady(cacheBean.timestamp)) {
                cacheBean.timestamp = System.currentTimeMillis()
                // 每天第一刷
                cacheBean.loadCount = 0
            }
            cacheBean.loadCount++
            val json = JsonProxy.instance().toJson(cacheBean)
            DataStoreProxy.instance().putValue(HOT_SPLASH_AD_CACHE, json, HOT_SPLASH_AD_CACHE)
        }
    }

    private fun getHotSplashAdCacheBean(): HotSplashAdCacheBean {
        if (mHotSplashAdCacheBean == null) {
            // An empty value, a read error or a parse error all yield a fresh bean with timestamp
            // 0 and loadCount 0.
            mHotSplashAdCacheBean = try {
                val json = DataStoreProxy.instance().getValue(HOT_SPLASH_AD_CACHE, "", HOT_SPLASH_AD_CACHE)
                if (json.isNullOrEmpty())null
                else JsonProxy.instance().fromJson(json, HotSplashAdCacheBean::class.java)
            }catch (e: Exception) {
                null
            } ?: HotSplashAdCacheBean()
        }
        return mHotSplashAdCacheBean!!
    }

    private fun checkLoadCountLimited(configCount: Int): Boolean {
        val cacheBean = getHotSplashAdCacheBean()
        // Example: with configCount 5, a count of 5 stamped today blocks the ad. A count stamped
        // on an earlier day never blocks.
        return DateUtils.isToady(cacheBean.timestamp) &&
                cacheBean.loadCount >= configCount
    }
    
    private data class HotSplashAdCacheBean(
        var timestamp: Long = 0,
        var loadCount: Int = 0
    )
}
