/*
 * List entity with layout type 4 holding a TopOn NativeAd, which the TopOn helper may destroy and
 * clear.
 */
package com.torlanex.workimpl.bean.nativead

import com.anythink.nativead.api.NativeAd
import com.google.gson.annotations.Expose
import com.torlanex.workimpl.bean.worklist.WorkListEntity

class TopOnNativeAdWorkListBean : WorkListEntity(layout_type = 4){

    // ##模板广告缓存用
    @Expose(serialize = false, deserialize = false)
    var nativeAd: NativeAd? = null
}
