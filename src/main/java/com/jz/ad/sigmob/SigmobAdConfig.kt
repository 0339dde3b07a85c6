/*
 * Starts the WindMill ad SDK with an app id chosen by the host package name, and supplies the
 * device OAID through a custom controller. initSigmobAd stores the package name before anything
 * else, because getAppId reads that stored value while the SDK is being started. getAppId maps
 * each known package to its own id string.
 */
package com.jz.ad.sigmob

import android.content.Context
import com.jz.ad.PackageName
import com.jz.common.utils.oaid.OAIDHelper
import com.windmill.sdk.WMAdConfig
import com.windmill.sdk.WMCustomController
import com.windmill.sdk.WindMillAd
import kotlin.jvm.JvmStatic

object SigmobAdConfig {

    private var applicationId = ""

    @JvmStatic
    fun initSigmobAd(context: Context, isDebug: Boolean, applicationId: String) {
        // Must be assigned before getAppId() is called in startWithAppId below, or the lookup
        // would see the previous value.
        SigmobAdConfig.applicationId = applicationId
        val windMillAd = WindMillAd.sharedAds()
        windMillAd.setDebugEnable(isDebug)
        windMillAd.startWithAppId(context, getAppId(),
                WMAdConfig.Builder().customController(object : WMCustomController() {

                    // The SDK calls this to read the OAID instead of collecting it itself.
                    override fun getDevOaid(): String {
                        return OAIDHelper.get().getUnencryptedOaid()
                    }
                }).build())
    }

    @JvmStatic
    fun getAppId(): String {
       // Any package name not listed, including the initial empty value before initSigmobAd runs,
       // falls to else and yields an empty id.
       return when(applicationId) {
            PackageName.JGJ.packageName -> "SIGMOB_APP_ID_JGJ"
            PackageName.JGJZ.packageName -> "SIGMOB_APP_ID_JGJZ"

            PackageName.JZGDZP.packageName -> "SIGMOB_APP_ID_JZGDZP"
            PackageName.ZGZ.packageName -> "SIGMOB_APP_ID_ZGZ"
            PackageName.JZZG.packageName -> "SIGMOB_APP_ID_JZZG"
            PackageName.GDKQ.packageName -> "SIGMOB_APP_ID_GDKQ"
            PackageName.KQB.packageName -> "SIGMOB_APP_ID_KQB"
            PackageName.GDZG.packageName -> "SIGMOB_APP_ID_GDZG"
            PackageName.JGKQ.packageName -> "SIGMOB_APP_ID_JGKQ"
            PackageName.JZB.packageName -> "SIGMOB_APP_ID_JZB"
            PackageName.GDJJB.packageName -> "SIGMOB_APP_ID_GDJJB"
           else -> ""
       }
    }
}
