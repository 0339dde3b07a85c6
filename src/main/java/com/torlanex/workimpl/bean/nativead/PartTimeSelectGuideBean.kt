/*
 * List entity with layout type 1002 that holds work type options plus a separate list of selected
 * ones.
 */
package com.torlanex.workimpl.bean.nativead

import com.torlanex.workimpl.bean.dto.resp.WorkTypeDto
import com.torlanex.workimpl.bean.worklist.WorkListEntity

class PartTimeSelectGuideBean : WorkListEntity(layout_type = 1002) {
    val options: MutableList<WorkTypeDto> = mutableListOf()
    val selected: MutableList<WorkTypeDto> = mutableListOf()
}
