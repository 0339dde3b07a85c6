package com.torlanex.workimpl.ui.publishrecruit.viewmodel

import android.app.Application
import com.jz.scaffold.keel.viewmodel.EasyAndroidViewModelKt
import com.torlanex.workimpl.bean.dto.req.PostJobPropertyReq
import com.torlanex.workimpl.bean.publishrecruit.WorkLabelsBean
import io.reactivex.Observable

/** The label groups being chosen for a job, and the job's properties made from them. */
class ArchitectureRecruitSelectLabelViewModel(application: Application) : EasyAndroidViewModelKt(application) {

    private var _labelList: List<WorkLabelsBean>? = null
    val labelList: List<WorkLabelsBean>?
        get() = _labelList

    fun setLabelList(list: List<WorkLabelsBean>) {
        _labelList = list
    }

    /** What to tell the user when a required group has nothing chosen; empty when all is chosen. */
    fun getWorkTypePropertiesList(list: List<WorkLabelsBean>): String =
        list.firstOrNull { it.is_must == 1 && it.list.none { item -> item.isCheck } }?.let { "请选择${it.name.orEmpty()}" }.orEmpty()

    /**
     * The chosen labels as properties, one per group with a choice: the ids, and the user's own
     * entry as the note. The groups are those given, or this page's when none are given.
     */
    fun getCurrentPageProperties(labels: ArrayList<*>): Observable<List<PostJobPropertyReq>> = Observable.fromCallable {
        labels.filterIsInstance<WorkLabelsBean>().ifEmpty { _labelList.orEmpty() }.mapNotNull { group ->
            val checked = group.list.filter { it.isCheck }
            if (checked.isEmpty()) return@mapNotNull null
            val note = if (group.is_note == 1) checked.firstOrNull { it.id < 0 }?.name else null
            PostJobPropertyReq(note, checked.map { it.id.toLong() }, group.type?.toLong())
        }
    }
}
