package com.library.signinretrosign.bean

import java.io.Serializable

/** The user's labor group (班组): its attendance group, its name and the user's role (0 none, 1 worker, 2 foreman). */
data class LaborGroupInfo(
    val class_type: String? = null,
    val group_id: String? = null,
    val attendance_group_id: String? = null,
    val group_name: String? = null,
    val role: Int = 0,
) : Serializable
