/*
 * Shows a prompt offering the quick phone card when the chain data's current interceptor id equals
 * 27, and otherwise hands the data to the base class. Confirming dismisses the dialog and opens
 * the phone package page, while cancelling only dismisses it.
 */
package com.jz.common.contact.chain.resume

import android.app.Activity
import com.jz.common.contact.bean.ContactInterceptorChainBean
import com.jz.common.contact.chain.AbstractContactInterceptorChain
import com.jz.common.utils.CommonH5NavigationUtil
import com.jz.scaffold.popup.dialog.SimpleActionDialog

class QuickCallInterceptor(private val activity: Activity) : AbstractContactInterceptorChain() {
    override fun intercept(data: ContactInterceptorChainBean): Boolean {
        if (interceptorId() == data.currentInterceptorId) {
            showDialog(data)
            return true
        }
        return super.intercept(data)
    }

    private fun showDialog(data: ContactInterceptorChainBean) {
        SimpleActionDialog.Builder(activity)
            .setContent("您当前剩余联系求职者次数不足，您可通过开通极速电话卡获取联系次数")
            .setNegativeButtonText("取消")
            .setPositiveButtonText("去看看")
            .setOnNegativeClickListener { dialog, _ ->
                dialog.dismiss()
            }
            .setOnPositiveClickListener { dialog, _ ->
                dialog.dismiss()
                CommonH5NavigationUtil.jumpToPhonePackage()
            }.build().show()
    }

    override fun interceptorId(): Int {
        // This id differs from the VIP prompt's 26, so one currentInterceptorId value selects at
        // most one of these two dialogs.
        return 27
    }
}
