package com.torlanex.workimpl.bean

/** A choice of the "更长时间" dialog: its text and the days it stands for. */
data class StickySelectTimeBean(val text: String, val tag: String) {
    override fun toString(): String = text
}
