/*
 * Resolves a suspended Boolean choice with true whenever the dialog is dismissed.
 */
package com.torlanex.workimpl.ui.activity

import android.content.DialogInterface
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * 恢复挂起:true
 */
internal class InterruptDismissResumeTrueListener(
        private val continuation: CancellableContinuation<Boolean>
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        // If a click listener such as InterruptPostJobMarkListener already resumed false, isActive
        // is false and this true result is dropped.
        if (continuation.isActive) continuation.resume(true)
    }

}
