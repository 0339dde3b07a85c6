package com.torlanex.messageimpl.bean

import java.io.Serializable

/** A chat member's name and avatar ("userame" is the field's name on the wire). */
class UserInfoBean : Serializable {
    var uid: Long? = null
    var userame: String? = null
    var headPic: String? = null
}
