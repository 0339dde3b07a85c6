/*
 * No-op implementation of every banner status callback, so subclasses override only the events
 * they need.
 */
package com.jz.ad.nativelist.utils

import com.jz.ad.nativelist.interf.INativeBannerAdStatusListener

/**
 * @desc：有些时候，广告不需要完全都把功能写一遍，因此通过继承下面的类来实现
 */
open class SimpleNativeBannerAdStatusListener : INativeBannerAdStatusListener {

    override fun onAdLoaded() {
    }

    override fun onAdClose() {
    }

    override fun onAdShown() {
    }

}
