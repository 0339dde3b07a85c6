/*
 * Records, for each list position, the hash code of the ad data placed there, keeping insertion
 * order and allowing null values.
 */
package com.jz.ad.nativelist.utils

/**
 * @desc：广告hashCode缓存
 */
class AdPositionDataMapHelper {

    // key代表广告位置，value代表广告数据的hashCode
    val adPositionDataMap = LinkedHashMap<Int, Int?>()

    fun putAdPositionData(adPosition: Int, adHashCode: Int?) {
        // Overwrites any earlier hash code for the same position.
        adPositionDataMap[adPosition] = adHashCode
    }

    fun removeAdPositionData(adPosition: Int) {
        adPositionDataMap.remove(adPosition)
    }

    fun clearAdPositionDataMap() {
        adPositionDataMap.clear()
    }

}
