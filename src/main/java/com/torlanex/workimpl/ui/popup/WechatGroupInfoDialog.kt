/*
 * Shows a centered dialog from a layout and fills its text with a fixed invitation plus a phone
 * line read from the stored WeChat group config; the OK view closes it.
 */
package com.torlanex.workimpl.ui.popup

import android.content.Context
import android.widget.TextView
import com.torlanex.workimpl.bean.wechatview.WechatCustomerConfigBean
import com.jz.basic.json.JsonProxy
import com.jz.common.mamanger.WeChatGroupConfigManager
import com.jz.scaffold.R
import com.jz.scaffold.popup.dialog.CenterDialog

/** How to get into the WeChat job groups: through the customer service, with its phone from the WeChat config. */
class WechatGroupInfoDialog(context: Context) : CenterDialog(context, R.style.ScaffoldDialogCenterWithBackground) {

    init {
        setContentView(com.jz.workimpl.R.layout.work_dialog_wechat_group_info)
        // Any parse failure becomes null, so bad or missing config just leaves the phone line out
        // instead of crashing the dialog.
        val config = runCatching {
            JsonProxy.instance().fromJson(WeChatGroupConfigManager().config, WechatCustomerConfigBean::class.java)
        }.getOrNull()
        findViewById<TextView>(com.jz.workimpl.R.id.tv_content)?.text =
            "添加客服微信，客服会拉你进招工找活微信群。" + (config?.customerTel?.let { "\n客服电话：$it" } ?: "")
        findViewById<TextView>(com.jz.workimpl.R.id.tv_ok)?.setOnClickListener { dismiss() }
    }
}
