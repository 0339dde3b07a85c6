/*
 * Fills a MeerkatParamConfigurator with the tracking parameters for closing this VIP popup. As a
 * function object, it can be passed wherever such a configuring lambda is expected.
 */
package com.torlanex.workimpl.ui.activity

import com.jz.common.meerkat.MeerkatParamConfigurator

internal object VipPopupCloseConfigurator : (MeerkatParamConfigurator) -> Unit {

    override fun invoke(configurator: MeerkatParamConfigurator) {
        configurator.userId()
        configurator.page("/enterprise/recruit/info/update")
        configurator.block("popup")
        configurator.title("发布剩余vip_关闭")
        // Page, block and popup mark match the sibling configurators. The title and seat 41
        // distinguish this event.
        configurator.seat(41)
        configurator.popupMark("fbvipsy")
    }

}
