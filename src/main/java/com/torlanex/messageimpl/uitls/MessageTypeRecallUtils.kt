package com.torlanex.messageimpl.uitls

object MessageTypeRecallUtils {
    /** How long after sending a message may be recalled (as the server allows). */
    const val RECALL_WINDOW_MS = 2 * 60 * 1000L

    private val RECALLABLE = setOf("text", "voice", "pic", "locationMsg")

    /** Whether a message of the type sent at the time (ms) may still be recalled. */
    fun checkShowRecallItem(msgType: String?, sendTime: Long?): Boolean =
        msgType in RECALLABLE && sendTime != null && System.currentTimeMillis() - sendTime <= RECALL_WINDOW_MS
}
