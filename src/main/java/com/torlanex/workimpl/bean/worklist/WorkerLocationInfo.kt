package com.torlanex.workimpl.bean.worklist

import java.io.Serializable

/** Where a worker is: a place name and the distance from the viewer. */
data class WorkerLocationInfo(val location: String? = null, val distance: String? = null) : Serializable
