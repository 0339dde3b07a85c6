/*
 * Pairs a WorkTypeWrap with an int type, one of TYPE_NORMAL, TYPE_TITLE or TYPE_LINK, marked by
 * the runtime-retained Type annotation.
 */
package com.torlanex.workimpl.widget.worktypeselector.vo

import com.torlanex.workimpl.bean.bean.WorkTypeWrap
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

data class WorkTypeItemVo(
    val payload: WorkTypeWrap,

    @Type
    val type: Int
) {
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Type

    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_TITLE = 1
        const val TYPE_LINK = 2
    }
}
