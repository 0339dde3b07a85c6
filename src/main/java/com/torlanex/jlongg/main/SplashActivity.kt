package com.torlanex.jlongg.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.jz.ad.common.AdIndex
import com.jz.ad.splash.SplashAdManager
import com.jz.ad.splash.interf.ISplashPage
import com.torlanex.jlongg.R

/**
 * The launcher: it shows the splash ad and hands on to the main page. Started with
 * EXTRA_HOT_SPLASH (the app came back from the background), it shows the hot splash and returns.
 */
class SplashActivity : AppCompatActivity(), ISplashPage {

    private val isHotSplash by lazy { intent.getBooleanExtra(EXTRA_HOT_SPLASH, false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        SplashAdManager(this, if (isHotSplash) AdIndex.INDEX_HOT_SPLASH else AdIndex.INDEX_SPLASH).let {
            lifecycle.addObserver(it)
            it.performLoadSplashAd(true)
        }
    }

    override fun onSplashAction() {
        // the manager may hand on more than once (ads off, or a second ad closing)
        if (isFinishing) return
        if (!isHotSplash) ARouter.getInstance().build("/app/main/page").navigation(this)
        finish()
    }

    companion object {
        const val EXTRA_HOT_SPLASH = "hot_splash"
    }
}
