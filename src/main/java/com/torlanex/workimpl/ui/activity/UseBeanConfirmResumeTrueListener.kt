/*
 * Resolves a suspended Boolean choice with true when the dialog's action view is clicked, then
 * closes the dialog.
 */
package com.torlanex.workimpl.ui.activity

import android.view.View
import com.jz.scaffold.popup.dialog.SimpleActionDialog
import com.jz.scaffold.popup.lisetner.OnEnvironmentClickListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class UseBeanConfirmResumeTrueListener(
        private val continuation: CancellableContinuation<Boolean>
) : OnEnvironmentClickListener<SimpleActionDialog> {

    override fun onSourceViewClick(env: SimpleActionDialog, source: View) {
        // isActive guards against double clicks and cancellation. Resuming ahead of dismiss() lets
        // true prevail over UseBeanDismissResumeFalseListener when both share this continuation.
        if (continuation.isActive) continuation.resume(true)
        env.dismiss()
    }

}
