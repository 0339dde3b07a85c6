package com.torlanex.workimpl.util

/** Gets the clipboard's first text (null when there is none). */
fun interface ClipboardListener {
    fun success(content: String?)
}
