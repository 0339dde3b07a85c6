package com.torlanex.workimpl.bean.workdetail

import java.io.Serializable

/** A top (sticky) order: stick_status 1 on top, 5 can be booked, 6 booked. */
data class FindWorkStickInfo(val stick_status: Int? = null, val end_time: Long? = null) : Serializable
