/*
 * Counts nested start and finish calls and keeps one dialog for the whole batch: it shows on the
 * first start and is dismissed when the count returns to zero.
 */
package com.jz.scaffold.keel.processor

import android.app.Activity
import android.app.Dialog
import com.jz.basic.keel.processor.LoadingCountProcessor
import com.jz.scaffold.popup.dialog.LoadingDialog

/** Shows a loading dialog over the activity while at least one job runs. */
class ActivityLoadingCountProcessor @JvmOverloads constructor(
    private val activity: Activity?,
    private var loadingDialog: Dialog? = null
) : LoadingCountProcessor {

    private var count = 0

    override fun onSomethingStart() {
        count++
        val act = activity ?: return
        // Only the 0 to 1 step shows the dialog; a finishing activity gets none, but the count
        // still rises, so finish calls stay balanced.
        if (count == 1 && !act.isFinishing) {
            // A LoadingDialog is made on first need and kept, so later batches reuse it.
            val dialog = loadingDialog ?: LoadingDialog(act).also { loadingDialog = it }
            dialog.show()
        }
    }

    override fun onSomethingFinish() {
        // Extra finish calls can't push the count below zero.
        if (count > 0) count--
        if (count == 0) loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }
}
