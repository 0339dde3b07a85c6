package com.torlanex.workimpl.bean.subscribe

/** The user's job subscription; id 0 when there is none. */
data class SubscribeWorkTypeBean(val id: Int = 0)
