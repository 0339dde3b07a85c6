/*
 * Shows a centered dialog with a phone number that cannot be dismissed by back or outside touches.
 * Tapping the copy button puts the number on the clipboard, shows a short toast and closes the
 * dialog. The caller constructs the dialog and then calls bindPhoneNumber, which stores the number
 * for the copy click and displays it.
 */
package com.jz.common.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jz.basic.tools.DisplayUtils
import com.jz.basic.tools.view.KeyboardUtils
import com.jz.common.databinding.CommonDialogCopyPhoneBinding
import com.jz.scaffold.R
import com.jz.scaffold.getActivity
import com.jz.scaffold.popup.dialog.CenterDialog
import com.jz.scaffold.popup.toast.JgjWeakToast

class CopyPhoneDialog(context: Context) : CenterDialog(context, R.style.ScaffoldDialogCenterWithBackground) {

    private val mViewBinding = CommonDialogCopyPhoneBinding.inflate(LayoutInflater.from(context))
    init {
        setContentView(mViewBinding.root)
        applyUiAttrs()
    }
    /**
     * Declared after the init block, so its null initializer runs after applyUiAttrs; the number
     * must come from bindPhoneNumber after construction.
     */
    private var mPhoneNumber: String? = null

    override fun applyUiAttrs() {
        super.applyUiAttrs()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        mViewBinding.ivClose.setOnClickListener { dismiss() }
        mViewBinding.tvCopyPhone.setOnClickListener {
            // The stored number is read when the button is tapped, not when the listener is set,
            // so a later bindPhoneNumber call is still picked up.
            KeyboardUtils.setClipboardContent(getActivity(it), mPhoneNumber)
            JgjWeakToast.instance().showShortToast(context, "电话号码已复制", 0)
            dismiss()
        }
    }

    /**
     * The width is fixed at 270dp converted to pixels, for example 810px at density 3, and the
     * height wraps the content.
     */
    override fun adjustWindowSize() {
        val attr = window?.attributes ?: return
        attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attr.width = DisplayUtils.dp2px(context, 270)
        window?.attributes = attr
    }

    fun bindPhoneNumber(phoneNumber: String?) {
        this.mPhoneNumber = phoneNumber
        mViewBinding.tvContent.text = phoneNumber
    }


}
