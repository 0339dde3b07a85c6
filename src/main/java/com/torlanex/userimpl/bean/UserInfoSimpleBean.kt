package com.torlanex.userimpl.bean

import com.google.gson.annotations.SerializedName
import com.torlanex.userimpl.bean.dto.UserChatConfigDto

/**
 * @name：UserInfoSimpleBean
 * @packageName：com.torlanex.userimpl.bean
 */
data class UserInfoSimpleBean(
    @SerializedName("chat_config")
    val chatConfig: UserChatConfigDto?,
    @SerializedName("worker_free_times_per_day")
    val workerFreeTimesPerDay: Map<String, Int>?
)
