/*
 * Holds the state shared by splash ad providers: the activity, its splash container, the caller's
 * load callback and the event listener. Subclasses give splashAdName, call super.loadSplashAd and
 * then report through onLoadCallback and onRequest. The ad id is looked up from the position and
 * the provider name.
 */
package com.jz.ad.splash

import android.app.Activity
import android.view.ViewGroup
import com.jz.ad.AdUtils
import com.jz.ad.R
import com.jz.ad.meerkat.IAdMeerkatEventListener
import com.jz.ad.splash.interf.ISplashAd

abstract class AbstractSplashAd(private val adPosition: String): ISplashAd {

    protected var mSplashContainer: ViewGroup? = null
    protected var mActivity: Activity? = null
    protected var mLoadCallback: ((Int?) -> Unit)? = null
    protected var mAdMeerkatEventListener: IAdMeerkatEventListener? = null
    private var mAdId = ""

    protected fun register() {
    }

    /**
     * Caches only a non-empty id, so an empty lookup is retried on every call.
     */
    protected fun getSplashAdId(): String {
        if (mAdId.isEmpty()) {
            mAdId = AdUtils.getPlatformAdId(adPosition, splashAdName())
        }
        return mAdId
    }

    /**
     * Result codes passed by the subclasses: 0 when an ad loaded, 2 when it closed, and the
     * default 1 on failure or when there is no activity or ad id.
     */
    protected fun onLoadCallback(result: Int = 1) {
        mLoadCallback?.invoke(result)
    }

    override fun addOnAdMeerkatEventListener(adMeerkatEventListener: IAdMeerkatEventListener) {
        mAdMeerkatEventListener = adMeerkatEventListener
    }

    /**
     * SplashAdContext orders providers by this level.
     */
    override fun adLevel(): Int {
        return AdUtils.getPlatformAdLevel(adPosition, splashAdName())
    }

    override fun initSplashAd(activity: Activity?) {
        mActivity = activity
        // Null when there is no activity or the layout lacks the container view.
        mSplashContainer = mActivity?.findViewById(R.id.common_splash_container)
    }

    override fun loadSplashAd() {
        val adId = getSplashAdId()
        if (mActivity == null || adId.isEmpty()) {
            // 广告位id为空时直接启动应用
            onLoadCallback()
            return
        }
    }

    override fun loadCallbackListener(callback: (Int?) -> Unit) {
        mLoadCallback = callback
    }

    /**
     * Subclasses pass 0 when the request is sent, 1 when it loaded and 2 when it failed.
     */
    protected fun onRequest(requestStatus: Int) {
        mAdMeerkatEventListener?.onRequest(getSplashAdId(), splashAdName(), adPosition, requestStatus)
    }
}
