package com.torlanex.messageimpl.ui.activity

import com.torlanex.messageimpl.uitls.KeyboardHelper

/** Keeps the chat's last message in sight when the keyboard opens. */
internal class KeyboardStateListener(private val activity: MessageBaseActivity) : KeyboardHelper.OnKeyboardStateListener {
    override fun onKeyboardStateChanged(shown: Boolean) {
        if (shown) activity.scrollToBottom()
    }
}
