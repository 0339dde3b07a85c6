/*
 * Binds a Sigmob feed ad as soon as the helper is constructed. It gives the item the first cached
 * WMNativeAdData if it has none, and triggers a new load when some ad positions are empty and the
 * cache is used up. It then hands the data to performAddView.
 */
package com.torlanex.workimpl.bean.nativead

import androidx.viewbinding.ViewBinding
import com.jz.ad.nativelist.interf.INativeAdListAdapter
import com.jz.ad.nativelist.utils.AdapterCacheHelper
import com.jz.basic.recyclerview.viewholder.ViewBindingHolder

/**  ## Sigmob广告VH数据绑定助手类
 * @describe   Sigmob 列表流展示信息流广告, 当广告源是WMNativeAdData时, 传递广告位对象
 */
class SigmobNativeAdViewHolderHelper (
    private val holder: ViewBindingHolder<ViewBinding>,
    private val itemData: SigmobNativeAdWorkListBean,
    private val nativeAdListAdapter: INativeAdListAdapter?
) {

    init {
        onBindTopOnAdViewHolder()
    }

    /**
     * @describe  绑定信息流广告数据
     */
    private fun onBindTopOnAdViewHolder() {
        val caches = nativeAdListAdapter?.getNativeAdATNative()?.getWMNativeAd()?.nativeADDataList
        // Only an item without data takes from the cache, so a rebound item keeps its ad; removing
        // index 0 keeps two items from sharing one ad.
        if (itemData.nativeAdData == null && caches.isNullOrEmpty().not()) {
            itemData.nativeAdData = caches!![0]
            caches!!.removeAt(0)
        }

        //判断有多少广告位没有广告, 需要预加载
        var needLoadCount = 0 //需要加载的广告数
        val mutableMap = AdapterCacheHelper.getCacheHelper()
            ?.adPositionDataMapHelper?.adPositionDataMap
        if (!mutableMap.isNullOrEmpty()) {
            for ((key, value) in mutableMap) {
                //广告位没有广告, 需要预加载
                if (value == null) {
                    needLoadCount++
                }
            }
        }

        if ( needLoadCount > 0) {
            // This checks the cache after the take above, so taking the last cached ad allows a
            // load.
            if (caches.isNullOrEmpty()) { //无广告缓存才预加载
                //没有足够的广告数量展示, 去网络加载
                nativeAdListAdapter?.getNativeAdATNative()?.loadAd()
            }
        }

        //广告添加
        if (itemData.nativeAdData != null) {
            // The tag is set only when data exists, so an item still without an ad leaves the
            // view's tag unchanged.
            holder.itemView.tag = itemData
        }
        //自渲染广告渲染
        nativeAdListAdapter?.performAddView(null, null, itemData.nativeAdData, holder)
    }

    /**
     * @describe  取当前SIGMOB广告缓存总数
     */
    private val adCaches: Int
        private get() = nativeAdListAdapter?.getNativeAdATNative()?.getWMNativeAd()?.checkValidAdCaches()?.size ?: 0
}
