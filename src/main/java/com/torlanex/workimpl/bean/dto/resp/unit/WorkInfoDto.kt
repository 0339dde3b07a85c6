/*
 * Gson fills code and name from the matching JSON keys, and name may be null.
 */
package com.torlanex.workimpl.bean.dto.resp.unit

import com.google.gson.annotations.SerializedName

data class WorkInfoDto(
    @field:SerializedName("code")
    var code: Int,
    @field:SerializedName("name")
    var name: String?
)
