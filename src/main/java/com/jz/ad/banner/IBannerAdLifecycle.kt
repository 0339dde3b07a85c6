/*
 * Lifecycle hooks that BannerAdManager forwards to its banner sources.
 */
package com.jz.ad.banner

/**
 * @Desc       : banner广告生命周期接口
 */
interface IBannerAdLifecycle {

    fun onResume()

    fun onPause()

    fun onDestroy()
}
