package com.torlanex.workimpl.bean.dto.resp

/** One licence a work type asks for. */
data class WorkTypeTagValueDto(val id: Long?, val name: String?)
