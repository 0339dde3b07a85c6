/*
 * Holds a Gson-parsed job record; only wkTyId and enterId map from renamed keys wk_ty_id and
 * enter_id.
 */
package com.jz.common.bean

import com.google.gson.annotations.SerializedName

data class JobExpireData(
    var deadline: Long = 0,
    var pid: Long = 0,
    var title: String?,
    var pub_type: Int = 0,
    @SerializedName("wk_ty_id")
    val wkTyId:  Int?,
    @SerializedName("enter_id")
    val enterId:  Int?
)
