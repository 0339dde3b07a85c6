/*
 * Resolves a suspended Boolean choice with false whenever the dialog is dismissed.
 */
package com.torlanex.workimpl.ui.activity

import android.content.DialogInterface
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * 恢复挂起:false
 */
internal class PostDismissResumeFalseListener(
        private val continuation: CancellableContinuation<Boolean>
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        // Skipped once a click has already resumed true or the coroutine was cancelled, because a
        // second resume would throw.
        if (continuation.isActive) continuation.resume(false)
    }

}
