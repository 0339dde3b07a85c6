package com.torlanex.workimpl.bean.subscribe

/** A work type offered on the subscribe card; isCheck while the user has picked it. */
class SubscribeRecommendWorkMapBean {
    var title: String? = null
    var workTypeId: String? = null
    var isCheck: Boolean = false
}
