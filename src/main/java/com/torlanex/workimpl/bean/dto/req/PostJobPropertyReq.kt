package com.torlanex.workimpl.bean.dto.req

import com.google.gson.annotations.SerializedName

/** One label group of a post: the chosen label ids of the group typeId, and its own note. */
data class PostJobPropertyReq(
    @SerializedName("note")
    val note: String?,
    @SerializedName("ids")
    val ids: List<Long?>?,
    @SerializedName("type_id")
    val typeId: Long?,
)
