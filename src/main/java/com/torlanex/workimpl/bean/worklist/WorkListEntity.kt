package com.torlanex.workimpl.bean.worklist

import com.torlanex.workimpl.bean.workdetail.WorkDetailProject

/**
 * One row of a job list: a job (work_info) or, by layout_type, another card (ads, tips, guides).
 * sessData and plan are those of the page the row came with; nearbyInfo marks rows of the
 * nearby list.
 */
open class WorkListEntity(
    val work_info: WorkDetailProject? = null,
    var layout_type: Int = 0,
) {
    var sessData: String? = null
    var plan: Int? = null
    var isAIRecommend: Boolean? = null
    var nearbyInfo: Boolean? = null
    var recommend_jbs: List<RecommendWorkType>? = null

    /** A work type offered on the subscribe-recommend card. */
    data class RecommendWorkType(val wt_name: String? = null, val wt_id: String? = null)
}
