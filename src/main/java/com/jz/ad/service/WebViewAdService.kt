/*
 * Bridges web-view ad calls to one reward-video ad manager bound to the activity given at preload.
 * preloadAd stores the activity and creates the manager once, showAd reuses that manager and calls
 * loadAd on it, and destroyAd detaches it from the activity lifecycle and clears both references.
 * Because of this, preloadAd must run again before the next showAd can do anything.
 */
package com.jz.ad.service

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.jz.ad.rewardvideo.RewardVideoAdManager
import com.jz.common.webview.nativefunc.ad.IWebViewAdService

class WebViewAdService : IWebViewAdService {

    private var mActivity: Activity? = null
    private var mRewardVideoAdManager: RewardVideoAdManager? = null

    override fun init(context: Context?) {

    }

    override fun preloadAd(activity: Activity?, marKatPage: String) {
        mActivity = activity
        initRewardVideoAd(marKatPage)
    }

    override fun showAd(marKatPage: String) {
        initRewardVideoAd(marKatPage)
        mRewardVideoAdManager?.loadAd()
    }

    override fun destroyAd() {
        if (mRewardVideoAdManager != null) {
            (mActivity as FragmentActivity?)?.lifecycle?.removeObserver(mRewardVideoAdManager!!)
        }
        mRewardVideoAdManager = null
        mActivity = null
    }

    /**
     * Does nothing while no activity is stored; once a manager exists, later page values are
     * ignored.
     */
    private fun initRewardVideoAd(marKatPage: String) {
        val activity = mActivity ?: return
        if (mRewardVideoAdManager == null) {
            mRewardVideoAdManager = RewardVideoAdManager(activity, marKatPage)
        }
    }
}
