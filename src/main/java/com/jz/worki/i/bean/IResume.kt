package com.jz.worki.i.bean

/** The user's own resume. */
interface IResume {
    fun readFullTimeWorkTypes(): List<IWorkType>?
}
