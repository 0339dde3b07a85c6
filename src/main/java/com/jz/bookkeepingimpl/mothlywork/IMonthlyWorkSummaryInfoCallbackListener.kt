package com.jz.bookkeepingimpl.mothlywork

/** What the month summary asks of its page. */
interface IMonthlyWorkSummaryInfoCallbackListener {
    fun showDateChooseDialog(year: Int, month: Int)

    fun switchDate(year: Int, month: Int)
}
