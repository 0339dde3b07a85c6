/*
 * Tracks which list positions are reserved for ads and whether each slot has been filled. initMap
 * adds unfilled slots spaced by firstAdPosition. getAdPosition hands out the earliest-inserted
 * unfilled slot, and updateAdPosition marks a slot filled.
 */
package com.jz.ad.nativelist.utils

/**
 * @desc：广告位置class对所有分页的位置adPositionMap进行初始化
 */
class AdPositionMapHelper {

    /**
     * item位置的Map，key代表Item的position，value代表是否为广告位
     * 如果为TRUE的话，说明对应的位置已经有广告，如果是FALSE说明没有
     */
    val adPositionMap = LinkedHashMap<Int, Boolean>()

    fun initMap(itemCount: Int, firstAdPosition: Int) {
        val existAdPositionSet = adPositionMap.keys
        val existAdPositionSize = adPositionMap.values.count { it }
        // Filled slots are taken out of the count before dividing. For example, itemCount 12,
        // firstAdPosition 5 and no filled slots give 2 slots, at 5 and 11, leaving 5 items between
        // ads. firstAdPosition must not be 0.
        val totalCount = ((itemCount - existAdPositionSize) / firstAdPosition).toInt()
        // (1+1)*5+2-1
        for (i in 0 until totalCount) {
            val adPosition = (i + 1) * firstAdPosition + i
            // 缓存中已经存在，则不存入
            if (!existAdPositionSet.contains(adPosition)) {
                adPositionMap[adPosition] = false
            }
        }
    }

    fun getAdPosition(): Int {
        // Returns -1 when every slot is filled or the map is empty.
        return adPositionMap.entries.firstOrNull { it.value == false }?.key ?: -1
    }

    fun updateAdPosition(adPosition: Int) {
        // A position not yet in the map is added as already filled.
        adPositionMap[adPosition] = true
    }

    fun checkExistUnLoadAdPosition(): Boolean {
        return getUnLoadAdPositionSize() > 0
    }

    fun getUnLoadAdPositionSize(): Int {
        return adPositionMap.values.count { !it }
    }

    fun clearAdPositionMap() {
        adPositionMap.clear()
    }

}
