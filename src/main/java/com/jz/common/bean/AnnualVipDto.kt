/*
 * Immutable record that Gson fills from snake_case JSON keys; every field may be null.
 */
package com.jz.common.bean

import com.google.gson.annotations.SerializedName

data class AnnualVipDto(
    @SerializedName("name")
    val name: String?,
    @SerializedName("position_num")
    val positionNum: Int?,
    @SerializedName("worker_num")
    val workerNum: Int?,
    @SerializedName("deadline")
    val deadline: String?
)
