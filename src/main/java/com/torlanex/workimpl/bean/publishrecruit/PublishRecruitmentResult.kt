package com.torlanex.workimpl.bean.publishrecruit

import java.io.Serializable

/** A posted job as the backend answers the post: its id, place, work types and labels. */
data class PublishRecruitmentResult(val work_info: WorkInfo) : Serializable {

    data class WorkInfo(
        val id: Int = 0,
        val address: Address? = null,
        val work_type: List<WorkType> = emptyList(),
        val work_type_properties: String? = null,
    ) : Serializable

    data class Address(val province: Area? = null, val city: Area? = null) : Serializable

    data class Area(val code: String? = null, val name: String? = null) : Serializable

    /** tags_str: the work type's labels, comma-separated. */
    data class WorkType(val id: Long = 0, val name: String? = null, val tags_str: String? = null) : Serializable
}
