/*
 * Banner source for the "adscope" platform, built on the beizi NativeAd. It sizes the ad from the
 * screen width and, on each load, replaces any earlier NativeAd and its views. SDK callbacks then
 * update the container, add a close button, report display and click events to the meerkat
 * listener, and call onRequest with 0 at load start, 1 on load and 2 on failure.
 */
package com.jz.ad.banner

import android.app.Activity
import android.content.res.Resources
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.beizi.fusion.NativeAd
import com.beizi.fusion.NativeAdListener
import com.jz.ad.R
import com.jz.basic.log.LogProxy
import com.jz.basic.tools.DisplayUtils

class ScopeBannerAd(private val adPosition: String) : AbstractBannerAd(adPosition),
    NativeAdListener {

    companion object {
        private const val TAG = "BannerAd-Scope"
    }

    private var mNativeAd: NativeAd? = null
    private var mAdViewWidth: Float = 0F
    private var mAdViewHeight: Float = 0F

    /**
     * The width is the screen width in dp, and the height is 9/16 of it. For example, 1080 px at
     * density 3 gives 360.5 dp wide and about 202.8 dp high; loadBannerAd then requests 80% of
     * that height, about 162.2 dp.
     */
    override fun initBannerAd(activity: Activity?, adViewContainer: BannerAdContainer?) {
        super.initBannerAd(activity, adViewContainer)
        mAdViewWidth = getScreenWidthDp()
        mAdViewHeight = mAdViewWidth * 9 / 16
    }

    /**
     * Old views and the previous NativeAd are released before the new request, so reloading never
     * stacks ads in the container.
     */
    override fun loadBannerAd(bannerAdId: String) {
        super.loadBannerAd(bannerAdId)
        //先清除已添加的广告view
        removeAllAdViews()
        mNativeAd?.destroy()
        mNativeAd =
            NativeAd(mActivity, bannerAdId, this, 5000, 1)
        mNativeAd!!.loadAd(
            mAdViewWidth, mAdViewHeight * 0.8f
        )
        LogProxy.instance().e(TAG, "loadBannerAd")
        onRequest(0)
    }

    override fun onResume() {
        mNativeAd?.resume()
    }

    override fun onDestroy() {
        mNativeAd?.destroy()
    }

    override fun onAdFailed(code: Int) {
        LogProxy.instance().e(TAG, "onAdFailed-code: $code")
        mAdFailedCallback?.invoke()
        onRequest(2)
    }

    /**
     * A null view ends the callback with no container change, no loaded callback and no
     * onRequest(1).
     */
    override fun onAdLoaded(adView: View?) {
        LogProxy.instance().i(TAG, "onAdLoaded")
        adView?.let {
            mAdViewContainer?.visibility = View.VISIBLE
            mAdViewContainer?.addBannerAdView(adView)
            addAdCloseView()
            mAdLoadedCallback?.invoke(adView)
            onRequest(1)
        }
    }

    override fun onAdShown() {
        LogProxy.instance().i(TAG, "onAdShown")
        mAdMeerkatEventListener?.onDisplay(getBannerAdId(), splashAdName(), adPosition)
    }

    override fun onAdClosed() {
        LogProxy.instance().i(TAG, "onAdClosed")
        removeAllAdViews()
        mAdCloseCallback?.invoke(null)
    }

    override fun onAdClosed(adView: View?) {
        LogProxy.instance().i(TAG, "onAdClosed-view")
        removeAllAdViews()
        mAdCloseCallback?.invoke(adView)
    }

    override fun onAdClick() {
        LogProxy.instance().i(TAG, "onAdClick")
        mAdMeerkatEventListener?.onClick(getBannerAdId(), splashAdName(), adPosition)
    }

    /**
     * 添加广告关闭按钮
     */
    private fun addAdCloseView() {
        if (mActivity != null && !mActivity!!.isFinishing && !mActivity!!.isDestroyed) {
            val ivClose = ImageView(mActivity)
            ivClose.setImageResource(R.drawable.ad_icon_scope_ad_close)
            ivClose.setOnClickListener {
                removeAllAdViews()
            }
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.RIGHT
            layoutParams.width = DisplayUtils.dp2px(mActivity!!, 22)
            layoutParams.height = layoutParams.width
            layoutParams.setMargins(
                DisplayUtils.dp2px(mActivity!!, 5),
                DisplayUtils.dp2px(mActivity!!, 5),
                DisplayUtils.dp2px(mActivity!!, 5),
                DisplayUtils.dp2px(mActivity!!, 5)
            )
            mAdViewContainer?.addView(ivClose, layoutParams)
        }
    }

    /**
     * 获取屏幕宽度
     */
    private fun getScreenWidthDp(): Float {
        // A density of zero or less is replaced by 1, and adding 0.5 raises the dp width by half a
        // unit.
        val density = Resources.getSystem().displayMetrics.density
        return Resources.getSystem().displayMetrics.widthPixels / (if (density <= 0) 1f else density) + 0.5f
    }

    override fun splashAdName(): String = "adscope"
}
