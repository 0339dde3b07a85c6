package com.torlanex.messageimpl.bean

import com.google.gson.annotations.SerializedName

/** Payload of a picture message: the file (its URL once uploaded) and "width,height". */
data class ImageDataInfo(
    @SerializedName("msg_src") var path: String?,
    @SerializedName("pic_w_h") val size: String?
)
