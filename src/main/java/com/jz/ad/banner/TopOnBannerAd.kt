/*
 * Shows a banner from the AnyThink ATBannerView inside the shared banner container. initBannerAd
 * computes a pixel size that is later passed to the SDK as local extras. loadBannerAd creates the
 * view once per instance. It then either requests a new ad or, when the view already holds valid
 * cached ads, attaches the view at once and calls timeUpRefreshView. Load results, clicks, shows
 * and closes come back through an anonymous ATBannerListener, which updates the container, invokes
 * the loaded, failed and close callbacks and reports status codes through onRequest. initBannerAd
 * has to run before loadBannerAd, because the size is set there.
 */
package com.jz.ad.banner

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import com.anythink.banner.api.ATBannerListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.jz.basic.log.LogProxy
import com.jz.basic.tools.DisplayUtils
import com.jz.scaffold.extension.setBackgroundColorRes

class TopOnBannerAd(private val adPosition: String) : AbstractBannerAd(adPosition) {

    /**
     * Banner size in pixels, set by initBannerAd; it stays 0 if loadBannerAd runs first.
     */
    private var mAdViewWidth = 0f
    private var mAdViewHeight = 0f
    private var mATBannerView: ATBannerView? = null

    override fun initBannerAd(activity: Activity?, adViewContainer: BannerAdContainer?) {
        super.initBannerAd(activity, adViewContainer)
        // Width is the screen width less 12 dp on each side; for example, a 1080-pixel screen
        // where 12 dp is 36 px gives 1080 - 72 = 1008.
        mAdViewWidth = DisplayUtils.getScreenWidth(activity)
            .toFloat() - 2 * DisplayUtils.dp2px(
            activity,
            12
        )
        // Fixed height of 60 dp, for example 180 px when 1 dp is 3 px.
        mAdViewHeight = DisplayUtils.dp2px(activity, 60).toFloat()
    }

    override fun loadBannerAd(bannerAdId: String) {
        super.loadBannerAd(bannerAdId)
        removeAllAdViews()
        initATBanner(bannerAdId)
        // A null or empty cache list means no ad is ready, so a fresh load starts; otherwise the
        // cached ad is shown without a new request.
        if (mATBannerView?.checkValidAdCaches().isNullOrEmpty()) {
            // The size map is set before loadAd so the request carries the computed width and
            // height.
            mATBannerView?.setLocalExtra(initLocalMap())
            mATBannerView?.loadAd()
            LogProxy.instance()?.d(TAG, "loadBannerAd")
            onRequest(0)
        } else {
            LogProxy.instance()?.d(
                TAG,
                "loadBannerAd-cache: " + mATBannerView?.checkValidAdCaches()?.size
            )
            // On the cache path, status 0 and then 1 are sent back to back, because the ad is
            // shown in the same call.
            onRequest(0)
            mAdViewContainer?.addBannerAdView(mATBannerView!!)
            mAdViewContainer?.setBackgroundColorRes(android.R.color.white)
            mAdViewContainer?.visibility = View.VISIBLE
            mATBannerView?.timeUpRefreshView()
            mAdLoadedCallback?.invoke(mATBannerView)
            onRequest(1)
        }
    }

    override fun onDestroy() {
        mATBannerView?.destroy()
    }

    private fun initATBanner(nativeAdId: String) {
        // Only the first call creates the view, so the placement id passed on later calls is
        // ignored and the view keeps the first one.
        if (mATBannerView != null) {
            LogProxy.instance()?.i(TAG, "ATNative has been initialized")
            return
        }

        mATBannerView = ATBannerView(mActivity)
        mATBannerView?.setPlacementId(nativeAdId)
        mATBannerView?.setBannerAdListener(object : ATBannerListener {
            override fun onBannerLoaded() {
                LogProxy.instance()?.i(
                    TAG,
                    "onBannerLoaded-cache: " + mATBannerView?.checkValidAdCaches()?.size
                )
                // Returns without touching the container if the view reference is null when the
                // callback arrives.
                if (mATBannerView == null) {
                    return
                }
                mAdViewContainer?.addBannerAdView(mATBannerView!!)
                mAdViewContainer?.setBackgroundColorRes(android.R.color.white)
                mAdViewContainer?.visibility = View.VISIBLE
                mAdLoadedCallback?.invoke(mATBannerView)
                onRequest(1)
            }

            override fun onBannerFailed(adError: AdError?) {
                LogProxy.instance()?.e(TAG, "onBannerFailed-adError: " + adError?.fullErrorInfo)
                mAdFailedCallback?.invoke()
                onRequest(2)
            }

            override fun onBannerClicked(adInfo: ATAdInfo) {
                LogProxy.instance()?.i(TAG, "onBannerClicked: $adInfo")
                mAdMeerkatEventListener?.onClick(getBannerAdId(), splashAdName(), adPosition)
            }

            override fun onBannerShow(adInfo: ATAdInfo) {
                LogProxy.instance()?.i(TAG, "onBannerShow: $adInfo")
                mAdMeerkatEventListener?.onDisplay(getBannerAdId(), splashAdName(), adPosition)
            }

            override fun onBannerClose(adInfo: ATAdInfo) {
                LogProxy.instance()?.i(TAG, "onBannerClose: $adInfo")
                (mATBannerView?.parent as? ViewGroup)?.removeView(mATBannerView)
                removeAllAdViews()
                mAdCloseCallback?.invoke(null)

            }

            // Refresh results are only logged; they trigger no callbacks or status codes.
            override fun onBannerAutoRefreshed(adInfo: ATAdInfo) {
                LogProxy.instance()?.i(TAG, "onBannerAutoRefreshed: $adInfo")
            }

            override fun onBannerAutoRefreshFail(adError: AdError?) {
                LogProxy.instance()?.e(
                    TAG,
                    "onBannerAutoRefreshFail: " + adError?.fullErrorInfo
                )
            }
        })
    }

    /**
     * Builds a new map on each load, with key_width and key_height holding the Float sizes from
     * initBannerAd.
     */
    private fun initLocalMap(): ArrayMap<String, Any> {
        val localMap = ArrayMap<String, Any>()
        localMap["key_width"] = mAdViewWidth
        localMap["key_height"] = mAdViewHeight
        return localMap
    }

    override fun splashAdName(): String {
        return "topon"
    }

    companion object {
        private const val TAG = "BannerAd-TopOn"
    }
}
