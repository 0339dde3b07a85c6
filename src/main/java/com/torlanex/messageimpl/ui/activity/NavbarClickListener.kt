/*
 * Maps clicks on the chat navbar to activity actions by comparing the clicked view's id with ids
 * from the navbar's view binding; any id not matched falls through to the activity's back
 * handling.
 */
package com.torlanex.messageimpl.ui.activity

import android.view.View
import com.torlanex.messageimpl.view.MessageHomeNavbarView
import com.torlanex.messageimpl.view.MessageSafetyView
import com.torlanex.messageimpl.viewmodel.MessageViewModel
import com.jz.common.meerkat.event.AppMarKEventUtil

/**
 * 聊天页面导航栏点击监听
 */
internal class NavbarClickListener(
    private val navbar: MessageHomeNavbarView,
    private val activity: MessageBaseActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (v.id) {
            navbar.viewBinding.llTitle.id -> {
                activity.mMessageClickDelegate?.onClickAvatar(null)
            }
            // Passes 0 for collectedWorker when any link in the group info chain is null; the cast
            // requires the activity's view model to be a MessageViewModel.
            navbar.viewBinding.ivCollect.id -> {
                (activity.mViewModel as MessageViewModel).collectWorker(
                    activity.groupInfo?.beUid,
                    activity.groupInfo?.groupOtherInfo?.businessInfo?.collectedWorker
                        ?: 0,
                    activity.groupInfo?.groupOtherInfo?.businessInfo,
                )
            }

            navbar.viewBinding.ivMore.id -> {
                activity.openMessageManagerPage()
            }

            // Logs a click event first, then builds a new safety dialog for the activity's role
            // type.
            navbar.viewBinding.flSafetyIcon.id -> {
                AppMarKEventUtil.initialize().clickButtonMessage("/chat", "防骗指南", 33)
                MessageSafetyView(activity).showSafeDialog(activity.roleType)
            }

            else -> {
                activity.onBack()
            }
        }
    }
}
