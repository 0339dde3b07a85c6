package com.jz.common.keel.model.dto.setupconfig

import java.io.Serializable

/** Limits of publishing job posts. */
data class PublishRecruitmentConfig(
    val publishCountOfDay: PublishCountOfDay? = null,
) : Serializable
