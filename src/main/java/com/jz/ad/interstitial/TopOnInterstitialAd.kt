/*
 * Wraps an AnyThink ATInterstitial in AbstractInterstitialAd with the same init, preload and show
 * flow as the Sigmob class. Init builds the SDK ad once with the passed activity and preloads;
 * loadInterstitialAd shows a ready ad or else preloads. Showing an ad immediately preloads the
 * next, and mIsShowing keeps a load failure of that background preload from being reported as a
 * failed show. onRequest receives 0 at load start, 1 on load success and 2 on load or video
 * failure.
 */
package com.jz.ad.interstitial

import android.app.Activity
import android.util.Log
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.google.gson.Gson
import com.jz.basic.log.LogProxy

class TopOnInterstitialAd : AbstractInterstitialAd(), ATInterstitialListener {

    companion object {
        private const val TAG = "InterstitialAd-TopOn"
    }

    private var mInterstitialAd: ATInterstitial? = null

    /**
     * True from onInterstitialAdShow until close or video error; while set, load failures skip
     * onAdFailed.
     */
    private var mIsShowing = false

    override fun initInterstitialAd(activity: Activity?) {
        super.initInterstitialAd(activity)
        if (mInterstitialAd == null) {
            // Uses the activity argument directly, not mActivityWeakReference.
            mInterstitialAd = ATInterstitial(activity, getInterstitialAdId())
            mInterstitialAd?.setAdListener(this)
        }
        preloadAd()
    }

    override fun loadInterstitialAd() {
        Log.e("=====loadInterstitialAd=====","===4444=====")
        super.loadInterstitialAd()

        LogProxy.instance().d(TAG, "loadInterstitialAd1")
        showAd()
    }

    /**
     * Detaches the listener and drops mInterstitialAd, so a later init builds a new one with
     * its listener.
     */
    override fun onDestroy() {
        mInterstitialAd?.setAdListener(null)
        mInterstitialAd = null
        mAdStatusListener = null
    }

    private fun showAd() {
        ATInterstitial.entryAdScenario(getInterstitialAdId(), null)
        val ad = mInterstitialAd
        // If isAdReady is false, nothing is shown for this call; a load is started instead and no
        // failure is reported.
        if (ad != null && ad.isAdReady) {
            LogProxy.instance().d(TAG, "showAd")
            ad.show(mActivityWeakReference?.get())
        } else {
            preloadAd()
        }
    }

    override fun onInterstitialAdLoaded() {
        LogProxy.instance().d(TAG, "onInterstitialAdLoaded")
        onRequest(1)
    }

    override fun onInterstitialAdLoadFail(adError: AdError?) {
        LogProxy.instance().e(TAG, "onInterstitialAdLoadFail: " + Gson().toJson(adError))
        // A preload fired from onInterstitialAdShow can fail mid-display; the visible ad has not
        // failed, so only onRequest hears of it.
        if (!mIsShowing) {
            mAdStatusListener?.onAdFailed()
        }
        onRequest(2)
    }

    override fun onInterstitialAdClicked(adInfo: ATAdInfo?) {
        LogProxy.instance().d(TAG, "onInterstitialAdClicked: " + adInfo)
        mAdMeerkatEventListener?.onClick(getInterstitialAdId(), adPlatform(), mAdPosition)
    }

    override fun onInterstitialAdShow(adInfo: ATAdInfo?) {
        mIsShowing = true
        // Preloads while the current ad is on screen so the next call can show at once.
        preloadAd()
        LogProxy.instance().d(TAG, "onInterstitialAdShow: " + adInfo)
        mAdStatusListener?.onAdShow()
        mAdMeerkatEventListener?.onDisplay(getInterstitialAdId(), adPlatform(), mAdPosition)
    }

    override fun onInterstitialAdClose(adInfo: ATAdInfo?) {
        LogProxy.instance().d(TAG, "onInterstitialAdClose: " + adInfo)
        mIsShowing = false
        mAdStatusListener?.onAdClose()
    }

    override fun onInterstitialAdVideoStart(adInfo: ATAdInfo?) {
        LogProxy.instance().d(TAG, "onInterstitialAdVideoStart: " + adInfo)
    }

    override fun onInterstitialAdVideoEnd(adInfo: ATAdInfo?) {
        LogProxy.instance().d(TAG, "onInterstitialAdVideoEnd: " + adInfo)
    }

    override fun onInterstitialAdVideoError(adError: AdError?) {
        LogProxy.instance().e(
            TAG, "onInterstitialAdVideoError: " + adError?.fullErrorInfo
        )
        // A video error ends the display, so later load failures are reported to the status
        // listener again.
        mIsShowing = false
        mAdStatusListener?.onAdFailed()
        onRequest(2)
    }

    private fun preloadAd() {
        LogProxy.instance().d(TAG, "preloadAd")
        mInterstitialAd?.load()
        onRequest(0)
    }

    override fun adPlatform(): String = "topon"
}
