package com.jz.common.contact.bean

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a contact: respCode 0 done, 503005 no WeChat id to exchange, 503006
 * already applied. tel is the number to call.
 */
data class ContactRespBean(
    @SerializedName("resp_code") val respCode: Int? = null,
    val msg: String? = null,
    val tel: String? = null,
)
