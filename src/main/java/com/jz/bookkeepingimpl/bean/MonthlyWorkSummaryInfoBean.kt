package com.jz.bookkeepingimpl.bean

/** The month shown and the range of months that may be shown (start and end included). */
data class MonthlyWorkSummaryInfoBean(
    var yearNum: Int,
    var monthNum: Int,
    val startYearNum: Int,
    val startMonthNum: Int,
    val endYearNum: Int,
    val endMonthNum: Int,
)
