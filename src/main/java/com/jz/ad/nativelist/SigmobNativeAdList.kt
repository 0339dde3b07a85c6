/*
 * Loads a native ad list through the windmill SDK. loadNativeAdList checks the activity and id,
 * creates SigmobNativeAdATNative once with this object as its listener, and starts loading. The
 * SDK then calls onFeedAdLoad or onError, which call the shared callbacks and onRequest. onDestroy
 * destroys the loader and drops it, so the next load builds a fresh one.
 */
package com.jz.ad.nativelist

import com.jz.ad.nativelist.interf.INativeAdATNative
import com.jz.basic.log.LogProxy
import com.windmill.sdk.WindMillError
import com.windmill.sdk.natives.WMNativeAd

class SigmobNativeAdList: AbstractNativeAdList(), WMNativeAd.NativeAdLoadListener {

    companion object {
        private const val TAG = "NativeAdList-Sigmob"
    }

    override fun loadNativeAdList(nativeAdListId: String) {
        if (mActivity == null) {
            LogProxy.instance().e(TAG, "onAdFailed: activity is null")
            return
        }
        if (nativeAdListId.isEmpty()) {
            LogProxy.instance().e(TAG, "onAdFailed: nativeAdListId is illegal")
            return
        }
        if (mINativeAdATNative == null) {
            // Created only once, so later calls reuse the first loader and its id even if a
            // different id is passed.
            mINativeAdATNative = SigmobNativeAdATNative(mActivity!!, nativeAdListId, this)
        }
        mINativeAdATNative?.loadAd()
    }

    override fun onFeedAdLoad(placementId: String?) {
        LogProxy.instance().d(TAG, "onFeedAdLoad")
        // Success carries no ad object, so the callback receives null.
        mAdLoadedCallback?.invoke(null)
        onRequest(1)
    }

    override fun onError(error: WindMillError?,placementId: String?) {
        LogProxy.instance().e(TAG, "onError: $error")
        mAdFailedCallback?.invoke()
        onRequest(2)
    }

    override fun onDestroy() {
        mINativeAdATNative?.getWMNativeAd()?.destroy()
        // Clearing the reference makes the next loadNativeAdList build a new loader.
        mINativeAdATNative = null
    }

    override fun nativeAdListName(): String {
        return "sigmob"
    }
}
