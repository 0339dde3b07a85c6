package com.torlanex.workimpl.bean.sortfilter

/** A sort order of the job lists (see SortFilterRepo). */
data class SortFilterBean(val code: Int, val name: String)
