package com.jz.common.bean

/** What recording several work days at once costs. */
data class PayBatchAccountBean(
    val consumeNum: Int = 0,
    val haveNum: Int = 0,
    val project: String? = null,
    val times: String? = null,
    val number_people: Int = 0,
)
