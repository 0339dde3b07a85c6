/*
 * Starts the UBiX ad manager with four inputs: an app ID chosen by the running app's package name,
 * a channel, a debug flag, and JgjUMNPrivacyConfig as the source of device data. initUBiXAd stores
 * the package name first, because getAppId reads that field while the config is being built.
 */
package com.jz.ad.ubix

import android.content.Context
import com.jz.ad.PackageName
import com.ubixnow.core.api.UMNAdConfig
import com.ubixnow.core.api.UMNAdManager

object UBiXAdConfig {

    /**
     * Read by getAppId. Each initUBiXAd call overwrites it, so the most recently passed package
     * decides the ID.
     */
    private var applicationId: String = ""

    @JvmStatic
    fun initUBiXAd(context: Context, isDebug: Boolean, applicationId: String, channel:String) {

        this.applicationId = applicationId

        val umnAdConfig = UMNAdConfig.Builder()
            .setAppId(getAppId(isDebug))//这里填入申请的应用ID
            .setChannel(channel) //渠道
            .setDebug(isDebug)//设置开发者模式
            .setPrivacyConfig(JgjUMNPrivacyConfig(context))
            .build()

        // Init runs only after the whole config is built, so the app ID, channel and privacy
        // source are already fixed when the manager receives them.
        UMNAdManager.getInstance().init(context, umnAdConfig)

    }

    @JvmStatic
    fun getAppId(isDebug: Boolean): String {

        // This is returned unchanged when no branch matches. The ifs are independent, so if
        // several matched, the last one would set the result.
        var appId = ""
        if (applicationId == PackageName.JGJ.getPackageName()) {
            appId = "YOUR_UBIX_APP_ID_JGJ"
        }
        if (applicationId == PackageName.JGJZ.getPackageName()) {
            appId = "YOUR_UBIX_APP_ID_JGJZ"
        }
        if (applicationId == PackageName.JZGDZP.getPackageName()) {
            appId = "YOUR_UBIX_APP_ID_JZGDZP"
        }
        if (applicationId == PackageName.ZGZ.getPackageName()) {
            appId = "YOUR_UBIX_APP_ID_ZGZ"
        }
        if (applicationId == PackageName.JZZG.getPackageName()) {
            appId = "YOUR_UBIX_APP_ID_JZZG"
        }
        if (applicationId == PackageName.GDKQ.getPackageName()) {
            appId = "YOUR_UBIX_APP_ID_GDKQ"
        }
        if (applicationId == PackageName.KQB.getPackageName()) {
            appId = "YOUR_UBIX_APP_ID_KQB"
        }
        if (applicationId == PackageName.GDZG.getPackageName()) {
            appId = "YOUR_UBIX_APP_ID_GDZG"
        }
        if (applicationId == PackageName.JGKQ.getPackageName()) {
            appId = "YOUR_UBIX_APP_ID_JGKQ"
        }
        if (applicationId == PackageName.JZB.getPackageName()) {
            appId = "YOUR_UBIX_APP_ID_JZB"
        }
        if (applicationId == PackageName.GDJJB.getPackageName()) {
            appId = "YOUR_UBIX_APP_ID_GDJJB"
        }

        return appId
    }
}
