/*
 * List entity with layout type 1001 that carries a mutable list of career strength entries.
 */
package com.torlanex.workimpl.bean.nativead

import com.torlanex.workimpl.bean.dto.resp.CareerStrengthCompleteDto
import com.torlanex.workimpl.bean.worklist.WorkListEntity

class CompleteCareerStrengthGuideBean : WorkListEntity(layout_type = 1001) {
    val careerStrengthCompletes: MutableList<CareerStrengthCompleteDto.CareerStrength> = mutableListOf()
}
