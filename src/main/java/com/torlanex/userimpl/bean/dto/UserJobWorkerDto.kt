package com.torlanex.userimpl.bean.dto

import com.google.gson.annotations.SerializedName

/** How often the user's resume was viewed and whether the user recruits. */
data class UserJobWorkerDto(val worker: Worker? = null, val job: Job? = null) {
    data class Worker(@SerializedName("view_total_count") val viewTotalCount: Int? = null)

    data class Job(@SerializedName("has_ent_pub_or_has_filter_worker") val hasEntPubOrHasFilterWorker: Int? = null)
}
