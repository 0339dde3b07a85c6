/*
 * Loads native list ads for one ad position from the "topon" and "ubix" platforms, using one
 * platform as the main source and the other as a single fallback. initAd creates a loader for each
 * platform that is listed, only when local config exists and the user is logged in, and picks the
 * current loader by comparing adLevel values. loadAd serves a valid TopOn cache entry first, and
 * otherwise starts one network load on the current loader. The loader callbacks clear the loading
 * flag, record each delivered ad and pass it to the registered callback. The class also observes a
 * lifecycle and forwards resume, pause and destroy to every ad it has recorded.
 */
package com.jz.ad.nativelist

import android.app.Activity

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import com.jz.ad.AdConfigDataCache
import com.jz.ad.AdConfigHelper
import com.jz.ad.AdUtils
import com.jz.ad.bean.AdConfigBean
import com.jz.ad.nativelist.interf.INativeAdATNative
import com.jz.basic.log.LogProxy
import com.jz.common.mamanger.UserManager
import com.ubixnow.adtype.nativead.api.UMNNativeAdBean
import com.ubixnow.adtype.nativead.api.UMNNativeListener
import com.ubixnow.core.api.UMNError

class NativeAdFlowListManager(
    private val activity: Activity,
    private val adPosition: String
) : DefaultLifecycleObserver {

    companion object {
        private const val TAG = "NativeAdList-DailyFlow"
    }

    /**
     * Created once and then kept, since initTopOnAd returns early while it is non-null.
     */
    private var mTopOnAdATNative: INativeAdATNative? = null

    /**
     * Replaced by a new instance every time initUBIXAd runs, which happens on every loadAd.
     */
    private var mUBIXAdATNative: INativeAdATNative? = null

    /**
     * The loader that loadAd uses, always one of the two fields above or null; the failure
     * callbacks swap it to the other platform.
     */
    private var mCurrentAdATNative: INativeAdATNative? = null

    /**
     * Set before any load starts and cleared by every success or failure callback, so loadAd,
     * preloadAd and loadAdAgain never start a second load while one is running.
     */
    private var mIsLoading = false
    /**
     * Limits the fallback to one retry per loadAd call, because loadAd resets it to false; without
     * it two failing platforms would keep switching to each other.
     */
    private var mLoadedAdAgain = false

    /**
     * Sets keep each ad object once and accept null, so a null ad from a loader is stored and
     * later skipped by the lifecycle loops.
     */
    private val mTopOnAdDataList: MutableSet<NativeAd?>
    private val mUBIXAdDataList: MutableSet<UMNNativeAdBean?>

    /**
     * Receives the source platform and exactly one ad, with the other ad argument passed as null.
     */
    private var mOnAdLoadedCallback: ((from: String, topOnAdData: NativeAd?, ubixAdData: UMNNativeAdBean?) -> Unit)? =
        null

    private fun getAdPlatforms() = AdUtils.getAdPlatforms(adPosition)

    private fun getNativeAdListId(adPlatform: String) =
        AdUtils.getPlatformAdId(adPosition, adPlatform)

    init {
        initAd()
        mTopOnAdDataList = mutableSetOf()
        mUBIXAdDataList = mutableSetOf()
    }

    private fun initAd() {
        val adPlatforms = getAdPlatforms()
        val adLocalConfigData: AdConfigBean? = AdConfigHelper.getAdLocalConfigData(adPosition)
        if (adPlatforms.isNotEmpty() && adLocalConfigData != null &&
            UserManager.isLogin()
        ) {
            if (adPlatforms.contains("topon")) {
                initTopOnAd()
            }
            if (adPlatforms.contains("ubix")) {
                initUBIXAd()
            }
        }
    }

    private fun initTopOnAd() {
        if (mTopOnAdATNative == null) {
            mTopOnAdATNative = TopOnAdATNative(
                activity, adPosition,
                getNativeAdListId("topon"),
                object : ATNativeNetworkListener {
                    override fun onNativeAdLoaded() {
                        val cacheSize = mTopOnAdATNative?.getATNative()?.checkValidAdCaches()?.size
                        LogProxy.instance().i(TAG, "onNativeAdLoaded-TopOn,cacheSize-$cacheSize,$adPosition")
                        mIsLoading = false
                        val newTopOnAdData: NativeAd? = mTopOnAdATNative?.getATNative()?.nativeAd
                        mTopOnAdDataList.add(newTopOnAdData)
                        mOnAdLoadedCallback?.invoke(
                            "topon",
                            newTopOnAdData,
                            null
                        )
                    }

                    override fun onNativeAdLoadFail(loadAdError: AdError?) {
                        LogProxy.instance().e(
                            TAG,
                            "onNativeAdLoadFail-TopOn: ${loadAdError?.fullErrorInfo},$adPosition"
                        )
                        mIsLoading = false
                        // Only a failure of the loader that is current triggers the fallback, so a
                        // TopOn failure during preloadAd does not switch the source.
                        if (mCurrentAdATNative == mTopOnAdATNative) {
                            //失败尝试另一家补充
                            mCurrentAdATNative = mUBIXAdATNative
                            loadAdAgain()
                        }
                    }
                })
        }
        // The lower adLevel wins and a tie keeps the existing choice; with TopOn at 2 and UBIX at
        // 1, TopOn returns here and UBIX stays current.
        if (mUBIXAdATNative != null) {
            val topOnAdLevel = mTopOnAdATNative!!.adLevel(adPosition)
            val ubixAdLevel = mUBIXAdATNative!!.adLevel(adPosition)
            if (topOnAdLevel >= ubixAdLevel) {
                return
            }
        }
        mCurrentAdATNative = mTopOnAdATNative
    }

    private fun initUBIXAd() {
        // The UBIX instance is about to be replaced, so this remembers whether mCurrentAdATNative
        // pointed at the old one; without it the current loader would stay on a stale instance.
        val wasCurrent = mUBIXAdATNative != null && mCurrentAdATNative == mUBIXAdATNative
        mUBIXAdATNative = UBIXNativeAdATNative(activity, adPosition,
            getNativeAdListId("ubix"),
            object : UMNNativeListener {

                override fun onError(error: UMNError?) {
                    LogProxy.instance().e(TAG, "onNativeAdLoadFail-UBIX: $error,$adPosition")
                    mIsLoading = false
                    if (mCurrentAdATNative == mUBIXAdATNative) {
                        //失败尝试另一家补充
                        mCurrentAdATNative = mTopOnAdATNative
                        loadAdAgain()
                    }
                }

                override fun onLoaded(nativeAdBean: UMNNativeAdBean?) {
                    LogProxy.instance().i(TAG, "onNativeAdLoaded-UBIX,$adPosition")
                    mIsLoading = false
                    mUBIXAdDataList.add(nativeAdBean)
                    mOnAdLoadedCallback?.invoke("ubix", null, nativeAdBean)
                }
            })
        if (wasCurrent) {
            mCurrentAdATNative = mUBIXAdATNative
        }
        if (mTopOnAdATNative != null) {
            val ubixAdLevel = mUBIXAdATNative!!.adLevel(adPosition)
            val topOnAdLevel = mTopOnAdATNative!!.adLevel(adPosition)
            // UBIX becomes current only when its adLevel is strictly lower than TopOn's.
            if (ubixAdLevel >= topOnAdLevel) {
                return
            }
        }
        mCurrentAdATNative = mUBIXAdATNative
    }

    private fun loadAdAgain() {
        // If the other platform was never created, the failure handler set the current loader to
        // null and nothing is retried; the next loadAd runs initTopOnAd, which restores TopOn when
        // UBIX is still missing.
        if (!mLoadedAdAgain && !mIsLoading && mCurrentAdATNative != null) {
            if (AdConfigDataCache.getAdSwitch()) {
                // If the fallback is TopOn and it has a valid cache entry, that entry is delivered
                // and no network load is started.
                if (loadTopOnAdCache()) return
                mLoadedAdAgain = true
                mIsLoading = true
                mCurrentAdATNative?.loadAd()
            } else {
                LogProxy.instance().i(TAG, "ad switch is off,$adPosition")
            }
        }
    }

    fun addOnAdLoadedListener(onAdLoadedCallback: ((from: String, topOnAdData: NativeAd?, ubixAdData: UMNNativeAdBean?) -> Unit)?) {
        mOnAdLoadedCallback = onAdLoadedCallback
    }

    fun preloadAd() {
        if (mIsLoading) {
            return
        }
        mIsLoading = true
        mTopOnAdATNative?.loadAd()
        mUBIXAdATNative?.loadAd()
    }

    /**
     * The ad switch and initialisation are checked before the cache, and the cache is served even
     * while a network load is in progress.
     */
    fun loadAd() {
        if (AdConfigDataCache.getAdSwitch()) {
            initAd()
            if (mTopOnAdATNative == null && mUBIXAdATNative == null) {
                LogProxy.instance().i(TAG, "ad is uninitialized,$adPosition")
                return
            }
        } else {
            LogProxy.instance().i(TAG, "ad switch is off,$adPosition")
            return
        }
        if (loadTopOnAdCache()) return

        if (mIsLoading) {
            return
        }
        LogProxy.instance().i(TAG, "start to load ad ,$adPosition")
        mLoadedAdAgain = false
        mIsLoading = true
        mCurrentAdATNative?.loadAd()
    }

    private fun loadTopOnAdCache(): Boolean {
        // Only used when TopOn is the current source; UBIX has no cache path here.
        if (mCurrentAdATNative == mTopOnAdATNative) {
            val cache = mTopOnAdATNative?.getATNative()?.checkValidAdCaches()
            if (cache?.isNotEmpty() == true) {
                LogProxy.instance().i(
                    TAG,
                    "onNativeAdLoaded-TopOn-cache,cacheSize-${cache.size},$adPosition"
                )
                val newTopOnAdData: NativeAd? = mTopOnAdATNative?.getATNative()?.nativeAd
                mTopOnAdDataList.add(newTopOnAdData)
                mOnAdLoadedCallback?.invoke(
                    "topon",
                    newTopOnAdData,
                    null
                )
                // The entry taken here is the last valid one, so a TopOn load starts in the
                // background to refill the cache. The loading flag is not set for this load.
                if (cache.size == 1) {
                    mTopOnAdATNative?.loadAd()
                }
                // Returning true tells the caller that an ad was delivered and that it must not
                // start its own load.
                return true
            }
        }
        return false
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        mTopOnAdDataList.forEach {
            it?.onResume()
        }
        mUBIXAdDataList.forEach {
            it?.onResume()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        mTopOnAdDataList.forEach {
            it?.onPause()
        }
        mUBIXAdDataList.forEach {
            it?.onPause()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The callback is cleared first, so a load that finishes after destruction is still
        // recorded but is not handed to the UI.
        mOnAdLoadedCallback = null
        super.onDestroy(owner)
        mTopOnAdDataList.forEach {
            it?.destory()
        }
        mUBIXAdDataList.forEach {
            it?.destory()
        }
    }
}
