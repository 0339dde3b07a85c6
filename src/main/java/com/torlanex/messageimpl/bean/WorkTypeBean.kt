package com.torlanex.messageimpl.bean

import com.jz.worki.i.bean.IRecruitmentProperty
import com.jz.worki.i.bean.IWorkType
import java.io.Serializable

/** A work type of a resume or a job as the chat endpoints give it. */
data class WorkTypeBean(val id: Long? = null, val name: String? = null) : IWorkType, IRecruitmentProperty, Serializable {
    override fun readId() = id
    override fun readPid(): Long? = null
    override fun readLevel(): Int? = null
    override fun readName(): CharSequence? = name
    override fun readPrecinctType(): Int? = 1
}
