/*
 * Process-wide priority queue of reward video ads that hands out the lowest adLevel first and
 * skips an ad that is already queued.
 */
package com.jz.ad.rewardvideo

import java.util.PriorityQueue
import java.util.Queue

object RewardVideoAdQueue {

    private val adQueue: Queue<IRewardVideo> = PriorityQueue<IRewardVideo>(2, RewardVideoAdComparator())

    fun offerRewardVideoAd(bannerAd: IRewardVideo) {
        if (!adQueue.contains(bannerAd)) adQueue.offer(bannerAd)
    }

    fun pollRewardVideoAd(): IRewardVideo? {
        return adQueue.poll()
    }

    fun clearRewardVideoAdQueue() {
        adQueue.clear()
    }

    private class RewardVideoAdComparator : Comparator<IRewardVideo> {

        /**
         * 按广告层级升序比较，第一个参数为空时视为较小
         */
        override fun compare(o1: IRewardVideo?, o2: IRewardVideo?): Int {
            if (o1 == null) {
                return -1
            }
            // A null second argument counts as level 0. For example, levels 3 and 1 compare as
            // positive, so the level 1 ad is polled first.
            return o1.adLevel().compareTo(o2?.adLevel() ?: 0)
        }

    }

}
