/*
 * Holds one process-wide priority queue of splash providers in the companion, ordered by adLevel
 * so that poll returns the lowest level first. Offering the same provider twice adds it only once.
 */
package com.jz.ad.splash

import com.jz.ad.splash.interf.ISplashAd
import java.util.Comparator
import java.util.PriorityQueue
import java.util.Queue

class SplashAdContext {

    private class SplashAdComparator: Comparator<ISplashAd> {
        override fun compare(left: ISplashAd?, right: ISplashAd?): Int {
            // A null left sorts first and a null right counts as level 0. For example, levels 3
            // and 1 poll the level-1 provider first.
            return left?.adLevel()?.compareTo(right?.adLevel() ?: 0) ?: -1
        }
    }

    companion object {

        private val adQueue: Queue<ISplashAd> = PriorityQueue(4, SplashAdComparator())

        fun offerSplashAd(splashAd: ISplashAd) {
            // Uses a linear equals scan, so a provider object already in the queue is not added
            // again.
            if (!adQueue.contains(splashAd)) {
                adQueue.offer(splashAd)
            }
        }

        fun pollSplashAd(): ISplashAd? {
            return adQueue.poll()
        }

        fun clearSplashAdQueue() {
            adQueue.clear()
        }
    }
}
