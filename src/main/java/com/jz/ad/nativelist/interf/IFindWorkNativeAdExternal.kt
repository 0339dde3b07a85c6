/*
 * Declares the calls that outside code uses to attach a native ad list adapter, insert ad views at
 * positions, count, remove and refresh ad positions, and release the ads.
 */
package com.jz.ad.nativelist.interf

import android.view.View

/**
 * @desc：外部调用
 */
interface IFindWorkNativeAdExternal {

    /**
     * 广告ListAdapter绑定
     */
    fun bindNativeAdListAdapter(nativeAdListAdapter: INativeAdListAdapter?)

    /**
     * 添加广告布局
     */
    fun addNativeAdData(adView: View?, adPosition: Int, adPlatform: String): Boolean

    /**
     * 广告位置处理
     */
    fun getItemCountForNativeAd(): Int

    fun removeNativeAdPosition(position: Int)

    fun notifyAdItemChanged(position: Int)

    fun onNativeAdDestroy()

}
