/*
 * Opens two fixed shop H5 pages through H5Helper, one per method, each wrapped in a new
 * H5ParamsBean; the pages' addresses are built into the calls.
 */
package com.torlanex.userimpl.utils

import android.content.Context
import com.jz.common.webview.H5Helper
import com.jz.common.webview.H5ParamsBean

/** The shop's pages of the mine page's offers. */
object UserStartWebUtils {

    @JvmStatic
    fun startLargeRecharge(context: Context) {
        H5Helper.openH5Page(context, H5ParamsBean("https://h5.shop.example/activity/largeRecharge?forward=/user/index"))
    }

    @JvmStatic
    fun startSavaMoneyPackage(context: Context) {
        H5Helper.openH5Page(context, H5ParamsBean("https://h5.shop.example/activity/saveMoneyPackage?forward=/user/index"))
    }
}
