/*
 * A click handler for an IconableActionDialog that resolves the waiting choice with false, records
 * a tracking event for the button and then closes the dialog.
 */
package com.torlanex.workimpl.ui.activity

import android.view.View
import com.jz.common.meerkat.event.PostJobMark
import com.jz.scaffold.popup.dialog.IconableActionDialog
import com.jz.scaffold.popup.lisetner.OnEnvironmentClickListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class InterruptPostJobMarkListener(
        private val continuation: CancellableContinuation<Boolean>,
        private val delegate: PostJobDelegate<*>
) : OnEnvironmentClickListener<IconableActionDialog> {

    override fun onSourceViewClick(env: IconableActionDialog, source: View) {
        // This runs before dismiss(), so false wins over a dismiss listener that resumes true,
        // such as InterruptDismissResumeTrueListener.
        if (continuation.isActive) continuation.resume(false)
        // Sends the delegate's view-model action together with fixed label, number and mark
        // values.
        PostJobMark.postJobClickDialogButton(delegate._viewmodel.action, "发布引导实名2_用开工豆发布", 13, "fbydsm2")
        env.dismiss()
    }

}
