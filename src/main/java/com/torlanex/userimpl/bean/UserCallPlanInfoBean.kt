/*
 * Immutable holder for a user's call plan flags, status description and status id.
 */
package com.torlanex.userimpl.bean

data class UserCallPlanInfoBean(
    val isNewUser: Boolean,
    val switchStatus: Boolean,
    val isValid: Boolean,
    val statusDesc: String,
    val statusResId: Int,
)
