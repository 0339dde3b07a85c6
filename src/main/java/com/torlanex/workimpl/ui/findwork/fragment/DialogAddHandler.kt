/*
 * Forwards each dialog it is handed to the find-work dialog queue singleton, registering it for
 * display.
 */
package com.torlanex.workimpl.ui.findwork.fragment

import com.torlanex.workimpl.util.worklist.FindWorkDialogQueueUtil
import com.jz.common.utils.dialogqueue.IDismissDialog

object DialogAddHandler : (IDismissDialog) -> Unit {

    override fun invoke(it: IDismissDialog) {
        FindWorkDialogQueueUtil.getInstance().addShowDialog(it)
    }
}
