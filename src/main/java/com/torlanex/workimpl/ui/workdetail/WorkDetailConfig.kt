package com.torlanex.workimpl.ui.workdetail

import java.io.Serializable

/**
 * What a detail page shows: the job and the list it came from (city, work type, page type 4: no
 * swiping), the free-call tag and free contact code of that list, and whether to ask for an
 * evaluation at once.
 */
data class WorkDetailConfig(
    val pid: Long,
    val mProCityCode: String?,
    val mProAddress: String?,
    val mProWorkType: String?,
    val pageType: Int,
    val freeCallTag: Boolean?,
    val freeCode: String?,
    val isShowEvaluateDialog: Boolean,
    val subjectId: String,
) : Serializable
