/*
 * A non-cancelable, screen-wide promotional dialog that shows the passed count, with close and
 * "go" buttons. Construction sets the content view, then applies UI attributes, which logs an
 * exposure event, fills the count and wires the buttons, and then grays the root. Each button logs
 * a click event with its own label and id. The "go" button also opens a page through
 * `UserStartWebUtils`, and both buttons finish with `dismissPopup`. Every `dismiss` stores the
 * current time under a per-user key and asks the dialog queue to dequeue with 3.
 */
package com.torlanex.userimpl.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.CallSuper
import com.torlanex.userimpl.utils.UserStartWebUtils
import com.jz.basic.datastore.DataStoreProxy
import com.jz.basic.tools.DisplayUtils
import com.jz.common.mamanger.UserManager
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.common.utils.GrayViewUtil
import com.jz.scaffold.popup.dialog.CenterDialog
import com.jz.userimpl.databinding.UserDialogSaveMoneyPackageBinding

class DialogSaveMoneyPackage(context: Context,private val currentNum:String) : CenterDialog(context) {

    private val mViewBinding: UserDialogSaveMoneyPackageBinding =
        UserDialogSaveMoneyPackageBinding.inflate(LayoutInflater.from(context))

    init {
        // Must run before `applyUiAttrs`, which writes to the binding's views.
        setContentView(mViewBinding.root)
        applyUiAttrs()
        GrayViewUtil.setGray(mViewBinding.root)
    }

    override fun adjustWindowSize() {
        window?.apply {
            val attrs = attributes
            // Only the width is forced, to the screen width in pixels.
            attrs.width = DisplayUtils.getScreenWidth(context)
            attributes = attrs
        }
    }

    @SuppressLint("SetTextI18n")
    @CallSuper
    override fun applyUiAttrs() {
        super.applyUiAttrs()
        // Back presses and outside touches are ignored, so the dialog closes only through its
        // buttons or a direct dismiss.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Called from `init`, so the exposure event is logged once per constructed instance.
        AppMarKEventUtil.initialize()
            .showModal(
                "/user/index",
                "省钱套餐",
            )

        // The count string is shown exactly as given.
        mViewBinding.tvNum.text=currentNum
        mViewBinding.ivClose.setOnClickListener {
            AppMarKEventUtil.initialize()
                .clickButton(
                    "/user/index",
                    "省钱套餐_关闭",
                    62,
                    "popup"
                )
            dismissPopup()
        }
        mViewBinding.tvNext.setOnClickListener {
            AppMarKEventUtil.initialize()
                .clickButton(
                    "/user/index",
                    "省钱套餐_去看看",
                    61,
                    "popup"
                )
            // The page is opened before the dialog is closed.
            UserStartWebUtils.startSavaMoneyPackage(context)
            dismissPopup()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The key is the constant plus the user id, for example `"save_money_package42"`. The
        // value is epoch milliseconds and is rewritten on every dismiss, just before the queue
        // call.
        DataStoreProxy.instance().putValue(KEY_SAVE_MONEY_PACKAGE+ UserManager.getUserId(), System.currentTimeMillis())
        UserDialogQueueUtil.instance.dequeueDialog(3)
    }

    companion object {
        const val KEY_SAVE_MONEY_PACKAGE = "save_money_package"
    }
}
