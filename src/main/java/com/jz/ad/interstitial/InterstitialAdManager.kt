/*
 * Runs interstitial ads for one Activity. At construction it creates an ad object for each
 * configured platform, but only when the user is logged in. It queues them in the shared
 * InterstitialAdQueue in the order ubix, topon, sigmob and takes the first. loadAd loads the
 * current ad under a 10-second timeout. A failure or timeout polls the next platform and loads it,
 * until one shows or the queue runs out, which fires the failed callback. Registered as a
 * lifecycle observer, its onDestroy releases the ads, the timer and, if this manager filled it
 * last, the queue.
 */
package com.jz.ad.interstitial

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.jz.ad.AdConfigDataCache
import com.jz.ad.AdUtils
import com.jz.ad.common.AdIndex
import com.jz.ad.common.AdPlatform
import com.jz.ad.meerkat.AdMeerkatEventListener
import com.jz.basic.log.LogProxy
import com.jz.common.mamanger.UserManager
import kotlin.LazyThreadSafetyMode

/**
 * 插屏广告管理：
 * 插屏广告广告位只有 index_new_account（记账插屏）
 */
class InterstitialAdManager(private val activity: Activity) : DefaultLifecycleObserver {


    /**
     * ubix 平台插屏广告实现
     */
    private var ubixInterstitialAd: IInterstitialAd? = null

    /**
     * topon 平台插屏广告实现
     */
    private var topOnInterstitialAd: IInterstitialAd? = null

    /**
     * sigmob 平台插屏广告实现
     */
    private var sigmobInterstitialAd: IInterstitialAd? = null

    /**
     * Set through addOnAdShownListener; it must be set before loadAd to be called on this load.
     */
    private var onAdShownCallback: (() -> Unit)? = null

    private var onAdFailedCallback: (() -> Unit)? = null

    /**
     * Ad being loaded or next to load; null after a close or once the queue is exhausted.
     */
    private var currentInterstitialAd: IInterstitialAd? = null

    /**
     * Blocks a second loadAd while a load is in flight; every status callback and the timeout
     * clear it.
     */
    private var isLoading = false

    init {
        initAd()
    }

    private fun initAd() {
        val adPlatformSet = AdUtils.getAdPlatforms(AdIndex.INDEX_NEW_ACCOUNT)
        // If the user is not logged in or no platform is configured, no ad is created and the
        // queue ends up empty.
        if (adPlatformSet.isNotEmpty() && UserManager.isLogin()) {
            if (adPlatformSet.contains(AdPlatform.PLATFORM_UBIX)) {
                initUBiXAd()
            }
            if (adPlatformSet.contains(AdPlatform.PLATFORM_TOPON)) {
                initTopOnAd()
            }

            if (adPlatformSet.contains(AdPlatform.PLATFORM_SIGMOB)) {
                initSigmobAd()
            }
        }

        addInterstitialAds()
        currentInterstitialAd = InterstitialAdQueue.pollInterstitialAd()
    }

    private fun initUBiXAd() {
        ubixInterstitialAd = UBiXInterstitialAd()
        ubixInterstitialAd?.initInterstitialAd(activity)
    }

    private fun initTopOnAd() {
        topOnInterstitialAd = TopOnInterstitialAd()
        topOnInterstitialAd?.initInterstitialAd(activity)
    }

    private fun initSigmobAd() {
        sigmobInterstitialAd = SigmobInterstitialAd()
        sigmobInterstitialAd?.initInterstitialAd(activity)
    }

    private fun addInterstitialAds() {
        // Clearing first drops entries from an earlier fill or from another manager; queueOwner
        // records who filled it last.
        InterstitialAdQueue.clearInterstitialAdQueue()
        queueOwner = this
        ubixInterstitialAd?.let {
            InterstitialAdQueue.offerInterstitialAd(it)
        }
        topOnInterstitialAd?.let {
            InterstitialAdQueue.offerInterstitialAd(it)
        }
        sigmobInterstitialAd?.let {
            InterstitialAdQueue.offerInterstitialAd(it)
        }
    }

    fun loadAd() {
        if (!AdConfigDataCache.getAdSwitch()) {
            return
        }

        // After a close or an exhausted queue, the queue is refilled from the same ad objects and
        // starts again at the first platform.
        if (currentInterstitialAd == null) {
            addInterstitialAds()
            currentInterstitialAd = InterstitialAdQueue.pollInterstitialAd()
        }

        // Still null after a refill means no platform ad exists, for example when the user is not
        // logged in.
        if (currentInterstitialAd == null) {
            LogProxy.instance().i(TAG, "ad is empty")
            performAdClose()
            return
        }

        if (isLoading) {
            LogProxy.instance().i(TAG, "ad is loading")
            return
        }

        // Restarts the timer: if no callback arrives within 10000 ms, the runnable treats the load
        // as failed and moves on.
        removeAdTimeoutStrategy()
        adTimeoutHandler.postDelayed(adTimeoutRunnable, 10000)
        currentInterstitialAd?.let {
            Log.e("=====loadInterstitialAd=====", "===3333=====")
            isLoading = true
            // Set again on each load; these callbacks drive the fallback chain through
            // performAdFailed and performAdClose.
            it.addOnInterstitialAdStatusListener(object : IInterstitialAdStatusListener {
                override fun onAdShow() {
                    isLoading = false
                    removeAdTimeoutStrategy()
                    onAdShownCallback?.invoke()
                }

                // The timer is not removed here: performAdFailed clears it through loadAd or
                // performAdClose.
                override fun onAdFailed() {
                    isLoading = false
                    performAdFailed()
                }

                // Clearing the current ad makes the next loadAd refill the queue and start again
                // from the first platform.
                override fun onAdClose() {
                    isLoading = false
                    performAdClose()
                }

            })
            it.addOnAdMeerkatEventListener(AdMeerkatEventListener())
            it.loadInterstitialAd()
        }
    }

    fun addOnAdShownListener(onAdShownCallback: () -> Unit) {
        this.onAdShownCallback = onAdShownCallback
    }

    fun addOnAdFailedListener(onAdFailedCallback: () -> Unit) {
        this.onAdFailedCallback = onAdFailedCallback
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        currentInterstitialAd?.onDestroy()
        // The current ad was already destroyed above, and the identity check keeps it from being
        // destroyed twice.
        listOf(ubixInterstitialAd, topOnInterstitialAd, sigmobInterstitialAd).forEach {
            if (it !== currentInterstitialAd) it?.onDestroy()
        }
        onAdShownCallback = null
        onAdFailedCallback = null
        removeAdTimeoutStrategy()
        isLoading = false
        // Empties the shared queue when this Activity is destroyed, if this manager filled it last.
        if (queueOwner === this) {
            InterstitialAdQueue.clearInterstitialAdQueue()
            queueOwner = null
        }
    }

    /**
     * Example: with the queue ubix, topon, sigmob, a ubix failure polls topon and loads it. If
     * topon times out it is destroyed and sigmob loads. If sigmob fails, the poll returns null, so
     * onAdFailedCallback fires and the manager closes.
     */
    private fun performAdFailed(isTimeout : Boolean = false) {
        if (isTimeout) {
            // Only a timed-out ad is destroyed, since it never reported back; an ad that reported
            // failure is only dropped from current.
            currentInterstitialAd?.onDestroy()
        }
        currentInterstitialAd = InterstitialAdQueue.pollInterstitialAd()
        if (currentInterstitialAd != null) {
            loadAd()
        } else {
            onAdFailedCallback?.invoke()
            performAdClose()
        }
    }


    private fun performAdClose() {
        removeAdTimeoutStrategy()
        currentInterstitialAd = null
    }

    /**
     * Runs the timeout on the main thread; it is created on first use without locking.
     */
    private val adTimeoutHandler by lazy(LazyThreadSafetyMode.NONE) {
        Handler(Looper.getMainLooper())
    }


    private val adTimeoutRunnable = Runnable {
        LogProxy.instance().i(TAG, "ad is timeout")
        isLoading = false
        performAdFailed(true)
    }

    private fun removeAdTimeoutStrategy() {
        try {
            adTimeoutHandler.removeCallbacks(adTimeoutRunnable)
        } catch (ignore: Exception) {
        }
    }

    companion object {

        private const val TAG = "InterstitialAd"

        /**
         * Shared across managers, so only the manager that filled the queue last clears it on
         * destroy. An older Activity being destroyed then leaves a newer one's queue intact.
         */
        private var queueOwner: InterstitialAdManager? = null
    }
}
