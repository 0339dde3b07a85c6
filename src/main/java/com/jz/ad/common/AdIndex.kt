/*
 * Lists the ad position keys as string constants. @StringDef with source retention lets lint check
 * that any @AdIndex-annotated String holds one of them. These keys are passed to AdUtils to look
 * up the platforms, ad IDs and levels configured for a position.
 */
package com.jz.ad.common

import androidx.annotation.StringDef

@StringDef(
    AdIndex.INDEX_NEW_ACCOUNT,
    AdIndex.INDEX_ACCOUNT_HOME,
    AdIndex.INDEX_DAILY_FLOW,
    AdIndex.INDEX_VIDEO_LOTTERY,
    AdIndex.INDEX_RECRUIT_INFO,
    AdIndex.INDEX_LOOK_JOB,
    AdIndex.INDEX_TAB_MESSGE_BOTTOM_NATIVE_AD,
    AdIndex.INDEX_TAB_ACCOUNT_BOTTOM_NATIVE_AD,
    AdIndex.INDEX_TAB_ACCOUNT_TOP_NATIVE_AD,
    AdIndex.INDEX_CONTACT_RECORD_BOTTOM_NATIVE_AD,
    AdIndex.INDEX_TAB_MINE_BOTTOM_NATIVE_AD,
    AdIndex.INDEX_RECRUIT_INFO_NATIVE_AD,
    AdIndex.INDEX_RECRUIT_INFO_BOTTOM_NATIVE_AD,
    AdIndex.INDEX_SPLASH,
    AdIndex.INDEX_HOT_SPLASH
)
@Retention(
    AnnotationRetention.SOURCE
)
annotation class AdIndex {

    companion object {
        /**
         * In the interstitial code this is the only position used: for the platform lookup, the
         * default mAdPosition and adLevel.
         */
        const val INDEX_NEW_ACCOUNT = "index_new_account" // 记账插屏

        const val INDEX_ACCOUNT_HOME = "index_account_home" // 账本详情

        const val INDEX_DAILY_FLOW = "index_daily_flow" // 每日流水

        const val INDEX_VIDEO_LOTTERY = "index_video_lottery" // 视频抽奖

        const val INDEX_RECRUIT_INFO = "index_recruit_info" // 招聘详情

        const val INDEX_LOOK_JOB = "index_look_job" // 搜工作

        const val INDEX_TAB_MESSGE_BOTTOM_NATIVE_AD = "index_tab_messge_bottom_native_ad"

        const val INDEX_TAB_ACCOUNT_BOTTOM_NATIVE_AD = "index_tab_account_bottom_native_ad"

        const val INDEX_TAB_ACCOUNT_TOP_NATIVE_AD = "index_tab_account_top_native_ad"

        const val INDEX_CONTACT_RECORD_BOTTOM_NATIVE_AD = "index_contact_record_bottom_native_ad"

        const val INDEX_TAB_MINE_BOTTOM_NATIVE_AD = "index_tab_mine_bottom_native_ad"

        const val INDEX_RECRUIT_INFO_NATIVE_AD = "index_recruit_info_native_ad"

        const val INDEX_RECRUIT_INFO_BOTTOM_NATIVE_AD = "index_recruit_info_bottom_native_ad"

        const val INDEX_SPLASH = "index_splash"

        const val INDEX_HOT_SPLASH = "index_hot_splash"
    }
}
