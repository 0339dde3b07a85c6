/*
 * Supplies the shared fatigue rules with the id user_save_money and the first four numbers
 * returned for argument 2, adding no rules of its own.
 */
package com.jz.common.utils.dialogfatigue

import com.jz.common.contact.util.MoneySavingPackageDialogUtil

/**
 * 省钱弹窗
 */
object UserPageSaveMoneyDialogFatigueConfig: AbstractVipDialogFatigueConfig() {
    override fun dialogId(): String {
        return "user_save_money"
    }


    override fun configValue(): List<Int> {
        return MoneySavingPackageDialogUtil.getInstance().getEconomicalAndVipDialogDisplayConfig(2).take(4)
    }



}
