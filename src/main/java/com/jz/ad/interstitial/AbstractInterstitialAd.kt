/*
 * Shared base for per-platform interstitial ads. It holds the activity weakly, the status and
 * meerkat listeners, and the position. It resolves the ad ID lazily from the position and the
 * subclass's adPlatform(). A subclass calls super.loadInterstitialAd() and then runs its own SDK
 * loading.
 */
package com.jz.ad.interstitial

import android.app.Activity
import com.jz.ad.AdUtils
import com.jz.ad.common.AdIndex
import com.jz.ad.meerkat.IAdMeerkatEventListener
import java.lang.ref.WeakReference

abstract class AbstractInterstitialAd : IInterstitialAd {

    /**
     * 广告位
     */
    @AdIndex
    protected var mAdPosition = AdIndex.INDEX_NEW_ACCOUNT

    /**
     * Weak, so the ad object does not keep a destroyed Activity reachable.
     */
    protected var mActivityWeakReference: WeakReference<Activity>? = null

    protected var mAdStatusListener: IInterstitialAdStatusListener? = null

    protected var mAdMeerkatEventListener: IAdMeerkatEventListener? = null

    /**
     * Empty means not yet resolved, so an empty lookup result is looked up again on every call.
     */
    private var mAdId: String = ""

    protected fun getInterstitialAdId(): String {
        if (mAdId.isEmpty()) {
            mAdId = AdUtils.getPlatformAdId(mAdPosition, adPlatform())
        }

        return mAdId
    }

    override fun addOnAdMeerkatEventListener(adMeerkatEventListener: IAdMeerkatEventListener) {
        mAdMeerkatEventListener = adMeerkatEventListener
    }

    override fun adLevel() = AdUtils.getPlatformAdLevel(AdIndex.INDEX_NEW_ACCOUNT, adPlatform())

    override fun initInterstitialAd(activity: Activity?) {
        mActivityWeakReference = WeakReference(activity)
    }

    override fun loadInterstitialAd() {
        // 具体广告SDK各有不同，加载逻辑在具体子实现类
        if (getInterstitialAdId().isEmpty()) {
            mAdStatusListener?.onAdFailed()
        }
    }

    override fun addOnInterstitialAdStatusListener(adStatusListener: IInterstitialAdStatusListener?) {
        mAdStatusListener = adStatusListener
    }

    protected fun onRequest(requestFlag : Int) {
        mAdMeerkatEventListener?.onRequest(getInterstitialAdId(), adPlatform(), mAdPosition , requestFlag)
    }
}
