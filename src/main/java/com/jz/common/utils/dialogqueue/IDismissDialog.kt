package com.jz.common.utils.dialogqueue

/** A shown dialog that its queue may close. */
interface IDismissDialog {
    fun dismissDialog()
}
