/*
 * Reads the app's distribution channel from the manifest's application meta-data.
 */
package com.torlanex.library.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppsUtils {

    /** The channel named by the manifest's meta-data "UMENG_CHANNEL", or "official". */
    public static String getChannelValue(Context context) {
        // Any meta-data value is turned to text with toString, so a numeric channel comes back as
        // digits; a missing key, absent meta-data or an unknown package falls back to "official".
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object value = info.metaData.get("UMENG_CHANNEL");
                if (value != null) return value.toString();
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "official";
    }
}
