package com.jz.common.contact.bean

import com.google.gson.annotations.SerializedName

/** The money-saving package dialog's fatigue per job kind, and which users see it. */
data class MoneySavingPackageConfigBean(
    @SerializedName("construction_job_fatigue") val constructionJobFatigue: List<Int>? = null,
    @SerializedName("non_construction_job_fatigue") val nonConstructionJobFatigue: List<Int>? = null,
    @SerializedName("target_user") val targetUser: Int? = null,
)
