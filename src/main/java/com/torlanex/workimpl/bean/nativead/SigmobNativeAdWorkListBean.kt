/*
 * List entity with layout type 7 holding the WMNativeAdData that the Sigmob helper assigns from
 * its cache.
 */
package com.torlanex.workimpl.bean.nativead

import com.google.gson.annotations.Expose
import com.torlanex.workimpl.bean.worklist.WorkListEntity
import com.windmill.sdk.natives.WMNativeAdData

class SigmobNativeAdWorkListBean : WorkListEntity(layout_type = 7){

    // ##自定义广告数据
    @Expose(serialize = false, deserialize = false)
    var nativeAdData: WMNativeAdData? = null

}
