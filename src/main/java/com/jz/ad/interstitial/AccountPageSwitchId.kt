/*
 * Defines page identifiers as the strings "1" to "6". @StringDef lets lint check annotated values
 * against this set, so a new ID needs both a constant and an entry in the list.
 */
package com.jz.ad.interstitial

import androidx.annotation.StringDef

@StringDef(
    AccountPageSwitchId.ID_HOME,
    AccountPageSwitchId.ID_MERGE_TABLE,
    AccountPageSwitchId.ID_WEEK_CALENDAR,
    AccountPageSwitchId.ID_WORK_WATERMARK_CAMERA,
    AccountPageSwitchId.ID_CHAT_MSG,
    AccountPageSwitchId.ID_SUBSTITUTE_ACCOUNT
)
@Retention(AnnotationRetention.SOURCE)
annotation class AccountPageSwitchId {

    companion object {

        // 首页
        const val ID_HOME = "1"

        // 合并流水
        const val ID_MERGE_TABLE = "2"

        // 本周日历
        const val ID_WEEK_CALENDAR = "3"

        // 工作、水印、相机簿
        const val ID_WORK_WATERMARK_CAMERA = "4"

        // 聊天消息
        const val ID_CHAT_MSG = "5"

        // 代记账
        const val ID_SUBSTITUTE_ACCOUNT = "6"
    }
}
