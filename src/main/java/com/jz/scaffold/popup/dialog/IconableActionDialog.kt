package com.jz.scaffold.popup.dialog

import android.content.Context
import android.view.View

/** A confirm dialog with an icon above the title and an optional tip under the content. */
class IconableActionDialog(context: Context) : AbstractActionDialog<IconableActionDialog>(context) {

    init {
        ivIcon.visibility = View.VISIBLE
    }

    class Builder(context: Context) : AbstractActionDialog.Builder<IconableActionDialog, Builder>({ IconableActionDialog(context) }) {
        fun setTips(text: CharSequence?): Builder = apply { mDialog.tips = text }
    }
}
