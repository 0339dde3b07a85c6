package com.jz.common.keel.model.dto.promotion

/** The top-up promotion texts of the user's page. */
data class IngressOfMineDto(
    val beansBubbleText: String? = null,
    val chargeBeansText: List<String>? = null,
)
