/*
 * Loads and shows a UBiX interstitial in one step: every loadInterstitialAd destroys the previous
 * SDK ad, builds a new one with this class as listener, and starts a load. A successful load is
 * shown right away, so there is no separate preload or ready check as in the other platforms.
 * Errors from loading or showing both go through onAdFailed, which reports to the status listener
 * and passes 2 to onRequest.
 */
package com.jz.ad.interstitial

import com.jz.basic.log.LogProxy
import com.jz.basic.tools.DisplayUtils
import com.ubixnow.adtype.interstital.api.UMNInterstitalAd
import com.ubixnow.adtype.interstital.api.UMNInterstitalListener
import com.ubixnow.adtype.interstital.api.UMNInterstitalParams
import com.ubixnow.core.api.UMNError
import com.ubixnow.core.bean.UMNAdInfo

class UBiXInterstitialAd : AbstractInterstitialAd(), UMNInterstitalListener {

    companion object {
        private const val TAG = "InterstitialAd-UBiX"
    }

    private var mInterstitalAd: UMNInterstitalAd? = null

    private fun initUMNInterstitalAd() {
        // The old ad is destroyed before the reference is replaced.
        mInterstitalAd?.destroy()
        mInterstitalAd = UMNInterstitalAd(
            mActivityWeakReference?.get(), getUMNInterstitialParams(), this
        )
    }

    override fun loadInterstitialAd() {
        super.loadInterstitialAd()
        LogProxy.instance().d(TAG, "loadInterstitialAd")
        initUMNInterstitalAd()
        mInterstitalAd?.loadAd()
        onRequest(0)
    }

    override fun onDestroy() {
        mInterstitalAd?.destroy()
        mAdStatusListener = null
    }

    override fun adPlatform(): String = "ubix"

    private fun getUMNInterstitialParams(): UMNInterstitalParams? {
        // Without a live activity the params are null.
        val context = mActivityWeakReference?.get() ?: return null
        val width = DisplayUtils.px2dp(context, DisplayUtils.getScreenWidth(context))
        // Height is 1.5 times the screen width in dp: 360 dp wide gives 540.
        val height = (width * 1.5).toInt()
        return UMNInterstitalParams.Builder()
            .setSlotId(getInterstitialAdId())
            .setInterstitalHeight(height)
            .setInterstitalWidth(width)
            .build()
    }

    override fun onAdClicked() {
        LogProxy.instance().d(TAG, "onAdClicked")
        mAdMeerkatEventListener?.onClick(getInterstitialAdId(), adPlatform(), mAdPosition)
    }

    override fun onAdDismiss() {
        LogProxy.instance().d(TAG, "onAdDismiss")
        mAdStatusListener?.onAdClose()
    }

    override fun onAdExposure() {
        LogProxy.instance().d(TAG, "onAdExposure")
        mAdStatusListener?.onAdShow()
        mAdMeerkatEventListener?.onDisplay(getInterstitialAdId(), adPlatform(), mAdPosition)
    }

    override fun onAdLoadSuccess(info: UMNAdInfo?) {
        LogProxy.instance().d(TAG, "onAdLoadSuccess: " + info)
        // Shows immediately on load success, before onRequest(1); the activity may be null if it
        // was cleared.
        mInterstitalAd?.show(mActivityWeakReference?.get())
        onRequest(1)
    }

    override fun onError(error: UMNError?) {
        LogProxy.instance().e(TAG, "onError: " + error)
        onAdFailed()
    }

    override fun showError(error: UMNError?) {
        LogProxy.instance().e(TAG, "showError: " + error)
        onAdFailed()
    }

    private fun onAdFailed() {
        mAdStatusListener?.onAdFailed()
        onRequest(2)
    }
}
