package com.torlanex.workimpl.bean.workdetail

/** A ready question a job seeker can send the employer from the job's detail; clicked 1 once sent. */
data class WorkDetailInquireRepo(
    val id: Long = 0,
    val content: String? = null,
    val clicked: Int = 0,
) {
    data class ListResult(val list: List<WorkDetailInquireRepo>? = null)
}
