/*
 * Base for banner ads tied to one ad position. It stores the activity and container from
 * initBannerAd and the callbacks set through the listener methods. It looks up the ad id and level
 * from AdUtils under the subclass's splashAdName(). initBannerAd must run before loadBannerAd,
 * whose checks subclasses can call before making their own request.
 */
package com.jz.ad.banner

import android.app.Activity
import android.view.View
import com.jz.ad.AdUtils
import com.jz.ad.meerkat.IAdMeerkatEventListener
import com.jz.basic.log.LogProxy

abstract class AbstractBannerAd(private val adPosition: String): IBannerAd {

    companion object {
        private const val TAG = "BannerAd"
    }

    private var mAdId = ""
    protected var mActivity: Activity? = null
    protected var mAdViewContainer: BannerAdContainer? = null
    protected var mAdLoadedCallback: ((View?)->Unit)? = null
    protected var mAdCloseCallback: ((View?)->Unit)? = null
    protected var mAdFailedCallback: (()->Unit)? = null
    protected var mAdMeerkatEventListener: IAdMeerkatEventListener? = null


    override fun adLevel(): Int {
        return AdUtils.getPlatformAdLevel(adPosition, splashAdName())
    }

    override fun getBannerAdId(): String {
        // The id is cached after the first non-empty lookup; an empty result is looked up again on
        // the next call.
        if (mAdId.isEmpty()) {
            mAdId = AdUtils.getPlatformAdId(adPosition, splashAdName())
        }
        return mAdId
    }

    override fun initBannerAd(activity: Activity?, adViewContainer: BannerAdContainer?) {
        mActivity = activity
        mAdViewContainer = adViewContainer
    }

    /**
     * This only validates the inputs. A null activity returns without any callback, while an empty
     * id or "0" fires the failure callback.
     */
    override fun loadBannerAd(bannerAdId: String) {
        if (mActivity == null) {
            LogProxy.instance().e(TAG, "onAdFailed: activity is null")
            return
        }
        if (bannerAdId.isEmpty() || bannerAdId == "0") {
            LogProxy.instance().e(TAG, "onAdFailed: bannerAdId is illegal")
            mAdFailedCallback?.invoke()
            return
        }
    }

    /**
     * Lifecycle hooks do nothing here so subclasses override only what they need.
     */
    override fun onResume() {}
    override fun onPause() {}
    override fun onDestroy() {}


    override fun onAdLoadedListener(callback: (View?) -> Unit) {
        mAdLoadedCallback = callback
    }

    override fun onAdClosedListener(callback: (View?) -> Unit) {
        mAdCloseCallback = callback
    }

    override fun onAdFailedListener(callback: () -> Unit) {
        mAdFailedCallback = callback
    }

    override fun addOnAdMeerkatEventListener(adMeerkatEventListener: IAdMeerkatEventListener) {
        mAdMeerkatEventListener = adMeerkatEventListener
    }

    /**
     * Sends the resolved id, platform name, position and flag to the event listener, and does
     * nothing if none was added.
     */
    protected fun onRequest(requestFlag: Int) {
        mAdMeerkatEventListener?.onRequest(getBannerAdId(), splashAdName(), adPosition, requestFlag)
    }

    /**
     * Hides the container before clearing it, so no empty space stays on screen.
     */
    protected fun removeAllAdViews() {
        mAdViewContainer?.visibility = View.GONE
        mAdViewContainer?.removeAllViews()
    }
}
