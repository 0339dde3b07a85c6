/*
 * Splash ad backed by the beizi fusion SplashAd, with this class receiving the SDK callbacks as
 * its AdListener. loadSplashAd builds the SDK ad, asks for an ad sized to the full screen width
 * and 80% of the screen height, and reports status 0. On load it reports 0 to the caller and shows
 * the ad in the container. Failure reports 1 and close reports 2. onDestroy cancels the ad and
 * drops the callback, so SDK events that arrive later reach no caller.
 */
package com.jz.ad.splash

import com.beizi.fusion.AdListener
import com.beizi.fusion.SplashAd
import com.jz.basic.log.LogProxy
import com.jz.basic.tools.DisplayUtils
import com.jz.scaffold.visible

class ScopeSplashAd(private val adPosition: String) : AbstractSplashAd(adPosition), AdListener {

    companion object {
        private const val TAG = "SplashAd-Scope"
    }

    private var mSplashAd: SplashAd? = null

    init {
        register()
    }

    override fun loadSplashAd() {
        super.loadSplashAd()
        mSplashAd = SplashAd(mActivity, null, getSplashAdId(), this, 5000)
        val width = DisplayUtils.getScreenWidth(mActivity)
        // For example, a 2400 px tall screen gives 1920.
        val height = (DisplayUtils.getScreenHeight(mActivity) * 0.8).toInt()
        mSplashAd?.loadAd(width, height)
        onRequest(0)
    }

    override fun onDestroy() {
        mSplashAd?.cancel(mActivity)
        mSplashAd = null
        mLoadCallback = null
    }

    override fun splashAdName(): String {
        return "adscope"
    }

    override fun onAdLoaded() {
        LogProxy.instance().d(TAG, "onAdLoaded")
        // The caller is told of success before the container is made visible and the ad is put
        // into it.
        onLoadCallback(0)
        mSplashContainer?.visible(true)
        mSplashAd?.show(mSplashContainer)
        onRequest(1)
    }

    override fun onAdShown() {
        // 广告展示回调(onAdShown)
        LogProxy.instance().d(TAG, "onAdShown")
        mAdMeerkatEventListener?.onDisplay(getSplashAdId(), splashAdName(), adPosition)
    }

    override fun onAdFailedToLoad(error: Int) {
        // The error code is only logged, and the caller gets the default result 1.
        LogProxy.instance().e(TAG, "onAdFailedToLoad-errorCode: $error")
        onLoadCallback()
        onRequest(2)
    }

    override fun onAdClosed() {
        LogProxy.instance().d(TAG, "onAdClosed")
        onLoadCallback(2)
    }

    override fun onAdClicked() {
        LogProxy.instance().d(TAG, "onAdClicked")
        mAdMeerkatEventListener?.onClick(getSplashAdId(), splashAdName(), adPosition)
    }

    override fun onAdTick(timeUntilFinished: Long) {

    }
}
