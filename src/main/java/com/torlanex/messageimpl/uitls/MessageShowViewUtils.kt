package com.torlanex.messageimpl.uitls

import com.jz.common.mamanger.UserManager

object MessageShowViewUtils {
    /** Whether the logged-in user sent the message. */
    fun isUserSelfSend(msgSender: Long?): Boolean =
        msgSender != null && msgSender == UserManager.getUserId().toLongOrNull()
}
