/*
 * Orders banner sources by adLevel: pollBannerAd returns the lowest level first, and offerBannerAd
 * ignores a source already in the queue.
 */
package com.jz.ad.banner

import java.util.Comparator
import java.util.PriorityQueue
import java.util.Queue

/**
 * @Desc       : 优先级队列
 */
class BannerAdQueue {

    private val adQueue: Queue<IBannerAd> = PriorityQueue<IBannerAd>(3, BannerAdComparator())

    fun offerBannerAd(bannerAd: IBannerAd) {
        if (!adQueue.contains(bannerAd)) {
            adQueue.offer(bannerAd)
        }
    }

    fun pollBannerAd(): IBannerAd? {
        return adQueue.poll()
    }

    fun clearBannerAdQueue() {
        adQueue.clear()
    }

    private class BannerAdComparator: Comparator<IBannerAd> {
        override fun compare(bannerAd1: IBannerAd?, bannerAd2: IBannerAd?): Int {
            // Gives ascending adLevel order; for example, sources at levels 3 and 1 are polled as
            // level 1, then level 3.
            return bannerAd1?.adLevel()?.compareTo(bannerAd2?.adLevel() ?: 0) ?: -1
        }
    }
}
