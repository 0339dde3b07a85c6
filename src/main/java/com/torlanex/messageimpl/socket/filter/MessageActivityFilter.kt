package com.torlanex.messageimpl.socket.filter

/** The socket actions a chat page handles: receipts, read states, recalls and new messages. */
class MessageActivityFilter : (Int?) -> Boolean {
    override fun invoke(action: Int?): Boolean = action in ACTIONS

    private companion object {
        val ACTIONS = setOf(50, 52, 53, 55, 70)
    }
}
