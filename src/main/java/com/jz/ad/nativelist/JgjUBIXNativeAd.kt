/*
 * Subclass of UMNNativeAd that adds no behaviour, since its constructor and loadAd pass straight
 * to the parent. It is the type returned by getUBIXNativeAd.
 */
package com.jz.ad.nativelist

import android.content.Context
import com.ubixnow.adtype.nativead.api.UMNNativeAd
import com.ubixnow.adtype.nativead.api.UMNNativeListener
import com.ubixnow.adtype.nativead.api.UMNNativeParams

/**
 * 广告平台自己定义类，包装UMNNativeAd
 */
class JgjUBIXNativeAd : UMNNativeAd {
    constructor(
        context: Context?,
        nativeParams: UMNNativeParams?,
        nativeListener: UMNNativeListener?
    ) : super(context, nativeParams, nativeListener)

    override fun loadAd() {
        super.loadAd()
    }
}
