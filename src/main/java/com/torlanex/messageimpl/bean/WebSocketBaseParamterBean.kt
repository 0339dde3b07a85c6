package com.torlanex.messageimpl.bean

/** A frame the app sends over the chat socket; action names what the server is to do. */
open class WebSocketBaseParamterBean(var action: String? = null)
