/*
 * Centered popup that shows a message and one button, and closes itself after three seconds unless
 * it is closed earlier. The Builder sets the message and button text on the dialog, and
 * applyUiAttrs copies them into the views, wires the close controls, and starts the timer. dismiss
 * cancels the pending timer.
 */
package com.torlanex.workimpl.ui.findwork.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jz.scaffold.popup.dialog.CenterDialog
import com.jz.workimpl.R
import com.jz.workimpl.databinding.WorkDialogBrowseRecruitBinding

class DialogBrowseRecruitAndWorker(context: Context) :
        CenterDialog(context, R.style.CommonDialogCenterScaleAnim) {
    private val mBinding: WorkDialogBrowseRecruitBinding =
        WorkDialogBrowseRecruitBinding.inflate(LayoutInflater.from(context))
    private var content = ""
    private var buttonText = ""
    /**
     * A single Runnable instance is kept so the same object posted in applyUiAttrs can be removed
     * in dismiss.
     */
    private val runnable = Runnable { dismiss() }

    init {
        setContentView(mBinding.root)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    override fun adjustWindowSize() {
        val window = window
        if (window != null) {
            window.attributes.windowAnimations = R.style.CommonScaleAnim
            window.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes.gravity = Gravity.CENTER
            // This replaces the WRAP_CONTENT width set above with 76% of the screen width using
            // integer math, for example 1080 px gives 820 px.
            window.attributes.width = context.resources.displayMetrics.widthPixels * 76 / 100
            // Assigning the attributes back to the window makes it apply the changed values.
            window.attributes = window.attributes
        }
    }

    override fun applyUiAttrs() {
        super.applyUiAttrs()
        mBinding.tvContent.text = content
        mBinding.tvNext.text = buttonText
        mBinding.ivClose.setOnClickListener { dismissPopup() }
        mBinding.tvNext.setOnClickListener { dismissPopup() }
        // The auto-close is posted on tvNext's handler with a delay of 3000 ms.
        mBinding.tvNext.postDelayed(runnable, 3000)
    }

    override fun dismiss() {
        super.dismiss()
        // Removing the callback keeps a pending auto-close from calling dismiss again after the
        // dialog has already been closed.
        mBinding.tvNext.removeCallbacks(runnable)
    }

    class Builder(context: Context) :
        CenterDialog.Builder<DialogBrowseRecruitAndWorker>({
            DialogBrowseRecruitAndWorker(context)
        }) {
        fun setContent(content: String): Builder {
            (mDialog as DialogBrowseRecruitAndWorker).content = content
            return this
        }

        fun setButtonText(buttonText: String): Builder {
            (mDialog as DialogBrowseRecruitAndWorker).buttonText = buttonText
            return this
        }
    }
}
