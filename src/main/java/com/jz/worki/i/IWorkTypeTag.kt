package com.jz.worki.i

/** A tag of a work type. */
interface IWorkTypeTag {
    fun idGet(): Long?

    fun nameGet(): String?
}
