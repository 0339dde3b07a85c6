package com.jz.scaffold.popup.dialog

import android.content.Context

/** A confirm dialog: title, content, negative and positive button. */
class SimpleActionDialog(context: Context) : AbstractActionDialog<SimpleActionDialog>(context) {

    class Builder(context: Context) : AbstractActionDialog.Builder<SimpleActionDialog, Builder>({ SimpleActionDialog(context) })
}
