package com.jz.common.bean

/** The gift for renewing expired job posts, and how often it may be offered. */
data class RenewalExpiredJobsExtra(
    val fatigueValue: Int = 0,
    val fatigueUnits: String? = null,
    val competition: Int = 0,
    val jobsInfo: Map<String?, JobExpireData?>? = null,
    val showRenewalDays: Int = 0,
) {
    fun checkCompetition(): Boolean = competition == 1
}
