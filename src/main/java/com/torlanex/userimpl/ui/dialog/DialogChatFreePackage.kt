/*
 * A non-cancelable, screen-wide promotional dialog that shows the passed count and offers close
 * and "go" buttons. Construction sets the content view, applies UI attributes (which logs an
 * exposure event and wires the buttons) and then grays the root. Each button logs a click event
 * with its own label and id before calling `dismissPopup`. The "go" button also opens an H5 page.
 * Every `dismiss` stores the current time under a per-user key and asks the dialog queue to
 * dequeue with 1.
 */
package com.torlanex.userimpl.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.CallSuper
import com.jz.basic.datastore.DataStoreProxy
import com.jz.basic.tools.DisplayUtils
import com.jz.common.mamanger.UserManager
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.common.utils.GrayViewUtil
import com.jz.common.webview.H5Helper
import com.jz.common.webview.H5ParamsBean
import com.jz.scaffold.popup.dialog.CenterDialog
import com.jz.userimpl.databinding.UserDialogOpenChatFreeBinding

class DialogChatFreePackage(context: Context,private val currentNum:String) : CenterDialog(context) {

    private val mViewBinding: UserDialogOpenChatFreeBinding =
        UserDialogOpenChatFreeBinding.inflate(LayoutInflater.from(context))

    init {
        // The content view must be set before `applyUiAttrs` because that method writes to the
        // binding's views and sets their listeners.
        setContentView(mViewBinding.root)
        applyUiAttrs()
        GrayViewUtil.setGray(mViewBinding.root)
    }

    override fun adjustWindowSize() {
        window?.apply {
            val attrs = attributes
            // Only the width changes, to the full screen width in pixels; the height keeps its
            // existing value.
            attrs.width = DisplayUtils.getScreenWidth(context)
            attributes = attrs
        }
    }

    @SuppressLint("SetTextI18n")
    @CallSuper
    override fun applyUiAttrs() {
        super.applyUiAttrs()
        // With both flags off, back presses and outside touches cannot close the dialog, so the
        // two buttons are the only exits.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // Because `init` calls this method, the exposure event is logged when the dialog is
        // constructed, not when it is shown.
        AppMarKEventUtil.initialize().showModal("/user/index", "畅聊畅打卡")
        // The text is shown exactly as passed, without formatting.
        mViewBinding.tvNum.text = currentNum
        mViewBinding.ivClose.setOnClickListener {
            AppMarKEventUtil.initialize()
                .clickButton(
                    "/user/index",
                    "畅聊畅打卡_关闭",
                    66,
                    "popup"
                )
            dismissPopup()
        }
        mViewBinding.tvNext.setOnClickListener {
            AppMarKEventUtil.initialize()
                .clickButton(
                    "/user/index",
                    "畅聊畅打卡_去看看",
                    65,
                    "popup"
                )
            H5Helper.openH5Page(
                context, H5ParamsBean("https://h5.shop.example/activity/chatPackage?forward=/user/index")
            )
            dismissPopup()
        }

    }

    override fun dismiss() {
        super.dismiss()
        // The key is the constant plus the user id, for example `"chat_free_package"` + `"42"`
        // gives `"chat_free_package42"`. The value is epoch milliseconds and is written on every
        // dismiss.
        DataStoreProxy.instance().putValue(KEY_CHAT_FREE_PACKAGE+ UserManager.getUserId(), System.currentTimeMillis())
        UserDialogQueueUtil.instance.dequeueDialog(1)
    }

    companion object {
        const val KEY_CHAT_FREE_PACKAGE="chat_free_package"
    }

}
