/*
 * Base for native ad wrappers in which all three platform accessors return null, so a subclass
 * overrides only the one it wraps.
 */
package com.jz.ad.nativelist

import com.jz.ad.AdUtils
import com.jz.ad.nativelist.interf.INativeAdATNative

/**
 * 包装不同平台属性
 */
abstract class AbstractNativeAdATNative : INativeAdATNative {

    override fun getATNative(): JgjATNative? {
        return null
    }

    override fun getWMNativeAd(): JgjWMNativeAd? {
        return null
    }

    override fun getUBIXNativeAd(): JgjUBIXNativeAd? {
        return null
    }

    /**
     * The level comes from AdUtils, keyed by position and by this wrapper's adPlatform().
     */
    override fun adLevel(adPosition: String): Int {
        return AdUtils.getPlatformAdLevel(adPosition, adPlatform())
    }
}
