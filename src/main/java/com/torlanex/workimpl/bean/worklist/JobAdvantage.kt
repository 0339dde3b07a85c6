package com.torlanex.workimpl.bean.worklist

import java.io.Serializable

/** A strength a worker lists for a job. */
data class JobAdvantage(val name: String? = null) : Serializable
