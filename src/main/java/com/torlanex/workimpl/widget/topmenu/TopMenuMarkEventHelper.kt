package com.torlanex.workimpl.widget.topmenu

import com.jz.common.meerkat.MeerkatElder

/** Clicks on the top entries: userType 1 a new user with the WeChat account, 2 the others, 0 the customer service. */
object TopMenuMarkEventHelper {

    fun markEvent(userType: Int, title: String, seat: Int) {
        MeerkatElder.onEvent("click_button") {
            userId()
            page()
            block("top_menu")
            title(title)
            seat(seat)
            put("user_type", userType)
        }
    }
}
