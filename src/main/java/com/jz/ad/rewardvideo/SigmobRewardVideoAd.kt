/*
 * Wraps a Sigmob rewarded video ad behind AbstractRewardVideo. initRewardVideoAd builds the
 * WMRewardAd once and starts a load. loadRewardVideoAd then shows the ad if it is ready, or shows
 * a failure toast and reloads. The SDK callbacks report each load through onRequest, display and
 * click through mAdMeerkatEventListener, and the outcome through mOnRewardCallback.
 * mIsPlayCompleted records whether a reward was granted between play start and close.
 */
package com.jz.ad.rewardvideo

import android.app.Activity
import com.jz.basic.log.LogProxy
import com.jz.common.mamanger.UserManager
import com.windmill.sdk.WindMillError
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.reward.WMRewardAd
import com.windmill.sdk.reward.WMRewardAdListener
import com.windmill.sdk.reward.WMRewardAdRequest
import com.windmill.sdk.reward.WMRewardInfo

/**
 * 激励视频广告
 * 接入平台：Sigmob
 */
class SigmobRewardVideoAd : AbstractRewardVideo(), WMRewardAdListener {
  
  /**
   * Null until initRewardVideoAd runs, and every SDK call below is skipped while it is null. A
   * show attempt before init therefore ends in a failure toast plus an onRequest(0) with no real
   * load.
   */
  private var mRewardVideoAd: WMRewardAd? = null

  override fun initRewardVideoAd(activity: Activity?) {
    super.initRewardVideoAd(activity)
    // The ad object and its listener are created only on the first call, and later calls just
    // start another load.
    if (mRewardVideoAd == null) {
      // 1. 设置广告相关参数
      val request = WMRewardAdRequest(getRewardVideoAdId(), UserManager.getUserId(),  null)
      // 2. 创建广告对象
      mRewardVideoAd = WMRewardAd(activity, request)
      // 3. 设置广告状态回调接口
      mRewardVideoAd?.setRewardedAdListener(this)
    }
    // 4. 预加载广告
    preloadAd()
  }

  override fun loadRewardVideoAd() {
    super.loadRewardVideoAd()
    // 5. 展示广告
    showAd()
  }

  override fun onDestroy() {
    // The listener is detached before destroy so that no further SDK callbacks are routed to this
    // object.
    mRewardVideoAd?.setRewardedAdListener(null)
    // 广告销毁方法
    mRewardVideoAd?.destroy()
  }

  /**
   * 展示广告，未就绪时重新预加载
   */
  private fun showAd() {
    if (mRewardVideoAd?.isReady == true) {
      LogProxy.instance().d(TAG, "showAd")
      // 展示广告
      mRewardVideoAd?.show(mActivityWeakReference?.get(), null)
    } else {
      showFailureToast()
      preloadAd()
    }
  }

  /**
   * 预加载广告
   */
  private fun preloadAd() {
    LogProxy.instance().d(TAG, "preloadAd")
    // 加载广告
    mRewardVideoAd?.loadAd()
    // onRequest gets 0 when a load is issued, 1 when the load succeeds and 2 when it fails.
    onRequest(0)
  }

  override fun onVideoAdLoadSuccess(placementId: String?) {
    LogProxy.instance().d(TAG, "onVideoAdLoadSuccess")
    onRequest(1)
  }

  override fun onVideoAdLoadError(error: WindMillError?, placementId: String?) {
    LogProxy.instance().e(TAG, "onVideoAdLoadError: $error")
    onRequest(2)
    // A load failure reports no reward, with an empty id.
    mOnRewardCallback?.invoke(false, "")
  }

  override fun onVideoAdPlayStart(adInfo: AdInfo?) {
    LogProxy.instance().d(TAG, "onVideoAdPlayStart")
    // Reset at every play start so that a reward flag from an earlier showing cannot carry over
    // into this one.
    mIsPlayCompleted = false
    mAdMeerkatEventListener?.onDisplay(getRewardVideoAdId(), adPlatform(), mAdPosition)
  }

  override fun onVideoAdPlayError(error: WindMillError?, placementId: String?) {
    LogProxy.instance().e(TAG, "onVideoAdPlayError: $error")
    onPlay()
    showFailureToast()
  }

  override fun onVideoAdPlayEnd(adInfo: AdInfo?) {
    LogProxy.instance().d(TAG, "onVideoAdPlayEnd")
  }

  override fun onVideoAdClicked(adInfo: AdInfo?) {
    LogProxy.instance().d(TAG, "onVideoAdClicked")
    mAdMeerkatEventListener?.onClick(getRewardVideoAdId(), adPlatform(), mAdPosition)
  }

  override fun onVideoAdClosed(adInfo: AdInfo?) {
    LogProxy.instance().d(TAG, "onVideoAdClosed")
    // The next ad starts loading as soon as this one closes. The reward callback fires only here,
    // and only if onVideoRewarded set the flag before the close; otherwise onPlay is reported.
    preloadAd()
    if (mIsPlayCompleted) {
      mOnRewardCallback?.invoke(true, mServerAdId)
    } else {
      onPlay()
    }
  }

  override fun onVideoRewarded(adInfo: AdInfo?, rewardInfo: WMRewardInfo?) {
    LogProxy.instance().d(TAG, "onVideoRewarded")
    mIsPlayCompleted = true
    onPlay()
  }

  override fun adPlatform(): String {
    return "sigmob"
  }

  companion object {
    private const val TAG = "RewardVideoAd-Sigmob"
  }
}
