package com.torlanex.workimpl.bean.worklist

/** A page of a job list; sess_data is sent with the next page so that pages don't repeat. */
data class WorkListEntityResult(
    var list: List<WorkListEntity>? = null,
    val sess_data: String? = null,
    val plan: Int? = null,
)
