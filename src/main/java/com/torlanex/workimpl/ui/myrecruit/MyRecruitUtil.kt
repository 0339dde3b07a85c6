/*
 * Shows the dialog for a VIP member whose job slots are used up, with its three outcomes passed in
 * as callbacks.
 */
package com.torlanex.workimpl.ui.myrecruit

import android.content.Context
import com.jz.scaffold.popup.dialog.TextContentDoubleUnfilledBtWctDialog
import com.jz.scaffold.tintPrimaryColor
import com.jz.scaffold.tintWeakColor

object MyRecruitUtil {

    /**
     * The VIP member's job slots are used up: change which job holds a slot (onCancel), post this
     * one paid (onConfirm), or close (onClose).
     */
    fun vipPayDialog(context: Context, remainingVipJobs: Int, onCancel: () -> Unit, onConfirm: () -> Unit, onClose: () -> Unit) {
        // remainingVipJobs is printed as given, so 0 reads "剩余VIP职位数：0个".
        TextContentDoubleUnfilledBtWctDialog.Builder { TextContentDoubleUnfilledBtWctDialog(context) }
            .setTitleText("温馨提示")
            .setContentText("剩余VIP职位数：${remainingVipJobs}个，可更换在招岗位，或用开工豆发布")
            .setBottomStartBtText("更换岗位".tintWeakColor(context))
            .setBottomEndBtText("付费发布".tintPrimaryColor(context))
            .setOnDialogViewClickListener { popup, v ->
                if (popup is TextContentDoubleUnfilledBtWctDialog) {
                    // The start button calls onCancel and the end button calls onConfirm. Any
                    // other clicked view, such as a close control, calls onClose.
                    when (v.id) {
                        popup.doubleUnfilledBtBinding.btBottomStart.id -> onCancel()
                        popup.doubleUnfilledBtBinding.btBottomEnd.id -> onConfirm()
                        else -> onClose()
                    }
                }
                // The dialog is dismissed after every click. This includes clicks from a popup of
                // another type, which run no callback.
                popup.dismissPopup()
            }
            .build()
            .show()
    }
}
