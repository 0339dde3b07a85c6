package com.torlanex.workimpl.widget.sortfilter.popup

import com.torlanex.workimpl.bean.sortfilter.SortFilterBean

/** The job lists' sort orders: synthesis (recommended, code 1), newest (2) and nearby (3). */
class SortFilterRepo {

    fun getSynthesisFilterData() = SortFilterBean(SYNTHESIS, "综合")

    fun getNewestFilterData() = SortFilterBean(NEWEST, "最新")

    fun getNearbyFilterData() = SortFilterBean(NEARBY, "附近")

    companion object {
        private const val SYNTHESIS = 1
        private const val NEWEST = 2
        private const val NEARBY = 3

        fun getSynthesisFilterCode() = SYNTHESIS

        fun getSynthesisFilterName() = "综合"

        fun isSynthesisFilter(code: Int?) = code == SYNTHESIS

        fun isNewestFilter(code: Int?) = code == NEWEST

        fun isNearbyFilter(code: Int?) = code == NEARBY

        /** The list's type in search analytics: 1 recommended, 2 newest, 3 nearby, 0 none. */
        fun getFindWorkMarkType(code: Int): Int = if (code in SYNTHESIS..NEARBY) code else 0
    }
}
