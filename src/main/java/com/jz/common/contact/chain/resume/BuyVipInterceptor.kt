/*
 * Shows a prompt to buy VIP when the chain data's current interceptor id equals this interceptor's
 * id, 26. For any other id, the data goes on to the base class handling instead. Confirming the
 * dialog dismisses it and opens the VIP purchase page, while cancelling only dismisses it.
 */
package com.jz.common.contact.chain.resume

import android.app.Activity
import com.jz.common.contact.bean.ContactInterceptorChainBean
import com.jz.common.contact.chain.AbstractContactInterceptorChain
import com.jz.common.utils.CommonH5NavigationUtil
import com.jz.scaffold.popup.dialog.SimpleActionDialog

class BuyVipInterceptor(private val activity: Activity) : AbstractContactInterceptorChain() {
    override fun intercept(data: ContactInterceptorChainBean): Boolean {
        // The match is by id alone, so only data whose currentInterceptorId is 26 reaches the
        // dialog here.
        if (interceptorId() == data.currentInterceptorId) {
            showDialog()
            return true
        }
        return super.intercept(data)
    }

    private fun showDialog() {
        SimpleActionDialog.Builder(activity)
            .setContent("您当前剩余联系求职者次数不足，您可通过开通VIP获取联系次数")
            .setNegativeButtonText("取消")
            .setPositiveButtonText("去看看")
            .setOnNegativeClickListener { dialog, _ ->
                dialog.dismiss()
            }
            .setOnPositiveClickListener { dialog, _ ->
                dialog.dismiss()
                CommonH5NavigationUtil.jumpToBusinessBuyVipPage()
            }.build().show()
    }

    override fun interceptorId(): Int {
        return 26
    }
}
