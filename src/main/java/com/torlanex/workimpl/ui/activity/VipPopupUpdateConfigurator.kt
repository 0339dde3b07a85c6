/*
 * Fills a MeerkatParamConfigurator with tracking parameters for this VIP popup's update event,
 * using the same page, block and popup mark as the other two configurators.
 */
package com.torlanex.workimpl.ui.activity

import com.jz.common.meerkat.MeerkatParamConfigurator

internal object VipPopupUpdateConfigurator : (MeerkatParamConfigurator) -> Unit {

    override fun invoke(configurator: MeerkatParamConfigurator) {
        configurator.userId()
        configurator.page("/enterprise/recruit/info/update")
        configurator.block("popup")
        configurator.title("发布剩余vip_用开工豆发布")
        // Seat 40 here, against 41 in VipPopupCloseConfigurator, keeps these two events apart.
        configurator.seat(40)
        configurator.popupMark("fbvipsy")
    }

}
