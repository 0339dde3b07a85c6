/*
 * Shows a banner from the WindMill SDK inside the shared banner container. loadBannerAd clears the
 * container, creates one WMBannerView and reuses it, and sends a request that carries the current
 * user id. The SDK answers through this class's WMBannerAdListener methods. If the load succeeds
 * and the view is ready, the view goes into the container and the loaded callback fires; otherwise
 * the failed callback fires. Display and click events go to the event listener, and onRequest gets
 * 0 when a request is sent, 1 when a banner is shown and 2 when it fails.
 */
package com.jz.ad.banner

import android.view.View
import com.jz.basic.log.LogProxy
import com.jz.common.mamanger.UserManager
import com.jz.scaffold.extension.setBackgroundColorRes
import com.windmill.sdk.WindMillError
import com.windmill.sdk.banner.WMBannerAdListener
import com.windmill.sdk.banner.WMBannerAdRequest
import com.windmill.sdk.banner.WMBannerView
import com.windmill.sdk.models.AdInfo

class SigmobBannerAd(private val adPosition: String) : AbstractBannerAd(adPosition), WMBannerAdListener {

    /**
     * Created lazily by initWMBannerView, kept across loads and released in onDestroy.
     */
    private var mWMBannerView: WMBannerView? = null

    override fun loadBannerAd(bannerAdId: String) {
        super.loadBannerAd(bannerAdId)
        // Clears any banner left from an earlier load before the reused view is requested again.
        removeAllAdViews()
        initWMBannerView()
        // The result arrives asynchronously in onAdLoadSuccess or onAdLoadError.
        mWMBannerView?.loadAd(
            WMBannerAdRequest(
                getBannerAdId(),
                UserManager.getUserId(),
                null
            )
        )
        LogProxy.instance()?.d(TAG, "loadBannerAd")
        // Status 0 marks that a request was sent; the listener callbacks later report 1 or 2.
        onRequest(0)
    }

    private fun initWMBannerView() {
        // The guard keeps one view and one listener registration for the life of this object, so
        // repeated loads reuse them.
        if (mWMBannerView == null) {
            mWMBannerView = WMBannerView(mActivity)
            mWMBannerView?.setAdListener(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is detached before destroy so no late SDK callback reaches this object
        // after teardown.
        mWMBannerView?.setAdListener(null)
        mWMBannerView?.destroy()
    }

    override fun onAdLoadSuccess(placementId: String?) {
        LogProxy.instance()?.d(TAG, "onAdLoadSuccess")
        // A success callback alone is not enough: the view must also report isReady, or the load
        // counts as a failure with status 2.
        if (mWMBannerView != null && mWMBannerView?.isReady == true) {
            mAdViewContainer?.addBannerAdView(mWMBannerView!!)
            mAdViewContainer?.setBackgroundColorRes(android.R.color.white)
            mAdViewContainer?.visibility = View.VISIBLE
            mAdLoadedCallback?.invoke(mWMBannerView)
            onRequest(1)
        } else {
            mAdFailedCallback?.invoke()
            onRequest(2)
        }
    }

    override fun onAdLoadError(error: WindMillError?, placementId: String?) {
        LogProxy.instance()?.e(TAG, "onAdLoadError: $error")
        mAdFailedCallback?.invoke()
        onRequest(2)
    }

    override fun onAdShown(adInfo: AdInfo) {
        LogProxy.instance()?.d(TAG, "onAdShown")
        mAdMeerkatEventListener?.onDisplay(getBannerAdId(), splashAdName(), adPosition)
    }

    override fun onAdClicked(adInfo: AdInfo?) {
        LogProxy.instance()?.d(TAG, "onAdClicked")
        mAdMeerkatEventListener?.onClick(getBannerAdId(), splashAdName(), adPosition)
    }

    override fun onAdClosed(adInfo: AdInfo) {
        LogProxy.instance()?.d(TAG, "onAdClosed")
        // Closing empties the container and reports the close with a null argument.
        removeAllAdViews()
        mAdCloseCallback?.invoke(null)
    }

    /**
     * Auto-refresh results are only logged; they trigger no callbacks or status codes.
     */
    override fun onAdAutoRefreshed(adInfo: AdInfo) {
        LogProxy.instance()?.d(TAG, "onAdAutoRefreshed")
    }

    override fun onAdAutoRefreshFail(error: WindMillError?, placementId: String?) {
        LogProxy.instance()?.e(TAG, "onAdAutoRefreshFail: $error")
    }

    override fun splashAdName(): String {
        return "sigmob"
    }

    companion object {
        private const val TAG = "BannerAd-Sigmob"
    }
}
