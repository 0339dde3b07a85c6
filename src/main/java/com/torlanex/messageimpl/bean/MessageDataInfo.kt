package com.torlanex.messageimpl.bean

/** Payload of a text message. */
data class MessageDataInfo(val text: String?)
