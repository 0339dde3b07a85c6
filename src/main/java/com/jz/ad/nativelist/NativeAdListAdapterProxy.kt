/*
 * Stands in for a list-ad adapter that can be swapped, passing every INativeAdListAdapter call on
 * to the concrete adapter it currently holds. The constructor creates a SigmobNativeAdListAdapter,
 * and performCreateAd(true) later replaces it with a TopOnNativeAdListAdapter. Both adapters share
 * the same IFindWorkNativeAdExternal.
 */
package com.jz.ad.nativelist

import android.view.View

import androidx.viewbinding.ViewBinding

import com.anythink.nativead.api.NativeAd
import com.jz.ad.nativelist.interf.IFindWorkNativeAdExternal
import com.jz.ad.nativelist.interf.INativeAdATNative
import com.jz.ad.nativelist.interf.INativeAdListAdapter
import com.jz.basic.recyclerview.viewholder.ViewBindingHolder
import com.windmill.sdk.natives.WMNativeAdData

class NativeAdListAdapterProxy(private val findWorkNativeAdExternal: IFindWorkNativeAdExternal) :
    INativeAdListAdapter {

    /**
     * The delegate; every override forwards through a null check, so calls do nothing while it is
     * null after setNativeAdListAdapter(null).
     */
    private var nativeAdListAdapter: INativeAdListAdapter? = null

    init {
        performCreateAd(false)
    }

    fun setNativeAdListAdapter(nativeAdListAdapter: INativeAdListAdapter?) {
        this.nativeAdListAdapter = nativeAdListAdapter
    }

    /**
     * Replaces the current delegate without calling onDestroy on the old one. It returns the new
     * adapter so the caller can use it directly.
     */
    fun performCreateAd(isTopOnAd: Boolean): INativeAdListAdapter {
        val adapter = if (isTopOnAd) {
            TopOnNativeAdListAdapter(findWorkNativeAdExternal)
        } else {
            SigmobNativeAdListAdapter(findWorkNativeAdExternal)
        }
        setNativeAdListAdapter(adapter)
        return adapter
    }

    override fun initData() {
        nativeAdListAdapter?.initData()
    }

    override fun notifyAdItemChanged(position: Int) {
        nativeAdListAdapter?.notifyAdItemChanged(position)
    }

    override fun addAdView(adView: View?, position: Int?) {
        nativeAdListAdapter?.addAdView(adView, position)
    }

    override fun removeAdView(adView: View?, position: Int?) {
        nativeAdListAdapter?.removeAdView(adView, position)
    }

    override fun performAddView(
        adView: View?,
        nativeAd: NativeAd?,
        nativeAdData: WMNativeAdData?,
        holder: ViewBindingHolder<ViewBinding>
    ) {
        nativeAdListAdapter?.performAddView(adView, nativeAd, nativeAdData, holder)
    }

    override fun onViewRecycled(
        adapterPosition: Int,
        nativeAd: NativeAd?,
        nativeAdData: WMNativeAdData?
    ) {
        nativeAdListAdapter?.onViewRecycled(adapterPosition, nativeAd, nativeAdData)
    }

    override fun bindNativeAdATNative(atNative: INativeAdATNative?) {
        nativeAdListAdapter?.bindNativeAdATNative(atNative)
    }

    override fun getNativeAdATNative(): INativeAdATNative? {
        return nativeAdListAdapter?.getNativeAdATNative()
    }

    override fun onResume() {
        nativeAdListAdapter?.onResume()
    }

    override fun onPause() {
        nativeAdListAdapter?.onPause()
    }

    /**
     * The external hook is told about destruction even when no delegate is set.
     */
    override fun onDestroy() {
        nativeAdListAdapter?.onDestroy()
        findWorkNativeAdExternal.onNativeAdDestroy()
    }
}
