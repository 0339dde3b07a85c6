package com.jz.common.bean.repurchase

import com.google.gson.annotations.SerializedName

/** A discount offered for buying beans again; the token goes with the purchase. */
data class RepurchaseDiscountInfoBean(
    val discount: String? = null,
    @SerializedName("discount_price") val discountPrice: Int? = null,
    @SerializedName("repurchase_info") val repurchaseInfo: RepurchaseInfo? = null,
) {
    data class RepurchaseInfo(val token: String? = null)
}
