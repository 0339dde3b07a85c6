/*
 * Splash ad backed by the WindMill SDK, which loads the ad and shows it into the splash container
 * in a single call. The request is keyed by the ad id and the current user id. SDK callbacks come
 * here because this class is the WMSplashAdListener. A successful load shows the container and
 * reports 0 with status 1, failure reports 1 with status 2, and close reports 2. The present and
 * click callbacks go to the event listener.
 */
package com.jz.ad.splash

import com.jz.basic.log.LogProxy
import com.jz.common.mamanger.UserManager
import com.jz.scaffold.visible
import com.windmill.sdk.WindMillError
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.splash.IWMSplashEyeAd
import com.windmill.sdk.splash.WMSplashAd
import com.windmill.sdk.splash.WMSplashAdListener
import com.windmill.sdk.splash.WMSplashAdRequest

class SigmobSplashAd(private val adPosition: String): AbstractSplashAd(adPosition), WMSplashAdListener{

    companion object {
        private const val TAG = "SplashAd-Sigmob"
    }

    override fun loadSplashAd() {
        super.loadSplashAd()
        val request = WMSplashAdRequest(getSplashAdId(), UserManager.getUserId(), null)
        request.setDisableAutoHideAd(true)
        // The WMSplashAd is not kept, so onDestroy has nothing to release.
        WMSplashAd(mActivity, request, this).loadAdAndShow(mSplashContainer)
        onRequest(0)
    }

    override fun onDestroy() {

    }

    override fun splashAdName(): String {
        return "sigmob"
    }

    override fun onSplashAdSuccessPresent(adInfo: AdInfo?) {
        LogProxy.instance().d(TAG, "onSplashAdSuccessPresent")
        mAdMeerkatEventListener?.onDisplay(getSplashAdId(), splashAdName(), adPosition)
    }

    override fun onSplashAdSuccessLoad(placementId: String?) {
        LogProxy.instance().d(TAG, "onSplashAdSuccessLoad")
        mSplashContainer?.visible(true)
        onLoadCallback(0)
        onRequest(1)
    }

    override fun onSplashAdFailToLoad(error: WindMillError?, placementId: String?) {
        // The error is only logged, and the caller gets the default result 1.
        LogProxy.instance().e(TAG, "onSplashAdFailToLoad-error: $error")
        onLoadCallback()
        onRequest(2)
    }

    override fun onSplashAdClicked(adInfo: AdInfo?) {
        LogProxy.instance().d(TAG, "onSplashAdClicked")
        mAdMeerkatEventListener?.onClick(getSplashAdId(), splashAdName(), adPosition)
    }

    override fun onSplashClosed(adInfo: AdInfo?, splashEyeAd: IWMSplashEyeAd?) {
        LogProxy.instance().d(TAG, "onSplashClosed")
        // Reports close the same way whether or not a splashEyeAd is given; that argument is not
        // used.
        onLoadCallback(2)
    }
}
