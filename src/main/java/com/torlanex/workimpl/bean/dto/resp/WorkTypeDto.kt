package com.torlanex.workimpl.bean.dto.resp

import android.os.Parcelable
import com.torlanex.workimpl.bean.po.WorkTypeV2Po
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * A work type as lists and tabs carry it. precinctType 1 marks a company-exclusive type;
 * isDefaultHotLevel2 marks a tab that was added as the default hot level-2 type.
 */
@Parcelize
data class WorkTypeDto(
    var id: Long? = null,
    val pid: Long? = null,
    val level: Int? = null,
    var name: String? = null,
    val precinctType: Int? = null,
    val code: String? = null,
    var isDefaultHotLevel2: Boolean = false,
) : Parcelable, Serializable {

    fun effectiveCompanyExclusive(): Boolean = precinctType == 1

    companion object {
        fun create(work: WorkTypeV2Po): WorkTypeDto = WorkTypeDto(
            id = work.id,
            pid = work.pid,
            level = work.level,
            name = work.name,
            precinctType = work.precinctType,
            code = work.id?.toString(),
        )
    }
}
