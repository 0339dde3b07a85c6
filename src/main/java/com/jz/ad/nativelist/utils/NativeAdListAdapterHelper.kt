/*
 * Groups one adapter's ad slot map and ad data map with its firstAdPosition spacing, and extends
 * the slot map as the item count grows.
 */
package com.jz.ad.nativelist.utils

/**
 * @desc：每个adapter都需要保存自己的数据的话，可以通过parentId进行区分，然后把数据存到Cache中，通过外部类管理数据
 */
class NativeAdListAdapterHelper {

    // 每个adapter独有的参数
    // 首广告位
    var firstAdPosition: Int = 0
        set(value) {
            // Negative values are ignored, so the previous spacing is kept.
            if (value >= 0) {
                field = value
            }
        }

    // 当前Adapter的广告Map缓存
    val adPositionMapHelper = AdPositionMapHelper()

    // 当前Adapter的广告数据缓存
    val adPositionDataMapHelper = AdPositionDataMapHelper()

    /**
     * 初始化广告位置比较的操作写在这里
     */
    fun initAdPositionMap(isInit: Boolean, itemCount: Int) {
        // A spacing of zero would divide by zero in initMap, so nothing is added until it is set.
        if (itemCount == 0 || firstAdPosition == 0) return
        // 初始化的情况下先清除已有的广告位缓存
        if (isInit) {
            clear()
        }
        adPositionMapHelper.initMap(itemCount, firstAdPosition)
    }

    fun clear() {
        adPositionMapHelper.clearAdPositionMap()
        adPositionDataMapHelper.clearAdPositionDataMap()
    }

}
