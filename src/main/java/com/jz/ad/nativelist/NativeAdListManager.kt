package com.jz.ad.nativelist

import android.app.Activity
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.jz.ad.AdConfigDataCache
import com.jz.ad.AdConfigHelper
import com.jz.ad.AdUtils
import com.jz.ad.common.AdIndex
import com.jz.ad.nativelist.interf.IFindWorkNativeAdExternal
import com.jz.ad.nativelist.interf.INativeAdList
import com.jz.ad.nativelist.interf.INativeAdListAdapter
import com.jz.ad.nativelist.utils.AdapterCacheHelper
import com.jz.common.mamanger.UserManager

/**
 * Puts in-feed ads into a job list (its adapter, as IFindWorkNativeAdExternal). The list gets a
 * slot after every firstPosition items of the index_look_job config (AdPositionMapHelper); the
 * configured platform with the lowest level (TopOn, Sigmob or BeiZi) loads an ad for each open slot,
 * and that platform's list adapter places it.
 */
class NativeAdListManager(activity: Activity, private val external: IFindWorkNativeAdExternal) :
    DefaultLifecycleObserver {

    private val mAdPosition = AdIndex.INDEX_LOOK_JOB
    private var mNativeAdList: INativeAdList? = null
    private var mNativeAdListAdapter: INativeAdListAdapter? = null

    init {
        val platform = AdUtils.getAdPlatforms(mAdPosition).filter { it in LIST_PLATFORMS }
            .minByOrNull { AdUtils.getPlatformAdLevel(mAdPosition, it) }
        when (platform) {
            "topon" -> {
                mNativeAdList = TopOnNativeAdList()
                mNativeAdListAdapter = NativeAdListAdapterProxy(external).apply { performCreateAd(true) }
            }
            "sigmob" -> {
                mNativeAdList = SigmobNativeAdList()
                mNativeAdListAdapter = NativeAdListAdapterProxy(external)
            }
            "adscope" -> {
                mNativeAdList = ScopeNativeAdList()
                mNativeAdListAdapter = ScopeNativeAdListAdapter(external)
            }
        }
        mNativeAdList?.apply {
            initNativeAdList(activity)
            onAdLoadedListener { adView -> onAdLoaded(adView) }
        }
    }

    /**
     * The list's items changed (a refresh starts its slots over); ads are requested for the open
     * slots.
     */
    fun onListDataChanged(isRefresh: Boolean, itemCount: Int) {
        if (mNativeAdList == null || !AdConfigDataCache.getAdSwitch() || !UserManager.isLogin()) return
        AdapterCacheHelper.bindParentId(external.hashCode())
        val cacheHelper = AdapterCacheHelper.getCacheHelper() ?: return
        cacheHelper.firstAdPosition = AdConfigHelper.getAdLocalConfigData(mAdPosition)?.firstPosition ?: 0
        if (isRefresh) mNativeAdListAdapter?.initData()
        cacheHelper.initAdPositionMap(isRefresh, itemCount)
        loadForOpenSlot()
    }

    private fun loadForOpenSlot() {
        val nativeAdList = mNativeAdList ?: return
        if (AdapterCacheHelper.getCacheHelper()?.adPositionMapHelper?.checkExistUnLoadAdPosition() != true) return
        nativeAdList.loadNativeAdList(nativeAdList.getNativeAdListId())
        mNativeAdListAdapter?.bindNativeAdATNative(nativeAdList.getNativeAdATNative())
    }

    private fun onAdLoaded(adView: View?) {
        val slots = AdapterCacheHelper.getCacheHelper()?.adPositionMapHelper ?: return
        if (adView != null) {
            // a rendered (BeiZi) ad: its adapter takes the next open slot
            mNativeAdListAdapter?.addAdView(adView, null)
        } else {
            val position = slots.getAdPosition()
            if (position >= 0) mNativeAdListAdapter?.addAdView(null, position)
        }
        loadForOpenSlot()
    }

    override fun onResume(owner: LifecycleOwner) {
        mNativeAdList?.onResume()
        mNativeAdListAdapter?.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        mNativeAdList?.onPause()
        mNativeAdListAdapter?.onPause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        mNativeAdList?.onDestroy()
        mNativeAdListAdapter?.onDestroy()
        AdapterCacheHelper.removeCacheHelper(external.hashCode())
    }

    private companion object {
        val LIST_PLATFORMS = setOf("topon", "sigmob", "adscope")
    }
}
