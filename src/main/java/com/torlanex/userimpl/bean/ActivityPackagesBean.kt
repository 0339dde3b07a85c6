/*
 * Response beans of the user API: the package list that getActivityPackages answers, and the
 * avatar that updateUserInfo answers.
 */
package com.torlanex.userimpl.bean

import com.google.gson.annotations.SerializedName

/** Paid packages on offer (prices in cents). */
data class ActivityPackagesBean(val list: List<ActivityPackage>? = null) {
    data class ActivityPackage(
        @SerializedName("original_price") val originalPrice: Double = 0.0,
        @SerializedName("actual_price") val actualPrice: Double = 0.0,
        @SerializedName("equity_days") val equityDays: Int = 1,
    )
}

data class UpdateUserInfoResult(val avatar: String? = null)
