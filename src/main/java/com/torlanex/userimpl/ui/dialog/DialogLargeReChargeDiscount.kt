/*
 * A non-cancelable, screen-wide promotional dialog with close and "go" buttons. The init order is
 * content view, then UI attributes (exposure event and button wiring), then graying. Unlike the
 * other queue dialogs here, it calls `dequeueDialog(2)` inside each button handler, before
 * `dismissPopup`, rather than in `dismiss`. `dismiss` itself only stores the current time under a
 * per-user key.
 */
package com.torlanex.userimpl.ui.dialog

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
import com.jz.userimpl.databinding.UserDialogLargeRechargeDiscountBinding

class DialogLargeReChargeDiscount(context: Context) : CenterDialog(context) {

    private val mViewBinding: UserDialogLargeRechargeDiscountBinding =
        UserDialogLargeRechargeDiscountBinding.inflate(LayoutInflater.from(context))

    init {
        // The content view is set first because `applyUiAttrs` reads the binding's views.
        setContentView(mViewBinding.root)
        applyUiAttrs()
        GrayViewUtil.setGray(mViewBinding.root)
    }

    override fun adjustWindowSize() {
        window?.apply {
            val attrs = attributes
            // Sets the width to the full screen width in pixels and leaves the height unchanged.
            attrs.width = DisplayUtils.getScreenWidth(context)
            attributes = attrs
        }
    }

    @CallSuper
    override fun applyUiAttrs() {
        super.applyUiAttrs()
        // Since back and outside touches are disabled, only the two buttons lead to the dequeue
        // calls.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Runs from `init`, so the exposure event is recorded at construction time.
        AppMarKEventUtil.initialize()
            .showModal(
                "/user/index",
                "大额充值套餐引导",
            )

        mViewBinding.ivClose.setOnClickListener {
            AppMarKEventUtil.initialize()
                .clickButton(
                    "/user/index",
                    "关闭_大额套餐",
                    64,
                    "popup"
                )
            // The queue is advanced before the popup is dismissed.
            UserDialogQueueUtil.instance.dequeueDialog(2)
            dismissPopup()
        }
        mViewBinding.tvNext.setOnClickListener {
            AppMarKEventUtil.initialize()
                .clickButton(
                    "/user/index",
                    "去看看_大额套餐",
                    63,
                    "popup"
                )
            // The page is opened first, then the queue is advanced and the dialog closed.
            UserStartWebUtils.startLargeRecharge(context)
            UserDialogQueueUtil.instance.dequeueDialog(2)
            dismissPopup()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The value is stored as epoch milliseconds under the constant plus the user id, for
        // example `"key_large_recharge42"` for user `"42"`.
        DataStoreProxy.instance().putValue(KEY_LARGE_RECHARGE+ UserManager.getUserId(), System.currentTimeMillis())
    }
    companion object {
        const val KEY_LARGE_RECHARGE = "key_large_recharge"
    }
}
