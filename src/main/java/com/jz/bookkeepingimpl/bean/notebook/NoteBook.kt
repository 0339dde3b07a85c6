/*
 * Immutable holder for one notebook entry; only images is optional, defaulting to null.
 */
package com.jz.bookkeepingimpl.bean.notebook

data class NoteBook(
    val id: Int,
    val weekday: String,
    val publish_time: Int,
    val content: String,
    val images: List<String>? = null,
    val is_import: Int,
    val update_time: Int,
    val content_length: Int
)
