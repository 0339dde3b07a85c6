package com.torlanex.workimpl.bean.dto.resp

/** A work type's extra: the licences (tag values) that the type asks for. */
data class WorkTypeTagDto(val tagValues: List<WorkTypeTagValueDto>?)
