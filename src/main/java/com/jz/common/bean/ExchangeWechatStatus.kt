package com.jz.common.bean

import com.google.gson.annotations.SerializedName

/**
 * 客户交换微信状态
 */
data class ExchangeWechatStatus(
    @SerializedName("status")
    val status: Int,
    @SerializedName("wechat")
    val wechat: String?
)
