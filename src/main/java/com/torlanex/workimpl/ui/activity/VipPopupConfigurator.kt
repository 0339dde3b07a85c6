/*
 * Fills a MeerkatParamConfigurator with tracking parameters for the VIP popup itself. It can be
 * passed as a (MeerkatParamConfigurator) -> Unit lambda.
 */
package com.torlanex.workimpl.ui.activity

import com.jz.common.meerkat.MeerkatParamConfigurator

internal object VipPopupConfigurator : (MeerkatParamConfigurator) -> Unit {

    override fun invoke(configurator: MeerkatParamConfigurator) {
        configurator.userId()
        configurator.page("/enterprise/recruit/info/update")
        configurator.block("popup")
        configurator.title("发布剩余vip弹窗")
        // Unlike the close and update configurators, this one sets no seat.
        configurator.popupMark("fbvipsy")
    }

}
