/*
 * Shared base for one reward video platform, fixed to a single ad position. initRewardVideoAd must
 * run first: it fetches the server ad id and holds the activity weakly. loadRewardVideoAd then
 * checks that a platform ad id exists. Subclasses supply adPlatform and use the protected helpers
 * to report request and play events and to show the failure toast.
 */
package com.jz.ad.rewardvideo

import android.app.Activity
import com.jz.ad.AdUtils
import com.jz.ad.meerkat.IAdMeerkatEventListener
import com.jz.scaffold.popup.toast.JgjCommonToast
import java.lang.ref.WeakReference

abstract class AbstractRewardVideo : IRewardVideo {

    /**
     * Held weakly so the ad does not keep the activity alive, which means get() may return null.
     */
    protected var mActivityWeakReference: WeakReference<Activity>? = null

    protected val mAdPosition = "index_video_lottery"

    private var mAdId = ""

    protected var mServerAdId = ""

    protected var mOnRewardCallback: ((isPlayCompleted: Boolean, serverAdId: String) -> Unit)? = null

    protected var mAdMeerkatEventListener: IAdMeerkatEventListener? = null

    // 广告是否已经播放完毕
    protected var mIsPlayCompleted: Boolean = false

    protected fun getRewardVideoAdId(): String {
        // An empty id is not cached, so the lookup is retried on every call until the
        // configuration yields one.
        if (mAdId.isEmpty()) {
            mAdId = AdUtils.getPlatformAdId(mAdPosition, adPlatform())
        }
        return mAdId
    }

    override fun addOnAdMeerkatEventListener(adMeerkatEventListener: IAdMeerkatEventListener) {
        this.mAdMeerkatEventListener = adMeerkatEventListener
    }

    override fun onRewardCallback(callback: (isPlayCompleted: Boolean, serverAdId: String) -> Unit) {
        this.mOnRewardCallback = callback
    }

    override fun initRewardVideoAd(activity: Activity?) {
        this.mServerAdId = AdUtils.getServerAdId(mAdPosition)
        this.mActivityWeakReference = WeakReference(activity)
    }

    override fun loadRewardVideoAd() {
        // With no ad id, failure is reported at once with an empty server id; RewardVideoAdManager
        // treats this as a failed play and moves on to the next queued ad.
        if (getRewardVideoAdId().isEmpty()) mOnRewardCallback?.invoke(false, "")
    }

    override fun adLevel(): Int {
        return AdUtils.getPlatformAdLevel(mAdPosition, adPlatform())
    }

    protected fun onRequest(requestFlag: Int) {
        mAdMeerkatEventListener?.onRequest(getRewardVideoAdId(), adPlatform(), mAdPosition, requestFlag)
    }

    protected fun onPlay() {
        mAdMeerkatEventListener?.onPlay(getRewardVideoAdId(), adPlatform(), mAdPosition, mIsPlayCompleted)
    }

    protected fun showFailureToast() {
        JgjCommonToast.instance().showLongToast(mActivityWeakReference?.get(), "请稍等，视频正在准备～", -1)
    }

}
