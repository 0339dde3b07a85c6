/*
 * Keyed worker_vip with argument 4, it relies entirely on the shared rules; take(4) trims a longer
 * list, and a shorter one still fails the size check.
 */
package com.jz.common.utils.dialogfatigue

import com.jz.common.contact.util.MoneySavingPackageDialogUtil

/**
 * 求职页面 会员的弹窗
 */
object WorkerPageVipDialogFatigueConfig :AbstractVipDialogFatigueConfig(){
    override fun dialogId(): String {
        return "worker_vip"
    }

    override fun configValue(): List<Int> {
        return MoneySavingPackageDialogUtil.getInstance().getEconomicalAndVipDialogDisplayConfig(4).take(4)
    }
}
