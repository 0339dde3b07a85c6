/*
 * Keeps native ad instances per ad position for two platforms, "topon" and "ubix", and reports
 * their load progress to listeners registered by position. A preload call stores the activity
 * weakly and the position list, then initAd checks which platforms each position is configured
 * for. The matching init method resolves a platform ad ID through getNativeAdId, creates or reuses
 * an instance in mNativeAdMap, and hands it to performLoadAd. SDK callbacks then fan results out
 * through notifyOnAdLoadStatusListeners. Every public load entry point returns early when the user
 * is not logged in or no ad config data is cached.
 */
package com.jz.ad.nativelist

import android.app.Activity
import androidx.collection.ArrayMap
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNativeNetworkListener
import com.jz.ad.AdConfigDataCache
import com.jz.ad.AdConfigHelper
import com.jz.ad.AdUtils
import com.jz.ad.nativelist.interf.INativeAdATNative
import com.jz.basic.log.LogProxy
import com.jz.common.mamanger.UserManager
import com.ubixnow.adtype.nativead.api.UMNNativeAdBean
import com.ubixnow.adtype.nativead.api.UMNNativeListener
import com.ubixnow.core.api.UMNError
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

class NativeBannerAdManager {

    companion object {
        private const val TAG = "NativeAdList-Common"

        /**
         * 获取单例
         */
        @JvmStatic
        fun instance(): NativeBannerAdManager {
            // SingletonHolder is initialised on first access through JVM class initialisation, so
            // every caller shares one manager and its maps.
            return SingletonHolder.INSTANCE
        }
    }

    /**
     * 单例持有
     */
    private object SingletonHolder {
        val INSTANCE = NativeBannerAdManager()
    }

    /**
     * The activity is held weakly, so the manager does not keep it alive. Once it is collected,
     * the init methods create no new instances and the no-argument preloadNativeAds does nothing.
     */
    private var mWeakRefActivity: WeakReference<Activity>? = null
    private val mAdPositionList = mutableListOf<String>()

    /**
     * Keyed by ad position, this holds the last resolved (platform, platform ad ID) pair, so only
     * one platform's ID is remembered per position at a time.
     */
    private val mNativeAdIdMap = ArrayMap<String, Pair<String, String>>() // 广告ID map
    /**
     * Keyed by platform ad ID rather than by position, so the result of getNativeAdId is needed to
     * find an instance.
     */
    private val mNativeAdMap = ArrayMap<String, INativeAdATNative>() // 广告平台实例 map
    /**
     * Keyed by ad position, so registering again for a position replaces the earlier listener. A
     * status of null means a request was started, true means loaded and false means failed.
     */
    private val mNativeAdStatusListenerMap = ArrayMap<String, (adPlatform: String, adStatus: Boolean?, nativeAdBean: UMNNativeAdBean?) -> Unit?>()

    /**
     * The stored activity and position list survive release, so a later no-argument
     * preloadNativeAds rebuilds instances for the same positions.
     */
    fun release() {
        mNativeAdIdMap.clear()
        mNativeAdMap.values.forEach {
            it?.getATNative()?.nativeAd?.destory() // 释放广告缓存
            it?.getUBIXNativeAd()?.destroy() // 释放广告缓存
        }
        mNativeAdMap.clear()
        mNativeAdStatusListenerMap.clear()
    }

    fun removeNativeAd(platform: String, adPosition: String) {
        try {
            // getNativeAdId may overwrite the position's ID entry if another platform was resolved
            // last; any exception from lookup or destroy is only printed.
            val nativeAdId = getNativeAdId(platform, adPosition)
            val nativeAd = mNativeAdMap[nativeAdId]
            nativeAd?.getATNative()?.nativeAd?.destory() // 释放广告缓存
            nativeAd?.getUBIXNativeAd()?.destroy() // 释放广告缓存
            mNativeAdMap.remove(nativeAdId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 预加载信息流广告
     */
    fun preloadNativeAds() {
        // Reuses the activity and positions stored by an earlier call and runs on that activity's
        // UI thread. Nothing runs if no activity was stored or it has been collected.
        mWeakRefActivity?.get()?.runOnUiThread {
            preloadNativeAds(null, null)
        }
    }

    fun preloadNativeAds(activity: Activity?, adPositionList: List<String>?) {
        if (!UserManager.isLogin()) return // 未登录的用户跳过广告相关
        if (AdConfigDataCache.getAdConfigData().isNullOrEmpty()) return
        if (null != activity) {
            mWeakRefActivity = WeakReference(activity)
        }
        // A null or empty list keeps the previous positions. For example, a call with ["a","b"]
        // followed by preloadNativeAds(null, null) still loads "a" and "b".
        if (!adPositionList.isNullOrEmpty()) {
            mAdPositionList.clear()
            mAdPositionList.addAll(adPositionList)
        }
        mAdPositionList.forEach {
            initAd(it)
        }
    }

    fun reloadNativeAd(adPosition: String) {
        if (!UserManager.isLogin()) return // 未登录的用户跳过广告相关
        if (AdConfigDataCache.getAdConfigData().isNullOrEmpty()) return
        LogProxy.instance().i(TAG, "reloadNativeAd,$adPosition")
        // Unlike the two-argument overload, this loads every platform configured for the position.
        initAd(adPosition)
    }

    fun reloadNativeAd(platform: String, adPosition: String) {
        if (!UserManager.isLogin()) return // 未登录的用户跳过广告相关
        if (AdConfigDataCache.getAdConfigData().isNullOrEmpty()) return
        LogProxy.instance().i(TAG, "reloadNativeAd,$adPosition,$platform")
        // Any platform string other than "topon" or "ubix" is ignored without logging.
        when (platform) {
            "topon" -> {
                initTopOnAd(adPosition)
            }
            "ubix" -> {
                initUBIXAd(adPosition)
            }
        }
    }

    fun addAdLoadStatusListener(adPosition: String, adLoadStatusListener: ((adPlatform: String, adStatus: Boolean?, nativeAdBean: UMNNativeAdBean?) -> Unit?)?) {
        // A null listener is stored as a null entry; notifyOnAdLoadStatusListeners skips it
        // through the safe call.
        mNativeAdStatusListenerMap[adPosition] = adLoadStatusListener
    }

    fun removeAdLoadStatusListener(adPosition: String) {
        mNativeAdStatusListenerMap.remove(adPosition)
    }

    fun getNativeAd(adId: String): INativeAdATNative? {
        return mNativeAdMap[adId]
    }

    fun getNativeAdId(platform: String, adPosition: String): String? {
        val nativeAdIdPair = mNativeAdIdMap[adPosition]
        val nativeAdPlatform = nativeAdIdPair?.first
        var nativeAdId = nativeAdIdPair?.second
        // The cached ID is reused only when it is non-empty and belongs to the requested platform.
        // For example, if position P holds ("topon","A") and "ubix" is asked for, the ubix ID is
        // fetched and replaces the entry, so the next "topon" call fetches again.
        if (nativeAdId.isNullOrEmpty() || (nativeAdPlatform.isNullOrEmpty() || nativeAdPlatform != platform)) {
            nativeAdId = AdUtils.getPlatformAdId(adPosition, platform)
            mNativeAdIdMap[adPosition] = platform to nativeAdId
        }
        return nativeAdId
    }

    private fun getAdPlatforms(adPosition: String): Set<String> {
        return AdUtils.getAdPlatforms(adPosition)
    }

    private fun initAd(adPosition: String) {
        val platformSet = getAdPlatforms(adPosition)
        val adConfigBean = AdConfigHelper.getAdLocalConfigData(adPosition)
        // Both the platform set and the local config must be present. A position configured for
        // both platforms starts TopOn first, then UBiX.
        if (platformSet.isNotEmpty() && null != adConfigBean) {
            if (platformSet.contains("topon")) {
                initTopOnAd(adPosition)
            }
            if (platformSet.contains("ubix")) {
                initUBIXAd(adPosition)
            }
        }
    }

    private fun initTopOnAd(adPosition: String) {
        val nativeAdId = getNativeAdId("topon", adPosition)
        var nativeAd = mNativeAdMap[nativeAdId]
        val activity = mWeakRefActivity?.get()
        // An existing TopOn instance is reused, not rebuilt. If none exists and the activity is
        // gone, performLoadAd receives null and only logs.
        if (null == nativeAd && null != activity) {
            nativeAd = TopOnAdATNative(activity, adPosition, nativeAdId!!, object : ATNativeNetworkListener {
                override fun onNativeAdLoaded() {
                    LogProxy.instance().i(TAG, "onNativeAdLoaded-TopOn")
                    notifyOnAdLoadStatusListeners("topon", true, null)
                }

                override fun onNativeAdLoadFail(adError: AdError?) {
                    LogProxy.instance().e(TAG, "onNativeAdLoadFail-TopOn: ${adError?.fullErrorInfo}")
                    notifyOnAdLoadStatusListeners("topon", false, null)
                }
            })
            mNativeAdMap[nativeAdId] = nativeAd
        }
        performLoadAd(nativeAd, adPosition, "topon")
    }

    private fun initUBIXAd(adPosition: String) {
        mWeakRefActivity?.get()?.let { activity ->
            val nativeAdId = getNativeAdId("ubix", adPosition)
            val nativeAd = mNativeAdMap[nativeAdId]
            // Unlike TopOn, each UBiX load destroys the previous UBiX ad and builds a fresh
            // instance, which replaces the map entry.
            nativeAd?.getUBIXNativeAd()?.destroy()
            val ubixNativeAd = UBIXNativeAdATNative(activity, adPosition, nativeAdId!!, object : UMNNativeListener {
                override fun onLoaded(nativeAdBean: UMNNativeAdBean?) {
                    LogProxy.instance().i(TAG, "onNativeAdLoaded-UBiX")
                    // The ad goes to its own position's listener alone, as a view shows what it is handed.
                    mNativeAdStatusListenerMap[adPosition]?.invoke("ubix", true, nativeAdBean)
                }

                override fun onError(error: UMNError?) {
                    LogProxy.instance().e(TAG, "onNativeAdLoadFail-UBiX: ${error?.toString()}")
                    notifyOnAdLoadStatusListeners("ubix", false, null)
                }
            })
            mNativeAdMap[nativeAdId] = ubixNativeAd
            performLoadAd(ubixNativeAd, adPosition, "ubix")
        }
    }

    private fun performLoadAd(nativeAd: INativeAdATNative?, adPosition: String, platform: String) {
        if (null == nativeAd) {
            LogProxy.instance().i(TAG, "ad is uninitialized,$adPosition,$platform")
            return
        }
        // Only instances exposing an ATNative can report a cache; for others adCached is null and
        // a new request is made.
        val adCached = nativeAd.getATNative()?.checkValidAdCaches()
        if (!adCached.isNullOrEmpty()) {
            LogProxy.instance().i(TAG, "onNativeAdLoaded-cache,$adPosition,$platform")
            notifyOnAdLoadStatusListeners("topon", true, null)
        } else {
            // Listeners hear the null "loading" status before loadAd starts the request, so it
            // precedes the SDK's result callback.
            notifyOnAdLoadStatusListeners(platform, null, null)
            nativeAd.loadAd()
        }
    }

    /**
     * Every registered listener receives every event, whichever position it was registered for;
     * only a loaded UBiX ad goes to its own position's listener alone.
     */
    private fun notifyOnAdLoadStatusListeners(adPlatform: String, adStatus: Boolean?, nativeAdBean: UMNNativeAdBean?) {
        mNativeAdStatusListenerMap.values.forEach {
            it?.invoke(adPlatform, adStatus, nativeAdBean)
        }
    }

}
