/*
 * Describes one native ad source. It reports its platform name and its level at a given ad
 * position, exposes the platform-specific native ad object it wraps (each getter may return null),
 * and starts loading.
 */
package com.jz.ad.nativelist.interf

import com.jz.ad.nativelist.JgjATNative
import com.jz.ad.nativelist.JgjUBIXNativeAd
import com.jz.ad.nativelist.JgjWMNativeAd

interface INativeAdATNative {

    /**
     * 返回的广告平台
     */
    fun adPlatform(): String

    /**
     * 返回指定广告位下的广告层级
     */
    fun adLevel(adPosition: String): Int

    /**
     * 获取TopOn信息流广告
     */
    fun getATNative(): JgjATNative?

    /**
     * 获取UBIX信息流广告
     */
    fun getUBIXNativeAd(): JgjUBIXNativeAd?

    /**
     * 获取Sigmob信息流广告
     */
    fun getWMNativeAd(): JgjWMNativeAd?

    /**
     * 广告加载
     */
    fun loadAd()

}
