/*
 * Centered notice dialog that shows caller-supplied text with a cancel button and a repeat button,
 * and logs analytics when it appears and when either button is pressed. Callers set the text
 * through Builder.setNoticeContent, which writes into the dialog the supplier created.
 * applyUiAttrs then copies that text into the view, so it must be set before applyUiAttrs runs.
 * Cancel dismisses the dialog. The repeat button forwards the click to the shared popup listener
 * and does not dismiss the dialog itself.
 */
package com.jz.bookkeepingimpl.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.util.Supplier
import com.jz.basic.tools.DisplayUtils
import com.jz.bookkeepingimpl.databinding.BookDialogRepeatRecordNoticeBinding
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.scaffold.R
import com.jz.scaffold.popup.dialog.CenterDialog
import com.jz.scaffold.textview.setTextBoldDefault

/**
 * 重复记工提醒弹窗
 */
class RepeatRecordNoticeDialog(context: Context) : CenterDialog(context, R.style.ScaffoldDialogCenter) {
    /**
     * Notice text. Null is shown as an empty string.
     */
    private var mContent: String? = null
    private val mViewBinding = BookDialogRepeatRecordNoticeBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(mViewBinding.root)
    }

    override fun show() {
        super.show()
        // 埋点 - 模态出现
        AppMarKEventUtil.initialize()
            .showModal(
                "/note/work/add",
                "重复记工提醒"
            )
    }

    override fun adjustWindowSize() {
        val window = window ?: return
        val layoutParams = window.attributes
        // The width leaves a 52 dp margin on each side. For example, a 1080 px screen at 3x
        // density gives 1080 - 312 = 768 px.
        layoutParams.width = DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 104)
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams
    }

    override fun applyUiAttrs() {
        super.applyUiAttrs()
        mViewBinding.tvContent.setTextBoldDefault()
        mViewBinding.tvContent.text = mContent ?: ""
        mViewBinding.tvCancel.setOnClickListener {
            // 埋点 - 模态点击
            AppMarKEventUtil.initialize()
                .clickButton(
                    "/note/work/add",
                    "取消",
                    3,
                    "popup"
                )
            dismiss()
        }
        mViewBinding.tvRepeatRecord.setOnClickListener {
            // 埋点 - 模态点击
            AppMarKEventUtil.initialize()
                .clickButton(
                    "/note/work/add",
                    "重复记工",
                    4,
                    "popup"
                )
            // If no listener was set, this click does nothing and the dialog stays open.
            mOnClickListenerForPopup?.onViewClick(this, it)
        }
    }

    class Builder<D : RepeatRecordNoticeDialog>(supplier: Supplier<D>) : CenterDialog.Builder<D>(supplier) {

        fun setNoticeContent(content: String?): Builder<D> {
            // If mDialog is null, the content is dropped without any error.
            mDialog?.mContent = content
            return this
        }
    }
}
