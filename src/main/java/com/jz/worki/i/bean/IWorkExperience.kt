package com.jz.worki.i.bean

/** One past job of a resume. */
interface IWorkExperience {
    fun readCompany(): CharSequence?

    fun readContent(): CharSequence?
}
