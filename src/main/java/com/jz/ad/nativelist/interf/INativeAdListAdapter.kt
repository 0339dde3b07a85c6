package com.jz.ad.nativelist.interf

import android.view.View
import androidx.viewbinding.ViewBinding
import com.anythink.nativead.api.NativeAd
import com.jz.basic.recyclerview.viewholder.ViewBindingHolder
import com.windmill.sdk.natives.WMNativeAdData

/**
 * @desc：广告适配接口，用于适配项处理广告部分
 */
interface INativeAdListAdapter : INativeAdListLifecycle {

    /**
     * 数据初始化
     */
    fun initData()

    /**
     * 绑定原生广告ATNative类
     */
    fun bindNativeAdATNative(atNative: INativeAdATNative?)

    /**
     * 获取原生广告ATNative类
     */
    fun getNativeAdATNative(): INativeAdATNative?

    /**
     * 添加广告布局
     */
    fun addAdView(adView: View?, position: Int?)

    /**
     * 移除广告布局
     */
    fun removeAdView(adView: View?, position: Int?)

    /**
     * 将广告布局添加到对应的ViewHolder中
     */
    fun performAddView(
        adView: View?,
        nativeAd: NativeAd?,
        nativeAdData: WMNativeAdData?,
        holder: ViewBindingHolder<ViewBinding>
    )

    /**
     * onViewRecycled的广告处理
     */
    fun onViewRecycled(adapterPosition: Int, nativeAd: NativeAd?, nativeAdData: WMNativeAdData?)

    /**
     * 广告刷新
     */
    fun notifyAdItemChanged(position: Int)

}
