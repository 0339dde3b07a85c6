/*
 * Holds one configured evaluation option with its order, switches and optional message.
 */
package com.jz.common.contact.bean

data class EvaluationConfigWorksBean(
    val id: Int,
    val name: String,
    val sort: Int,
    val alter_type: Int,
    val content_switch: Int,
    val message: String?
)
