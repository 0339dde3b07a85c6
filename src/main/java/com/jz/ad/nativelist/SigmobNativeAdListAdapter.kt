/*
 * Places Sigmob (WindMill) express native ads into RecyclerView rows, with the list itself owned
 * by the IFindWorkNativeAdExternal passed in. addAdView reserves an empty slot at a position and
 * records it in the position map and the cache helpers. performAddView later binds a holder: it
 * collapses the row when there is no ad data or the position is hidden; otherwise it sizes the
 * row, attaches listeners, records the ad, renders it and puts its express view in the container.
 * A dislike choice and removeAdView mark a position hidden and request a rebind. onViewRecycled
 * and onDestroy release ads, and initData must run before exposure and click events can be
 * reported.
 */
package com.jz.ad.nativelist

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.anythink.nativead.api.NativeAd
import com.jz.ad.R
import com.jz.ad.databinding.AdItemNativeAdSigmobBinding
import com.jz.ad.meerkat.AdMeerkatEventListener
import com.jz.ad.nativelist.interf.IFindWorkNativeAdExternal
import com.jz.ad.nativelist.interf.INativeAdATNative
import com.jz.ad.nativelist.interf.INativeAdListAdapter
import com.jz.ad.nativelist.utils.AdapterCacheHelper
import com.jz.basic.recyclerview.viewholder.ViewBindingHolder
import com.jz.scaffold.getActivity
import com.windmill.sdk.WindMillError
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.natives.WMNativeAdData

/**
 * @description Adapter中处理 WMNativeAdData 渲染相关逻辑
 */
class SigmobNativeAdListAdapter(
    private val findWorkNativeAdExternal: IFindWorkNativeAdExternal
) : INativeAdListAdapter {

    // 上报广告展示、点击事件
    private var mAdMeerkatEventListener: AdMeerkatEventListener? = null

    // 广告位置与广告数据的映射，销毁时用于释放广告
    private val mAdViewPositionMap: ArrayMap<Int, WMNativeAdData?>

    // 隐藏广告View的位置记录
    private val mAdViewHiddenList: MutableList<Int>

    // 原生广告请求对象
    private var mINativeAdATNative: INativeAdATNative? = null

    /**
     * Hands this adapter to the external before the map and list below are assigned, so the
     * external must not use them while bindNativeAdListAdapter runs.
     */
    init {
        findWorkNativeAdExternal.bindNativeAdListAdapter(this)
        mAdViewPositionMap = ArrayMap()
        mAdViewHiddenList = mutableListOf()
    }

    /**
     * Resets all per-list state and creates a fresh event listener; until this runs, the exposure
     * and click callbacks report nothing because they go through a null-safe call.
     */
    override fun initData() {
        mAdViewPositionMap.clear()
        mAdViewHiddenList.clear()
        mAdMeerkatEventListener = AdMeerkatEventListener()
    }

    /**
     * A null or negative position is ignored. Otherwise a row with null data is inserted under the
     * "sigmob" tag, and the position is mapped to null until a bind fills it in; for example,
     * position 5 gives the map {5=null}.
     */
    override fun addAdView(adView: View?, position: Int?) {
        val insertPosition = position ?: -1
        if (insertPosition < 0) {
            return
        }
        findWorkNativeAdExternal.addNativeAdData(null, insertPosition, "sigmob")
        mAdViewPositionMap[insertPosition] = null
        AdapterCacheHelper.getCacheHelper()?.adPositionMapHelper?.updateAdPosition(insertPosition)
        AdapterCacheHelper.getCacheHelper()?.adPositionDataMapHelper?.putAdPositionData(
            insertPosition, null
        )
    }

    override fun removeAdView(adView: View?, position: Int?) {
        position ?: return
        // Valid positions are 0 until the item count; with 10 items, position 10 is ignored.
        if (position < 0 || position >= findWorkNativeAdExternal.getItemCountForNativeAd()) {
            return
        }
        // The list does not check for duplicates, so repeated removals add the same position
        // again; contains() still finds it.
        mAdViewHiddenList.add(position)
        adView?.visibility = View.GONE
        // The rebind reaches performAddView, which then collapses the row because its position is
        // now in the hidden list.
        notifyAdItemChanged(position)
    }

    override fun performAddView(
        adView: View?,
        nativeAd: NativeAd?,
        nativeAdData: WMNativeAdData?,
        holder: ViewBindingHolder<ViewBinding>
    ) {
        nativeAdData ?: run {
            holder.itemView.visibility = View.GONE
            // 没有广告数据时隐藏并收起条目
            (holder.itemView.layoutParams as RecyclerView.LayoutParams?)?.apply {
                height = 0
                width = 0
                topMargin = 0
                bottomMargin = 0
            }
            // Setting the same LayoutParams instance again makes the view request a new layout, so
            // the size and margin changes take effect.
            holder.itemView.layoutParams = holder.itemView.layoutParams
            return
        }
        // Hidden rows are matched by adapterPosition and stay collapsed until initData or
        // onDestroy clears the list.
        if (mAdViewHiddenList.contains(holder.adapterPosition)) {
            holder.itemView.visibility = View.GONE
            (holder.itemView.layoutParams as RecyclerView.LayoutParams?)?.apply {
                height = 0
                width = 0
                topMargin = 0
                bottomMargin = 0
            }
            holder.itemView.layoutParams = holder.itemView.layoutParams
            return
        }

        holder.itemView.visibility = View.VISIBLE
        // Falls back to a margin of 0 when no context or resources are available.
        val marginTopBottom = holder.itemView.context?.resources?.getDimensionPixelSize(
            R.dimen.scaffold_space_1x
        ) ?: 0
        (holder.itemView.layoutParams as RecyclerView.LayoutParams?)?.apply {
            height = RecyclerView.LayoutParams.WRAP_CONTENT
            width = RecyclerView.LayoutParams.MATCH_PARENT
            topMargin = marginTopBottom
            bottomMargin = marginTopBottom
        }
        holder.itemView.layoutParams = holder.itemView.layoutParams
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        (holder.viewBinding as AdItemNativeAdSigmobBinding?)?.flNativeAdContainer?.layoutParams =
            layoutParams

        bindListener(nativeAdData, holder)
        // Recording the ad here lets onDestroy destroy it later; the cache helper stores only the
        // ad's hashCode for this position.
        mAdViewPositionMap[holder.adapterPosition] = nativeAdData
        AdapterCacheHelper.getCacheHelper()?.adPositionDataMapHelper?.putAdPositionData(
            holder.adapterPosition, nativeAdData.hashCode()
        )

        nativeAdData.render()
        val expressAdView = nativeAdData.expressAdView
        val flNativeAdContainer =
            (holder.viewBinding as AdItemNativeAdSigmobBinding).flNativeAdContainer
        // On a rebind of the same ad, the express view is already the first child, so it is not
        // detached and re-added.
        if (flNativeAdContainer.childCount > 0 && flNativeAdContainer.getChildAt(0) == expressAdView) {
            return
        }
        // 容器中已有其他View时先清空
        if (flNativeAdContainer.childCount > 0) {
            flNativeAdContainer.removeAllViews()
        }
        // 将我们拿到的 expressAdView 与其父容器解除绑定
        (expressAdView.parent as ViewGroup?)?.removeAllViews()
        flNativeAdContainer.addView(expressAdView)
    }

    /**
     * Exposures and clicks are reported with the placementId (an empty string when absent),
     * "sigmob" and "index_look_job". The dislike callback is registered only when an Activity can
     * be found from the item view.
     */
    private fun bindListener(
        nativeAdData: WMNativeAdData,
        holder: ViewBindingHolder<ViewBinding>
    ) {
        nativeAdData.setInteractionListener(object : WMNativeAdData.NativeAdInteractionListener {
            override fun onADRenderSuccess(adInfo: AdInfo?, view: View?, width: Float, height: Float) {
                // 渲染成功，不做处理
            }

            override fun onADExposed(adInfo: AdInfo?) {
                // 曝光回调
                mAdMeerkatEventListener?.onDisplay(adInfo?.placementId ?: "", "sigmob", "index_look_job")
            }

            override fun onADClicked(adInfo: AdInfo?) {
                // 广告点击回调
                mAdMeerkatEventListener?.onClick(adInfo?.placementId ?: "", "sigmob", "index_look_job")
            }

            override fun onADError(adInfo: AdInfo?, error: WindMillError?) {
                // 广告出错
            }

        })
        // 广告类型为视频广告（4）时设置视频回调
        if (nativeAdData.getAdPatternType() == 4) {
            nativeAdData.setMediaListener(object : WMNativeAdData.NativeADMediaListener {
                override fun onVideoPause() {
                }

                override fun onVideoResume() {
                }

                override fun onVideoError(error: WindMillError) {
                }

                override fun onVideoLoad() {
                }

                override fun onVideoCompleted() {
                }

                override fun onVideoStart() {
                }

            })
        }
        holder.itemView.getActivity()?.let {
            nativeAdData.setDislikeInteractionCallback(
                it,
                object : WMNativeAdData.DislikeInteractionCallback {
                    override fun onShow() {

                    }

                    override fun onSelected(position: Int, value: String, enforce: Boolean) {
                        // Uses layoutPosition at the moment of selection; removeAdView drops it if
                        // it is out of range or NO_POSITION.
                        removeAdView(
                            holder.itemView,
                            holder.layoutPosition
                        )
                    }

                    override fun onCancel() {
                    }

                })
        }

    }

    override fun onViewRecycled(
        adapterPosition: Int,
        nativeAd: NativeAd?,
        nativeAdData: WMNativeAdData?
    ) {
        // The ad is destroyed only when the holder has left the adapter, and only then is its
        // entry dropped; an ad merely scrolled off stays mapped, so onDestroy still destroys it.
        if (nativeAdData != null) {
            if (adapterPosition == RecyclerView.NO_POSITION) {
                // Removing through the values view drops the map entry that holds this ad, so
                // onDestroy does not destroy it a second time.
                mAdViewPositionMap.values.remove(nativeAdData)
                // ad ViewHolder从Adapter中直接移除时adapterPosition会变成：RecyclerView.NO_POSITION
                nativeAdData.destroy()
            }
        }
    }

    override fun notifyAdItemChanged(position: Int) {
        // Delegates to the external, which owns the actual RecyclerView adapter.
        findWorkNativeAdExternal.notifyAdItemChanged(position)
    }

    override fun onPause() {

    }

    override fun onResume() {

    }

    override fun bindNativeAdATNative(atNative: INativeAdATNative?) {
        mINativeAdATNative = atNative
    }

    override fun getNativeAdATNative(): INativeAdATNative? {
        return mINativeAdATNative
    }

    override fun onDestroy() {
        mAdViewHiddenList.clear()
        // Null placeholders left by addAdView are skipped; every ad still mapped is destroyed.
        for (atNativeAd in mAdViewPositionMap.values) {
            atNativeAd?.destroy()
        }
        mAdViewPositionMap.clear()
        // After this, listener callbacks report nothing until initData runs again.
        mAdMeerkatEventListener = null
    }
}
