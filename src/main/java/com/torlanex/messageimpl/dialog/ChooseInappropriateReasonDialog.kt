/*
 * Builds a bottom sheet as a vertical list of text rows: a title row, one row per reason, then a
 * cancel row. The Builder stores the listener and the reasons on the dialog. applyUiAttrs reads
 * the reasons when it builds the rows, so reasons set after it has run are not shown.
 */
package com.torlanex.messageimpl.dialog

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.util.Supplier
import com.jz.basic.popup.dialog.bottomsheet.BottomSheetDialogTagged
import com.jz.messageimpl.R
import com.jz.scaffold.dp
import com.torlanex.messageimpl.bean.MessageUninterestedReasonBean

/** Asks a recruiter why the worker is unsuitable: a tap on a reason reports its index; cancel closes. */
class ChooseInappropriateReasonDialog(context: Context) : BottomSheetDialogTagged(context, R.style.ScaffoldBottomSheetDialog) {

    /**
     * While this is null, tapping a reason still dismisses the dialog.
     */
    private var onItemClick: ((Int) -> Unit)? = null
    private var reasons: List<MessageUninterestedReasonBean> = emptyList()

    override fun applyUiAttrs() {
        super.applyUiAttrs()
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(ContextCompat.getColor(context, R.color.scaffold_fg_light_1))
        }
        // Each call appends a row to the list, so the order of calls is the order on screen.
        fun row(title: String, color: Int, onClick: () -> Unit) = list.addView(TextView(context).apply {
            text = title
            gravity = Gravity.CENTER
            textSize = 16f
            setTextColor(ContextCompat.getColor(context, color))
            setPadding(0, 14.dp, 0, 14.dp)
            setOnClickListener { onClick() }
        })
        // The title's click action is empty, so tapping it does nothing.
        row("选择不合适的原因", R.color.scaffold_fg_dark_4) {}
        reasons.forEachIndexed { index, reason ->
            row(reason.reason, R.color.scaffold_fg_dark_1) {
                // The index is the reason's position in the list, not an id: tapping the third
                // reason reports 2. The listener runs before dismiss.
                onItemClick?.invoke(index)
                dismiss()
            }
        }
        // Cancel does not dismiss the dialog itself; it hands the list view to the base class's
        // default click handling.
        row("取消", R.color.scaffold_fg_dark_3) { dispatchViewClickingToDefaultListener(list) }
        setContentView(list)
    }

    /**
     * Each setter writes into mDialog, the dialog created from the supplier, and returns the
     * builder so calls can be chained.
     */
    class Builder(supplier: Supplier<ChooseInappropriateReasonDialog>) : BottomSheetDialogTagged.Builder<ChooseInappropriateReasonDialog>(supplier) {
        fun addOnItemClickListener(listener: (Int) -> Unit) = apply { mDialog.onItemClick = listener }
        fun addListData(list: List<MessageUninterestedReasonBean>) = apply { mDialog.reasons = list }
    }
}
