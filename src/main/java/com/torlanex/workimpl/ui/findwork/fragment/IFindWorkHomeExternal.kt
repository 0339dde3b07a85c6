/*
 * Contract a parent fragment implements to expose and replace its tab work types.
 */
package com.torlanex.workimpl.ui.findwork.fragment

import com.torlanex.workimpl.bean.dto.resp.WorkTypeDto

interface IFindWorkHomeExternal {

    fun getTabWorkType(): List<WorkTypeDto>?

    fun resetWorkTypes(workTypes: MutableList<WorkTypeDto>)
}
