package com.torlanex.userimpl.bean.dto

import com.google.gson.annotations.SerializedName

/** The company verification: 1 or 4 verified, 2 failed. */
data class UserAuthDto(@SerializedName("company_auth_status") val companyAuthStatus: Int? = null)
