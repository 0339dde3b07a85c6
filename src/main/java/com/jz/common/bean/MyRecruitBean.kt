package com.jz.common.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The user's job posts; vip_deadline in seconds. */
@Parcelize
data class MyRecruitBean(
    val project_list: List<MyRecruitItemBean>? = null,
    val vip_deadline: Long? = null,
    val total: Int? = null,
) : Parcelable
