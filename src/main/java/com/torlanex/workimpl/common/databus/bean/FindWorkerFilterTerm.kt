package com.torlanex.workimpl.common.databus.bean

/** The filter of the worker list last requested: city, work type, user type, job and tab. */
data class FindWorkerFilterTerm(
    val cityCode: String?,
    val workTypeCode: String?,
    val userTypeCode: Int?,
    val showPid: Int?,
    val tabPosition: Int,
)
