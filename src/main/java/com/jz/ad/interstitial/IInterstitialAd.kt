/*
 * Contract for one platform's interstitial ad. The manager calls initInterstitialAd first, then
 * registers listeners, then calls loadInterstitialAd, and calls onDestroy at the end.
 */
package com.jz.ad.interstitial

import android.app.Activity
import com.jz.ad.meerkat.IAdMeerkatEventListener

interface IInterstitialAd {
    fun adPlatform(): String

    fun adLevel(): Int

    fun initInterstitialAd(activity: Activity?)

    fun loadInterstitialAd()

    fun addOnAdMeerkatEventListener(adMeerkatEventListener: IAdMeerkatEventListener)

    fun addOnInterstitialAdStatusListener(adStatusListener: IInterstitialAdStatusListener?)

    /**
     * 页面销毁，销毁广告
     */
    fun onDestroy()
}
