package com.torlanex.messageimpl.bean

/** A page of the emoji panel. */
class MessageEmojiCategoryBean {
    var emojis: List<String>? = null
}
