package com.torlanex.workimpl.bean.worklist

/**
 * A reason for not being interested in a job or worker; workTypeId names the work type it is
 * about (0: none), workTypeForm how that type is shown.
 */
data class UninterestedReasonBean(
    val id: Int? = null,
    val name: String? = null,
    val workTypeId: Int = 0,
    val workTypeForm: Int = 0,
)
