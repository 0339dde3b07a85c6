package com.torlanex.workimpl.bean.dto.resp

import java.io.Serializable

/**
 * A promotion card for recruiters: promotionKey names the right it sells, availableCount how many
 * of it the user still has, enable 1 when it is on sale.
 */
data class MarketingCardsForRecruiterDto(
    val promotionKey: String? = null,
    val title: String? = null,
    val availableCount: Int? = null,
    val enable: Int? = null,
) : Serializable {

    data class ListResult(val list: List<MarketingCardsForRecruiterDto?>? = null)
}
