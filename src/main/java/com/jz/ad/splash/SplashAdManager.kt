/*
 * Drives a splash screen's ad sequence. At construction it builds a queue of ad sources from the
 * platforms configured for the position and takes the head as the current source; if ads are
 * switched off, it leaves the page at once. performLoadSplashAd loads the current source, and on
 * the first call it also preloads a TopOn ad as a fallback. Each failure moves to the next queued
 * source until one succeeds or none is left, and then the main page opens. Pause, resume and
 * ad-close events share canJumpImmediately, so the jump waits until the page is in front.
 */
package com.jz.ad.splash

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.jz.ad.AdConfigDataCache
import com.jz.ad.AdUtils
import com.jz.ad.meerkat.AdMeerkatEventListener
import com.jz.ad.splash.interf.ISplashAd
import com.jz.ad.splash.interf.ISplashPage
import com.jz.basic.log.LogProxy

/**
 * Lifecycle hooks run only after the instance is added as an observer to a lifecycle. activity
 * must be null or implement ISplashPage, because openMainPage casts it.
 */
class SplashAdManager(private val activity: Activity?, private val adPosition: String) : DefaultLifecycleObserver {
    private var mISplashAd: ISplashAd? = null
    private var mHandler: Handler? = null
    /**
     * False from construction and after onPause. It becomes true on the first onResume, or when an
     * ad closes while it is false.
     */
    private var canJumpImmediately: Boolean = false//等广告跳转------Immediately 立即
    /**
     * Kept from the first performLoadSplashAd call only, because retries from onAdLoadFailed pass
     * no callback and must not clear it.
     */
    private var mLoadSucceedCallback: (() -> Unit)? = null //加载成功回调
    /**
     * TopOn instance held apart as a fallback. It is null when TopOn is not configured or is
     * itself the head of the queue.
     */
    private var mTopOnSplashAd: ISplashAd? = null

    // 须在 initAd() 之前初始化，openMainPage() 可能在其中使用
    private val delayRunnable: Runnable = Runnable {
        (activity as ISplashPage?)?.onSplashAction()
    }

    init {
        initAd()
    }

    private fun initAd() {
        val aSwitch = AdConfigDataCache.getAdSwitch()
        if (!aSwitch) {
            openMainPage()
            return
        }

        // Sources are offered in the fixed order adscope, sigmob, topon, whatever order the
        // configured list has.
        SplashAdContext.clearSplashAdQueue()
        val adPlatforms = AdUtils.getAdPlatforms(adPosition)
        if (adPlatforms.isNotEmpty()) {
            if (adPlatforms.contains("adscope")) {
                SplashAdContext.offerSplashAd(ScopeSplashAd(adPosition))
            }
            if (adPlatforms.contains("sigmob")) {
                SplashAdContext.offerSplashAd(SigmobSplashAd(adPosition))
            }
            if (adPlatforms.contains("topon")) {
                mTopOnSplashAd = TopOnSplashAd(adPosition).also {
                    SplashAdContext.offerSplashAd(it)
                }
            }
            mISplashAd = SplashAdContext.pollSplashAd()
            // When TopOn is the current source it cannot also be its own fallback, so the fallback
            // reference is dropped.
            if (mISplashAd is TopOnSplashAd) mTopOnSplashAd = null
        }
    }

    /**
     * @param isFirst 是否是首选广告源
     * @param startLoadCallback 开始加载广告回调
     * @param loadSucceedCallback 加载成功回调
     */
    fun performLoadSplashAd(
        isFirst: Boolean = false,
        startLoadCallback: ((Boolean) -> Unit)? = null,
        loadSucceedCallback: (() -> Unit)? = null
    ) {
        if (mLoadSucceedCallback == null) {
            mLoadSucceedCallback = loadSucceedCallback
        }
        if (mISplashAd == null) {
            openMainPage()
            return
        }
        // The TopOn fallback starts loading alongside the current source, so it may already be
        // ready if that source fails.
        if (isFirst) loadTopOnSplashAdNow()
        mISplashAd?.also {
            it.initSplashAd(activity)
            it.loadCallbackListener { adStatus ->
                if (activity?.isFinishing == true || activity?.isDestroyed == true) return@loadCallbackListener
                when (adStatus) {
                    SplashAdStatus.SUCCEED -> {
                        //广告加载成功
                        mLoadSucceedCallback?.invoke()
                    }

                    SplashAdStatus.FAILED -> {
                        var isTopOn = false
                        // The fallback is tried only on the first pass, because retries call with
                        // isFirst false. Example: sigmob fails and the preloaded TopOn ad is
                        // ready, so TopOn shows and no further source loads. If showAdNow returns
                        // false, the next queued source loads instead.
                        if (mTopOnSplashAd != null && isFirst && mISplashAd !is TopOnSplashAd) {//防止topon没来得及加载就走自己的
                            isTopOn =
                                (mTopOnSplashAd as? TopOnSplashAd)?.showAdNow() ?: false
                        }
                        if (!isTopOn) {
                            onAdLoadFailed()
                        }
                    }

                    else -> {
                        //广告关闭
                        jumpWhenCanClick()
                    }
                }
            }
            it.addOnAdMeerkatEventListener(AdMeerkatEventListener())
            LogProxy.instance().i("SplashAd", "startLoad")
            it.loadSplashAd()
        }
        // Reached only when a source exists; the isFirst value is passed back unchanged.
        startLoadCallback?.invoke(isFirst)
    }

    /**
     * 优先加载topon广告,提前加载的意义在于如果我们自己的广告加载失败以后可以直接Now
     */
    private fun loadTopOnSplashAdNow() {
        mTopOnSplashAd?.also {
            it.initSplashAd(activity)
            it.loadCallbackListener { adStatus ->
                if (activity?.isFinishing == true || activity?.isDestroyed == true) return@loadCallbackListener
                when (adStatus) {
                    SplashAdStatus.SUCCEED -> {
                        //广告加载成功
                        mLoadSucceedCallback?.invoke()
                    }

                    SplashAdStatus.CLOSED -> {
                        //广告关闭
                        jumpWhenCanClick()
                    }
                }
            }
            it.addOnAdMeerkatEventListener(AdMeerkatEventListener())
            LogProxy.instance().i("SplashAd", "topon-startLoad")
            it.loadSplashAd()
        }
    }

    /**
     * 广告加载失败
     */
    private fun onAdLoadFailed() {
        mISplashAd = SplashAdContext.pollSplashAd()
        if (mISplashAd != null) {
            performLoadSplashAd()// 加载列表下一个广告源
        } else {
            openMainPage()// 跳转下一个页面
        }
    }

    /**
     * Clearing the queue and removing the delayed runnable stops any pending fallback or delayed
     * jump once the page is gone.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        SplashAdContext.clearSplashAdQueue()

        mISplashAd?.onDestroy()
        mISplashAd = null

        mTopOnSplashAd?.onDestroy()
        mTopOnSplashAd = null

        mHandler?.removeCallbacks(delayRunnable)

        mLoadSucceedCallback = null
    }


    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Example: an ad closes while the page is paused, so jumpWhenCanClick sets the flag true,
        // and this resume sees true and opens the main page. The first resume only arms the flag.
        if (canJumpImmediately) {
            jumpWhenCanClick()
        }
        canJumpImmediately = true
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        canJumpImmediately = false
    }

    /**
     * Opens the page only when the screen is in front; otherwise it arms the flag so the next
     * onResume does it.
     */
    private fun jumpWhenCanClick() {
        if (canJumpImmediately) {
            openMainPage()
        } else {
            canJumpImmediately = true
        }
    }

    private fun openMainPage() {
        val isHotStart = adPosition == "index_hot_splash"
        // A hot start waits 1 second (1 * 1000 = 1000 ms) on the main looper before
        // onSplashAction; other positions call it at once.
        val splashShowTime = if (isHotStart) 1L else 0L
        if (splashShowTime == 0L) {
            (activity as ISplashPage?)?.onSplashAction()
        } else {
            // The handler is kept so onDestroy can cancel the pending runnable.
            mHandler = Handler(Looper.getMainLooper())
            mHandler?.postDelayed(delayRunnable, splashShowTime * 1000)
        }
    }
}
