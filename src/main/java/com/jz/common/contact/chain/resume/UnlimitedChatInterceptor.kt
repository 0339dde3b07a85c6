/*
 * Shows a dialog offering the unlimited chat card when the chain's current id is 28, which
 * ResumeContactCentralInterceptor sets in its "c" test branch. Cancel only dismisses it, and "去看看"
 * dismisses it and opens the unlimited chat package page. Neither button passes the data further
 * along the chain.
 */
package com.jz.common.contact.chain.resume

import android.app.Activity
import com.jz.common.contact.bean.ContactInterceptorChainBean
import com.jz.common.contact.chain.AbstractContactInterceptorChain
import com.jz.common.utils.CommonH5NavigationUtil
import com.jz.scaffold.popup.dialog.SimpleActionDialog

/**
 * 无限畅聊卡拦截器：联系次数不足时引导开通无限畅聊卡
 */
class UnlimitedChatInterceptor(private val activity: Activity) : AbstractContactInterceptorChain() {

    override fun intercept(data: ContactInterceptorChainBean): Boolean {
        // A matching id consumes the data and returns true, so the base chain logic is not run for
        // it.
        if (interceptorId() == data.currentInterceptorId) {
            showDialog(data)
            return true
        }
        return super.intercept(data)
    }

    private fun showDialog(data: ContactInterceptorChainBean) {
        val unlimitedChatEquityExpiredDialog = SimpleActionDialog.Builder(activity)
            .setContent("您当前剩余联系求职者次数不足，您可通过开通无限畅聊卡获取联系次数")
            .setNegativeButtonText("取消")
            .setPositiveButtonText("去看看")
            .setOnNegativeClickListener { dialog, _ ->
                dialog.dismiss()
            }
            .setOnPositiveClickListener { dialog, _ ->
                dialog.dismiss()
                CommonH5NavigationUtil.jumpToInfiniteChatPackage()
            }
            .build()

        unlimitedChatEquityExpiredDialog.show()
    }

    /**
     * 28 is the id ResumeContactCentralInterceptor assigns for unlimited-chat test group "c".
     */
    override fun interceptorId(): Int = 28
}
