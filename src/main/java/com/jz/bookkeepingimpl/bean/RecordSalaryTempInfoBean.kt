package com.jz.bookkeepingimpl.bean

/** A wage template as the bookkeeping pages send it (numbers as text); see JgjWageTemplate. */
data class RecordSalaryTempInfoBean(
    val workHoursToWorkday: String? = null,
    val workMoneyToWorkday: String? = null,
    val overtimeType: Int? = null,
    val overtimeHoursToWorkday: String? = null,
    val overtimeHourMoney: String? = null,
)
