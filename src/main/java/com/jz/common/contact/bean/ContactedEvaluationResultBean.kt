package com.jz.common.contact.bean

import com.google.gson.annotations.SerializedName

/** The result of an evaluation after a contact; a compensation offer when the contact went wrong. */
data class ContactedEvaluationResultBean(
    val status: Int? = null,
    @SerializedName("compensate") val compensate: Boolean? = null,
)
