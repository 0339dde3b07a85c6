/*
 * Builds the top-menu card that invites the user into a WeChat group and offers a customer-service
 * phone line, filled from a WechatCustomerConfigBean. initView caches four TextViews from the
 * layout that getLayoutResId names, and initData must run after it, because it fills those views
 * and sets their click listeners; any view still null is skipped by the safe calls. New users with
 * a non-empty WeChat account get a tinted, shortened account in the tip and a join button that
 * counts taps and opens CopyOpenWechatDialog. Everyone else gets a fixed tip and
 * WechatGroupInfoDialog. Both dialogs are created on first use, reused afterwards, and dismissed
 * in onDetached.
 */
package com.torlanex.workimpl.widget.topmenu

import android.content.Context
import android.view.View
import android.widget.TextView

import com.torlanex.workimpl.bean.wechatview.WechatCustomerConfigBean
import com.torlanex.workimpl.ui.popup.CopyOpenWechatDialog
import com.torlanex.workimpl.ui.popup.WechatGroupInfoDialog
import com.jz.basic.tools.ThemeUtils
import com.jz.common.mamanger.SetupConfigManager
import com.jz.common.utils.CallPhoneUtils
import com.jz.scaffold.tintFirstTarget
import com.jz.workimpl.R

/**
 * Description: 顶部微信客服uiview
 */
class TopMenuWechatCustomerServiceView : AbstractTopMenuView() {

    private var tvInvitationJoinTips: TextView? = null
    private var tvJoinGroup: TextView? = null
    private var tvConsumerHotline: TextView? = null         // 客服电话
    private var tvContactCustomerService: TextView? = null  // 联系客服

    /**
     * Created on the first tap and kept for later taps; onDetached dismisses whichever of the two
     * exists.
     */
    private var mWechatGroupInfoDialog: WechatGroupInfoDialog? = null
    private var mCopyOpenWechatDialog: CopyOpenWechatDialog? = null

    /**
     * Account from the latest initData call, kept so the copy dialog can be bound to it when the
     * join button is tapped.
     */
    private var mWechatAccount: String? = null
    override fun onDetached() {
        mWechatGroupInfoDialog?.dismiss()
        mCopyOpenWechatDialog?.dismiss()
    }

    override fun getLayoutResId(): Int {
        return R.layout.work_top_menu_wechat_customer_service_view
    }

    override fun initView(view: View) {
        super.initView(view)
        tvInvitationJoinTips = view.findViewById<TextView>(R.id.tv_invitation_join_tips)
        tvJoinGroup = view.findViewById<TextView>(R.id.tv_join_group)
        tvConsumerHotline = view.findViewById<TextView>(R.id.tv_consumer_hotline)
        tvContactCustomerService = view.findViewById<TextView>(R.id.tv_contact_customer_service)
    }

    override fun initData(type: Int, configData: WechatCustomerConfigBean?) {
        val isNewUser = configData?.isNewUser ?: false
        // A missing bean or any null link in this chain gives an empty account, which sends the
        // code to the generic branch below.
        val wechatAccount = configData?.wechatAccountData?.commonConfig?.wechatAccount ?: ""
        mWechatAccount = wechatAccount
        // 客服电话
        val customerTel = configData?.customerTel ?: ""

        // Runs for every new user, even one whose account is empty and who therefore gets the
        // generic texts below.
        if (isNewUser) {
            NewUserViewHelper().changeView(view, type)
        }
        if (isNewUser && wechatAccount.isNotEmpty()) {
            // Accounts longer than 7 characters are cut to their first 5 plus "...": a
            // 10-character account becomes 5 characters and the ellipsis, while one of exactly 7
            // stays whole.
            val wechatAccountShort = if (wechatAccount.length > 7) wechatAccount.substring(0, 5) + "..." else wechatAccount
            val text = "添加${wechatAccountShort}工友微信拉你进群"
            // The theme color needs a Context, so with no view or context the tip text is left as
            // it was.
            view?.context?.let {
                tvInvitationJoinTips?.text =
                    text.tintFirstTarget(wechatAccountShort, ThemeUtils.getThemeColor(it, R.attr.colorPrimary))
            }
            tvJoinGroup?.setOnClickListener {
                // 加入群聊的次数+1
                val joinWechatGroupClickCount = SetupConfigManager.getJoinWechatGroupClickCount() + 1
                // Read, add one and save through SetupConfigManager; TopMenuWechatView updates the
                // same count.
                SetupConfigManager.saveJoinWechatGroupClickCount(joinWechatGroupClickCount)
                TopMenuMarkEventHelper.markEvent(1, "加入群聊", 1)
                showCopyOpenWechatDialog(it.context)
            }
        } else {
            // A later initData call replaces this listener, since a view holds only one click
            // listener.
            tvInvitationJoinTips?.text = "添加客服，拉你进招工找活微信群"
            tvJoinGroup?.setOnClickListener {
                TopMenuMarkEventHelper.markEvent(2, "加入群聊", 1)
                showWechatGroupInfoDialog(it.context)
            }
        }
        // An empty customerTel leaves only the prefix here, and the tap below then passes an empty
        // number to callPhone.
        tvConsumerHotline?.text = "客服电话：${customerTel}"
        tvContactCustomerService?.setOnClickListener {
            TopMenuMarkEventHelper.markEvent(0, "联系客服", 2)
            CallPhoneUtils.callPhone(it.context, customerTel)
        }
    }

    private fun showWechatGroupInfoDialog(context: Context) {
        // The Context of the first tap is kept in the dialog for every later show.
        if (mWechatGroupInfoDialog == null) {
            mWechatGroupInfoDialog = WechatGroupInfoDialog(context)
        }
        mWechatGroupInfoDialog?.show()
    }

    private fun showCopyOpenWechatDialog(context: Context) {
        if (mCopyOpenWechatDialog == null) {
            mCopyOpenWechatDialog = CopyOpenWechatDialog(context)
        }
        mCopyOpenWechatDialog?.show()
        // Bound on every show, after show(), so a reused dialog still gets the account from the
        // latest initData.
        mCopyOpenWechatDialog?.bindWechatAccount(mWechatAccount)
    }
}
