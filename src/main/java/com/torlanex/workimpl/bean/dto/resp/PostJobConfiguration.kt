package com.torlanex.workimpl.bean.dto.resp

/** hasBeenPosted 1 once the user has posted a job; a first post gets the sticky hours. */
data class PostJobConfiguration(
    val hasBeenPosted: Int?,
    val firstPostJobGiftedStickyHours: Int?,
)
