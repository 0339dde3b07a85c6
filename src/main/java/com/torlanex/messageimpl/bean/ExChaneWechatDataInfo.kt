package com.torlanex.messageimpl.bean

/** Payload of an application or exchange message: its sign-up and whether it was agreed (1). */
class ExChaneWechatDataInfo {
    var signUpId: Long? = null
    var isAgree: Int? = null
    var text: String? = null
}
