package com.torlanex.workimpl.bean

import com.torlanex.workimpl.bean.dto.resp.WorkTypeDto

/** The level-3 work types under a level-2 type. */
data class ThreeLevelWorkTypeBean(val work_types: List<WorkTypeDto>? = null)
