/*
 * Sets up one UBIX native ad request for a single slot. The JgjUBIXNativeAd is created at
 * construction from size parameters derived from the activity and ad position. loadAd and
 * getUBIXNativeAd both go through that one instance.
 */
package com.jz.ad.nativelist

import android.app.Activity
import androidx.collection.ArrayMap
import com.jz.ad.AdUtils
import com.ubixnow.adtype.nativead.api.UMNNativeListener
import com.ubixnow.adtype.nativead.api.UMNNativeParams

class UBIXNativeAdATNative(
    private val activity: Activity,
    private val adPosition: String,
    private val nativeAdListId: String,
    private val nativeListener: UMNNativeListener?
) : AbstractNativeAdATNative() {

    private var mATNative: JgjUBIXNativeAd? = null

    init {
        initATNative()
    }

    private fun initATNative() {
        mATNative = JgjUBIXNativeAd(
            activity, initParams(), nativeListener
        )
    }

    override fun getUBIXNativeAd(): JgjUBIXNativeAd? {
        return mATNative
    }

    override fun loadAd() {
        mATNative?.loadAd()
    }

    private fun initParams(): UMNNativeParams {
        val nativeAdViewWidth = AdUtils.getNativeAdViewWidth(activity, adPosition)
        // Height at a 16:5 width-to-height ratio
        val nativeAdViewHeight = (nativeAdViewWidth * 5 / 16)
        // The same width and height are passed twice, once through these extra keys and once
        // through the builder setters.
        val extra = ArrayMap<String, Int>().apply {
            put("jd_native_express_width", nativeAdViewWidth)
            put("jd_native_express_height", nativeAdViewHeight)
        }

        val params = UMNNativeParams.Builder()
            .setSlotId(nativeAdListId).setWidth(nativeAdViewWidth)
            .setHeight(nativeAdViewHeight).setAdStyle(2).setExtra(extra).build()

        return params
    }

    override fun adPlatform(): String {
        return "ubix"
    }
}
