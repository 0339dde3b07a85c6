/*
 * Builds a bottom sheet whose only content is a vertical list of checkable text rows, one per
 * status item and in the given order. The item marked selected is drawn checked and in the primary
 * color; a tap on an enabled row closes the sheet and then hands that row's item to onChoose.
 */
package com.torlanex.userimpl.ui.dialog

import android.content.Context
import android.view.Gravity
import android.widget.CheckedTextView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jz.scaffold.dp
import com.jz.userimpl.R

/** Lets the user choose a job-hunting status; [onChoose] gets the item chosen. */
class ChooseWorkStatusDialog(context: Context, items: List<StatusItem>, onChoose: (StatusItem) -> Unit) :
    BottomSheetDialog(context) {

    /** tag 1..4; enabled items can be chosen; selected: the user's current one. */
    data class StatusItem(val tag: Int, val text: String, val enabled: Boolean, val selected: Boolean)

    init {
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundResource(R.color.scaffold_bg_white)
        }
        /**
         * An empty items list gives an empty sheet with no way to choose.
         */
        items.forEach { item ->
            list.addView(CheckedTextView(context).apply {
                text = item.text
                gravity = Gravity.CENTER
                textSize = 16f
                minHeight = 52.dp
                isChecked = item.selected
                // A disabled row takes no clicks, so onChoose is never called with a disabled
                // item.
                isEnabled = item.enabled
                setTextColor(ContextCompat.getColor(context, if (item.selected) R.color.scaffold_primary else R.color.scaffold_fg_dark_1))
                setOnClickListener {
                    // Dismissing first means the sheet is already closed when the callback runs,
                    // whatever the callback then does.
                    dismiss()
                    onChoose(item)
                }
            })
        }
        /**
         * The content is set in init, so the sheet is complete before any caller calls show().
         */
        setContentView(list)
    }
}
