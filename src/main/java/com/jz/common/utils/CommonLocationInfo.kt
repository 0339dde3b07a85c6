package com.jz.common.utils

/** Where the device is, as the last location gave it. */
data class CommonLocationInfo(
    var cityName: String? = null,
    var cityCode: String? = null,
    var detailAddress: String? = null,
    var longitude: Double = 0.0,
    var latitude: Double = 0.0,
    /** The district's code. */
    var adCode: String? = null,
)
