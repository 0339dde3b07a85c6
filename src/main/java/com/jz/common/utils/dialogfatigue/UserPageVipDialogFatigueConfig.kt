/*
 * Keyed user_vip with argument 5, where take(4) trims a longer list, while a shorter one still
 * makes executeAction refuse.
 */
package com.jz.common.utils.dialogfatigue

import com.jz.common.contact.util.MoneySavingPackageDialogUtil

/**
 * 我的页面会员的弹窗
 */
object UserPageVipDialogFatigueConfig :AbstractVipDialogFatigueConfig(){
    override fun dialogId(): String {
        return "user_vip"
    }

    override fun configValue(): List<Int> {
        return MoneySavingPackageDialogUtil.getInstance().getEconomicalAndVipDialogDisplayConfig(5).take(4)
    }
}
