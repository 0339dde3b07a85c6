/*
 * Wraps a TopOn ATSplashAd as one splash source. It creates the SDK ad once, shows it at once if
 * it is already cached, and otherwise requests it and reacts to the SDK listener callbacks.
 * Results go to the load callback as SUCCEED or CLOSED, or with no status on failure paths.
 * onRequest records 0 at request, 1 on load and 2 on no-fill. showAdNow lets a caller show a
 * preloaded ad as a fallback, and the container's visibility guards against a second show.
 */
package com.jz.ad.splash

import android.content.Context
import android.view.View
import androidx.collection.ArrayMap
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.network.gdt.GDTDownloadFirmInfo
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashExListener
import com.jz.ad.DownloadApkConfirmDialogWebView
import com.jz.ad.topon.TopOnAdConfig
import com.jz.basic.log.LogProxy
import com.jz.basic.tools.DisplayUtils
import com.jz.scaffold.visible

class TopOnSplashAd(private val adPosition: String) : AbstractSplashAd(adPosition),
    ATSplashExListener {

    private var mSplashAd: ATSplashAd? = null

    companion object {
        private const val TAG = "SplashAd-TopOn"
    }

    override fun loadSplashAd() {
        super.loadSplashAd()
        val firstSplashID = TopOnAdConfig.getTopOnFirstSplashID()
        // With fewer than two configured first-splash IDs, nothing is requested and the callback
        // is invoked without a status.
        if (firstSplashID.size < 2) {
            onLoadCallback()
            return
        }
        // The SDK ad is created only once, so a preloaded instance is reused.
        if (mSplashAd == null) {
            mSplashAd = ATSplashAd(mActivity, getSplashAdId(), this, 3500, "")
            mSplashAd?.setLocalExtra(getLocalExtra())
        }
        // A second loadSplashAd on the same instance finds the ad ready and shows it without a new
        // request. This happens, for example, when the preloaded fallback later comes up in the
        // queue.
        if (mSplashAd?.isAdReady == true) {
            LogProxy.instance().d(TAG, "SplashAd is Ready")
            showAd()
        } else {
            LogProxy.instance().d(TAG, "SplashAd loads")
            mSplashAd?.loadAd()
            onRequest(0)
        }
    }

    private fun getLocalExtra(): Map<String, Any> {
        val width: Int = DisplayUtils.getScreenWidth(mActivity)
        // Height excludes the status bar; for example, a 2340 px screen with an 80 px status bar
        // gives 2260.
        val height: Int = DisplayUtils.getScreenHeight(mActivity) - DisplayUtils.getStatusBarHeight(mActivity)

        val localMap: MutableMap<String, Any> = ArrayMap()
        localMap["key_width"] = width
        localMap["key_height"] = height
        localMap["ad_click_confirm_status"] = true
        return localMap
    }


    private fun showAd() {
        // A visible container means the ad is already shown, so calls from onAdLoaded,
        // loadSplashAd and showAdNow show it at most once.
        if (mSplashContainer?.visibility == View.VISIBLE) return
        LogProxy.instance().d(TAG, "SplashAd is showing")
        onLoadCallback(SplashAdStatus.SUCCEED)
        mSplashContainer?.visible(true)
        mSplashAd?.show(mActivity, mSplashContainer)
    }

    fun showAdNow(): Boolean {
        // Returns false when the ad is not ready or is already showing, which lets the manager
        // move to the next queued source.
        if (mSplashAd?.isAdReady == true && mSplashContainer?.visibility != View.VISIBLE) {
            LogProxy.instance().d(TAG, "SplashAd is Ready Now")
            showAd()
            return true
        }
        return false
    }

    override fun onDestroy() {
        // Detaching listeners and dropping the load callback keeps late SDK events from reaching
        // the manager.
        mSplashAd?.setAdDownloadListener(null)
        mSplashAd?.setAdListener(null)
        mSplashAd?.setAdSourceStatusListener(null)
        mLoadCallback = null
    }

    override fun onDownloadConfirm(context: Context?, atAdInfo: ATAdInfo?, atNetworkConfirmInfo: ATNetworkConfirmInfo?) {
        // Only GDT confirm info opens the dialog, which receives the SDK's confirm callback; other
        // types do nothing.
        when (atNetworkConfirmInfo) {
            is GDTDownloadFirmInfo -> {
                DownloadApkConfirmDialogWebView(context, atNetworkConfirmInfo.appInfoUrl,
                    atNetworkConfirmInfo.confirmCallBack).show()
                LogProxy.instance().d(TAG, "nonDownloadConfirm open confirm dialog")

            }
        }
    }

    override fun onDeeplinkCallback(adInfo: ATAdInfo?, isSuccess: Boolean) {
        LogProxy.instance().d(TAG, "onDeeplinkCallback:$adInfo--status:$isSuccess")
    }

    override fun onAdLoaded(isTimeOut: Boolean) {
        LogProxy.instance().d(TAG, "onAdLoaded-isTimeout: $isTimeOut")
        // isTimeOut is only logged. Readiness chooses between showing and a status-less callback,
        // and onRequest(1) is recorded either way.
        if (mSplashAd?.isAdReady == true) {
            showAd()
        } else {
            onLoadCallback()
        }
        onRequest(1)
    }

    override fun onAdLoadTimeout() {
        // Only logs; the outcome arrives through onAdLoaded or onNoAdError.
        LogProxy.instance().d(TAG, "onAdLoadTimeout")
    }

    override fun onNoAdError(adError: AdError?) {
        LogProxy.instance().e(TAG, "onNoAdError-adError: ${adError?.fullErrorInfo}")
        onLoadCallback()
        onRequest(2)
    }

    override fun onAdShow(adInfo: ATAdInfo?) {
        LogProxy.instance().d(TAG, "onAdShow")
        mAdMeerkatEventListener?.onDisplay(getSplashAdId(), splashAdName(), adPosition)

    }

    override fun onAdClick(adInfo: ATAdInfo?) {
        LogProxy.instance().d(TAG, "onAdClick")
        mAdMeerkatEventListener?.onClick(getSplashAdId(), splashAdName(), adPosition)
    }

    override fun onAdDismiss(atAdInfo: ATAdInfo?, atSplashAdExtraInfo: ATSplashAdExtraInfo?) {
        LogProxy.instance().d(TAG, "onAdDismiss")
        // CLOSED lets the manager open the main page once the screen is in front.
        onLoadCallback(SplashAdStatus.CLOSED)
    }

    override fun splashAdName() = "topon"
}
