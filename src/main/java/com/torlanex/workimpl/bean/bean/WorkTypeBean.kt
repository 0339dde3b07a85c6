package com.torlanex.workimpl.bean.bean

import android.os.Parcelable
import com.torlanex.workimpl.bean.po.WorkTypeV2Po
import kotlinx.parcelize.Parcelize

/**
 * A work type as the post-job form holds it. extra is the JSON of its WorkTypeTagDto (the licences
 * it asks for); precinctType 1 marks an enterprise type, precinctCate its class ("B" enterprise).
 */
@Parcelize
data class WorkTypeBean(
    val id: Long,
    val name: String? = null,
    val extra: String? = null,
    val precinctType: Int? = null,
    val precinctCate: String? = null,
    val level: Int? = null,
) : Parcelable {

    companion object {
        fun createJustId(id: Long) = WorkTypeBean(id)

        fun create(po: WorkTypeV2Po) =
            WorkTypeBean(po.id ?: 0, po.name, po.extra, po.precinctType, po.precinctCate, po.level)
    }
}
