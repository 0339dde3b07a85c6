package com.jz.bookkeepingimpl.nativead

import com.anythink.nativead.api.NativeAd
import com.google.gson.annotations.Expose
import com.ubixnow.adtype.nativead.api.UMNNativeAdBean

/**
 * 描述：第三方广告接口 NativeAd
 */
data class TopOnNativeAdFlowListBean(
    @Expose(serialize = false, deserialize = false)
    var nativeAd: NativeAd? = null,

    @Expose(serialize = false, deserialize = false)
    var ubixNativeAd: UMNNativeAdBean? = null
)
