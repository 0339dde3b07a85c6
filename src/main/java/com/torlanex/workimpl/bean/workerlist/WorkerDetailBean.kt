package com.torlanex.workimpl.bean.workerlist

import com.torlanex.workimpl.bean.workdetail.WorkProperty
import com.torlanex.workimpl.bean.workdetail.WorkUserInfo

/** A worker's resume: the card and the work types sought. */
data class WorkerDetailBean(
    val user_info: WorkUserInfo? = null,
    val work_info: List<WorkProperty>? = null,
)
