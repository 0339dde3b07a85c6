package com.jz.worki.i.bean

/** A work type or property of a job post. */
interface IRecruitmentProperty {
    fun readId(): Long?

    fun readName(): CharSequence?
}
