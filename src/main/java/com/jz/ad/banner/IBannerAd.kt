/*
 * Contract each ad-platform banner source implements so that BannerAdManager can rank it by
 * adLevel, bind it to an activity and container, load it by id, and receive failed, loaded and
 * closed callbacks.
 */
package com.jz.ad.banner

import android.app.Activity
import android.view.View
import com.jz.ad.meerkat.IAdMeerkatEventListener

/**
 * @Desc       : banner广告接口
 */
interface IBannerAd: IBannerAdLifecycle {

    /**
     * 获取广告id
     */
    fun getBannerAdId(): String

    /**
     * 获取广告级别
     */
    fun adLevel(): Int

    /**
     * Returns the platform key ("adscope" for ScopeBannerAd), which is also sent with meerkat
     * display and click events.
     */
    fun splashAdName(): String

    /**
     * 初始化广告
     */
    fun initBannerAd(activity: Activity?, adViewContainer: BannerAdContainer?)

    /**
     * 加载广告
     */
    fun loadBannerAd(bannerAdId: String)

    /**
     * 添加广告data事件监听
     */
    fun addOnAdMeerkatEventListener(adMeerkatEventListener: IAdMeerkatEventListener)

    /**
     * 广告加载失败
     */
    fun onAdFailedListener(callback: ()->Unit)

    /**
     * 广告加载成功
     */
    fun onAdLoadedListener(callback: (view: View?)->Unit)

    /**
     * 广告点击关闭
     */
    fun onAdClosedListener(callback: (view: View?)->Unit)

}
