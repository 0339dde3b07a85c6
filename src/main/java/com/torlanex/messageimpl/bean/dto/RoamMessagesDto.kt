package com.torlanex.messageimpl.bean.dto

import com.google.gson.annotations.SerializedName
import com.torlanex.messageimpl.po.JgjMessageInfoPo

/** A page of a conversation's messages kept on the server, oldest first. */
data class RoamMessagesDto(val list: List<JgjMessageInfoPo>? = null, @SerializedName("has_more") val hasMore: Boolean = false)
