package com.jz.worki.i.bean

/** A work type as a resume or a job post names it. precinctType 1 is a construction trade. */
interface IWorkType {
    fun readId(): Long?

    fun readPid(): Long?

    fun readLevel(): Int?

    fun readName(): CharSequence?

    fun readPrecinctType(): Int?
}
