/*
 * Describes a native ad list that is first set up with initNativeAdList and an activity, then
 * loaded by list id. It identifies itself by id and name and exposes its native ad source. It
 * reports failure, load and close through registered callbacks, and it inherits the resume, pause
 * and destroy hooks.
 */
package com.jz.ad.nativelist.interf

import android.app.Activity
import android.view.View

interface INativeAdList : INativeAdListLifecycle {

    /**
     * 广告列表初始化需要主动调用initNativeAdList
     */
    fun initNativeAdList(activity: Activity?)

    /**
     * 广告列表的id，这个用于标识区分不同的广告列表
     */
    fun getNativeAdListId(): String

    /**
     * 获取原生广告ATNative类
     */
    fun getNativeAdATNative(): INativeAdATNative?

    /**
     * 原生广告加载
     */
    fun loadNativeAdList(nativeAdListId: String)

    /**
     * 原生广告列表名称
     */
    fun nativeAdListName(): String

    /**
     * 广告加载失败回调
     */
    fun onAdFailedListener(callback: () -> Unit)

    /**
     * 广告加载成功回调
     */
    fun onAdLoadedListener(callback: (View?) -> Unit)

    /**
     * 广告关闭回调
     */
    fun onAdClosedListener(callback: (View) -> Unit)

}
