/*
 * A job's work type, by id and name, as WorkDetailProject lists.
 */
package com.torlanex.workimpl.bean.workdetail

data class WorkType(val id: Long = 0, val name: String? = null)
