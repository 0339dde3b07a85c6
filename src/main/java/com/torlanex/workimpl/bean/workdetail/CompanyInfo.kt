package com.torlanex.workimpl.bean.workdetail


/** The publisher's company: industries and category are ids named through the user service; human_num its staff. */
data class CompanyInfo(
    val name: String? = null,
    val job_count: Int? = null,
    val industries: List<Long>? = null,
    val category: Long? = null,
    val human_num: String? = null,
)
