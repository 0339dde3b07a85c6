/*
 * Callbacks for a native banner ad's loaded, closed and shown events.
 */
package com.jz.ad.nativelist.interf

/**
 * @desc：广告Banner监听
 */
interface INativeBannerAdStatusListener {

    fun onAdLoaded()

    fun onAdClose()

    fun onAdShown()

}
