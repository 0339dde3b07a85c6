package com.torlanex.messageimpl.po

/** A chat member's name and avatar as cached for the logged-in user (cid). */
data class JgjUserInfoPo(var cid: Long? = 0, var uid: Long? = 0, var userName: String? = null, var headPic: String? = null)
