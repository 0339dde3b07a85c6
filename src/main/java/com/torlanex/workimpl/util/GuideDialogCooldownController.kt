package com.torlanex.workimpl.util

import com.jz.basic.datastore.DataStoreProxy

/**
 * How often the recruiter page's guide dialogs may show: the verification and VIP guides once a
 * day, the renewal gift as its config says (fatigue value and units). A competing renewal gift
 * waits for the latest of all guides, the others for their own last show.
 */
object GuideDialogCooldownController {

    private const val STORE = "guide_dialog_cooldown"
    private const val REAL_NAME = "real_name_verification"
    private const val ENTERPRISE = "enterprise_verification"
    private const val VIP = "vip_purchase"
    private const val RENEWAL = "renewal_expired_jobs"
    private const val MINUTE = 60 * 1000L
    private const val DAY = 24 * 60 * MINUTE

    private fun shownAt(key: String): Long = DataStoreProxy.instance().getValue(key, 0L, STORE)

    private fun cooled(key: String, period: Long) = System.currentTimeMillis() - shownAt(key) >= period

    fun checkRealNameVerificationIsCooldownComplete() = cooled(REAL_NAME, DAY)

    fun checkEnterpriseVerificationIsCooldownComplete() = cooled(ENTERPRISE, DAY)

    fun checkVIPPurchaseIsCooldownComplete() = cooled(VIP, DAY)

    /** units: "minute", "hour" or "day" (anything else counts as days). */
    fun checkRenewalExpiredJobsCooldownComplete(value: Int, units: String?, competition: Boolean): Boolean {
        val unit = when (units) {
            "minute" -> MINUTE
            "hour" -> 60 * MINUTE
            else -> DAY
        }
        val last = if (competition) listOf(REAL_NAME, ENTERPRISE, VIP, RENEWAL).maxOf(::shownAt) else shownAt(RENEWAL)
        return System.currentTimeMillis() - last >= value * unit
    }

    fun onRealNameVerificationShown() = mark(REAL_NAME)

    fun onEnterpriseVerificationShown() = mark(ENTERPRISE)

    fun onVIPPurchaseShown() = mark(VIP)

    fun onRenewalExpiredJobsShown() = mark(RENEWAL)

    private fun mark(key: String) = DataStoreProxy.instance().putValue(key, System.currentTimeMillis(), STORE)
}
