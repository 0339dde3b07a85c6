/*
 * Gson maps the profile's snake_case keys onto these properties. Almost all are nullable, so a
 * missing key reads as null. workStatusText, workStatus and headPic are var and can be replaced on
 * an existing instance.
 */
package com.torlanex.userimpl.bean.dto

import com.google.gson.annotations.SerializedName

/** The user's own profile inside [UserInfoExtraDto]. */
data class UserProfileExtraDto(
    @SerializedName("resume_perfectness") val resumePerfectness: Int? = null,
    @SerializedName("fresh_card_time") val freshCardTime: Long? = null,
    @SerializedName("work_status_text") var workStatusText: String? = null,
    @SerializedName("work_status") var workStatus: Int? = null,
    @SerializedName("is_vip") private val vip: Int? = null,
    val company: CompanyDto? = null,
    @SerializedName("role") val userRoleType: Int? = null,
    @SerializedName("profile_setting") val profileSetting: Int? = null,
    @SerializedName("real_name") val realName: String? = null,
    @SerializedName("nickname") val showName: String? = null,
    val telephone: String? = null,
    @SerializedName("head_pic") var headPic: String? = null,
    @SerializedName("approach_time") val approachTime: Long? = null,
    @SerializedName("create_time") val createTime: Long? = null,
    @SerializedName("sub_status") val subWorkStatus: Int? = null,
    val job: String? = null,
    val integral: Int? = null,
    @SerializedName("pick_integral") val pickIntegral: Int? = null,
) {
    /**
     * Returns is_vip as sent, or 0 when it is absent; because the field is private, code outside
     * the class reads it only through this getter.
     */
    fun isVip(): Int = vip ?: 0
}
