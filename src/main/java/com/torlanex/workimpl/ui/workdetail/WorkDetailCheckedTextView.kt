/*
 * A checked text view used as a bottom operation button. initMineBottomText hides and resets it
 * and wires its click. Assigning operationType later makes it visible with that operation's label.
 */
package com.torlanex.workimpl.ui.workdetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckedTextView

class WorkDetailCheckedTextView constructor(context: Context, attrs: AttributeSet?) :
    AppCompatCheckedTextView(context, attrs) {

    var operationType: MineWorkOperation = MineWorkOperation.DEFAULT
        set(value) {
            // Each assignment reveals the view, and in a LinearLayout it also gets weight 1 so the
            // shown buttons split the row evenly.
            visibility = View.VISIBLE
            text = value.value
            field = value
            (layoutParams as? LinearLayout.LayoutParams)?.weight = 1f

        }

    fun initMineBottomText(listener: (MineWorkOperation) -> Unit) {
        visibility = View.GONE
        isChecked = false
        isEnabled = true
        alpha = 1.0f
        // operationType is read when the click happens, so the listener gets the operation
        // assigned after this call, not the default.
        setOnClickListener { listener(operationType) }
    }

    fun setAlpha() {
        this.alpha = 0.25f
    }


}
