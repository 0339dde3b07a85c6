package com.jz.worki.i.bean

/** A city a resume names. */
interface ICity {
    fun readCode(): String?

    fun readName(): CharSequence?
}
