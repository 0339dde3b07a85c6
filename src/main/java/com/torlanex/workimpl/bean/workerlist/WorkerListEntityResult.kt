package com.torlanex.workimpl.bean.workerlist

import com.torlanex.workimpl.bean.worklist.WorkerEntity

/** A page of a worker list; session_id is sent with the next page so that pages don't repeat. */
data class WorkerListEntityResult(
    var list: List<WorkerEntity>? = null,
    val session_id: String? = null,
)
