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
internal class DismissResumeFalseListener(
        private val continuation: CancellableContinuation<Boolean>
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        // If a click listener already resumed true before dismissing, isActive is false here, so
        // this does nothing and avoids a second-resume exception.
        if (continuation.isActive) continuation.resume(false)
    }

}
