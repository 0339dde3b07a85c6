package com.torlanex.workimpl.bean.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A chosen resume filter: the option ids of a group, or the [start, end] of a range group. */
@Parcelize
data class ResumeFilter(val key: String, val values: List<Long>) : Parcelable

/** A group of options (id 0: no limit), shown in [column] columns. */
data class ResumeOptionFilterGroup(
    val key: String,
    val name: String,
    val multiple: Boolean,
    val column: Int,
    val options: List<Option>,
) {
    data class Option(val id: Long, val name: String)
}

/** A range of whole numbers from [min] to [max]. */
data class ResumeRangeFilterGroup(val key: String, val name: String, val min: Int, val max: Int)

/**
 * The resume filters the server offers: normal ones and VIP ones (usable while vip_available;
 * vip_expired > 0 when the user's VIP ran out). A group's type is "option" or "range".
 */
data class ResumeFilterConfig(
    val vip_available: Boolean = false,
    val vip_expired: Int = 0,
    val normal: List<Group>? = null,
    val vip: List<Group>? = null,
) {
    data class Group(
        val key: String = "",
        val name: String = "",
        val type: String = "",
        val multiple: Boolean = false,
        val column: Int = 4,
        val options: List<ResumeOptionFilterGroup.Option>? = null,
        val min: Int = 0,
        val max: Int = 0,
    ) {
        fun toFilterGroup(): Any? = when (type) {
            "option" -> ResumeOptionFilterGroup(key, name, multiple, column, options.orEmpty())
            "range" -> ResumeRangeFilterGroup(key, name, min, max)
            else -> null
        }
    }
}
