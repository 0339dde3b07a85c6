package com.jz.bookkeepingimpl.bean

/** A month's totals: money, work days and hours, overtime days and hours (as the server formats them). */
data class MainRecordBean(
    val amounts: String? = null,
    val workDay: String? = null,
    val workHours: String? = null,
    val overtimeDay: String? = null,
    val overtimeHours: String? = null,
)
