/*
 * Shows a free-call reminder that cannot be cancelled, whose close and commit buttons both forward
 * their clicks to the base dialog's default listener, so that listener decides what each button
 * does.
 */
package com.torlanex.workimpl.ui.popup

import android.content.Context
import android.view.LayoutInflater
import com.jz.scaffold.popup.dialog.CenterDialog
import com.jz.workimpl.R
import com.jz.workimpl.databinding.WorkDialogFreeCallReminderBinding

class FreeCallReminderDialog(context: Context) : CenterDialog(context, R.style.ScaffoldDialogCenterWithBackground) {
    private val mViewBinding: WorkDialogFreeCallReminderBinding

    init {
        mViewBinding = WorkDialogFreeCallReminderBinding.inflate(LayoutInflater.from(context))
        setContentView(mViewBinding.root)
        // Back presses and outside taps are ignored, leaving the two buttons as the user's way
        // out.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun applyUiAttrs() {
        super.applyUiAttrs()

        mViewBinding.ivClose.setOnClickListener { v ->
            dispatchViewClickingToDefaultListener(v)
        }
        mViewBinding.tvCommit.setOnClickListener { v ->
            dispatchViewClickingToDefaultListener(v)
        }
    }

    class Builder(context: Context) : CenterDialog.Builder<FreeCallReminderDialog>({ FreeCallReminderDialog(context) }) {

    }
}
