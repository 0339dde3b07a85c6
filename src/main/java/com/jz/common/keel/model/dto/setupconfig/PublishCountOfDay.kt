package com.jz.common.keel.model.dto.setupconfig

import java.io.Serializable

/** How many job posts a day may be published, and how many were. */
data class PublishCountOfDay(
    val total: Int = 0,
    val used: Int = 0,
) : Serializable
