/*
 * Wraps a third-party NativeAd SDK behind INativeAdList, with the class itself serving as the
 * SDK's NativeAdListener. initNativeAdList stores the activity and computes the ad size in dp, and
 * loadNativeAdList creates and starts a request. SDK loaded, failed and closed events are
 * forwarded to callbacks the caller registered. initNativeAdList must be called with a non-null
 * activity first, or loads are logged and dropped.
 */
package com.jz.ad.nativelist

import android.app.Activity
import android.content.Context
import android.view.View
import com.beizi.fusion.NativeAd
import com.beizi.fusion.NativeAdListener
import com.jz.ad.R
import com.jz.ad.nativelist.interf.INativeAdATNative
import com.jz.ad.nativelist.interf.INativeAdList
import com.jz.basic.log.LogProxy
import com.jz.basic.tools.DisplayUtils

/**
 * Each load creates one NativeAd. Each is kept in mNativeAdList as it is created, so they can be
 * resumed and destroyed together.
 */
class ScopeNativeAdList : INativeAdList, NativeAdListener {

    companion object {
        private const val TAG = "NativeAdList-Scope"
    }

    private var mActivity: Activity? = null
    private val mNativeAdList = arrayListOf<NativeAd?>()
    /**
     * Width in dp is the screen width minus the margin resource on each side. For example, a 360.5
     * dp screen with a 10 dp margin gives 340.5.
     */
    private var mAdViewWidth: Float = 0F
    private var mAdViewHeight: Float = 0F
    private var mAdLoadedCallback: ((nativeView: View) -> Unit?)? = null
    private var mAdFailedCallback: (() -> Unit?)? = null
    private var mAdClosedCallback: ((nativeView: View) -> Unit?)? = null

    override fun initNativeAdList(activity: Activity?) {
        mActivity = activity
        activity?.let {
            val applicationContext = it.applicationContext
            val margin = applicationContext.resources.getDimensionPixelSize(R.dimen.ad_dp_10)
            mAdViewWidth = getScreenWidthDp(applicationContext) - DisplayUtils.px2dp(applicationContext, margin) * 2
            // This keeps a 16:9 box; a width of 340.5 gives a height of about 191.5.
            mAdViewHeight = mAdViewWidth * 9 / 16
        }
    }

    override fun loadNativeAdList(nativeAdListId: String) {
        if (null == mActivity) {
            LogProxy.instance().e(TAG, "onAdFailed: activity is null")
            return
        }
        // Every instance is tracked at once, as a load started before the last one answered is
        // still to be destroyed.
        val nativeAd = NativeAd(mActivity!!, nativeAdListId, this, 5000L, 1)
        mNativeAdList.add(nativeAd)
        // The requested height is 60% of the 16:9 height, so 191.5 becomes about 114.9.
        nativeAd.loadAd(mAdViewWidth, mAdViewHeight * 0.6F)
    }

    override fun onResume() {
        mNativeAdList.forEach {
            it?.resume()
        }
    }

    override fun onPause() {
    }

    override fun onDestroy() {
        mNativeAdList.forEach {
            it?.destroy()
        }
        mNativeAdList.clear()
        // Callbacks are cleared, so SDK events arriving after destroy reach no caller until new
        // callbacks are registered.
        mAdLoadedCallback = null
        mAdFailedCallback = null
        mAdClosedCallback = null
    }

    override fun getNativeAdListId(): String {
        return ""
    }

    override fun nativeAdListName(): String {
        return TAG
    }

    override fun onAdLoadedListener(callback: (nativeView: View?) -> Unit) {
        mAdLoadedCallback = callback
    }

    override fun onAdFailedListener(callback: () -> Unit) {
        mAdFailedCallback = callback
    }

    override fun onAdClosedListener(callback: (nativeView: View) -> Unit) {
        mAdClosedCallback = callback
    }

    override fun onAdFailed(code: Int) {
        LogProxy.instance().e(TAG, "onAdFailed-code: $code")
        // The failure code is only logged; the caller's callback receives no arguments.
        mAdFailedCallback?.invoke()
    }

    override fun onAdLoaded(view: View) {
        LogProxy.instance().i(TAG, "onAdLoaded")
        mAdLoadedCallback?.invoke(view)
    }

    override fun onAdShown() {
        LogProxy.instance().i(TAG, "onAdShown")
    }

    /**
     * The no-argument close is only logged; the closed callback fires only from the overload that
     * supplies the view.
     */
    override fun onAdClosed() {
        LogProxy.instance().i(TAG, "onAdClosed")
    }

    override fun onAdClosed(view: View) {
        LogProxy.instance().i(TAG, "onAdClosed-view")
        mAdClosedCallback?.invoke(view)
    }

    override fun onAdClick() {
        LogProxy.instance().i(TAG, "onAdClick")
    }

    override fun getNativeAdATNative(): INativeAdATNative? {
        // No INativeAdATNative is exposed for this list, so callers always get null.
        return null
    }

    private fun getScreenWidthDp(context: Context): Float {
        val scale = context.resources.displayMetrics.density
        val dpV = if (scale <= 0) 1f else scale
        // Density at or below zero is treated as 1 to avoid division by zero, and 0.5 is added to
        // the result. For example, 1080 px at density 3 gives 360.5.
        return (context.resources.displayMetrics.widthPixels / dpV + 0.5f)
    }

}
