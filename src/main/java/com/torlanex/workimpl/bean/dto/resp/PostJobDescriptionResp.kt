package com.torlanex.workimpl.bean.dto.resp

/** A job description written for the post. */
data class PostJobDescriptionResp(val description: String?)
