/*
 * Builds a bottom sheet in code: a vertical list with a header row, then one tappable row per
 * reason. The job's own work types, taken from its tags, are added as extra reasons. Tapping any
 * reason row dismisses the sheet and then calls onSubmit. The returned dialog lets the caller keep
 * hold of it.
 */
package com.torlanex.workimpl.ui.findwork.dialog

import android.app.Activity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torlanex.workimpl.bean.worklist.UninterestedReasonBean
import com.torlanex.workimpl.bean.worklist.WorkListEntity
import com.jz.basic.tools.DisplayUtils
import com.jz.workimpl.R

/**
 * Asks why a job is not of interest: the given reasons, then one "not this work type" reason per
 * work type of the job (workTypeForm 1). A picked reason goes to onSubmit with the job's work
 * type ids and its pid.
 */
object DialogUninterestedWork {

    fun showDialog(
        activity: Activity,
        reasons: List<UninterestedReasonBean>,
        entity: WorkListEntity,
        onDismiss: (() -> Unit)?,
        onSubmit: (UninterestedReasonBean, List<Int>, Long) -> Unit,
    ): BottomSheetDialog {
        val project = entity.work_info
        // Tags of type 0 are taken as the job's work types; a job with no work_info gives none.
        val workTypes = project?.tags?.filter { it.type == 0 }.orEmpty()
        // For example, 2 given reasons and a job with 2 work-type tags give 4 reason rows under
        // the header.
        val all = reasons + workTypes.map { UninterestedReasonBean(name = "不想看到“${it.name}”的招工", workTypeId = it.id, workTypeForm = 1) }
        val dialog = BottomSheetDialog(activity)
        val padding = DisplayUtils.dp2px(activity, 16)
        val list = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(ContextCompat.getColor(activity, R.color.scaffold_bg_white))
            setPadding(0, padding / 2, 0, padding)
        }
        // Adds each row to the list as it is created and returns it, so the caller can adjust it
        // or attach a click.
        fun row(text: String?) = TextView(activity).apply {
            this.text = text
            textSize = 16f
            setTextColor(ContextCompat.getColor(activity, R.color.scaffold_fg_dark_1))
            setPadding(padding, padding, padding, padding)
            list.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The header gets a smaller text size and no click listener.
        row("选择不感兴趣的原因，将为你减少此类推荐").textSize = 14f
        all.forEach { reason ->
            row(reason.name).setOnClickListener {
                // Dismissing first also runs onDismiss through the listener set below, before
                // onSubmit.
                dialog.dismiss()
                // All of the job's work type ids are passed whichever reason was tapped; a missing
                // pid is sent as 0.
                onSubmit(reason, workTypes.map { it.id }, project?.pid ?: 0L)
            }
        }
        dialog.setContentView(list)
        dialog.setOnDismissListener { onDismiss?.invoke() }
        dialog.show()
        return dialog
    }
}
