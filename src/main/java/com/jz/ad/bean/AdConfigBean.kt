package com.jz.ad.bean

import com.google.gson.annotations.SerializedName

/**
 * The ad setup of one position: its id on our server and the platforms that serve it, each with
 * its platform ad id and level (a lower level is tried first).
 */
data class AdConfigBean(
    @SerializedName("ad_position") val adPosition: String = "",
    @SerializedName("server_ad_id") val serverAdId: String = "",
    /** In-feed lists: an ad after every this many items. */
    @SerializedName("first_position") val firstPosition: Int = 0,
    val platforms: List<PlatformBean> = emptyList()
) {
    data class PlatformBean(
        val platform: String = "",
        @SerializedName("ad_id") val adId: String = "",
        @SerializedName("ad_level") val adLevel: Int = 0
    )
}
