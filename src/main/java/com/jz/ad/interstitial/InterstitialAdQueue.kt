/*
 * Keeps pending interstitial ads in one shared priority queue ordered by adLevel, so poll hands
 * out the lowest level first.
 */
package com.jz.ad.interstitial

import java.util.Comparator
import java.util.PriorityQueue
import java.util.Queue

object InterstitialAdQueue {

    private val adQueue: Queue<IInterstitialAd> = PriorityQueue(3, InterstitialAdComparator())

    fun offerInterstitialAd(bannerAd: IInterstitialAd) {
        // Duplicates, judged by equals, are skipped.
        if (!adQueue.contains(bannerAd)) {
            adQueue.offer(bannerAd)
        }
    }

    fun pollInterstitialAd(): IInterstitialAd? {
        // Null when empty; with levels 3 and 1 queued, level 1 comes out first.
        return adQueue.poll()
    }

    fun clearInterstitialAdQueue() {
        adQueue.clear()
    }

    private class InterstitialAdComparator : Comparator<IInterstitialAd> {
        // A null first entry sorts first; a null second entry counts as level 0
        override fun compare(o1: IInterstitialAd?, o2: IInterstitialAd?): Int =
            if (o1 != null) o1.adLevel().compareTo(o2?.adLevel() ?: 0) else -1
    }
}
