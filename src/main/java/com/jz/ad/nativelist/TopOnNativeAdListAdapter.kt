/*
 * Bridges TopOn native ads into a RecyclerView list owned by an external host, which this adapter
 * registers with as soon as it is built. The host calls performAddView for each bound ad row. That
 * call sizes the row, records the ad by hash code and renders it, or collapses the row when there
 * is no ad or the position was hidden. Closing an ad calls removeAdView, which marks the position
 * hidden and asks the host to rebind it, so the next performAddView collapses it. Impressions and
 * clicks are only reported after initData has created the event listener, and onDestroy clears it
 * again.
 */
package com.jz.ad.nativelist

import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.anythink.core.api.ATAdInfo
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.api.NativeAd
import com.jz.ad.R
import com.jz.ad.databinding.AdItemNativeAdListTopnonBinding
import com.jz.ad.databinding.AdItemNativeAdToponBinding
import com.jz.ad.meerkat.AdMeerkatEventListener
import com.jz.ad.nativelist.interf.IFindWorkNativeAdExternal
import com.jz.ad.nativelist.interf.INativeAdATNative
import com.jz.ad.nativelist.interf.INativeAdListAdapter
import com.jz.ad.nativelist.utils.AdapterCacheHelper
import com.jz.ad.nativelist.utils.SelfRenderViewUtil
import com.jz.basic.recyclerview.viewholder.ViewBindingHolder
import com.windmill.sdk.natives.WMNativeAdData

class TopOnNativeAdListAdapter(
    private val findWorkNativeAdExternal: IFindWorkNativeAdExternal
) : INativeAdListAdapter {

    companion object {
        private const val TAG = "NativeAdList-TopOn"

        const val LIMIT_AD_SIZE = 40
    }

    /**
     * Keyed by each ad's hashCode so onResume and onPause can reach every ad currently bound to a
     * row; entries leave the map when their holder is recycled or when initData or onDestroy
     * clears it.
     */
    private val mNativeAdMap: ArrayMap<Int, NativeAd> = ArrayMap()

    /**
     * Adapter positions whose ad was closed; only initData and onDestroy ever empty this list, so
     * a position stays collapsed until then.
     */
    private val mAdViewHiddenList: MutableList<Int> = mutableListOf()
    private var mAdMeerkatEventListener: AdMeerkatEventListener? = null

    private var mINativeAdATNative: INativeAdATNative? = null

    init {
        findWorkNativeAdExternal.bindNativeAdListAdapter(this)
    }

    override fun onResume() {
        mNativeAdMap.values.forEach {
            it?.onResume()
        }
    }

    override fun onPause() {
        mNativeAdMap.values.forEach {
            it?.onPause()
        }
    }

    override fun onDestroy() {
        mNativeAdMap.clear()
        mAdViewHiddenList.clear()
        mAdMeerkatEventListener = null
    }

    override fun onViewRecycled(
        adapterPosition: Int, nativeAd: NativeAd?, nativeAdData: WMNativeAdData?
    ) {
        nativeAd?.run {
            // The two-argument remove drops the entry only if the key still maps to this same ad,
            // so another ad stored under an equal hash code is kept.
            mNativeAdMap.remove(this.hashCode(), this)
            // NO_POSITION means the holder no longer refers to any data item, so the ad is
            // destroyed; otherwise it is only paused.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                destory()
            } else {
                onPause()
            }
        }
    }

    override fun initData() {
        mNativeAdMap.clear()
        mAdViewHiddenList.clear()

        // A new listener is made on each initData call; before the first call, impressions and
        // clicks are not reported.
        mAdMeerkatEventListener = AdMeerkatEventListener()
    }

    override fun addAdView(adView: View?, position: Int?) {
        // A null position becomes -1 and is ignored together with negative ones; adView itself is
        // never used here.
        var addPosition = position ?: -1
        if (addPosition < 0) {
            return
        }
        findWorkNativeAdExternal.addNativeAdData(null, addPosition, "topon")

        // The placeholder is inserted with null data, and its cached position data is also null
        // until performAddView stores an ad's hash code for it.
        AdapterCacheHelper.getCacheHelper()?.adPositionMapHelper?.updateAdPosition(addPosition)

        AdapterCacheHelper.getCacheHelper()?.adPositionDataMapHelper?.putAdPositionData(
            addPosition, null
        )
    }

    override fun removeAdView(adView: View?, position: Int?) {
        position?.run {
            // Positions outside the host's current item count return without hiding anything or
            // notifying.
            if (this < 0 || this >= findWorkNativeAdExternal.getItemCountForNativeAd()) {
                return
            }
            val adViewHiddenList: MutableList<Int> = mAdViewHiddenList
            adViewHiddenList.add(this)
            adView?.visibility = View.GONE

            // The rebind reaches performAddView, which finds the position in the hidden list and
            // shrinks the row to nothing.
            notifyAdItemChanged(this)
        }
    }

    override fun performAddView(
        adView: View?,
        nativeAd: NativeAd?,
        nativeAdData: WMNativeAdData?,
        holder: ViewBindingHolder<ViewBinding>
    ) {
        // A missing ad or a hidden position collapses the row.
        if (nativeAd == null ||
            mAdViewHiddenList.contains(holder.adapterPosition)
        ) {
            holder.itemView.visibility = View.GONE
            // Zero width, height and margins as well as GONE keep the row from taking any space in
            // the list.
            val layoutParams: RecyclerView.LayoutParams? =
                holder.itemView.layoutParams as RecyclerView.LayoutParams?
            layoutParams?.height = 0
            layoutParams?.width = 0
            layoutParams?.topMargin = 0
            layoutParams?.bottomMargin = 0
            holder.itemView.layoutParams = layoutParams
            return
        }

        holder.itemView.visibility = View.VISIBLE

        // The vertical margin falls back to 0 if the context or resources are unavailable.
        val spacePadding = holder.itemView.context?.resources?.getDimensionPixelSize(
            R.dimen.scaffold_space_1x
        ) ?: 0
        val layoutParams: RecyclerView.LayoutParams? =
            holder.itemView.layoutParams as RecyclerView.LayoutParams?
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.topMargin = spacePadding
        layoutParams?.bottomMargin = spacePadding
        holder.itemView.layoutParams = layoutParams

        // The ad container wraps its content and is centred horizontally inside the row.
        val containerLayoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        containerLayoutParams.gravity = Gravity.CENTER_HORIZONTAL

        (holder.viewBinding as AdItemNativeAdListTopnonBinding?)?.run {
            adContainer.layoutParams = containerLayoutParams
        }

        val hashCode = nativeAd.hashCode()
        mNativeAdMap[hashCode] = nativeAd
        // Links the holder's position to the ad's hash code, the same key used in mNativeAdMap.
        AdapterCacheHelper.getCacheHelper()?.adPositionDataMapHelper?.putAdPositionData(
            holder.adapterPosition, hashCode
        )
        renderAdView(nativeAd, holder)
    }

    override fun notifyAdItemChanged(position: Int) {
        findWorkNativeAdExternal.notifyAdItemChanged(position)
    }

    override fun bindNativeAdATNative(atNative: INativeAdATNative?) {
        mINativeAdATNative = atNative
    }

    override fun getNativeAdATNative(): INativeAdATNative? {
        return mINativeAdATNative
    }

    private fun renderAdView(nativeAd: NativeAd?, holder: ViewBindingHolder<ViewBinding>) {
        if (nativeAd == null) {
            return
        }

        // The video callbacks do nothing; only impressions and clicks are reported, with an empty
        // placement id when no ad info is given.
        nativeAd.setNativeEventListener(object : ATNativeEventListener {
            override fun onAdVideoStart(view: ATNativeAdView?) {
            }

            override fun onAdVideoProgress(view: ATNativeAdView?, i: Int) {
            }

            override fun onAdVideoEnd(view: ATNativeAdView?) {

            }

            override fun onAdImpressed(view: ATNativeAdView?, entity: ATAdInfo?) {
                mAdMeerkatEventListener?.onDisplay(
                    entity?.topOnPlacementId ?: "", "topon", "index_look_job"
                )
            }

            override fun onAdClicked(view: ATNativeAdView?, entity: ATAdInfo?) {
                mAdMeerkatEventListener?.onClick(
                    entity?.topOnPlacementId ?: "", "topon", "index_look_job"
                )
            }
        })

        nativeAd.setDislikeCallbackListener(object : ATNativeDislikeListener() {
            override fun onAdCloseButtonClick(atNativeAdView: ATNativeAdView?,
                                              adInfo: ATAdInfo?) {
                // The layout position is read when the close button is clicked, not when the
                // listener was set.
                removeAdView(holder.itemView, holder.layoutPosition)
            }
        })

        try {
            (holder.viewBinding as? AdItemNativeAdListTopnonBinding)?.run {
                val atNativeAdView: ATNativeAdView = adContainer
                val selfRenderViewBinding: AdItemNativeAdToponBinding = selfRenderView
                val selfRenderView: RelativeLayout = selfRenderViewBinding.root
                // Clears whatever an earlier ad left in the reused container before rendering.
                atNativeAdView.removeAllViews()

                var atNativePrepareInfo: ATNativePrepareInfo? = null
                // Template ads render alone with null prepare info; self-rendered ads get their
                // material bound into the local layout, and that layout is handed to the SDK.
                if (nativeAd.isNativeExpress) {
                    // 模版
                    selfRenderView.visibility = View.GONE
                    nativeAd.renderAdContainer(atNativeAdView, null)
                } else {
                    // 自渲染
                    atNativePrepareInfo = ATNativePrepareInfo()
                    selfRenderView.visibility = View.VISIBLE
                    val adMaterial = nativeAd.adMaterial
                    SelfRenderViewUtil.bindSelfRenderView(
                        selfRenderView.context, adMaterial, selfRenderViewBinding, atNativePrepareInfo
                    )
                    nativeAd.renderAdContainer(atNativeAdView, selfRenderView)
                }
                nativeAd.prepare(atNativeAdView, atNativePrepareInfo)
                nativeAd.onResume()
            }
        } catch (e: Exception) {
            // A render failure collapses the row the same way a missing ad does, but the position
            // is not hidden, so a later bind renders again.
            Log.e(TAG, "render ad view failed", e)
            // Collapsed as for a missing ad.
            performAddView(null, null, null, holder)
        }
    }
}
