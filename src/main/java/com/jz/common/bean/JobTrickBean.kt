package com.jz.common.bean

import com.google.gson.annotations.SerializedName

/** A tip shown on the job detail page; status marks the tip of a list the user subscribed to. */
data class JobTrickBean(
    val title: String? = null,
    val content: String? = null,
    var status: Boolean? = null,
    @SerializedName("employment_type") val employmentType: Int? = null,
    @SerializedName("jump_config") val jump_config: JumpConfig? = null,
) {
    data class JumpConfig(val android_url: String? = null)
}
