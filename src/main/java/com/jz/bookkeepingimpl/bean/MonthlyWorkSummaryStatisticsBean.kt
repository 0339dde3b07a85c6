package com.jz.bookkeepingimpl.bean

/** One row of a month's summary: a workmate's work days, overtime hours and money. */
data class MonthlyWorkSummaryStatisticsBean(
    val name: String? = null,
    val workDay: String? = null,
    val overtimeHours: String? = null,
    val amounts: String? = null,
) {
    companion object {
        /** The row shown while the month has not loaded. */
        @JvmStatic
        fun getReplaceHolderBean() = MonthlyWorkSummaryStatisticsBean("--", "--", "--", "--")
    }
}
