/*
 * A click handler for an IconableActionDialog that resolves the waiting choice with true. It then
 * opens the real-name authentication web page from the delegate's activity, records a tracking
 * event and closes the dialog.
 */
package com.torlanex.workimpl.ui.activity

import android.view.View
import com.jz.common.meerkat.event.MarkCompatUtil
import com.jz.common.meerkat.event.PostJobMark
import com.jz.common.utils.WebLauncher
import com.jz.scaffold.popup.dialog.IconableActionDialog
import com.jz.scaffold.popup.lisetner.OnEnvironmentClickListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class InterruptRealNameLaunchListener(
        private val continuation: CancellableContinuation<Boolean>,
        private val delegate: PostJobDelegate<*>
) : OnEnvironmentClickListener<IconableActionDialog> {

    override fun onSourceViewClick(env: IconableActionDialog, source: View) {
        // Resolved first, so true is set before dismiss() can trigger any dismiss listener on the
        // same continuation.
        if (continuation.isActive) continuation.resume(true)
        //实名
        WebLauncher.launchRealNameAuthentication(delegate._activity, MarkCompatUtil.getMarKatPage(), null)
        // The same event call as InterruptPostJobMarkListener but with this button's own label and
        // number, so the two buttons can be told apart.
        PostJobMark.postJobClickDialogButton(delegate._viewmodel.action, "发布引导实名2_实名免费发", 14, "fbydsm2")
        env.dismiss()
    }

}
