package com.torlanex.messageimpl.bean

import com.google.gson.annotations.SerializedName

/** Payload of a voice message: the file (its URL once uploaded) and its length in seconds. */
data class VoiceDataInfo(
    @SerializedName("msg_src") var path: String?,
    @SerializedName("voice_long") val seconds: Float
)
