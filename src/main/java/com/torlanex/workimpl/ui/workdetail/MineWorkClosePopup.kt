/*
 * Holds a no-argument lambda that reports a "show_modal" popup event like its siblings, using seat
 * 68.
 */
package com.torlanex.workimpl.ui.workdetail

import com.jz.common.meerkat.MeerkatElder

val MineWorkClosePopup = {
    MeerkatElder.onEvent("show_modal") {
        userId()
        page()
        block("popup")
        title("发布剩余vip1_关闭")
        seat(68)
        popupMark("fbvipsy1")
    }
}
