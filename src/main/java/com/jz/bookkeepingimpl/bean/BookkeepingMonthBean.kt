package com.jz.bookkeepingimpl.bean

/** A month of the user's bookkeeping: totals, totals per workmate, the records. */
data class BookkeepingMonthBean(
    val total: MainRecordBean? = null,
    val statistics: List<MonthlyWorkSummaryStatisticsBean>? = null,
    val list: List<WorkRecordBean>? = null,
)

/** One work record: type 1 记工, 2 记账; checked after a batch check. */
data class WorkRecordBean(
    val id: Long = 0,
    val type: Int = 1,
    val workmate_id: Long = 0,
    val real_name: String? = null,
    val date: String? = null,
    val work_days: Double = 0.0,
    val overtime_hours: Double = 0.0,
    val money: String? = null,
    val address: String? = null,
    val checked: Int = 0,
)
