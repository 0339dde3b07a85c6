/*
 * Customizes each worker row in the guide dialog's list by hiding the extend and stick views and
 * making the whole row open a user card on tap. A tap first sends a click tracking event, then
 * opens the current user's own card when the row's uid matches the logged-in id. Otherwise it
 * builds a query string from role type, a search flag, the uid and the WeChat customer-service
 * config, and opens the other user's card with it.
 */
package com.torlanex.jlongg.account.dialog.adapter

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.torlanex.workimpl.bean.wechatview.WechatCustomerConfigBean
import com.torlanex.workimpl.bean.worklist.WorkerEntity
import com.torlanex.workimpl.ui.findwork.adapter.BaseListWorkerAdapter
import com.jz.basic.json.JsonProxy
import com.jz.common.mamanger.UserManager
import com.jz.common.mamanger.WeChatGroupConfigManager
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.common.utils.CommonH5NavigationUtil
import com.jz.workimpl.databinding.WorkRecycleItemListWorkerBinding

class AdapterWorkerListForReadNovelGuideDialog(mActivity: FragmentActivity, val title: String) :
    BaseListWorkerAdapter(mActivity) {

    override fun setBottomLayout(binding: WorkRecycleItemListWorkerBinding, entity: WorkerEntity) {
        binding.apply {
            llExtend.visibility = View.GONE
            tvStick.visibility = View.GONE
            layoutRoot.setOnClickListener {
                val info = entity.user_info
                info?.let { userInfo ->
                    try {
                        AppMarKEventUtil.initialize().apply {
                            // The uid is converted with toInt, so a non-numeric uid throws here;
                            // the catch only prints it, and navigation below still runs.
                            clickButton("/note/index", userInfo.uid.toInt(), 15, "popup")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // An empty uid makes the tap do nothing beyond the tracking call.
                    if (userInfo.uid.isNotEmpty()) {
                        if (TextUtils.equals(userInfo.uid, UserManager.getUserId())) {
                            CommonH5NavigationUtil.jumpToUserCard()
                        } else {
                            val roleType = entity.role_type
                            var queryStr = "role_type=$roleType"
                            queryStr += "&search=true"
                            queryStr += "&uid=${userInfo.uid}"
                            // 微信客服
                            val json = WeChatGroupConfigManager().getConfig()
                            // With no stored config, the query carries no isSwitch parameter at
                            // all, which differs from sending isSwitch=0.
                            if (json.isNotEmpty()) {
                                //微信客服是否有效
                                val bean = try {
                                    JsonProxy.instance()
                                        .fromJson(json, WechatCustomerConfigBean::class.java)
                                } catch (e: Exception) {
                                    null
                                }
                                // Both the master switch and the worker-detail switch must equal
                                // 1, and a parse failure counts as off.
                                val isSwitch = if (bean != null && bean.wechatCustomerSwitch == 1) {
                                    bean.wechatCustomerPositionConfig?.workerDetailSwitch == 1
                                } else false
                                queryStr += "&isSwitch=${if (isSwitch) 1 else 0}"
                                val wechatAccount =
                                    bean?.wechatAccountData?.commonConfig?.wechatAccount
                                // Example: role_type 2, uid 7, both switches 1 and account "abc"
                                // give
                                // "role_type=2&search=true&uid=7&isSwitch=1&wechat_account=abc".
                                if (isSwitch && !wechatAccount.isNullOrEmpty()) {
                                    queryStr += "&wechat_account=$wechatAccount"
                                }
                            }
                            CommonH5NavigationUtil.jumpToOtherUserCard(queryStr, userInfo.uid)
                        }
                    }
                }
            }
        }

    }
}
