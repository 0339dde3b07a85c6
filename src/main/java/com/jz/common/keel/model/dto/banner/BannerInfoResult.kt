package com.jz.common.keel.model.dto.banner

/** The banners of the positions asked for. */
data class BannerInfoResult(val list: List<BannerListInfo>? = null) {

    data class BannerListInfo(
        val position: String = "",
        val id: Int = 0,
        val medias: List<MediasInfo> = emptyList(),
    )

    /** One image and where a click leads (an H5 url or an app route). */
    data class MediasInfo(
        val id: Int = 0,
        val img: String = "",
        val url: String? = null,
        val route: String? = null,
    )
}
