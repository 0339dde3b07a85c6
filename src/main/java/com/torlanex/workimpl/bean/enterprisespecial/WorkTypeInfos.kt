/*
 * Pairs a work_type number with a big and a small poster string.
 */
package com.torlanex.workimpl.bean.enterprisespecial

import java.io.Serializable

data class WorkTypeInfos(
    val big_poster: String,
    val small_poster: String,
    val work_type: Int
) : Serializable
