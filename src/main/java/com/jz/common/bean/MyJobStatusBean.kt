package com.jz.common.bean

/** The state of the user's job posts. */
data class MyJobStatusBean(var list: List<MyRecruitItemBean>? = null)
