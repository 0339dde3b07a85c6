package com.jz.common.compat.util

import com.alibaba.android.arouter.launcher.ARouter
import com.jz.common.keel.model.dto.banner.BannerInfoResult
import com.jz.common.utils.CommonH5NavigationUtil

/** Opens what a banner leads to: an app page by its route, else its H5 page. */
object BannerJumpServiceUtil {
    @JvmStatic
    fun start(media: BannerInfoResult.MediasInfo) {
        when {
            !media.route.isNullOrEmpty() -> ARouter.getInstance().build(media.route).navigation()
            !media.url.isNullOrEmpty() -> CommonH5NavigationUtil.open(media.url)
        }
    }
}
