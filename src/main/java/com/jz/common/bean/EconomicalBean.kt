/*
 * Carries a Gson-parsed payload; @SerializedName maps each snake_case JSON key to a camelCase
 * property, and keys missing from the JSON keep their defaults.
 */
package com.jz.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; haveBuy and
 * isActivityEnable default to false, the rest to null.
 */
data class EconomicalBean(
    val list: List<Any?>? = null,
    @SerializedName("surplus_call_times_today")
    val surplusCallTimesToday: Int? = null,
    @SerializedName("is_new")
    val isNew: Boolean? = null,
    @SerializedName("expire_time")
    val expireTime: Long? = null,
    @SerializedName("a_b")
    var abTest:String? = null,
    @SerializedName("have_buy")
    var haveBuy:Boolean = false,
    @SerializedName("is_activity_enable")
    var isActivityEnable:Boolean = false,
    @SerializedName("surplus_call_times_added")
    var surplusCallTimesAdded:Int? = null,
    @SerializedName("view_no_charge_num")
    var viewNoChargeNum: Int? = null,
    )
