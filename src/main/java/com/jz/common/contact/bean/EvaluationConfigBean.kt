package com.jz.common.contact.bean

/** The evaluation options offered after a contact. */
data class EvaluationConfigBean(
    val works: List<EvaluationConfigWorksBean>? = null,
)
