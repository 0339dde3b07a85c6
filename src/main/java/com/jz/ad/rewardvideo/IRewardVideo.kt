/*
 * Contract for one reward video platform. A caller sets it up with an activity, registers the
 * event listener and reward callback, loads it and later destroys it. adLevel decides its order in
 * RewardVideoAdQueue.
 */
package com.jz.ad.rewardvideo

import android.app.Activity
import com.jz.ad.meerkat.IAdMeerkatEventListener

interface IRewardVideo {

    /**
     * 返回的广告平台
     */
    fun adPlatform(): String

    /**
     * 返回的广告层级
     */
    fun adLevel(): Int

    fun initRewardVideoAd(
        activity: Activity?
    )

    fun loadRewardVideoAd()

    fun addOnAdMeerkatEventListener(adMeerkatEventListener: IAdMeerkatEventListener)

    /**
     * 广告奖励回调
     */
    fun onRewardCallback(callback: (isPlayCompleted: Boolean, serverAdId: String) -> Unit)

    fun onDestroy()

}
