/*
 * Binds a prebuilt ad view as soon as the helper is constructed: init hands the item's adView to
 * the adapter's performAddView.
 */
package com.torlanex.workimpl.bean.nativead

import androidx.viewbinding.ViewBinding
import com.jz.ad.nativelist.interf.INativeAdListAdapter
import com.jz.basic.recyclerview.viewholder.ViewBindingHolder

/** ##流式自渲染广告卡片
 */
class ScopeNativeAdViewHolderHelper (
    private val holder: ViewBindingHolder<ViewBinding>,
    private val itemData: ScopeNativeAdWorkListBean,
    private val nativeAdListAdapter: INativeAdListAdapter?
) {

    init {
        onBindTopOnAdViewHolder()
    }

    /**
     * @describe  信息流页面自渲染广告数据
     */
    private fun onBindTopOnAdViewHolder() {
        // With a null adapter, nothing is rendered, and a null adView is passed through as it is.
        nativeAdListAdapter?.performAddView(itemData.adView, null, null, holder) //native模板广告渲染
    }


}
