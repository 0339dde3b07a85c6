package com.jz.common.utils.dialogqueue

import com.google.gson.annotations.SerializedName

/** The new user's gift bag: whether it was received and what it holds. */
data class CheckFactorNewGiftBean(
    @SerializedName("is_receive") val isReceive: Boolean = false,
    val list: List<Gift>? = null,
    @SerializedName("ab_test") val abTest: String? = null,
) {
    data class Gift(val id: Int = 0, val num: Int = 0, @SerializedName("is_used") val isUsed: Boolean = false)
}
