/*
 * Presents the user's work types through IResume, wrapping each WorkTypeBean in a new IWorkType
 * view on every readFullTimeWorkTypes call.
 */
package com.torlanex.workimpl.bean.bean

import com.jz.worki.i.bean.IResume
import com.jz.worki.i.bean.IWorkType

/** The user's resume as other modules read it: its full-time work types. */
class ResumeImpl(private val workTypes: List<WorkTypeBean>) : IResume {

    override fun readFullTimeWorkTypes(): List<IWorkType> = workTypes.map { type ->
        object : IWorkType {
            override fun readId(): Long = type.id
            // No parent id is carried, so this always reads null.
            override fun readPid(): Long? = null
            override fun readLevel(): Int? = type.level
            override fun readName(): CharSequence? = type.name
            override fun readPrecinctType(): Int? = type.precinctType
        }
    }
}
