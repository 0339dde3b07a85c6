package com.jz.common.bean

/** The user's job posts that expire soon. */
data class MyJobExpireBean(val list: List<JobExpireData>? = null)
