package com.torlanex.workimpl.ui.sticky

import android.content.Intent
import com.torlanex.workimpl.ui.activity.StickySubscribeActivity
import com.jz.common.AppGlobal

/** Opens the top order page for the job; cityCode 0 lets the page pick the city; isSubscribe books a top. */
fun navigationStickPage(pid: Long, cityCode: Int, isSubscribe: Boolean) {
    val context = AppGlobal.getInstance().topActivityOfStack ?: return
    context.startActivity(
        Intent(context, StickySubscribeActivity::class.java)
            .putExtra("workId", pid.toString())
            .putExtra("cityCode", cityCode.takeIf { it != 0 }?.toString())
            .putExtra("isSubscribe", isSubscribe)
    )
}
