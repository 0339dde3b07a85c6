package com.jz.common.bean

import com.google.gson.annotations.SerializedName

/** A tip shown on the job detail page; status 1 shows it. */
data class JobTrickBean(
    val title: String? = null,
    val content: String? = null,
    val status: Int? = null,
    @SerializedName("employment_type") val employmentType: Int? = null,
    @SerializedName("jump_config") val jump_config: JumpConfig? = null,
) {
    data class JumpConfig(val android_url: String? = null)
}
