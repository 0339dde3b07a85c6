package com.torlanex.workimpl.viewmodel

import androidx.lifecycle.ViewModel
import com.jz.scaffold.extension.unpack
import com.torlanex.workimpl.bean.publishrecruit.WorkLabelsBean
import com.torlanex.workimpl.repo.PostJobRepository

/** The label groups that a job of these work types can have. */
class PostJobTagViewmodel : ViewModel() {

    private val _repository = PostJobRepository()

    /** null when they can't be loaded. */
    suspend fun queryLabels(workTypeIds: List<Long>, workTimeType: Int): List<WorkLabelsBean>? =
        runCatching { _repository.queryLabels(workTypeIds, workTimeType).unpack<List<WorkLabelsBean>>() }.getOrNull()
}
