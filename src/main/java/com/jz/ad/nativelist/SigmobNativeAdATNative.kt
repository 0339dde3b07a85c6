/*
 * Builds and drives one native feed ad loader. At construction it creates a JgjWMNativeAd from a
 * request carrying the list id, the current user id and a local options map. loadAd later passes
 * the given load listener to it. The options ask for ads as wide as the screen minus a margin on
 * each side, measured in dp, with height 0.
 */
package com.jz.ad.nativelist

import android.app.Activity
import android.content.Context
import androidx.collection.ArrayMap
import com.jz.ad.R
import com.jz.basic.tools.DisplayUtils
import com.jz.common.mamanger.UserManager
import com.windmill.sdk.natives.WMNativeAd
import com.windmill.sdk.natives.WMNativeAdRequest

class SigmobNativeAdATNative(
    private val activity: Activity,
    private val nativeAdListId: String,
    private val adLoadListener: WMNativeAd.NativeAdLoadListener
): AbstractNativeAdATNative() {

    private var mATNative: JgjWMNativeAd? = null

    init {
        initATNative()
    }

    override fun getWMNativeAd(): JgjWMNativeAd? {
        return mATNative
    }

    private fun initATNative() {
        // The guard keeps the loader to a single instance per object.
        if (mATNative == null) {
            val request = WMNativeAdRequest(
                nativeAdListId,
                UserManager.getUserId(),
                1,
                initLocalMap()
            )
            mATNative = JgjWMNativeAd(activity, request)
        }
    }

    override fun loadAd() {
        mATNative?.loadAd(adLoadListener)
    }

    private fun initLocalMap(): ArrayMap<String, Any> {
        val map = ArrayMap<String, Any>()
        val rootMargin = activity.resources.getDimensionPixelSize(R.dimen.ad_dp_10)
        // The margin is subtracted once per side and converted to dp, because the width option is
        // read in dp.
        val width = getScreenWidthDp(activity) - DisplayUtils.px2dp(activity, rootMargin) * 2
        // 信息流广告宽高单位为 dp，传入的值为0时，高度自适应；
        map["ad_key_width"] = width
        map["ad_key_height"] = 0 // 高度自适应
        return map
    }

    private fun getScreenWidthDp(context: Context): Float {
        var pixelWidthAndHeightRatio = context.resources.displayMetrics.density
        // Falls back to 1 when density is zero or negative, so the division cannot give Infinity
        // or a negative width.
        if (pixelWidthAndHeightRatio <= 0) {
            pixelWidthAndHeightRatio = 1.0f
        }
        val dpRootWidth = context.resources.displayMetrics.widthPixels / pixelWidthAndHeightRatio
        // For example, 1080 px at density 3 gives 360 dp, and the function returns 360.5.
        return dpRootWidth + 0.5f
    }

    override fun adPlatform(): String {
        return "sigmob"
    }
}
