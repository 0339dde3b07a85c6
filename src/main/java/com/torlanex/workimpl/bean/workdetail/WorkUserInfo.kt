package com.torlanex.workimpl.bean.workdetail

import com.torlanex.workimpl.bean.dto.resp.WorkTypeDto
import java.io.Serializable

/**
 * A worker's card: expected address and cities, full-time (work_types) and part-time work types.
 * look_me_red is the number of unseen visits to the card.
 */
data class WorkUserInfo(
    var uid: String = "",
    var expect_addr: City? = null,
    var expect_addr_arr: List<String>? = null,
    var expect_cities: List<City>? = null,
    var work_types: List<WorkTypeDto>? = null,
    var part_time_job_work_types: List<WorkTypeDto>? = null,
    var project_experiences: List<Any>? = null,
    var look_me_red: Int? = null,
) : Serializable {

    data class City(val code: String? = null, val name: String? = null) : Serializable

    companion object {
        fun getWorkTypeDto(list: List<WorkTypeDto>?): List<WorkTypeDto> = list.orEmpty()
    }
}
