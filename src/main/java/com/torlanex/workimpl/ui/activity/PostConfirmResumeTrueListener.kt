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

internal class PostConfirmResumeTrueListener(
        private val continuation: CancellableContinuation<Boolean>
) : OnEnvironmentClickListener<SimpleActionDialog> {

    override fun onSourceViewClick(env: SimpleActionDialog, source: View) {
        // Resuming before dismiss() means a false-resuming dismiss listener, such as
        // PostDismissResumeFalseListener, finds the continuation inactive and does nothing.
        if (continuation.isActive) continuation.resume(true)
        env.dismiss()
    }

}
