package com.torlanex.workimpl.bean.sticky

/** The states of the jobs asked for. */
data class JobListResult(val project_list: List<JobListBean>?)
