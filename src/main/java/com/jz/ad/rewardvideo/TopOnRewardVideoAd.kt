/*
 * Wraps a TopOn rewarded video ad behind AbstractRewardVideo. The ATRewardVideoAd is created once
 * in initRewardVideoAd, which also starts a load. loadRewardVideoAd enters the ad scenario and
 * shows the ad when ready, otherwise it toasts and reloads. Because the next ad is loaded as soon
 * as playback starts, mIsPlaying tracks whether an ad is on screen. mIsPlayCompleted is reset at
 * play start, set by onReward, and turned into the reward callback on close.
 */
package com.jz.ad.rewardvideo

import android.app.Activity
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.jz.basic.log.LogProxy

/**
 * 激励视频广告
 * 接入平台：TopOn
 */
class TopOnRewardVideoAd : AbstractRewardVideo(), ATRewardVideoListener {

  private var mRewardVideoAd: ATRewardVideoAd? = null

  /**
   * True from play start until a play failure or close, and read only by onRewardedVideoAdFailed.
   */
  private var mIsPlaying = false

  override fun initRewardVideoAd(activity: Activity?) {
    super.initRewardVideoAd(activity)
    if (mRewardVideoAd == null) {
      // 1. 创建 ATRewardVideoAd(Context, String) 广告对象
      mRewardVideoAd = ATRewardVideoAd(activity, getRewardVideoAdId())
      // 2. 设置广告状态回调接口
      mRewardVideoAd?.setAdListener(this)
    }
    // 3. 预加载广告
    preloadAd()
  }

  override fun loadRewardVideoAd() {
    super.loadRewardVideoAd()
    LogProxy.instance().d(TAG, "loadRewardVideoAd")
    // 4. 展示广告
    showAd()
  }

  /**
   * Detaches the listener so that later SDK callbacks no longer reach this object.
   */
  override fun onDestroy() {
    mRewardVideoAd?.setAdListener(null)
  }

  /**
   * 展示广告，未就绪时重新预加载
   */
  private fun showAd() {
    // The scenario is entered before the readiness check, so it is recorded even when the ad is
    // not ready and a reload follows.
    ATRewardVideoAd.entryAdScenario(getRewardVideoAdId(), null)
    if (mRewardVideoAd != null && mRewardVideoAd!!.isAdReady) {
      mRewardVideoAd?.show(mActivityWeakReference?.get())
    } else {
      showFailureToast()
      preloadAd()
    }
  }

  /**
   * 预加载广告
   */
  private fun preloadAd() {
    mRewardVideoAd?.load()
    onRequest(0)
  }

  override fun onRewardedVideoAdLoaded() {
    LogProxy.instance().d(TAG, "onRewardedVideoAdLoaded")
    onRequest(1)
  }

  override fun onRewardedVideoAdFailed(error: AdError?) {
    LogProxy.instance().e(TAG, "onRewardedVideoAdFailed: ${error?.fullErrorInfo}")
    onRequest(2)
    // A load failure while an ad is playing comes from the preload started at play start, so it
    // must not report a lost reward for the ad on screen.
    if (!mIsPlaying) {
      mOnRewardCallback?.invoke(false, "")
    }
  }

  override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo?) {
    LogProxy.instance().d(TAG, "onRewardedVideoAdPlayStart: $adInfo")
    mIsPlaying = true
    // Loading the next ad during playback means it can be ready for the following show.
    preloadAd()
    mAdMeerkatEventListener?.onDisplay(getRewardVideoAdId(), adPlatform(), mAdPosition)
    mIsPlayCompleted = false
  }

  override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo?) {
    LogProxy.instance().d(TAG, "onRewardedVideoAdPlayEnd: $adInfo")
  }

  override fun onRewardedVideoAdPlayFailed(error: AdError?, adInfo: ATAdInfo?) {
    LogProxy.instance().e(TAG, "onRewardedVideoAdPlayFailed: ${error?.fullErrorInfo}")
    // Clearing the flag here lets later load failures report to mOnRewardCallback again.
    mIsPlaying = false
    onPlay()
    showFailureToast()
  }

  override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {
    LogProxy.instance().d(TAG, "onRewardedVideoAdClosed: $adInfo")
    mIsPlaying = false
    // The reward is paid only if onReward arrived before the close; otherwise onPlay is reported
    // with no reward callback.
    if (mIsPlayCompleted) {
      mOnRewardCallback?.invoke(true, mServerAdId)
    } else {
      onPlay()
    }
  }

  override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo?) {
    LogProxy.instance().d(TAG, "onRewardedVideoAdPlayClicked: $adInfo")
    mAdMeerkatEventListener?.onClick(getRewardVideoAdId(), adPlatform(), mAdPosition)
  }

  override fun onReward(adInfo: ATAdInfo?) {
    LogProxy.instance().d(TAG, "onReward: $adInfo")
    mIsPlayCompleted = true
    onPlay()
  }

  override fun adPlatform(): String {
    return "topon"
  }

  companion object {
    private const val TAG = "RewardVideoAd-TopOn"
  }
}
