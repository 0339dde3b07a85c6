package com.torlanex.workimpl.bean.dto.resp

/**
 * The pre-check of a post: more specific work types to suggest, the actions allowed (1 publish,
 * 3 keep as pending), the benefit it would use and the beans it needs against those the user has.
 */
data class PostJobCheckResp(
    val workTypeSuggestion: List<Long?>?,
    val allowAction: List<Int?>?,
    val useBenefit: Int?,
    val needBeans: Int?,
    val remainingBeans: Int?,
)
