/*
 * Defines a configurator block that sets user, page, popup block, title and mark; it sends nothing
 * itself and sets no seat.
 */
package com.torlanex.workimpl.ui.workdetail

import com.jz.common.meerkat.MeerkatParamConfigurator

val MineWorkRemainingVipPopup: MeerkatParamConfigurator.() -> Unit = {
    userId()
    page()
    block("popup")
    title("发布剩余vip弹窗1")
    popupMark("fbvipsy1")
}
