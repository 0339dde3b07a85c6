/*
 * Loads a UBiX native ad and shows it in the banner container as a screen-wide 16:9 block.
 * initBannerAd sizes the slot and inflates the self-render layout once. Each loadBannerAd then
 * creates a new UMNNativeAdView and a new native ad request, with this class as the load listener.
 * onLoaded keeps the returned bean and renders it, either as an express ad or by filling the
 * inflated layout through RenderUtils. It then puts the ad view in the container and registers it
 * for events. onResume, onPause and onDestroy are forwarded to the current bean, so they do
 * nothing until a load has succeeded.
 */
package com.jz.ad.banner

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.jz.ad.R
import com.jz.ad.banner.util.RenderUtils
import com.jz.basic.log.LogProxy
import com.jz.basic.tools.DisplayUtils
import com.ubixnow.adtype.nativead.api.UMNNativeAd
import com.ubixnow.adtype.nativead.api.UMNNativeAdBean
import com.ubixnow.adtype.nativead.api.UMNNativeAdView
import com.ubixnow.adtype.nativead.api.UMNNativeEventListener
import com.ubixnow.adtype.nativead.api.UMNNativeListener
import com.ubixnow.adtype.nativead.api.UMNNativeParams
import com.ubixnow.core.api.UMNError
import com.ubixnow.core.bean.UMNNativeExtraInfo

class UBiXBannerAd(private val adPosition: String) : AbstractBannerAd(adPosition),
    UMNNativeListener {

    /**
     * Pixel size sent in the request parameters; it stays 0 until initBannerAd runs.
     */
    private var mAdViewWidth = 0
    private var mAdViewHeight = 0
    /**
     * Inflated once with no parent and reused for every self-rendered ad.
     */
    private var mSelfRenderView: View? = null
    private var mUMNNativeAdView: UMNNativeAdView? = null
    private var mUMNNativeAdBean: UMNNativeAdBean? = null

    override fun initBannerAd(activity: Activity?, adViewContainer: BannerAdContainer?) {
        super.initBannerAd(activity, adViewContainer)
        mAdViewWidth = DisplayUtils.getScreenWidth(activity)
        // Integer 16:9 height; for example, 1080 * 9 / 16 = 9720 / 16 = 607 after truncation.
        mAdViewHeight = mAdViewWidth * 9 / 16

        mSelfRenderView = LayoutInflater.from(activity).inflate(
            R.layout.ad_item_native_ad_ubix,
            null
        )
    }

    override fun loadBannerAd(bannerAdId: String) {
        super.loadBannerAd(bannerAdId)
        // A new ad view is created on every load, and onLoaded later places it in the container.
        mUMNNativeAdView = UMNNativeAdView(mActivity)
        // The ad object is kept only as a local; results come back through this class's onLoaded
        // or onError.
        val umnNativeAd = UMNNativeAd(mActivity, getUMNNativeParams(bannerAdId), this)
        umnNativeAd.loadAd()

        LogProxy.instance()?.e(TAG, "loadBannerAd")
    }

    override fun onResume() {
        mUMNNativeAdBean?.onResume()
    }

    override fun onPause() {
        mUMNNativeAdBean?.onPause()
    }

    override fun onDestroy() {
        mUMNNativeAdBean?.destory()
    }

    /**
     * Builds the request from the slot id and the size set in initBannerAd, with ad style 1.
     */
    private fun getUMNNativeParams(bannerAdId: String): UMNNativeParams {
        return UMNNativeParams.Builder()
            .setSlotId(bannerAdId)
            .setWidth(mAdViewWidth)
            .setHeight(mAdViewHeight)
            .setAdStyle(1)
            .build()
    }

    override fun onLoaded(nativeAdBean: UMNNativeAdBean?) {
        // An earlier bean is destroyed only when a different one arrives, so a bean delivered
        // twice is not destroyed before it is reused.
        if (mUMNNativeAdBean !== nativeAdBean) {
            mUMNNativeAdBean?.destory()
        }
        mUMNNativeAdBean = nativeAdBean
        nativeAdBean?.setNativeEventListener(object : UMNNativeEventListener {
            override fun onAdExposure() {
                LogProxy.instance()?.d(TAG, "onAdExposure")
                mAdMeerkatEventListener?.onDisplay(getBannerAdId(), splashAdName(), adPosition)
            }

            override fun onAdClicked() {
                LogProxy.instance()?.d(TAG, "onAdClicked")
                mAdMeerkatEventListener?.onClick(getBannerAdId(), splashAdName(), adPosition)
            }

            // Closing clears and hides the container, but no close callback is invoked.
            override fun onAdClose() {
                LogProxy.instance()?.d(TAG, "onAdClose")
                mAdViewContainer?.removeAllViews()
                mAdViewContainer?.visibility = View.GONE
            }
        })
        // The same extra-info object is passed to RenderUtils on the self-render path and then to
        // register below.
        val extraInfo = UMNNativeExtraInfo()
        LogProxy.instance()
            ?.d(TAG, "adMaterialType:" + nativeAdBean?.getMaterial()?.getAdType())
        // Express ads render into the ad view with no layout. Other ads first bind their material
        // into the inflated layout, which is then rendered inside the ad view.
        if (nativeAdBean?.isNativeExpress == true) {
            nativeAdBean.renderView(mUMNNativeAdView, null)
        } else {
            RenderUtils.renderNativeView(
                mActivity,
                nativeAdBean?.getMaterial(),
                mSelfRenderView,
                extraInfo
            )
            nativeAdBean?.renderView(mUMNNativeAdView, mSelfRenderView)
        }

        // The container is emptied first so that only the newest ad view is shown.
        mAdViewContainer?.removeAllViews()
        mAdViewContainer?.addView(mUMNNativeAdView)

        // 设置可见
        mAdViewContainer?.visibility = View.VISIBLE

        // 注册界面view
        nativeAdBean?.register(mUMNNativeAdView, extraInfo)
        // The loaded callback receives the ad view, not the bean.
        mAdLoadedCallback?.invoke(mUMNNativeAdView)
    }

    /**
     * Only the failed callback fires.
     */
    override fun onError(error: UMNError?) {
        LogProxy.instance()?.e(TAG, "onError: $error")
        mAdFailedCallback?.invoke()
    }

    override fun splashAdName(): String {
        return "ubix"
    }

    companion object {
        private const val TAG = "BannerAd-UBiX"
    }
}
