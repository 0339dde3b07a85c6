/*
 * Wraps a UBiX UMNSplashAd as one splash source. Each load builds a new SDK ad sized from the
 * screen, requests it, and shows it in the splash container as soon as it loads. Callbacks report
 * SUCCEED, CLOSED or a status-less failure to the load callback, and exposure and click events go
 * to the meerkat listener. onRequest records 0, 1 and 2 for request, load and error.
 */
package com.jz.ad.splash

import com.jz.basic.log.LogProxy
import com.jz.basic.tools.DisplayUtils
import com.jz.scaffold.visible
import com.ubixnow.adtype.splash.api.UMNSplashAd
import com.ubixnow.adtype.splash.api.UMNSplashInfo
import com.ubixnow.adtype.splash.api.UMNSplashListener
import com.ubixnow.adtype.splash.api.UMNSplashParams
import com.ubixnow.core.api.UMNError

class UBiXSplashAd(private val adPosition: String) : AbstractSplashAd(adPosition), UMNSplashListener {

    private var mSplashAd: UMNSplashAd? = null

    companion object {
        private const val TAG = "SplashAd-UBiX"
    }

    override fun loadSplashAd() {
        super.loadSplashAd()
        // Every call replaces any earlier ad, with no readiness check.
        mSplashAd = UMNSplashAd(mActivity, getUMNSplashParams(), this)
        mSplashAd?.loadAd()
        onRequest(0)
    }


    override fun onDestroy() {
        mSplashAd?.destroy()
    }

    override fun onAdClicked() {
        LogProxy.instance().d(TAG, "onAdClicked")
        mAdMeerkatEventListener?.onClick(getSplashAdId(), splashAdName(), adPosition)
    }

    override fun onAdDismiss(isSkip: Boolean) {
        LogProxy.instance().d(TAG, "onAdDismiss-isSkip: $isSkip")
        onLoadCallback(SplashAdStatus.CLOSED)
    }

    override fun onAdExposure() {
        LogProxy.instance().d(TAG, "onAdExposure")
        mAdMeerkatEventListener?.onDisplay(getSplashAdId(), splashAdName(), adPosition)
    }

    override fun onAdLoadSuccess(info: UMNSplashInfo?) {
        LogProxy.instance().d(TAG, "onAdLoaded")
        // SUCCEED is reported before the container is made visible and the ad shown.
        onLoadCallback(SplashAdStatus.SUCCEED)
        mSplashContainer?.visible(true)
        mSplashAd?.show(mSplashContainer)
        onRequest(1)
    }

    override fun onError(umnError: UMNError?) {
        LogProxy.instance().e(TAG, "onAdFailedToLoad-errorCode: $umnError")
        onLoadCallback()
        onRequest(2)
    }

    override fun showError(errorInfo: UMNError?) {
        LogProxy.instance().e(TAG, "showError-errorCode: $errorInfo")
        // Show failures report like load errors but record no onRequest code.
        onLoadCallback()
    }

    private fun getUMNSplashParams(): UMNSplashParams {
        val width: Int = DisplayUtils.px2dp(mActivity, DisplayUtils.getScreenWidth(mActivity))
        // Width and height are in dp, with the height truncated by toInt; for example, 781 dp ×
        // 0.8 = 624.8 gives 624.
        val height = DisplayUtils.px2dp(mActivity, DisplayUtils.getScreenHeight(mActivity)) * 0.8     //高度取屏幕的80%，单位dp
        return UMNSplashParams.Builder()
            .setSlotId(getSplashAdId())
            .setSplashHeight(height.toInt())
            .setSplashWidth(width)
            .build()
    }

    override fun splashAdName() = "ubix"

}
