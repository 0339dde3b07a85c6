package com.torlanex.workimpl.ui.labelfilter

/** A group of job labels (group 1: salary) and the labels picked in it. */
data class WorkLabelsBean(val id: Int, val name: String? = null, val list: List<Label> = emptyList()) {

    data class Label(val id: Int, val name: String? = null)
}
