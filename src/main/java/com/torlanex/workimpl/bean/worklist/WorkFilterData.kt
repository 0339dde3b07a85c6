package com.torlanex.workimpl.bean.worklist

import com.torlanex.workimpl.bean.dto.resp.WorkTypeDto
import com.jz.common.city.bean.CityDataBean

/** The cities and work types the job lists start with; haveCard when the worker card names work types. */
class WorkFilterData(var citys: List<CityDataBean>?, var workTypes: List<WorkTypeDto>?) {
    var haveCard: Boolean = false
}
