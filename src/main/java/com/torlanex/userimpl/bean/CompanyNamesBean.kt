package com.torlanex.userimpl.bean

/** The names of a company's industries and of its category. */
data class CompanyNamesBean(val industries: List<String>? = null, val category: String? = null)
