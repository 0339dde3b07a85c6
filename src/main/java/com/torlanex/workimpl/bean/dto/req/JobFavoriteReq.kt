package com.torlanex.workimpl.bean.dto.req

import com.google.gson.annotations.SerializedName

/**
 * @Description: 设置职位收藏状态
 */
data class JobFavoriteReq(
    @SerializedName("status")
    var status: Int // 收藏状态
)
