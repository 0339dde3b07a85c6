package com.jz.common.keel.model.dto.setupconfig

/** How many job-list items pass between two dialogs of the list. */
data class JobListDialogConfig(
    val gap: Int = 0,
    val first: Int = 0,
)
