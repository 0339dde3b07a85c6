package com.torlanex.workimpl.repo

import android.content.Context
import com.torlanex.workimpl.bean.bean.WorkTypeBean
import com.torlanex.workimpl.bean.dto.resp.WorkTypeDto
import com.torlanex.workimpl.bean.po.WorkTypeV2Po
import com.torlanex.workimpl.net.MApiOfWork
import com.jz.basic.network.ApiManager
import io.reactivex.schedulers.Schedulers

/**
 * The work-type table: loaded from the backend on first use and kept for the process. Queries
 * block on that first load, so they run off the main thread.
 */
class WorkTypeService(@Suppress("UNUSED_PARAMETER") context: Context) {

    companion object {
        @Volatile
        private var cache: Map<Long, WorkTypeV2Po>? = null

        private fun load(): Map<Long, WorkTypeV2Po> = cache ?: synchronized(this) {
            cache ?: ApiManager.getAnnotationApiService(MApiOfWork::class.java).getWorkTypes()
                .blockingFirst().data.orEmpty()
                .filter { it.id != null }
                .associateBy { it.id!! }
                .also { cache = it }
        }
    }

    private fun table() = load()

    fun queryAll(): List<WorkTypeV2Po> = table().values.toList()

    fun queryWorkType(ids: Collection<Long>): List<WorkTypeBean>? =
        table().let { table -> ids.mapNotNull { table[it] }.map { WorkTypeBean.create(it) } }

    /** By codes (a work type's code is its id as text); codes that are not ids are skipped. */
    @JvmName("queryWorkTypeByCodes")
    fun queryWorkType(codes: List<String?>): List<WorkTypeBean>? =
        queryWorkType(codes.mapNotNull { it?.toLongOrNull() })

    fun queryWorkTypeByIds(ids: List<Long>): List<WorkTypeV2Po>? = table().let { table -> ids.mapNotNull { table[it] } }

    /** For each id its chain of owners: the type itself first, then its owners up to level 1. */
    fun queryWorkTypeOwnerChained(ids: Collection<Long>): List<List<WorkTypeBean>> = ids.map { id ->
        ownerChain(id).asReversed().map { WorkTypeBean.create(it) }
    }

    /** The level-1 classes (subareas) the types belong to, once each. */
    fun querySubareas(ids: List<Long>): List<Long> =
        ids.mapNotNull { id -> ownerChain(id).firstOrNull { it.level == 1 }?.id }.distinct()

    /** The level-2 type that owns each type (a level-2 type owns itself), once each. */
    fun queryOwnLevel2(ids: List<Long>): List<WorkTypeV2Po> =
        ids.mapNotNull { id -> ownerChain(id).firstOrNull { it.level == 2 } }.distinct()

    fun getWorkTypeV2PoList(workTypes: List<WorkTypeDto>): ArrayList<WorkTypeV2Po> =
        ArrayList(queryWorkTypeByIds(workTypes.mapNotNull { it.id }).orEmpty())

    /** Up to count part-time types, in random order. */
    fun randomPartTimeWork(count: Int): List<WorkTypeV2Po> =
        table().values.filter { it.partTime == 1 }.shuffled().take(count)

    /** Drops the table and loads it again in the background. */
    fun refreshCache() {
        cache = null
        Schedulers.io().scheduleDirect { runCatching { load() } }
    }

    private fun ownerChain(id: Long): List<WorkTypeV2Po> {
        val table = table()
        val chain = mutableListOf<WorkTypeV2Po>()
        var current = table[id]
        while (current != null && chain.size < 3) {
            chain.add(0, current)
            current = current.pid?.let { table[it] }
        }
        return chain
    }
}
