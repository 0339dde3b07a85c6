package com.torlanex.userimpl.bean

import com.google.gson.annotations.SerializedName

/** A login's answer: the session token and the user. */
data class LoginResultBean(val token: String? = null, val user: LoginUserBean? = null)

data class LoginUserBean(
    val uid: Long = 0,
    val telephone: String? = null,
    /** 0 until the user chooses: 1 worker, 2 boss. */
    val role: Int = 0,
    @SerializedName("create_time") val createTime: Long = 0,
    @SerializedName("real_name") val realName: String? = null,
    val nickname: String? = null,
    /** Whether the user passed the real-name check. */
    val verified: Boolean = false,
    @SerializedName("work_status") val workStatus: Int = 0,
    val beans: Int = 0,
)
