/*
 * Voice item holding its msg_src string and voice_long float, mapped by Gson and
 * Java-serializable.
 */
package com.torlanex.messageimpl.bean.item

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class VoiceBean(

    @SerializedName("msg_src")
    val msgSrc: String,
    @SerializedName("voice_long")
    val voiceLong: Float
) : Serializable
