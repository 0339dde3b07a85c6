/*
 * Adapts the UBiX banner SDK to AbstractBannerAd. initBannerAd sizes the ad from the screen width,
 * and loadBannerAd builds a UMNBannerAd and starts it. The SDK then calls back into this class as
 * its UMNBannerListener. On load success the banner is shown in the container held by the base
 * class and the loaded callback fires. Load errors and show errors both fire the failed callback,
 * and clicks and exposures are reported to the meerkat event listener. initBannerAd must run
 * before loadBannerAd, otherwise the requested size stays 0 by 0.
 */
package com.jz.ad.banner

import android.app.Activity
import android.view.View
import com.jz.ad.AdUtils
import com.jz.ad.common.AdPlatform
import com.jz.basic.log.LogProxy
import com.jz.basic.tools.DisplayUtils
import com.ubixnow.adtype.banner.api.UMNBannerAd
import com.ubixnow.adtype.banner.api.UMNBannerListener
import com.ubixnow.adtype.banner.api.UMNBannerParams
import com.ubixnow.core.api.UMNError
import com.ubixnow.core.bean.UMNAdInfo

class UBiXBannerAdx(private val adPosition: String) : AbstractBannerAd(adPosition),
    UMNBannerListener {

    /**
     * Current SDK banner; it is replaced on every load and destroyed in onDestroy.
     */
    private var mUMNBannerAd: UMNBannerAd? = null
    private var mAdViewWidth = 0
    private var mAdViewHeight = 0

    override fun getBannerAdId(): String {
        return AdUtils.getPlatformAdId(adPosition, AdPlatform.PLATFORM_UBIX)
    }

    override fun initBannerAd(activity: Activity?, adViewContainer: BannerAdContainer?) {
        super.initBannerAd(activity, adViewContainer)
        // The screen width in pixels is converted to dp, so the banner spans the full screen
        // width.
        mAdViewWidth = DisplayUtils.px2dp(activity, DisplayUtils.getScreenWidth(activity))
        // Integer math keeps a 20:3 width-to-height ratio; for example, a width of 360 dp gives
        // 360 * 3 / 20 = 54 dp.
        mAdViewHeight = mAdViewWidth * 3 / 20
    }

    override fun loadBannerAd(bannerAdId: String) {
        super.loadBannerAd(bannerAdId)

        // Each load builds a new UMNBannerAd and destroys the one before it.
        mUMNBannerAd?.destroy()
        // Passing this as the listener routes the SDK callbacks below to this instance for the
        // banner just created.
        mUMNBannerAd = UMNBannerAd(mActivity, getUMNBannerParams(bannerAdId), this)
        mUMNBannerAd?.loadAd()
        LogProxy.instance().e(TAG, "loadBannerAd")
    }

    override fun onDestroy() {
        mUMNBannerAd?.destroy()
    }

    private fun getUMNBannerParams(bannerAdId: String): UMNBannerParams {
        return UMNBannerParams.Builder()
            .setSlotId(bannerAdId)
            .setWidth(mAdViewWidth)
            .setHeight(mAdViewHeight)
            .build()
    }

    override fun onAdClicked() {
        LogProxy.instance().d(TAG, "onAdClicked")
        mAdMeerkatEventListener?.onClick(getBannerAdId(), splashAdName(), adPosition)
    }

    override fun onAdDismiss() {
        LogProxy.instance().d(TAG, "onAdDismiss")
    }

    override fun onAdExposure() {
        LogProxy.instance().d(TAG, "onAdExposure")
        mAdMeerkatEventListener?.onDisplay(getBannerAdId(), splashAdName(), adPosition)
    }

    override fun onAdLoadSuccess(adInfo: UMNAdInfo?) {
        LogProxy.instance().d(TAG, "onAdLoadSuccess: $adInfo")
        // With no container, nothing is shown and neither callback fires, so the caller gets no
        // result for this load.
        mAdViewContainer?.let {
            mUMNBannerAd?.show(it)
            it.visibility = View.VISIBLE
            mAdLoadedCallback?.invoke(it)
        }
    }

    override fun onError(error: UMNError?) {
        LogProxy.instance().e(TAG, "onError: $error")
        mAdFailedCallback?.invoke()
    }

    /**
     * A failure to show is reported the same way as a load failure.
     */
    override fun showError(error: UMNError?) {
        LogProxy.instance().e(TAG, "showError: $error")
        mAdFailedCallback?.invoke()
    }

    override fun splashAdName(): String {
        return AdPlatform.PLATFORM_UBIX
    }

    companion object {
        private const val TAG = "BannerAd-UBiX"
    }
}
