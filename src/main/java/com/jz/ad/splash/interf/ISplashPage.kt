package com.jz.ad.splash.interf

/**
 * The page that shows the splash ad; SplashAdManager calls it when the splash is over.
 */
interface ISplashPage {
    fun onSplashAction()
}
