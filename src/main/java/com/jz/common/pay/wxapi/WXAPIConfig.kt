package com.jz.common.pay.wxapi

import com.jz.common.AppGlobal
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** The app's WeChat API (null before the application is up). */
object WXAPIConfig {
    const val APP_ID = "YOUR_WECHAT_APP_ID"

    val WXAPI: IWXAPI? by lazy(LazyThreadSafetyMode.NONE) {
        AppGlobal.getInstance().application?.let { WXAPIFactory.createWXAPI(it, APP_ID, true) }
    }
}
