/*
 * Subclasses WindMill's WMNativeAd so that each loadAd call first reports a request-start event
 * under the platform name "sigmob". The request is kept because that event needs its placement id.
 */
package com.jz.ad.nativelist

import android.content.Context
import com.jz.ad.meerkat.AdMeerkatEventListener
import com.jz.ad.meerkat.AdRequestFlag.Companion.REQUEST_START
import com.windmill.sdk.natives.WMNativeAd
import com.windmill.sdk.natives.WMNativeAdRequest

/**
 * 广告平台自己定义类，包装WMNativeAd
 */
class JgjWMNativeAd : WMNativeAd {
    private val adRRequest: WMNativeAdRequest

    constructor(
        context: Context,
        adRRequest: WMNativeAdRequest,
    ) : super(context, adRRequest) {
        this.adRRequest = adRRequest
    }

    override fun loadAd(loadListener: NativeAdLoadListener?): Boolean {
        // The event is sent before super.loadAd, so it is reported even when loading returns
        // false, and a null placement id becomes an empty string.
        AdMeerkatEventListener().onRequest(adRRequest.placementId ?: "", "sigmob", "index_look_job", REQUEST_START)

        return super.loadAd(loadListener)
    }
}
