/*
 * Launches the work-type picker activity for the post form, or shows a multi-choice dialog of
 * selectable types loaded off the main thread. The dialog hands back its checked types only when
 * the user confirms.
 */
package com.torlanex.workimpl.util.worktype

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.torlanex.workimpl.bean.dto.resp.WorkTypeDto
import com.torlanex.workimpl.repo.WorkTypeService
import com.torlanex.workimpl.ui.worktype.WorkTypeSelectorActivity
import com.torlanex.workimpl.ui.worktype.selectable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Opens the work-type pickers. */
object WorkTypeSelectorUtils {

    /**
     * Both workTimeType and sourceType are compared with 2 to ask for part-time types only.
     */
    private const val WORK_TIME_TYPE_PART_TIME = 2

    /** workTimeType 2 (part-time) offers part-time types only. */
    fun launchWorkTypeSelectorForPostNewJob(
        activity: Activity,
        launcher: ActivityResultLauncher<Intent>,
        selected: List<Long>,
        workTimeType: Int?,
    ) = launcher.launch(WorkTypeSelectorActivity.intent(activity, selected, workTimeType == WORK_TIME_TYPE_PART_TIME))

    /**
     * Modifying a job opens the same picker as posting one.
     */
    fun launchWorkTypeSelectorForPostModifyJob(
        activity: Activity,
        launcher: ActivityResultLauncher<Intent>,
        selected: List<Long>,
        workTimeType: Int?,
    ) = launchWorkTypeSelectorForPostNewJob(activity, launcher, selected, workTimeType)

    /**
     * The part-time types to show as tabs (sourceType 2: part-time), with context as the title and
     * default as the text when there are none. twoLevelSelectedId is checked at first besides
     * the selected ones; the chosen types go to isOnlyModifyTabCallback.
     */
    fun showWorkTypePage(
        fragment: Fragment,
        selected: List<Long>,
        sourceType: Int,
        context: String,
        default: String,
        twoLevelSelectedId: Long?,
        isOnlyModifyTabCallback: (List<WorkTypeDto>) -> Unit,
    ) {
        // Nothing happens when the fragment is not attached to an activity.
        val activity = fragment.activity ?: return
        val service = WorkTypeService(activity)
        // The types are read on an io thread and shown on the main thread; a load error is ignored
        // and no dialog appears.
        Single.fromCallable { selectable(service, sourceType == WORK_TIME_TYPE_PART_TIME) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ types ->
                if (activity.isFinishing) return@subscribe
                // There is one flag per type, true when its id is selected or equals
                // twoLevelSelectedId. For example, selected [3] and twoLevelSelectedId 5 over
                // types 3, 4, 5 give true, false, true.
                val checked = types.map { it.id in selected || it.id == twoLevelSelectedId }.toBooleanArray()
                val builder = AlertDialog.Builder(activity).setTitle(context)
                // With no types, the dialog shows only the default text and an OK button, and the
                // callback is never called.
                if (types.isEmpty()) {
                    builder.setMessage(default).setPositiveButton("确定", null).show()
                    return@subscribe
                }
                // Each tap updates the same checked array that the confirm button later filters
                // the types by; cancelling discards the choice.
                builder.setMultiChoiceItems(types.map { it.name.orEmpty() }.toTypedArray(), checked) { _, which, isChecked ->
                    checked[which] = isChecked
                }
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定") { _, _ ->
                        isOnlyModifyTabCallback(types.filterIndexed { index, _ -> checked[index] }.map { WorkTypeDto.create(it) })
                    }
                    .show()
            }, {})
    }
}
