/*
 * Keyed user_save_money_coupon with config argument 3, it adds a method that maps an interaction
 * count to a float taken from that same four-number list.
 */
package com.jz.common.utils.dialogfatigue

import com.jz.basic.tools.date.DateUtils
import com.jz.common.contact.util.MoneySavingPackageDialogUtil

object UserPageSaveMoneyCouponDialogFatigueConfig : AbstractVipDialogFatigueConfig() {


    override fun dialogId(): String {
        return "user_save_money_coupon"
    }

    override fun configValue(): List<Int> {
        return MoneySavingPackageDialogUtil.getInstance().getEconomicalAndVipDialogDisplayConfig(3).take(4)
    }

    /**
     * Returns 0 for a list that is not four numbers or an interCount below the second entry;
     * otherwise it returns the third entry after 7 registration days, else the fourth, so list
     * [2,3,5,10] with interCount 4 on day 2 gives 10.0.
     */
    fun executeActionCoupon( interCount: Int): Float {
        val limitConfig = configValue()
        if (limitConfig.size != 4) {
            return 0f
        }
        val firstDayTimes = limitConfig[0]
        val secondDayTimes = limitConfig[1]
        val restDayTimes = limitConfig[2]
        val days = limitConfig[3]

        if (interCount < secondDayTimes) {
            return 0f
        }

        val registerDays = DateUtils.getDifferDays(getUserRegisterTime(), getEndOfToday())

        return if (registerDays > 7) {
            restDayTimes.toFloat()
        } else {
            days.toFloat()
        }
    }
}
