package com.torlanex.workimpl.bean.nativead

import androidx.viewbinding.ViewBinding
import com.jz.ad.nativelist.interf.INativeAdListAdapter
import com.jz.ad.nativelist.utils.AdapterCacheHelper
import com.jz.basic.recyclerview.viewholder.ViewBindingHolder

/**  ## TopOn广告VH数据绑定助手类
 */
class TopOnNativeAdViewHolderHelper(
    private val holder: ViewBindingHolder<ViewBinding>,
    private val itemData: TopOnNativeAdWorkListBean,
    private val nativeAdBeanList: ArrayList<TopOnNativeAdWorkListBean>,
    private val nativeAdListAdapter: INativeAdListAdapter?
) {

    init {
        onBindTopOnAdViewHolder()
    }

    /**
     * @describe  列表缓存广告数据
     */
    private fun onBindTopOnAdViewHolder() {
        // Read before assignment: true means this bind tries to hand the item a fresh ad, and the
        // item joins the tracked list only if one is obtained.
        val bNewAd = itemData.nativeAd == null //是否使用了新广告

        if (itemData.nativeAd == null) {
            itemData.nativeAd = nativeAdListAdapter?.getNativeAdATNative()?.getATNative()?.nativeAd
        }
        //广告缓存数量
        val adCaches = this.adCaches //缓存数量不足时, 再次加载广告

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

        // 缓存的广告数量<=1 && 有需要加载的广告数量
        if (itemData.nativeAd == null || (adCaches <= 1 && needLoadCount > 0)) {
            // Example: one cached ad and one empty position trigger a load, as does failing to get
            // an ad for this item.
            nativeAdListAdapter?.getNativeAdATNative()?.loadAd()
        }
        //广告缓存控制
        controlNativeAdCacheSize(itemData, bNewAd && itemData.nativeAd != null)
        //广告添加
        if (itemData.nativeAd != null) {
            holder.itemView.tag = itemData
        }
        //自渲染广告渲染
        nativeAdListAdapter?.performAddView(null, itemData.nativeAd, null, holder)
    }

    /**
     * @describe  取当前TopOn广告缓存总数
     */
    private val adCaches: Int
        get() = nativeAdListAdapter?.getNativeAdATNative()?.getATNative()?.checkValidAdCaches()?.size ?: 0

    /**
     * @describe  控制缓存广告数量
     * @param     bNewAd  是否获取的新广告
     */
    private fun controlNativeAdCacheSize(itemData: TopOnNativeAdWorkListBean, bNewAd: Boolean) {
        if (bNewAd) {
            // Only items that just received an ad are appended, so rebinding an item that kept its
            // ad adds nothing.
            nativeAdBeanList.add(itemData)
        }

        //1.信息流列表, 限制列表最大长度
        if (nativeAdBeanList.size > 40) {
            //取第一个, 存在广告时移除并销毁
            val firstValidData = nativeAdBeanList[0]
            val ad = firstValidData.nativeAd
            if (ad != null) {
                // At most the oldest item is trimmed per bind; if it holds no ad, nothing is
                // removed and the list stays above 40.
                nativeAdBeanList.removeAt(0)
                ad.destory()
                // Clearing the reference makes a later bind of that item fetch a new ad.
                firstValidData.nativeAd = null
            }
        }
    }
}
