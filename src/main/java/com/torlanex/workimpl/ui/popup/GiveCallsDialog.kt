/*
 * Shows a centered notice of how many free calls are left, with content that switches on whether
 * that count is above zero. The count is set through the Builder or through show(amount), and
 * applyUiAttrs rebuilds the headline and the swapped-in content view from it. Both the close and
 * confirm buttons forward to the base dialog's default listener.
 */
package com.torlanex.workimpl.ui.popup

import android.content.Context
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import com.jz.basic.tools.ThemeUtils
import com.jz.scaffold.popup.dialog.CenterDialog
import com.jz.scaffold.setSpansToFirstTarget
import com.jz.scaffold.tintFirstTarget
import com.jz.workimpl.R
import com.jz.workimpl.databinding.WorkContentForGiveCallDialogMoreThanZeroBinding
import com.jz.workimpl.databinding.WorkContentForGiveCallDialogZeroBinding
import com.jz.workimpl.databinding.WorkDialogGiveCallsBinding
import androidx.core.content.ContextCompat

class GiveCallsDialog(context: Context) : CenterDialog(context, R.style.ScaffoldDialogCenterWithBackground) {

    private val mViewBinding: WorkDialogGiveCallsBinding

    private var mGiveCallAmount = 0

    init {
        mViewBinding = WorkDialogGiveCallsBinding.inflate(LayoutInflater.from(context))
        setContentView(mViewBinding.root)
    }

    override fun applyUiAttrs() {
        super.applyUiAttrs()

        // For amount 3 the text reads 剩余免费次数3次, with "3" passed as the target for the theme's
        // primary color.
        mViewBinding.tvGiveCallsAmount.text = ("剩余免费次数" + mGiveCallAmount + "次").tintFirstTarget(
            mGiveCallAmount.toString(), ThemeUtils.getThemeColor(context, R.attr.colorPrimary)
        )
        // Clearing first keeps exactly one content view in the container, even if applyUiAttrs
        // runs more than once.
        mViewBinding.flContainer.removeAllViews()

        val inflater = LayoutInflater.from(context)
        // Zero or negative counts get the layout with the spanned explanation text; positive
        // counts get the other layout, whose text is not set here.
        if (mGiveCallAmount <= 0) {
            WorkContentForGiveCallDialogZeroBinding.inflate(inflater, mViewBinding.flContainer, true).tvContent.text =
                "免费次数使用完毕后，你需使用开工豆拨打电话(1开工豆/1电话），开工豆可通过充值、邀请工友注册、积分兑换等方式获得。".setSpansToFirstTarget(
                    "开工豆", ForegroundColorSpan(ContextCompat.getColor(context, R.color.scaffold_color_333333)),
                    RelativeSizeSpan(1.14F)
                )
        } else {
            WorkContentForGiveCallDialogMoreThanZeroBinding.inflate(inflater, mViewBinding.flContainer, true)
        }

        mViewBinding.ibClose.setOnClickListener { v ->
            dispatchViewClickingToDefaultListener(v)
        }
        mViewBinding.btGotIt.setOnClickListener { v ->
            dispatchViewClickingToDefaultListener(v)
        }
    }

    /**
     * Show
     *
     * @param amount 拨打电话免费的次数
     */
    fun show(amount: Int) {
        mGiveCallAmount = amount
        // Rebuilds the UI from the new count before showing, so a reused dialog reflects the
        // latest amount.
        applyUiAttrs()
        super.show()
    }

    class Builder(context: Context) : CenterDialog.Builder<GiveCallsDialog>({ GiveCallsDialog(context) }) {

        fun setGiveCallAmount(amount: Int): Builder {
            mDialog.mGiveCallAmount = amount
            return this
        }
    }
}
