/*
 * Step 25 shows the buy-beans dialog with the cost, the beans owned (missing counts as 0) and the
 * title from params, and returns true without calling the operation listener. Any other id goes to
 * the next step, or yields false at the chain's end.
 */
package com.jz.common.contact.chain.resume

import android.app.Activity
import com.jz.common.contact.bean.ContactInterceptorChainBean
import com.jz.common.contact.chain.AbstractContactInterceptorChain
import com.jz.common.dialog.buydialog.BuyWorkBeanDialog
import com.jz.common.dialog.buydialog.BuyWorkBeanManager

/** The plan for a contact the beans don't cover when no card or VIP plan applies: buy beans. */
class BuyWorkBeanInterceptor(private val activity: Activity) : AbstractContactInterceptorChain() {
    override fun intercept(data: ContactInterceptorChainBean): Boolean {
        if (interceptorId() == data.currentInterceptorId) {
            val prepared = data.contactPreparationDataBean
            BuyWorkBeanDialog(activity).show(
                BuyWorkBeanManager.Builder()
                    .setConsumeNum(prepared?.currentExpendBeans ?: 0)
                    .setHaveNum(prepared?.userBeans ?: 0)
                    .setTitle(data.params?.rechargeDialogTitle)
                    .build()
            )
            return true
        }
        return super.intercept(data)
    }

    override fun interceptorId(): Int = 25
}
