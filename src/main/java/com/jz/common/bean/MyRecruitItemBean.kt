package com.jz.common.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One of the user's job posts. */
@Parcelize
data class MyRecruitItemBean(
    val pid: Long = 0,
    val title: String? = null,
    val approval_status: Int = 0,
    val status: Int = 0,
    val pub_type: Int = 0,
    val deadline: Long = 0,
    val city_code: String? = null,
) : Parcelable
