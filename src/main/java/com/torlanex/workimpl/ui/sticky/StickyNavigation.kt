package com.torlanex.workimpl.ui.sticky

import com.alibaba.android.arouter.launcher.ARouter

/** ARouter path of the top (sticky) order page, StickySubscribeActivity. */
const val PATH_STICKY_SUBSCRIBE = "/work_impl/ui/sticky/sticky_subscribe_activity"

/** Opens the top order page for the job; cityCode 0 lets the page pick the city; isSubscribe books a top. */
fun navigationStickPage(pid: Long, cityCode: Int, isSubscribe: Boolean) {
    ARouter.getInstance().build(PATH_STICKY_SUBSCRIBE)
        .withString("workId", pid.toString())
        .withString("cityCode", cityCode.takeIf { it != 0 }?.toString())
        .withBoolean("isSubscribe", isSubscribe)
        .navigation()
}
