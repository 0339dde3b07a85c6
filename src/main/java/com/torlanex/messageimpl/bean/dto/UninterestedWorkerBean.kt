package com.torlanex.messageimpl.bean.dto

import java.io.Serializable

/** The reason chosen for an unsuitable worker (id 0 and no name: none). */
data class UninterestedWorkerBean(val id: Long, val name: String?) : Serializable
