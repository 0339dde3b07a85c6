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

internal class ConfirmResumeTrueListener(
        private val continuation: CancellableContinuation<Boolean>
) : OnEnvironmentClickListener<SimpleActionDialog> {

    override fun onSourceViewClick(env: SimpleActionDialog, source: View) {
        // A second resume would throw, so isActive guards against repeat clicks and cancellation.
        // Resuming before dismiss() lets true win over any dismiss listener that resumes false.
        if (continuation.isActive) continuation.resume(true)
        env.dismiss()
    }

}
