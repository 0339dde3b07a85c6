package com.torlanex.workimpl.bean.workdetail

/** The user's own worker card. */
data class MyInfoAndLastJobInfo(val userInfo: WorkUserInfo? = null)
