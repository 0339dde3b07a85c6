/*
 * Plays reward videos for the index_video_lottery position and falls back across platforms.
 * Construction builds the TopOn and Sigmob ads that are configured, but only for a logged-in user.
 * It puts them in the shared RewardVideoAdQueue and takes the lowest-level one. loadAd loads the
 * current ad; a completed play is sent to the web page, and any other result moves to the next
 * queued ad. onDestroy releases the current ad and empties the queue.
 */
package com.jz.ad.rewardvideo

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.jz.ad.AdUtils
import com.jz.ad.meerkat.AdMeerkatEventListener
import com.jz.basic.log.LogProxy
import com.jz.common.mamanger.UserManager
import com.jz.common.webview.jsfunc.JsFuncHelper
import org.json.JSONObject

class RewardVideoAdManager(private val activity: Activity?, private val page: String = "") : DefaultLifecycleObserver {

    companion object {

        private const val TAG = "RewardVideoAd"

    }

    private var topOnRewardVideoAd: IRewardVideo? = null

    private var sigmobRewardVideoAd: IRewardVideo? = null

    private var currentRewardVideoAd: IRewardVideo? = null

    init {
        val adPlatforms = AdUtils.getAdPlatforms("index_video_lottery")
        // Without a login or configured platforms no ad is built, so the queue stays empty and
        // loadAd only logs.
        if (adPlatforms.isNotEmpty() && UserManager.isLogin()) {
            if (adPlatforms.contains("topon")) {
                initTopOnAd()
            }
            if (adPlatforms.contains("sigmob")) {
                initSigmobAd()
            }
        }
        addRewardAds()
        currentRewardVideoAd = RewardVideoAdQueue.pollRewardVideoAd()
    }

    private fun initTopOnAd() {
        TopOnRewardVideoAd().let {
            it.addOnAdMeerkatEventListener(AdMeerkatEventListener(page))
            it.initRewardVideoAd(activity)
            topOnRewardVideoAd = it
        }
    }

    private fun initSigmobAd() {
        SigmobRewardVideoAd().let {
            it.addOnAdMeerkatEventListener(AdMeerkatEventListener(page))
            it.initRewardVideoAd(activity)
            sigmobRewardVideoAd = it
        }
    }

    private fun addRewardAds() {
        // The queue is a process-wide object, so this also drops ads queued by any other manager
        // instance.
        RewardVideoAdQueue.clearRewardVideoAdQueue()
        topOnRewardVideoAd?.let { RewardVideoAdQueue.offerRewardVideoAd(it) }
        sigmobRewardVideoAd?.let { RewardVideoAdQueue.offerRewardVideoAd(it) }
    }

    /**
     * 通过H5的bridge传送数据至H5
     */
    private fun notifyH5(serverAdId: String) {
        val jsonObject = JSONObject()
        jsonObject.put("code", 0)
        jsonObject.put("result", serverAdId)
        // The page receives {"code":0,"result":serverAdId} through the adViewComplete function.
        JsFuncHelper.executeJsFunc("adViewComplete", jsonObject.toString())
    }

    private fun performAdFailed() {
        // Example: with Sigmob at level 1 and TopOn at level 2, Sigmob loads first; if it fails,
        // TopOn is polled and loaded. If that also fails, poll returns null and the chain stops.
        currentRewardVideoAd = RewardVideoAdQueue.pollRewardVideoAd()
        if (currentRewardVideoAd != null) loadAd()
    }

    fun loadAd() {
        if (currentRewardVideoAd == null) {
            addRewardAds()
            // A null current ad triggers a refill, so a call made after the fallback chain ran out
            // starts again from the lowest level.
            currentRewardVideoAd = RewardVideoAdQueue.pollRewardVideoAd()
        }
        val nativeAd = currentRewardVideoAd
        if (nativeAd == null) {
            LogProxy.instance()
                .i(TAG, "ad is empty")
        } else {
            // The callback is set again on every load, so it replaces any earlier one on the same
            // ad.
            nativeAd.onRewardCallback { isPlayCompleted, serverAdId ->
                if (isPlayCompleted) {
                    notifyH5(serverAdId)
                } else {
                    performAdFailed()
                }
            }
            nativeAd.loadRewardVideoAd()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        currentRewardVideoAd?.onDestroy()
        currentRewardVideoAd = null
        RewardVideoAdQueue.clearRewardVideoAdQueue()
    }

}
