package com.jz.ad.splash.interf

import android.app.Activity
import com.jz.ad.meerkat.IAdMeerkatEventListener

/**
 * Contract each splash ad provider implements. loadCallbackListener may deliver a null load state,
 * so listeners must handle null.
 */
interface ISplashAd {

    /**初始化开屏广告sdk*/
    fun initSplashAd(activity: Activity?)

    /**添加广告回调监听事件
     * @param adMeerkatEventListener 广告回调监听
     */
    fun addOnAdMeerkatEventListener(adMeerkatEventListener: IAdMeerkatEventListener)

    /**加载开屏广告*/
    fun loadSplashAd()

    /**获取开屏广告名称*/
    fun splashAdName():String

    /**获取开屏广告等级*/
    fun adLevel():Int

    /**资源释放*/
    fun onDestroy()

    /**广告的加载回调
     * @param callback 回调参数 加载状态
     */
    fun loadCallbackListener(callback:(loadState: Int?) -> Unit)
}
