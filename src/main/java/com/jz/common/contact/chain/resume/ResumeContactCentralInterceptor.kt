/*
 * Decides what happens to a resume contact once the chain's current id reaches 23: it either lets
 * the contact go on, shows a one-time prompt about spending quick-call equity, or points the chain
 * at another interceptor id (25 to 28) based on the beans balance and the state of the quick-call,
 * unlimited-chat and enterprise equities. Every outcome except a dismissed prompt or a missing
 * enterprise equity ends in processInner. That method writes the chosen id into
 * currentInterceptorId and hands the data back to mIContactOperationListener. The prompt's
 * shown-once flag is kept in DataStoreProxy.
 */
package com.jz.common.contact.chain.resume

import android.app.Activity
import com.jz.basic.datastore.DataStoreProxy
import com.jz.common.bean.EconomicalBean
import com.jz.common.bean.EnterpriseEquityBean
import com.jz.common.contact.bean.ContactInterceptorChainBean
import com.jz.common.contact.bean.ContactTypeEnum
import com.jz.common.contact.chain.AbstractContactInterceptorChain
import com.jz.common.contact.util.ContactResultMarkEventUtil
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.common.meerkat.event.MarkCompatUtil
import com.jz.scaffold.popup.dialog.SimpleActionDialog

/**
 * 简历联系中心化拦截器
 */
class ResumeContactCentralInterceptor(private val activity: Activity) : AbstractContactInterceptorChain() {

    /**
     * Acts only when the chain has been pointed at this interceptor's id; any other id falls
     * through to the base chain logic.
     */
    override fun intercept(data: ContactInterceptorChainBean): Boolean {
        if (data.currentInterceptorId == interceptorId()) {
            handleData(data)
            return true
        }

        return super.intercept(data)
    }

    private fun handleData(data: ContactInterceptorChainBean) {
        val contactPreparationDataBean = data.contactPreparationDataBean
        // A call with no payType skips every pay check and is sent straight on with id 27.
        if (contactPreparationDataBean.payType == null && data.contactType == ContactTypeEnum.CALL) {
            processInner(data, 27)
            return
        }

        val payType = contactPreparationDataBean.payType
        if (payType != null && payType == 2) {
            // This check comes before the beans check, so payType 2 with payTypeKind 13, 14, 15 or
            // 16 shows the quick-call prompt and never reaches handleBeansData.
            if (setOf(13, 14, 15, 16).contains(contactPreparationDataBean.payTypeKind)) {
                //提示继续沟通将消耗极速电话卡权益
                showConsumeQuickCallEquityDialog(data)
                return
            }
        }

        if (payType != null && payType == 2) {
            // Only payType 2 with payTypeKind 2 compares the beans cost with the balance; every
            // other combination just continues.
            if (contactPreparationDataBean.payTypeKind != null && contactPreparationDataBean.payTypeKind == 2) {
                handleBeansData(data)
                return
            }
        }

        processInner(data)
    }

    private fun showConsumeQuickCallEquityDialog(data: ContactInterceptorChainBean) {
        // Once the flag is stored, later contacts skip the prompt and continue. The flag is
        // written when the prompt is shown, so closing or declining it still counts as seen.
        if (getFatigueValue()) {
            processInner(data)
            return
        }

        val consumeQuickCallEquityDialog = SimpleActionDialog.Builder(activity)
            .setContent("平台赠送的沟通牛人权益已消耗完，继续沟通会消耗您的极速电话卡权益。是否继续？")
            .setNegativeButtonText("暂不沟通")
            .setPositiveButtonText("继续沟通")
            .setNegativeWidthFixed(true)
            .setOnCloseClickListener { dialog, _ ->
                onConsumeQuickCallEquityDialogBtnClickMark("关闭", 3)
                dialog.dismiss()
            }
            .setOnNegativeClickListener { dialog, _ ->
                onConsumeQuickCallEquityDialogBtnClickMark("暂不沟通", 1)
                dialog.dismiss()
            }
            .setOnPositiveClickListener { dialog, _ ->
                onConsumeQuickCallEquityDialogBtnClickMark("继续沟通", 2)
                dialog.dismiss()
                // Only the positive button continues the chain. Close (seat 3) and negative (seat
                // 1) just dismiss, which leaves this contact unfinished.
                processInner(data)
            }
            .build()
        consumeQuickCallEquityDialog.show()
        putFatigueValue()
        //消耗极速电话卡权益 埋点
        AppMarKEventUtil.initialize().showModal(
            MarkCompatUtil.getMarKatPage(),
            "消耗电话卡提示弹窗", "popup"
        )
    }

    private fun handleBeansData(data: ContactInterceptorChainBean) {
        val contactPreparationDataBean = data.contactPreparationDataBean
        // Missing values count as 0. For example, a cost of 5 against a balance of 3 is short,
        // while a null cost against any balance passes.
        if ((contactPreparationDataBean?.currentExpendBeans ?: 0)
            > (contactPreparationDataBean?.userBeans ?: 0)
        ) {
            ContactResultMarkEventUtil.contactResultMarkEvent(data, false)
            // For chat or WeChat exchange, a shortfall goes to the test plan only when quick-call
            // cannot be used; otherwise the contact continues. Every other contact type that is
            // short goes to the test plan directly.
            if ((data.contactType == ContactTypeEnum.CHAT || data.contactType == ContactTypeEnum.EXCHANGE_WECHAT)) {
                if (checkQuickCallEquityTimesInvalid(data.userRightsInfoBean?.quickCall)) {
                    //极速电话卡无效时进入AB实验方案
                    performTestPlan(data)
                    return
                }
            } else {
                performTestPlan(data)
                return
            }
        }

        processInner(data)
    }

    /**
     * The default id 0 is written when the contact simply proceeds, replacing this interceptor's
     * 23.
     */
    private fun processInner(data: ContactInterceptorChainBean, currentInterceptorId: Int = 0) {
        data.currentInterceptorId = currentInterceptorId
        mIContactOperationListener?.processInner(data)
    }

    private fun performTestPlan(data: ContactInterceptorChainBean) {
        val enterpriseEquity = data.enterpriseEquity
        // Without enterprise equity it asks the listener to fetch it and stops here without
        // choosing an id.
        if (enterpriseEquity == null) {
            mIContactOperationListener?.getEnterpriseEquity()
            return
        }

        val userRightsInfoBean = data.userRightsInfoBean
        val quickCall = userRightsInfoBean?.quickCall
        val unlimitedChat = userRightsInfoBean?.unlimitedChat

        // The branches are tried in order. Quick-call group "b" leads to 27, unlimited-chat group
        // "c" leads to 28, and "d" on either leads to 26; group matching ignores case. The b and c
        // branches also need isActivityEnable, while d does not. All three need checkAbTestPlan,
        // and anything else leads to 25.
        val interceptorId = if (quickCall != null && quickCall.isActivityEnable && "b".equals(quickCall.abTest, true)
            && checkAbTestPlan(quickCall, unlimitedChat, enterpriseEquity)
        ) {
            27
        } else if (unlimitedChat != null && unlimitedChat.isActivityEnable
            && "c".equals(unlimitedChat.abTest, true)
            && checkAbTestPlan(quickCall, unlimitedChat, enterpriseEquity)
        ) {
            28
        } else if (("d".equals(quickCall?.abTest, true)
                    || "d".equals(unlimitedChat?.abTest, true))
            && checkAbTestPlan(quickCall, unlimitedChat, enterpriseEquity)
        ) {
            26
        } else {
            25
        }
        processInner(data, interceptorId)
    }

    /**
     * True when all three equities were bought and have expired, or when none was ever bought
     * (enterprise vip_expire_at of 0). Mixed states give false.
     */
    private fun checkAbTestPlan(
        quickCall: EconomicalBean?,
        unlimitedChat: EconomicalBean?,
        enterpriseEquity: EnterpriseEquityBean
    ) = (checkEquityExpired(quickCall) && checkEquityExpired(unlimitedChat) && checkEnterpriseEquityExpired(enterpriseEquity))
            || (!checkEquityHadBuy(quickCall) && !checkEquityHadBuy(unlimitedChat) && checkEnterpriseEquityNeverBuy(enterpriseEquity))

    private fun checkQuickCallEquityTimesInvalid(economical: EconomicalBean?): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        val expireTime: Long = economical?.expireTime ?: 0L
        val haveBuy: Boolean = economical?.haveBuy ?: false
        val surplusCallTimesAdded = economical?.surplusCallTimesAdded ?: 0
        val surplusCallTimesToday = economical?.surplusCallTimesToday ?: 0
        val surplusCallTimes: Int = surplusCallTimesAdded + surplusCallTimesToday
        // Bought, unexpired and with added + today = 0 + 0 calls left still counts as invalid.
        return !haveBuy || expireTime < currentTimeMillis || surplusCallTimes <= 0
    }

    private fun checkEquityExpired(economical: EconomicalBean?): Boolean {
        val expireTime: Long = economical?.expireTime ?: 0L
        val haveBuy: Boolean = economical?.haveBuy ?: false
        // An equity that was never bought is not treated as expired, whatever its expireTime.
        return haveBuy && expireTime < System.currentTimeMillis()
    }

    private fun checkEquityHadBuy(economical: EconomicalBean?): Boolean {
        return economical?.haveBuy ?: false
    }

    private fun checkEnterpriseEquityExpired(enterpriseEquity: EnterpriseEquityBean?): Boolean {
        // A value of 0 means no enterprise VIP and is excluded. For example, 1000 seconds becomes
        // 1,000,000 ms and is compared with the current time.
        val vipExpireAt = enterpriseEquity?.vip_expire_at ?: 0
        // 秒转毫秒，用Long避免溢出
        return vipExpireAt != 0 && (vipExpireAt * 1000L) < System.currentTimeMillis()
    }

    private fun checkEnterpriseEquityNeverBuy(enterpriseEquity: EnterpriseEquityBean?): Boolean {
        val vipExpireAt = enterpriseEquity?.vip_expire_at ?: 0
        return vipExpireAt == 0
    }

    /**
     * The chain runs handleData only when data.currentInterceptorId equals this value.
     */
    override fun interceptorId(): Int = 23

    private fun putFatigueValue() {
        // The key and group must match getFatigueValue, or the prompt would be shown again.
        DataStoreProxy.instance().putValue("contact_consume_quick_call_equity", true, "interceptor_fatigue_value")
    }

    private fun getFatigueValue(): Boolean {
        return DataStoreProxy.instance().getValue("contact_consume_quick_call_equity", false, "interceptor_fatigue_value")
    }

    private fun onConsumeQuickCallEquityDialogBtnClickMark(title: String, seat: Int) {
        //消耗极速电话卡权益 点击按钮 埋点
        AppMarKEventUtil.initialize().clickButton(
            MarkCompatUtil.getMarKatPage(),
            title, seat, "main"
        )
    }
}
