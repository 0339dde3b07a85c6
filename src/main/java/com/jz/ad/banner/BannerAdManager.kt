/*
 * Shows a banner ad for one ad position by trying several ad platforms in priority order. At
 * construction, when the user is logged in, it creates one source for each platform that AdUtils
 * lists for the position ("topon", "adscope", "sigmob"), puts them in a BannerAdQueue and takes
 * the first as the current ad. loadAd attaches callbacks to the current source and starts loading
 * it; each load failure moves to the next queued source. Registered as a lifecycle observer, it
 * forwards resume and pause to the current source and releases every source on destroy.
 */
package com.jz.ad.banner

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.jz.ad.AdConfigDataCache
import com.jz.ad.AdUtils
import com.jz.ad.meerkat.AdMeerkatEventListener
import com.jz.basic.log.LogProxy
import com.jz.common.mamanger.UserManager
import java.lang.ref.WeakReference
import kotlin.LazyThreadSafetyMode

/**
 * @Desc       : banner广告管理类
 */
class BannerAdManager(
    private val activity: Activity?,
    private val adViewContainer: BannerAdContainer?,
    private val adPosition: String
) : DefaultLifecycleObserver {

    /**
     * 广告优先级队列
     */
    private val bannerAdQueue: BannerAdQueue by lazy(LazyThreadSafetyMode.NONE) { BannerAdQueue() }
    /**
     * Each of these fields is created only when getAdPlatforms lists its platform and the user is
     * logged in; otherwise it stays null and is never queued.
     */
    private var topOnBannerAd: IBannerAd? = null
    private var scopeBannerAd: IBannerAd? = null
    private var sigmobBannerAd: IBannerAd? = null

    private var mAdLoadedCallback: (() -> Unit)? = null
    private var mAdClosedCallback: (() -> Unit)? = null

    /**
     * 当前正在使用的广告
     */
    private var bannerAd: IBannerAd? = null

    /**
     * Holds this manager's hashCode once the user closes the ad, so later loadAd calls on this
     * instance return without loading.
     */
    private val closedAdSet = mutableSetOf<Int>()

    init {
        initAd()
    }

    private fun initAd() {
        LogProxy.instance().d("BannerAd", "initAd")
        val adPlatforms = AdUtils.getAdPlatforms(adPosition)
        if (adPlatforms.isNotEmpty() && UserManager.isLogin()) {
            if (adPlatforms.contains("topon")) {
                initTopOnBannerAd()
            }
            if (adPlatforms.contains("adscope")) {
                initScopeBannerAd()
            }
            if (adPlatforms.contains("sigmob")) {
                initSigmobBannerAd()
            }
        }
        addBannerAds()
        // Polling removes the source from the queue, so the queue then holds only fallbacks; with
        // no sources, bannerAd stays null.
        bannerAd = bannerAdQueue.pollBannerAd()
    }

    private fun initTopOnBannerAd() {
        topOnBannerAd = TopOnBannerAd(adPosition).apply {
            initBannerAd(WeakReference(activity).get(), WeakReference(adViewContainer).get())
        }
    }

    private fun initScopeBannerAd() {
        scopeBannerAd = ScopeBannerAd(adPosition).apply {
            initBannerAd(
                WeakReference(activity).get(),
                WeakReference(adViewContainer).get()
            )
        }
    }

    private fun initSigmobBannerAd() {
        sigmobBannerAd = SigmobBannerAd(adPosition).apply {
            initBannerAd(WeakReference(activity).get(), WeakReference(adViewContainer).get())
        }
    }

    private fun addBannerAds() {
        bannerAdQueue.clearBannerAdQueue()
        topOnBannerAd?.apply {
            bannerAdQueue.offerBannerAd(this)
        }
        scopeBannerAd?.apply {
            bannerAdQueue.offerBannerAd(this)
        }
        sigmobBannerAd?.apply {
            bannerAdQueue.offerBannerAd(this)
        }
    }

    /**
     * 加载广告
     */
    fun loadAd() {
        if (!AdConfigDataCache.getAdSwitch()) {
            //下线
            return
        }
        if (closedAdSet.contains(hashCode())) {
            LogProxy.instance().i("BannerAd", "ad has closed")
            return
        }
        // A null current ad means the queue ran out after failures or was never filled, so the
        // queue is refilled and loading restarts from the first source. For example, if sources at
        // levels 1 and 2 both fail, polling yields null, and the next loadAd call starts again at
        // level 1.
        if (bannerAd == null) {
            addBannerAds()
            bannerAd = bannerAdQueue.pollBannerAd()
        }
        if (bannerAd == null) {
            LogProxy.instance().i("BannerAd", "ad is empty")
            return
        }
        // Listeners are attached again on every call, including each retry after a failure.
        bannerAd?.apply {
            //点击关闭按钮的回调
            onAdClosedListener {
                closedAdSet.add(this@BannerAdManager.hashCode())
                mAdClosedCallback?.invoke()
            }
            //广告加载失败
            onAdFailedListener {
                onAdLoadFailed()
            }
            //广告加载成功
            onAdLoadedListener {
                mAdLoadedCallback?.invoke()
            }
            addOnAdMeerkatEventListener(AdMeerkatEventListener())
            loadBannerAd(getBannerAdId())
        }
        LogProxy.instance().i("BannerAd", "start load")
    }

    /**
     * 广告加载成功
     */
    fun addOnAdLoadedListenerCallback(listener: (() -> Unit)? = null) {
        this.mAdLoadedCallback = listener
    }

    /**
     * 点击广告关闭按钮的事件
     */
    fun addOnAdClosedListenerCallback(listener: (() -> Unit)? = null) {
        this.mAdClosedCallback = listener
    }

    private fun onAdLoadFailed() {
        // Loads the next queued source; when none remains, bannerAd becomes null and the chain
        // stops without invoking any caller callback.
        bannerAd = bannerAdQueue.pollBannerAd()
        if (bannerAd != null) {
            loadAd()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        bannerAd?.onResume()
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        bannerAd?.onPause()
        super.onPause(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Nulled first so that SDK events arriving after destroy reach no caller.
        mAdLoadedCallback = null
        mAdClosedCallback = null
        bannerAd?.onDestroy()
        // The identity check skips the current source, which was destroyed above, so no source is
        // destroyed twice.
        listOf(topOnBannerAd, scopeBannerAd, sigmobBannerAd).forEach {
            if (it !== bannerAd) it?.onDestroy()
        }
        bannerAdQueue.clearBannerAdQueue()
        super.onDestroy(owner)
    }
}
