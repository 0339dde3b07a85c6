/*
 * Holds the running app's package name, maps it to TopOn IDs, and starts the ATSDK with them.
 * initTopOnAd stores the name before calling ATSDK.init, because getTopOnAppID reads the stored
 * value while the init arguments are built. bindApplicationId only stores the name, so the lookup
 * methods can be used without starting the SDK again. Each lookup compares the stored name against
 * PackageName entries one by one. It returns the value of the last match, or its initial value
 * when nothing matches.
 */
package com.jz.ad.topon

import android.content.Context
import com.anythink.core.api.ATSDK
import com.jz.ad.PackageName

object TopOnAdConfig {

    /**
     * Shared by every lookup method. Each call to initTopOnAd or bindApplicationId replaces it, so
     * the most recent call decides which IDs are returned.
     */
    private var applicationId: String = ""

    @JvmStatic
    fun initTopOnAd(context: Context, isDebug: Boolean, applicationId: String) {

        this.applicationId = applicationId
        // Network logging follows the debug flag both ways, so a call with isDebug false switches
        // it off rather than keeping an earlier setting.
        ATSDK.setNetworkLogDebug(isDebug)
        if (isDebug) {
            ATSDK.integrationChecking(context)
        }

        // The app ID is resolved here, after the field assignment above; swapping those steps
        // would look up the ID for the previously stored package.
        ATSDK.init(context, getTopOnAppID(), getTopOnAppKey())
    }

    @JvmStatic
    fun bindApplicationId(applicationId: String) {
        this@TopOnAdConfig.applicationId = applicationId
    }

    @JvmStatic
    fun getTopOnAppID(): String {
        // This stays empty when the stored package matches none of the branches below, and that
        // empty string is what ATSDK.init then receives.
        var appId = ""
        // These are independent if statements, not else-if, so every branch is tested; if two
        // PackageName entries returned the same name, the later branch would set the result.
        if (applicationId == PackageName.JGJ.getPackageName()) {
            appId = "YOUR_TOPON_APP_ID_JGJ"
        }
        if (applicationId == PackageName.GDJJB.getPackageName()) {
            appId = "YOUR_TOPON_APP_ID_GDJJB"
        }
        if (applicationId == PackageName.JGKQ.getPackageName()) {
            appId = "YOUR_TOPON_APP_ID_JGKQ"
        }
        if (applicationId == PackageName.JGJZ.getPackageName()) {
            appId = "YOUR_TOPON_APP_ID_JGJZ"
        }
        if (applicationId == PackageName.JZGDZP.getPackageName()) {
            appId = "YOUR_TOPON_APP_ID_JZGDZP"
        }
        if (applicationId == PackageName.GDZG.getPackageName()) {
            appId = "YOUR_TOPON_APP_ID_GDZG"
        }
        if (applicationId == PackageName.ZGZ.getPackageName()) {
            appId = "YOUR_TOPON_APP_ID_ZGZ"
        }
        if (applicationId == PackageName.JZZG.getPackageName()) {
            appId = "YOUR_TOPON_APP_ID_JZZG"
        }
        if (applicationId == PackageName.GDKQ.getPackageName()) {
            appId = "YOUR_TOPON_APP_ID_GDKQ"
        }
        if (applicationId == PackageName.KQB.getPackageName()) {
            appId = "YOUR_TOPON_APP_ID_KQB"
        }
        if (applicationId == PackageName.SDZP.getPackageName()) {
            appId = "YOUR_TOPON_APP_ID_SDZP"
        }
        if (applicationId == PackageName.JZB.getPackageName()) {
            appId = "YOUR_TOPON_APP_ID_JZB"
        }

        return appId
    }

    @JvmStatic
    fun getTopOnFirstSplashID(): Array<String?> {
        // Each matching branch sets index 0 and index 1 together. For a package with no branch
        // below, both entries stay null, so callers must handle null elements.
        val topOnSplashID = arrayOfNulls<String>(2)
        if (applicationId == PackageName.JGJ.getPackageName()) {
            topOnSplashID[0] = "YOUR_SPLASH_APP_ID_JGJ"
            topOnSplashID[1] = "YOUR_SPLASH_POS_ID_JGJ"
        }
        if (applicationId == PackageName.GDJJB.getPackageName()) {
            topOnSplashID[0] = "YOUR_SPLASH_APP_ID_GDJJB"
            topOnSplashID[1] = "YOUR_SPLASH_POS_ID_GDJJB"
        }
        if (applicationId == PackageName.JGKQ.getPackageName()) {
            topOnSplashID[0] = "YOUR_SPLASH_APP_ID_JGKQ"
            topOnSplashID[1] = "YOUR_SPLASH_POS_ID_JGKQ"
        }
        if (applicationId == PackageName.JGJZ.getPackageName()) {
            topOnSplashID[0] = "YOUR_SPLASH_APP_ID_JGJZ"
            topOnSplashID[1] = "YOUR_SPLASH_POS_ID_JGJZ"
        }
        if (applicationId == PackageName.JZGDZP.getPackageName()) {
            topOnSplashID[0] = "YOUR_SPLASH_APP_ID_JZGDZP"
            topOnSplashID[1] = "YOUR_SPLASH_POS_ID_JZGDZP"
        }
        if (applicationId == PackageName.GDZG.getPackageName()) {
            topOnSplashID[0] = "YOUR_SPLASH_APP_ID_GDZG"
            topOnSplashID[1] = "YOUR_SPLASH_POS_ID_GDZG"
        }
        if (applicationId == PackageName.ZGZ.getPackageName()) {
            topOnSplashID[0] = "YOUR_SPLASH_APP_ID_ZGZ"
            topOnSplashID[1] = "YOUR_SPLASH_POS_ID_ZGZ"
        }
        if (applicationId == PackageName.JZZG.getPackageName()) {
            topOnSplashID[0] = "YOUR_SPLASH_APP_ID_JZZG"
            topOnSplashID[1] = "YOUR_SPLASH_POS_ID_JZZG"
        }
        if (applicationId == PackageName.GDKQ.getPackageName()) {
            topOnSplashID[0] = "YOUR_SPLASH_APP_ID_GDKQ"
            topOnSplashID[1] = "YOUR_SPLASH_POS_ID_GDKQ"
        }
        if (applicationId == PackageName.KQB.getPackageName()) {
            topOnSplashID[0] = "YOUR_SPLASH_APP_ID_KQB"
            topOnSplashID[1] = "YOUR_SPLASH_POS_ID_KQB"
        }
        if (applicationId == PackageName.JZB.getPackageName()) {
            topOnSplashID[0] = "YOUR_SPLASH_APP_ID_JZB"
            topOnSplashID[1] = "YOUR_SPLASH_POS_ID_JZB"
        }
        return topOnSplashID
    }

    @JvmStatic
    fun getTopOnAppKey(): String {
        // One key serves every package, so unlike the app ID it does not depend on the stored
        // package name.
        return "YOUR_TOPON_APP_KEY"
    }
}
