package com.torlanex.workimpl.bean.dto.resp

/** A posted job: its id. */
data class PostJobResp(val id: Long? = null)
