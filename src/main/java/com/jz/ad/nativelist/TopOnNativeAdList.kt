/*
 * Implements AbstractNativeAdList for TopOn and acts as its own network listener. loadNativeAdList
 * lazily creates a single TopOnAdATNative from the base class's activity and ad position, then
 * requests ads. Load results invoke the base callbacks and onRequest. onDestroy detaches the
 * listener, destroys the ad and drops the wrapper, so the next load builds a new one.
 */
package com.jz.ad.nativelist

import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNativeNetworkListener
import com.jz.basic.log.LogProxy

/**
 * @description   原生广告请求处理逻辑
 */
class TopOnNativeAdList : AbstractNativeAdList(), ATNativeNetworkListener {

    companion object {
        private const val TAG = "NativeAdList-TopOn"
    }


    override fun loadNativeAdList(nativeAdListId: String) {
        // Both early returns only log; no failure callback or onRequest fires.
        if (mActivity == null) {
            LogProxy.instance().e(TAG, "onAdFailed: activity is null")
            return
        }
        if (nativeAdListId.isEmpty()) {
            LogProxy.instance().e(TAG, "onAdFailed: nativeAdListId is illegal")
            return
        }
        // 获取 ATNative 对象，用于对应广告请求
        if (mINativeAdATNative == null) {
            mINativeAdATNative =
                TopOnAdATNative(
                    mActivity!!, mAdPosition, nativeAdListId, this
                )
        }

        mINativeAdATNative?.loadAd()
    }

    override fun onDestroy() {
        super.onDestroy()
        //解绑核心广告回调接口
        mINativeAdATNative?.getATNative()?.setAdListener(null)
        //销毁开发者保存的对象
        mINativeAdATNative?.getATNative()?.nativeAd?.destory()
        mINativeAdATNative = null
    }

    override fun onNativeAdLoaded() {
        LogProxy.instance().i(TAG, "onNativeAdLoaded")
        // The loaded callback receives null instead of an ad instance.
        mAdLoadedCallback?.invoke(null)
        // 1：请求成功
        onRequest(1)
    }

    /**
     * 失败回调，可在这里打印错误信息
     * {@link AdError}
     */
    override fun onNativeAdLoadFail(adError: AdError?) {
        LogProxy.instance().e(TAG, "onNativeAdLoadFail-adError: ${adError?.fullErrorInfo}")
        mAdFailedCallback?.invoke()
        // 2：请求失败
        onRequest(2)
    }

    override fun nativeAdListName(): String {
        return "topon"
    }
}
