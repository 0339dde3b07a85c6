/*
 * Names the ad networks by string key. AdUtils uses the same keys to look up per-platform ad IDs
 * and levels, and they are reported as platform names.
 */
package com.jz.ad.common

import androidx.annotation.StringDef

@StringDef(
    AdPlatform.PLATFORM_UBIX,
    AdPlatform.PLATFORM_TOPON,
    AdPlatform.PLATFORM_SIGMOB,
    AdPlatform.PLATFORM_SCOPE
)
@Retention(
    AnnotationRetention.SOURCE
)
annotation class AdPlatform {

    companion object {

        const val PLATFORM_UBIX = "ubix"

        const val PLATFORM_TOPON = "topon"

        const val PLATFORM_SIGMOB = "sigmob"

        const val PLATFORM_SCOPE = "adscope"
    }
}
