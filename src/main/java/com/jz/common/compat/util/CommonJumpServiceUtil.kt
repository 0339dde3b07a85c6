package com.jz.common.compat.util

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter

object CommonJumpServiceUtil {
    /** The real-name authentication page; inType names where it was opened from. */
    @JvmStatic
    fun jumpToRealNameAuth(context: Context?, inType: Int) {
        ARouter.getInstance().build("/real/name/auth").withInt("in_type", inType).navigation(context)
    }
}
