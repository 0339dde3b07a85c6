/*
 * Supplies the shared fatigue rules with the id job_save_money and the first four numbers
 * MoneySavingPackageDialogUtil returns for argument 1.
 */
package com.jz.common.utils.dialogfatigue

import com.jz.common.contact.util.MoneySavingPackageDialogUtil

object JobPageSaveMoneyDialogFatigueConfig :AbstractVipDialogFatigueConfig() {

    override fun dialogId(): String {
        return "job_save_money"
    }
    override fun configValue(): List<Int> {
        return MoneySavingPackageDialogUtil.getInstance().getEconomicalAndVipDialogDisplayConfig(1).take(4)
    }
}
