/*
 * Keeps native ad views inside a host list. It registers itself with the external list when
 * constructed, inserts each incoming ad view at the next slot given by the shared cache helper,
 * and places the view into the bound item's container. mAdViewPositionMap remembers the list
 * position each view occupies, so the close button can remove the right row. Removing a row shifts
 * every recorded later position down by one, in step with the list. initData and onDestroy clear
 * the map, and the ATNative and lifecycle hooks do nothing here.
 */
package com.jz.ad.nativelist

import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.viewbinding.ViewBinding
import com.anythink.nativead.api.NativeAd
import com.jz.ad.databinding.AdItemNativeAdScopeBinding
import com.jz.ad.nativelist.interf.IFindWorkNativeAdExternal
import com.jz.ad.nativelist.interf.INativeAdATNative
import com.jz.ad.nativelist.interf.INativeAdListAdapter
import com.jz.ad.nativelist.utils.AdapterCacheHelper
import com.jz.basic.recyclerview.viewholder.ViewBindingHolder
import com.windmill.sdk.natives.WMNativeAdData

class ScopeNativeAdListAdapter(
    private val findWorkNativeAdExternal: IFindWorkNativeAdExternal
): INativeAdListAdapter {

    /**
     * Maps each ad view to the list index where it was inserted or last bound, so a removal can
     * find its row.
     */
    private val mAdViewPositionMap = ArrayMap<View, Int>()

    init {
        // Runs at construction, so the external list knows this adapter before any add or remove
        // call.
        findWorkNativeAdExternal.bindNativeAdListAdapter(this)
    }

    override fun bindNativeAdATNative(atNative: INativeAdATNative?) {

    }
    /**
     * Always null, because bindNativeAdATNative keeps nothing.
     */
    override fun getNativeAdATNative(): INativeAdATNative? {
        return null
    }

    override fun initData() {
        mAdViewPositionMap.clear()
    }

    override fun addAdView(adView: View?, position: Int?) {
        if (adView == null) {
            return
        }
        // If the helper is missing or gives a negative slot, the result is -1 and the view is
        // dropped without being added or recorded.
        val adPosition = AdapterCacheHelper.getCacheHelper()?.adPositionMapHelper?.getAdPosition() ?: -1
        if (adPosition < 0) {
            return
        }
        // 添加广告
        findWorkNativeAdExternal.addNativeAdData(adView, adPosition, "adscope")
        mAdViewPositionMap[adView] = adPosition
        // The slot is handed back to the helper only after the view is inserted and recorded.
        AdapterCacheHelper.getCacheHelper()?.adPositionMapHelper?.updateAdPosition(adPosition)
    }

    override fun removeAdView(adView: View?, position: Int?) {
        if (adView == null) {
            return
        }
        val adPosition = mAdViewPositionMap[adView]
        // An unknown view, or a stored position outside the current item count, does nothing and
        // leaves the map as it was.
        if (adPosition != null && (adPosition >= 0 && adPosition < findWorkNativeAdExternal.getItemCountForNativeAd())) {
            findWorkNativeAdExternal.removeNativeAdPosition(adPosition)
            AdapterCacheHelper.getCacheHelper()?.adPositionDataMapHelper?.removeAdPositionData(adPosition)
            mAdViewPositionMap.remove(adView)
            // For example, with views at 3, 7 and 12, removing 7 leaves 3 and turns 12 into 11, so
            // later removals still hit the right rows.
            for (i in 0 until mAdViewPositionMap.size) {
                val p = mAdViewPositionMap.valueAt(i)
                if (p > adPosition) mAdViewPositionMap.setValueAt(i, p - 1)
            }
        }
    }

    override fun performAddView(adView: View?, nativeAd: NativeAd?, nativeAdData: WMNativeAdData?,
        holder: ViewBindingHolder<ViewBinding>
    ) {
        if (adView == null) {
            return
        }
        // The bound row's current index replaces any position stored at insertion.
        mAdViewPositionMap[adView] = holder.adapterPosition
        val binding = holder.viewBinding as AdItemNativeAdScopeBinding
        val nativeAdContainer = binding.flNativeAdContainer
        // The same view is already shown, so detaching and re-adding it is skipped.
        if (nativeAdContainer.childCount > 0 && nativeAdContainer.getChildAt(0) == adView) {
            return
        }
        if (nativeAdContainer.childCount > 0) {
            nativeAdContainer.removeAllViews()
        }
        (adView.parent as ViewGroup?)?.apply {
            removeAllViews()
        }
        nativeAdContainer.addView(adView)

        // 删除广告
        binding.ivCloseAd?.setOnClickListener {
            removeAdView(adView, null)
        }
    }

    override fun notifyAdItemChanged(position: Int) {
        findWorkNativeAdExternal.notifyAdItemChanged(position)
    }

    override fun onDestroy() {
        mAdViewPositionMap.clear()
    }
    override fun onViewRecycled(adapterPosition: Int, nativeAd: NativeAd?, nativeAdData: WMNativeAdData?) {}
    override fun onResume() {}
    override fun onPause() {}
}
