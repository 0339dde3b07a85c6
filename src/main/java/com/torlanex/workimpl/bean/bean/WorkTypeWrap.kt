package com.torlanex.workimpl.bean.bean

/** A work type as an item of the work-type picker holds it. */
data class WorkTypeWrap(val workType: WorkTypeBean)
