package com.torlanex.workimpl.bean.dto.resp

/**
 * What posting a job costs the user: the benefits that apply, best first, and the licences that
 * the chosen work types ask the company for.
 */
data class PostJobBenefitsResp(
    val benefits: List<Benefit>?,
    val requiredLicenses: List<Long>?,
) {
    /**
     * category: 1 free, 2 free for real-name users, 3 free for authenticated companies, 5 one use of
     * the VIP's posts, 6 paid with beans (expendBeans each). times: free posts left.
     */
    data class Benefit(
        val category: Int?,
        val times: Int?,
        val expendBeans: Int?,
        val meta: Meta?,
    )

    /** The configured counts behind the benefit dialogs' texts. */
    data class Meta(
        val confBenefitPubFreeTimes: Int?,
        val confBenefitContactFreeTimes: Int?,
        val confPaidPubFreeTimes: Int?,
        val confPaidFastPhoneTimes: Int?,
        val confPaidContactFreeTimes: Int?,
        val paidValidity: Int?,
        val benefitValidity: Int?,
        val categoryAPopupType: Int?,
    )
}
