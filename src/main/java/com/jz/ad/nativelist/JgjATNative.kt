/*
 * Subclasses TopOn's ATNative so that each new request is also reported as a request-start event.
 * A call made while checkAdStatus() says a load is already in progress is logged and dropped, so
 * it starts no second request and sends no duplicate event.
 */
package com.jz.ad.nativelist

import android.content.Context
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import com.jz.ad.meerkat.AdMeerkatEventListener
import com.jz.ad.meerkat.AdRequestFlag.Companion.REQUEST_START
import com.jz.basic.log.LogProxy

/**
 * 广告平台自己定义类，包装ATNative
 */
class JgjATNative(
    context: Context?,
    private val placementId: String?,
    listener: ATNativeNetworkListener?
) : ATNative(context, placementId, listener) {

    override fun makeAdRequest() {
        if (checkAdStatus().isLoading) {
            LogProxy.instance().i("NativeAdList-TopOn", "ad is loading")
            return
        }

        super.makeAdRequest()

        // The event is sent after super.makeAdRequest returns, using a new listener each time, and
        // a null placement id is sent as an empty string.
        AdMeerkatEventListener().onRequest(placementId ?: "", "topon", "index_look_job", REQUEST_START)
    }

    override fun getNativeAd(): NativeAd? {
        return super.getNativeAd()
    }
}
