/*
 * List entity with layout type 3 that carries an ad view held only at runtime.
 */
package com.torlanex.workimpl.bean.nativead

import android.view.View
import com.google.gson.annotations.Expose
import com.torlanex.workimpl.bean.worklist.WorkListEntity

class ScopeNativeAdWorkListBean : WorkListEntity(layout_type = 3){

    // ##自渲染用View
    @Expose(serialize = false, deserialize = false)
    var adView: View? = null
}
