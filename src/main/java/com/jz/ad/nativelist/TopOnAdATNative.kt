/*
 * Builds one JgjATNative for a TopOn native ad slot and sets its local size extras at
 * construction. loadAd issues the request, and the results reach the ATNativeNetworkListener
 * passed in. The width comes from AdUtils for the given ad position.
 */
package com.jz.ad.nativelist

import android.app.Activity
import android.widget.FrameLayout
import androidx.collection.ArrayMap
import com.anythink.nativead.api.ATNativeNetworkListener
import com.jz.ad.AdUtils

/**
 * @description TopOn 原生广告请求对象的封装
 * @param activity   当前的 Activity
 * @param adPosition  广告位置，用于计算广告宽度
 * @param nativeAdListId  广告ID
 * @param listener   广告监听回调，必须传入
 */
class TopOnAdATNative(
    private val activity: Activity,
    private val adPosition: String,
    private val nativeAdListId: String,
    private val listener: ATNativeNetworkListener,
) : AbstractNativeAdATNative() {
    private var mATNative: JgjATNative? = null

    init {
        initATNative()
    }

    private fun initATNative() {
        // Runs only from init, so this creates the request object exactly once per wrapper.
        if (mATNative == null) {
            mATNative = JgjATNative(activity, nativeAdListId, listener)
        }
        val localMap = initLocalMap()
        mATNative?.setLocalExtra(localMap)
    }

    /**
     * 广告请求的本地参数：宽度、高度（宽度的 3/4）以及广点通广告高度
     */
    private fun initLocalMap(): ArrayMap<String, Any> {
        val drawWidth = AdUtils.getNativeAdViewWidth(activity, adPosition)
        val localParams: ArrayMap<String, Any> = ArrayMap()
        localParams["key_width"] = drawWidth
        // The height is three quarters of the width; for example, a width of 400 gives 300.0.
        localParams["key_height"] = drawWidth * 0.75f
        localParams["gdtad_height"] = FrameLayout.LayoutParams.WRAP_CONTENT
        return localParams
    }

    override fun getATNative(): JgjATNative? {
        return mATNative
    }

    override fun loadAd() {
        mATNative?.makeAdRequest()
    }

    override fun adPlatform(): String {
        return "topon"
    }
}
