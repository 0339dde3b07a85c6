/*
 * Asks NativeBannerAdManager for one position's ad, then renders whichever TopOn or UBiX ad
 * arrives into its own container and hides the other. A TopOn ad replaces any earlier ad, while a
 * UBiX ad is taken only when nothing has been shown yet. Load, impression and close are passed on
 * to the added status listeners. The lifecycle callbacks forward resume, pause and destroy to the
 * held ads; they fire only while the view is registered as an observer of a lifecycle.
 */
package com.jz.ad.nativelist.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.anythink.core.api.ATAdInfo
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.api.NativeAd
import com.jz.ad.AdConfigDataCache
import com.jz.ad.R
import com.jz.ad.banner.util.RenderUtils
import com.jz.ad.databinding.AdItemNativeBannerAdListBinding
import com.jz.ad.nativelist.NativeBannerAdManager
import com.jz.ad.nativelist.interf.INativeBannerAdStatusListener
import com.jz.ad.nativelist.utils.SelfRenderViewUtil
import com.jz.scaffold.getActivity
import com.ubixnow.adtype.nativead.api.UMNNativeAdBean
import com.ubixnow.adtype.nativead.api.UMNNativeEventListener
import com.ubixnow.core.bean.UMNNativeExtraInfo

/**
 * The native ad of one position inside a page (job detail, mine page), loaded by
 * NativeBannerAdManager from TopOn or UBiX. It stays hidden until an ad of its position has loaded,
 * and hides again when the ad is closed.
 */
class NativeBannerAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), DefaultLifecycleObserver {

    /**
     * Passing this as the parent attaches the inflated layout straight into the FrameLayout.
     */
    private val mBinding = AdItemNativeBannerAdListBinding.inflate(LayoutInflater.from(context), this)
    private val mStatusListeners = mutableListOf<INativeBannerAdStatusListener>()
    /**
     * Empty until showNativeAd is first called; it is the key under which this view's load
     * listener is registered and later removed.
     */
    private var mAdPosition = ""
    private var mTopOnAd: NativeAd? = null
    private var mUBIXAd: UMNNativeAdBean? = null

    /**
     * Hidden from the start, so that an empty slot takes no space until onAdShowing.
     */
    init {
        visibility = GONE
    }

    fun addNativeBannerAdStatusListener(listener: INativeBannerAdStatusListener) {
        mStatusListeners.add(listener)
    }

    /** Loads the ad of the position; asked again for the same position, the view keeps what it has. */
    fun showNativeAd(adPosition: String) {
        // Asking again for the current position does nothing, so repeated calls neither register
        // twice nor reload.
        if (adPosition == mAdPosition) return
        // The previous position's listener is removed before switching, so loads for the old
        // position no longer reach this view.
        if (mAdPosition.isNotEmpty()) NativeBannerAdManager.instance().removeAdLoadStatusListener(mAdPosition)
        mAdPosition = adPosition
        // With the switch off, the position is still recorded, but no listener is added and
        // nothing is loaded.
        if (!AdConfigDataCache.getAdSwitch()) return
        val manager = NativeBannerAdManager.instance()
        // Only a status of true acts; false or null results are ignored.
        manager.addAdLoadStatusListener(adPosition) { platform, adStatus, nativeAdBean ->
            if (adStatus == true) onAdLoaded(platform, nativeAdBean)
        }
        // Preloading needs an Activity; when none can be found from the view's context, nothing is
        // requested.
        getActivity()?.let { manager.preloadNativeAds(it, listOf(adPosition)) }
    }

    /**
     * The manager tells every listener of every TopOn load, so that ad is looked up for this
     * position; a UBiX ad comes to its own position's listener alone.
     */
    private fun onAdLoaded(platform: String, nativeAdBean: UMNNativeAdBean?) {
        val manager = NativeBannerAdManager.instance()
        if (platform == "topon") {
            // The TopOn ad is found through this position's ad id in the manager; when there is no
            // id or no ad, the call ends here.
            val nativeAd = manager.getNativeAdId(platform, mAdPosition)
                ?.let { manager.getNativeAd(it)?.getATNative()?.nativeAd } ?: return
            showTopOnAd(nativeAd)
        } else if (platform == "ubix" && nativeAdBean != null && mUBIXAd == null && mTopOnAd == null) {
            showUBIXAd(nativeAdBean)
        }
    }

    private fun showTopOnAd(nativeAd: NativeAd) {
        // The previously held TopOn ad is destroyed before it is replaced.
        mTopOnAd?.destory()
        mTopOnAd = nativeAd
        // Only one container is visible at a time.
        mBinding.ubixAdContainer.visibility = GONE
        val adView: ATNativeAdView = mBinding.adContainer
        adView.visibility = VISIBLE
        // Impressions become onAdShown; clicks and video events are ignored.
        nativeAd.setNativeEventListener(object : ATNativeEventListener {
            override fun onAdImpressed(view: ATNativeAdView?, entity: ATAdInfo?) = onAdShown()
            override fun onAdClicked(view: ATNativeAdView?, entity: ATAdInfo?) {}
            override fun onAdVideoStart(view: ATNativeAdView?) {}
            override fun onAdVideoEnd(view: ATNativeAdView?) {}
            override fun onAdVideoProgress(view: ATNativeAdView?, progress: Int) {}
        })
        nativeAd.setDislikeCallbackListener(object : ATNativeDislikeListener() {
            override fun onAdCloseButtonClick(view: ATNativeAdView?, entity: ATAdInfo?) = onAdClose()
        })
        // Clears the earlier ad's views before the new ad renders.
        adView.removeAllViews()
        // Express ads draw themselves, so no self-render view or prepare info is passed. Otherwise
        // the self-render layout is filled first, and its click and close views go to prepare.
        if (nativeAd.isNativeExpress) {
            nativeAd.renderAdContainer(adView, null)
            nativeAd.prepare(adView, null)
        } else {
            val prepareInfo = ATNativePrepareInfo()
            val selfRenderView = mBinding.selfRenderView
            SelfRenderViewUtil.bindSelfRenderView(context, nativeAd.adMaterial, selfRenderView, prepareInfo)
            nativeAd.renderAdContainer(adView, selfRenderView.root)
            nativeAd.prepare(adView, prepareInfo)
        }
        // Loaded is reported once the ad is rendered; shown follows later, on the impression.
        onAdShowing()
    }

    private fun showUBIXAd(nativeAdBean: UMNNativeAdBean) {
        mUBIXAd = nativeAdBean
        mBinding.adContainer.visibility = GONE
        val adView = mBinding.ubixAdContainer
        adView.visibility = VISIBLE
        nativeAdBean.setNativeEventListener(object : UMNNativeEventListener {
            override fun onAdExposure() = onAdShown()
            override fun onAdClicked() {}
            override fun onAdClose() = this@NativeBannerAdView.onAdClose()
        })
        // For a self-render ad this is filled by RenderUtils; an express ad registers with it left
        // empty.
        val extraInfo = UMNNativeExtraInfo()
        if (nativeAdBean.isNativeExpress) {
            nativeAdBean.renderView(adView, null)
        } else {
            // Inflated without a parent, so that renderView can attach it to the container.
            val selfRenderView = LayoutInflater.from(context).inflate(R.layout.ad_item_native_ad_ubix, null)
            RenderUtils.renderNativeView(context, nativeAdBean.getMaterial(), selfRenderView, extraInfo)
            nativeAdBean.renderView(adView, selfRenderView)
        }
        nativeAdBean.register(adView, extraInfo)
        onAdShowing()
    }

    private fun onAdShowing() {
        visibility = VISIBLE
        mStatusListeners.forEach { it.onAdLoaded() }
    }

    private fun onAdShown() = mStatusListeners.forEach { it.onAdShown() }

    /**
     * Closing hides the whole view, while the ad objects stay held until onDestroy.
     */
    private fun onAdClose() {
        visibility = GONE
        mStatusListeners.forEach { it.onAdClose() }
    }

    override fun onResume(owner: LifecycleOwner) {
        mTopOnAd?.onResume()
        mUBIXAd?.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        mTopOnAd?.onPause()
        mUBIXAd?.onPause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Uses the current position, which is empty if showNativeAd was never called.
        NativeBannerAdManager.instance().removeAdLoadStatusListener(mAdPosition)
        mTopOnAd?.destory()
        mUBIXAd?.destory()
        // Clearing the listeners stops any later ad event from reaching the page.
        mStatusListeners.clear()
    }
}
