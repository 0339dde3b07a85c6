package com.torlanex.workimpl.bean.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A job form as posted, kept as a draft or read back from a job's detail. id is the job's id
 * (also the pending draft's id once the backend holds one).
 */
@Parcelize
data class PostJobSnapshot(
    val id: Long? = null,
    val postType: Int? = null,
    val online: Int? = null,
    val status: Int? = null,
    val workTimeType: Int? = null,
    val workTypeIds: List<Long> = emptyList(),
    val properties: List<Property>? = null,
    val areaCode: String? = null,
    val cityCode: String? = null,
    val provinceCode: String? = null,
    val addressName: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val title: String? = null,
    val detail: String? = null,
    val detailGenerateByAi: Boolean? = null,
    val username: String? = null,
    val telephone: String? = null,
) : Parcelable {

    /** One label group: type is the group's type id, children the chosen label ids. */
    @Parcelize
    data class Property(
        val note: String?,
        val children: List<Long?>?,
        val type: Long?,
    ) : Parcelable
}
