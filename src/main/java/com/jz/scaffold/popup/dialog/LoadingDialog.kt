/*
 * Shows a ProgressBar centered in a LinearLayout inside a dialog with the ScaffoldDialogCenter
 * style; neither back nor an outside touch cancels it, so whoever shows it must dismiss it.
 */
package com.jz.scaffold.popup.dialog

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDialog
import com.jz.scaffold.R

/** A modal spinner. */
class LoadingDialog(context: Context) : AppCompatDialog(context, R.style.ScaffoldDialogCenter) {
    init {
        val root = LinearLayout(context)
        root.gravity = Gravity.CENTER
        root.addView(ProgressBar(context))
        setContentView(root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
