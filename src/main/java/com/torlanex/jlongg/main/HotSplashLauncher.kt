/*
 * Counts started activities across the app. When the count falls to zero it stores the time in
 * seconds. When the next activity starts from zero, it may open SplashActivity with the hot-splash
 * extra on top of it.
 */
package com.torlanex.jlongg.main

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.jz.ad.HotSplashUtils

/**
 * Counts the started activities: when the app comes back from the background, HotSplashUtils
 * decides whether the hot splash shows over the page first.
 */
class HotSplashLauncher : Application.ActivityLifecycleCallbacks {
    private var mStartedCount = 0
    /**
     * Stays 0 until the app first goes to the background, so a cold start never triggers the hot
     * splash.
     */
    private var mBackgroundSecond = 0L

    override fun onActivityStarted(activity: Activity) {
        // The post-increment tests the count from before this start. SplashActivity is excluded so
        // the splash it opens cannot trigger another one.
        if (mStartedCount++ == 0 && mBackgroundSecond > 0 && activity !is SplashActivity &&
            HotSplashUtils.checkHotSplashAd(mBackgroundSecond)
        ) {
            activity.startActivity(Intent(activity, SplashActivity::class.java).putExtra(SplashActivity.EXTRA_HOT_SPLASH, true))
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // Stored in whole seconds: a clock of 125400 ms gives 125.
        if (--mStartedCount == 0) mBackgroundSecond = System.currentTimeMillis() / 1000
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
