/*
 * Builds a top-menu card that is tapped as a whole to join a WeChat group, and picks its text and
 * tap behavior from a WechatCustomerConfigBean. initView caches two TextViews and must come before
 * initData, which fills them and sets the click listener on the root view. New users with a
 * non-empty account see the full account, and a tap raises the shared join-click count and opens
 * CopyOpenWechatDialog. Other users get a fixed tip and WechatGroupInfoDialog. The dialogs are
 * made on the first tap, reused afterwards, and dismissed in onDetached.
 */
package com.torlanex.workimpl.widget.topmenu

import android.content.Context
import android.view.View
import android.widget.TextView

import com.torlanex.workimpl.bean.wechatview.WechatCustomerConfigBean
import com.torlanex.workimpl.ui.popup.CopyOpenWechatDialog
import com.torlanex.workimpl.ui.popup.WechatGroupInfoDialog
import com.jz.common.mamanger.SetupConfigManager
import com.jz.workimpl.R

/**
 * Description: 顶部微信相关的UIView
 */
class TopMenuWechatView : AbstractTopMenuView() {
    private var tvInvitationJoinTips: TextView? = null
    /**
     * Made visible only in the new-user branch; the other branch leaves its visibility as the
     * layout or an earlier call set it.
     */
    private var tvWeChatNum: TextView? = null

    private var mWechatGroupInfoDialog: WechatGroupInfoDialog? = null
    private var mCopyOpenWechatDialog: CopyOpenWechatDialog? = null

    private var mWechatAccount: String? = null
    override fun onDetached() {
        mWechatGroupInfoDialog?.dismiss()
        mCopyOpenWechatDialog?.dismiss()
    }

    override fun getLayoutResId(): Int {
        return R.layout.work_top_menu_wechat_view
    }

    override fun initView(view: View) {
        super.initView(view)
        tvInvitationJoinTips = view.findViewById<TextView>(R.id.tv_invitation_join_tips)
        tvWeChatNum = view.findViewById<TextView>(R.id.tv_wechat_num)
    }

    override fun initData(type: Int, configData: WechatCustomerConfigBean?) {
        val isNewUser = configData?.isNewUser ?: false
        val wechatAccount = configData?.wechatAccountData?.commonConfig?.wechatAccount ?: ""
        mWechatAccount = wechatAccount

        if (isNewUser) {
            NewUserViewHelper().changeView(view, type)
        }
        if (isNewUser && wechatAccount.isNotEmpty()) {
            tvInvitationJoinTips?.text= "进微信群看海量招工"
            tvWeChatNum?.visibility = View.VISIBLE
            // The account is shown in full here, not shortened as on the customer-service card.
            tvWeChatNum?.text = "加微信：$wechatAccount"
            // The listener sits on the inherited root view, so a tap anywhere on the card counts;
            // a later initData replaces it.
            view?.setOnClickListener() {
                // 加入群聊的次数+1
                val joinWechatGroupClickCount = SetupConfigManager.getJoinWechatGroupClickCount() + 1
                // Same stored count that TopMenuWechatCustomerServiceView raises, read, increased
                // by one and saved back.
                SetupConfigManager.saveJoinWechatGroupClickCount(joinWechatGroupClickCount)
                TopMenuMarkEventHelper.markEvent(1, "加入群聊", 1)
                showCopyOpenWechatDialog(it.context)
            }
        } else {
            tvInvitationJoinTips?.text = "拉你进招工找活微信群"
            view?.setOnClickListener {
                TopMenuMarkEventHelper.markEvent(2, "加入群聊", 1)
                showWechatGroupInfoDialog(it.context)
            }
        }
    }

    private fun showWechatGroupInfoDialog(context: Context) {
        if (mWechatGroupInfoDialog == null) {
            // Keeps the Context of the first tap for all later shows.
            mWechatGroupInfoDialog = WechatGroupInfoDialog(context)
        }
        mWechatGroupInfoDialog?.show()
    }

    private fun showCopyOpenWechatDialog(context: Context) {
        if (mCopyOpenWechatDialog == null) {
            mCopyOpenWechatDialog = CopyOpenWechatDialog(context)
        }
        mCopyOpenWechatDialog?.show()
        // Rebound after each show, so a reused dialog shows the account from the most recent
        // initData.
        mCopyOpenWechatDialog?.bindWechatAccount(mWechatAccount)
    }
}
