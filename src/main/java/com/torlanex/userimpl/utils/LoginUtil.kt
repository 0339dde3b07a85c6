package com.torlanex.userimpl.utils

/** The one-click login SDK's settings. */
object LoginUtil {
    private var shanYanSDKAppId = ""

    @JvmStatic
    fun configShanYanSDKAppId(appId: String) {
        shanYanSDKAppId = appId
    }
}
