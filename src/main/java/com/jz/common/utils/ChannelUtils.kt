package com.jz.common.utils

import android.content.Context
import android.content.pm.PackageManager

object ChannelUtils {
    /** The distribution channel from the manifest's meta-data "CHANNEL", "official" without one. */
    @JvmStatic
    fun getChannelValue(context: Context): String = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("CHANNEL") ?: "official"
    } catch (e: PackageManager.NameNotFoundException) {
        "official"
    }
}
