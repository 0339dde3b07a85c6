/*
 * Passes each dialog it receives to the find-work dialog queue singleton for removal from that
 * queue.
 */
package com.torlanex.workimpl.ui.findwork.fragment

import com.torlanex.workimpl.util.worklist.FindWorkDialogQueueUtil
import com.jz.common.utils.dialogqueue.IDismissDialog

object DialogRemoveHandler : (IDismissDialog) -> Unit {

    override fun invoke(it: IDismissDialog) {
        FindWorkDialogQueueUtil.getInstance().removeDialog(it)
    }
}
