package com.jz.common.keel.model.dto.integral

/** Points given for a first work record; status 1 on. */
data class IntegralConfig(
    val status: Int = 0,
    val jifen_value: String? = null,
)
