package com.torlanex.userimpl.bean.dto

/** Which identities the user has verified. */
data class UserIdentityLabelsDto(
    val personal: Boolean? = null,
    val labourer: Boolean? = null,
    val company: Boolean? = null,
)
