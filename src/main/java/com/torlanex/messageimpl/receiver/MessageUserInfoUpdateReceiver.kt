package com.torlanex.messageimpl.receiver

import com.torlanex.messageimpl.bean.UserInfoBean

/** Gets the new names and avatars of the chat members it was registered for. */
class MessageUserInfoUpdateReceiver(private val onUpdate: (List<UserInfoBean>) -> Unit) {
    fun onReceive(list: List<UserInfoBean>) = onUpdate(list)
}
