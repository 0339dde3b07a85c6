package com.torlanex.workimpl.bean.po

/**
 * One row of the work-type table (level 1 classes, level 2 trades, level 3 specialities; pid is
 * the parent's id). precinctType 1 marks a company-exclusive type, precinctCate its class;
 * partTime 1 a part-time type; extra the JSON of the licences it asks for.
 */
data class WorkTypeV2Po(
    val id: Long? = null,
    val pid: Long? = null,
    val level: Int = 0,
    val name: String? = null,
    val precinctType: Int? = null,
    val precinctCate: String? = null,
    val partTime: Int? = null,
    val extra: String? = null,
)
