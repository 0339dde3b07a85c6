package com.torlanex.workimpl.bean.dto.req

import com.google.gson.annotations.SerializedName

/** Asks for a worker's resume; the source job (when opened from one) is recorded with the view. */
data class WorkerDetailReq(
    @SerializedName("uid")
    val userId: Long?,
    @SerializedName("is_view")
    val isView: Boolean,
    @SerializedName("source_job_work_type")
    val sourceJobWorkType: String?,
    @SerializedName("source_job_pid")
    val sourceJobPid: Long?,
)
