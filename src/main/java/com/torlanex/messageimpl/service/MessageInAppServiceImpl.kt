package com.torlanex.messageimpl.service

import android.content.Context
import com.jz.basic.json.JsonProxy
import com.jz.common.AppGlobal
import com.jz.common.webview.H5Helper
import com.jz.common.webview.H5ParamsBean
import com.torlanex.messagei.i.IMessageInAppService

/** The chat's services for the rest of the app. */
class MessageInAppServiceImpl : IMessageInAppService {

    private class ManuallyMessage(val text: String? = null, val url: String? = null)

    override fun init(context: Context?) {
    }

    /** An operators' notice opens the page it links to. */
    override fun onClickManuallySystemMsg(dataJson: String?) {
        val url = runCatching { JsonProxy.instance().fromJson(dataJson, ManuallyMessage::class.java)?.url }.getOrNull()
        if (!url.isNullOrEmpty()) H5Helper.openH5Page(AppGlobal.instance.application, H5ParamsBean(url))
    }
}
