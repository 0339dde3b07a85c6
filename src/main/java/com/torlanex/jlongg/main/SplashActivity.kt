package com.torlanex.jlongg.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.jz.ad.splash.interf.ISplashPage

/**
 * The launcher: it shows the splash and hands on to the main page.
 */
class SplashActivity : AppCompatActivity(), ISplashPage {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onSplashAction()
    }

    override fun onSplashAction() {
        ARouter.getInstance().build("/app/main/page").navigation(this)
        finish()
    }
}
