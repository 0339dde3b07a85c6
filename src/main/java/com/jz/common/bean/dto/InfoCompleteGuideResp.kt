package com.jz.common.bean.dto

import com.google.gson.annotations.SerializedName

/** Whether and how to ask the user to complete the resume; conditionType empty means no. */
data class InfoCompleteGuideResp(
    val message: String = "",
    @SerializedName("button_name") val buttonName: String? = null,
    @SerializedName("condition_type") val conditionType: String? = null,
)
