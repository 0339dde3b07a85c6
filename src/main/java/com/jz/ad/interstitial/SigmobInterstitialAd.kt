/*
 * Drives a Sigmob WindMill interstitial through the AbstractInterstitialAd lifecycle.
 * initInterstitialAd builds the SDK ad once, registers this class as its listener and starts a
 * preload; loadInterstitialAd then shows the ad only if it is ready, otherwise it preloads again.
 * SDK callbacks are forwarded to mAdStatusListener and mAdMeerkatEventListener, and onRequest gets
 * 0 when a load starts, 1 on load success and 2 on load failure. Closing an ad preloads the next
 * one, and onDestroy clears the ad so a later init builds a fresh one.
 */
package com.jz.ad.interstitial

import android.app.Activity
import com.jz.basic.log.LogProxy
import com.jz.common.mamanger.UserManager
import com.windmill.sdk.WindMillError
import com.windmill.sdk.interstitial.WMInterstitialAd
import com.windmill.sdk.interstitial.WMInterstitialAdListener
import com.windmill.sdk.interstitial.WMInterstitialAdRequest
import com.windmill.sdk.models.AdInfo

class SigmobInterstitialAd : AbstractInterstitialAd(), WMInterstitialAdListener {

    companion object {
        private const val TAG = "InterstitialAd-Sigmob"
    }

    private var mInterstitialAd: WMInterstitialAd? = null

    override fun initInterstitialAd(activity: Activity?) {
        super.initInterstitialAd(activity)
        // Built only once; later init calls just preload again.
        if (mInterstitialAd == null) {
            val options = WMInterstitialAdRequest(
                getInterstitialAdId(),
                UserManager.getUserId(),
                null
            )
            // The activity comes from the weak reference, which may already be cleared.
            mInterstitialAd = WMInterstitialAd(mActivityWeakReference?.get(), options)
            mInterstitialAd?.setInterstitialAdListener(this)
        }
        preloadAd()
    }

    override fun adPlatform(): String = "sigmob"

    override fun loadInterstitialAd() {
        super.loadInterstitialAd()
        showAd()
    }

    override fun onDestroy() {
        mInterstitialAd?.setInterstitialAdListener(null)
        mInterstitialAd?.destroy()
        mInterstitialAd = null
        mAdStatusListener = null
    }

    private fun showAd() {
        val ad = mInterstitialAd
        // When not ready, this call shows nothing and reports no failure; it only starts another
        // load.
        if ((ad != null) && ad.isReady()) {
            LogProxy.instance().d(SigmobInterstitialAd.TAG, "showAd")
            ad.show(mActivityWeakReference?.get(), null)
        } else {
            preloadAd()
        }
    }

    private fun preloadAd() {
        LogProxy.instance().d(SigmobInterstitialAd.TAG, "preloadAd")
        mInterstitialAd?.loadAd()
        // Reported even when mInterstitialAd is null and no load was actually issued.
        onRequest(0)
    }

    override fun onInterstitialAdLoadSuccess(placementId: String?) {
        LogProxy.instance().d(SigmobInterstitialAd.TAG, "onInterstitialAdLoadSuccess")
        onRequest(1)
    }

    override fun onInterstitialAdPlayStart(adInfo: AdInfo?) {
        LogProxy.instance().d(SigmobInterstitialAd.TAG, "onInterstitialAdPlayStart")
        mAdStatusListener?.onAdShow()
        mAdMeerkatEventListener?.onDisplay(
            getInterstitialAdId(),
            adPlatform(),
            mAdPosition
        )
    }

    override fun onInterstitialAdPlayEnd(adInfo: AdInfo?) {
        LogProxy.instance().d(SigmobInterstitialAd.TAG, "onInterstitialAdPlayEnd")
    }

    override fun onInterstitialAdClicked(adInfo: AdInfo?) {
        LogProxy.instance().d(SigmobInterstitialAd.TAG, "onInterstitialAdClicked")
        mAdMeerkatEventListener?.onClick(getInterstitialAdId(), adPlatform(), mAdPosition)
    }

    override fun onInterstitialAdClosed(adInfo: AdInfo?) {
        LogProxy.instance().d(SigmobInterstitialAd.TAG, "onInterstitialAdClosed")
        // The next ad starts loading before the close is passed on.
        preloadAd()
        mAdStatusListener?.onAdClose()
    }

    override fun onInterstitialAdLoadError(error: WindMillError?, placementId: String?) {
        LogProxy.instance().e(SigmobInterstitialAd.TAG, "onInterstitialAdLoadError: " + error)
        mAdStatusListener?.onAdFailed()
        // Load errors reach the status listener as a failure as well as onRequest.
        onRequest(2)
    }

    /**
     * Play errors are logged and reported to the status listener; onRequest is not told.
     */
    override fun onInterstitialAdPlayError(error: WindMillError?, placementId: String?) {
        LogProxy.instance().e(SigmobInterstitialAd.TAG, "onInterstitialAdPlayError: " + error)
        mAdStatusListener?.onAdFailed()
    }
}
