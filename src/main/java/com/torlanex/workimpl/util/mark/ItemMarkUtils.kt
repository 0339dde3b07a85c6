package com.torlanex.workimpl.util.mark

import com.torlanex.workimpl.bean.worklist.WorkListEntity
import com.torlanex.workimpl.bean.worklist.WorkerEntity

/** Turns list contents and filters into the values the exposure marks carry. */
class ItemMarkUtils private constructor() {

    companion object {
        private val instance = ItemMarkUtils()

        fun initialize() = instance
    }

    /** The uids of the listed workers (uids that are not numbers are left out). */
    fun getUserInfoIds(list: List<WorkerEntity>?): IntArray =
        list.orEmpty().mapNotNull { it.user_info?.uid?.toIntOrNull() }.toIntArray()

    /** The ids of the listed jobs; rows without a job are left out. */
    fun getRecruitInfoIds(list: List<WorkListEntity>?): IntArray =
        list.orEmpty().mapNotNull { it.work_info?.pid?.toInt() }.toIntArray()

    /** Comma-separated city codes, one entry each. */
    fun getCities(cityCode: String?): Array<String?> =
        if (cityCode.isNullOrEmpty()) emptyArray() else cityCode.split(",").toTypedArray()

    /** Comma-separated work-type codes as numbers; codes that are not numbers are left out. */
    fun getSelectWorkId(workTypeCode: String): IntArray =
        workTypeCode.split(",").mapNotNull { it.trim().toIntOrNull() }.toIntArray()

    /** The worker list's sort codes are the mark's types. */
    fun getMarkType(sort: Int): Int = sort
}
