package com.jz.common.utils

/**
 * The device's last location: from GPS, and from the network (IP) lookup. Empty until located.
 */
object CommonLocationInfoUtil {
    private var fromGps = CommonLocationInfo()
    private var fromNet = CommonLocationInfo()

    @JvmStatic
    fun getLocationInfoFromGps(): CommonLocationInfo = fromGps.copy()

    @JvmStatic
    fun getLocationInfoFromNet(): CommonLocationInfo = fromNet.copy()

    @JvmStatic
    fun saveLocationInfoFromGps(info: CommonLocationInfo) {
        fromGps = info.copy()
    }

    @JvmStatic
    fun saveLocationInfoFromNet(info: CommonLocationInfo) {
        fromNet = info.copy()
    }
}
