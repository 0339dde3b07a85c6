/*
 * Holds a no-argument lambda that reports a "show_modal" event for the popup block, using seat 66.
 */
package com.torlanex.workimpl.ui.workdetail

import com.jz.common.meerkat.MeerkatElder

val MineWorkChangePositionPopup = {
    MeerkatElder.onEvent("show_modal") {
        userId()
        page()
        block("popup")
        title("发布剩余vip1_更换岗位")
        seat(66)
        popupMark("fbvipsy1")
    }
}
