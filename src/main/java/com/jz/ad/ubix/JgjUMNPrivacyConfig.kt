/*
 * Supplies the UBiX SDK with device data when it asks: a location built from the GPS reading in
 * CommonLocationInfoUtil, the package names of launcher apps, and the OAID from OAIDHelper as the
 * IMEI value. Only the app list uses the stored context.
 */
package com.jz.ad.ubix

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import com.jz.common.utils.CommonLocationInfo
import com.jz.common.utils.CommonLocationInfoUtil
import com.jz.common.utils.oaid.OAIDHelper
import com.ubixnow.core.api.UMNPrivacyConfig

class JgjUMNPrivacyConfig(private val context: Context):UMNPrivacyConfig() {

    override fun getLocation(): Location {
        val locationInfo: CommonLocationInfo = CommonLocationInfoUtil.getLocationInfoFromGps()
        // The GPS provider tag only labels this Location. Latitude and longitude are copied from
        // the utility's result, and all other fields keep their defaults.
        return Location(LocationManager.GPS_PROVIDER).apply {
            latitude = locationInfo.latitude
            longitude = locationInfo.longitude
        }
    }

    override fun getAppList(): List<String> = getInstallAppList()

    override fun getDevImei(): String = OAIDHelper.get().unencryptedOaid

    /** 获取设备上可在桌面启动的应用包名列表 */
    private fun getInstallAppList(): List<String> {
        return try {
            val packageManager: PackageManager = context.packageManager
            //这里的 Intent.CATEGORY_LAUNCHER，表示可以在桌面显示的应用
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            // An app with several launcher activities is listed once per activity, and a result
            // without activityInfo becomes an empty entry; any exception yields an empty list
            // instead.
            val appList = packageManager.queryIntentActivities(intent, 0).mapTo(ArrayList<String>()){
                it.activityInfo?.packageName ?: ""
            }.toMutableList()
            appList
        } catch (e: Exception) {
            ArrayList()
        }
    }
}
