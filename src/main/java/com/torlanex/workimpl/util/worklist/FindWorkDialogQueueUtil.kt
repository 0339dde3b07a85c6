package com.torlanex.workimpl.util.worklist

import com.jz.common.utils.dialogqueue.IDismissDialog

/**
 * The dialogs showing over the find-work page, so that they close when the page hides or another
 * page's dialogs take over.
 */
class FindWorkDialogQueueUtil private constructor() {

    companion object {
        private val instance = FindWorkDialogQueueUtil()

        @JvmStatic
        fun getInstance() = instance
    }

    private val showingDialogs = mutableListOf<IDismissDialog>()

    fun addShowDialog(dialog: IDismissDialog) {
        if (dialog !in showingDialogs) showingDialogs.add(dialog)
    }

    fun removeDialog(dialog: IDismissDialog) {
        showingDialogs.remove(dialog)
    }

    fun onHiddenChanged(hidden: Boolean) {
        if (hidden) dismissShowDialog()
    }

    /** Closes the showing dialogs. */
    fun dismissShowDialog() {
        val dialogs = showingDialogs.toList()
        showingDialogs.clear()
        dialogs.forEach { it.dismissDialog() }
    }
}
