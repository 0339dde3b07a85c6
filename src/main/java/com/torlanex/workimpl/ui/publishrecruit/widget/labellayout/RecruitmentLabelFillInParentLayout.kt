/*
 * Builds one title and one tag row per label group and writes each tap straight into the group's
 * items (isCheck, and name for an own entry), so the caller reads the choices from the same list
 * it passed in. Every change redraws only that group's row from its items. Tapping an item with a
 * negative id opens a text dialog instead of toggling, and the dialog's hint depends on the stored
 * employment type.
 */
package com.torlanex.workimpl.ui.publishrecruit.widget.labellayout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.jz.scaffold.tagflow.TagFlowLayout
import com.jz.workimpl.R
import com.torlanex.workimpl.bean.publishrecruit.WorkLabelsBean

/**
 * The label groups of a job, each a row of labels to tap. A group with a note (is_note 1) takes one
 * label, its own entry (negative id) written by the user; other groups take any number.
 */
class RecruitmentLabelFillInParentLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * Read only when building the own-entry hint; it keeps the value from the last setData call.
     */
    private var _employmentType = 1
    private var _collapseLayout: CollapsingToolbarLayout? = null

    init {
        orientation = VERTICAL
    }

    /**
     * Shows the groups, whose items are edited in place. employmentType 2 (part-time) asks for a
     * working date, others for a time; markRequired marks the groups that need a choice; the page's
     * collapseLayout folds away while the user writes his own entry.
     */
    fun setData(
        list: List<WorkLabelsBean>,
        employmentType: Int,
        markRequired: Boolean = true,
        collapseLayout: CollapsingToolbarLayout? = null,
    ) {
        _employmentType = employmentType
        _collapseLayout = collapseLayout
        // Clears earlier groups so that calling setData again replaces the whole form.
        removeAllViews()
        list.forEach { group ->
            addView(AppCompatTextView(context).apply {
                // A required group gets a trailing asterisk only when markRequired is set; e.g. a
                // group named Salary with is_must 1 shows "Salary *".
                text = if (markRequired && group.is_must == 1) "${group.name.orEmpty()} *" else group.name
                setTextColor(ContextCompat.getColor(context, R.color.scaffold_fg_dark_1))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setPadding(0, dp(12), 0, dp(8))
            })
            val flow = TagFlowLayout(context)
            addView(flow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            showItems(flow, group)
        }
    }

    private fun showItems(flow: TagFlowLayout, group: WorkLabelsBean) {
        flow.removeAllViews()
        group.list.forEach { item ->
            flow.addItem(AppCompatTextView(context).apply {
                text = item.name
                gravity = Gravity.CENTER
                isSelected = item.isCheck
                setBackgroundResource(R.drawable.scaffold_bgs_tag_primary)
                setTextColor(ContextCompat.getColorStateList(context, R.color.scaffold_csl_dark1_selected_primary))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setPadding(dp(14), dp(8), dp(14), dp(8))
                setOnClickListener {
                    // Own-entry items are never toggled by a tap; they change only through the
                    // dialog's confirm button.
                    if (item.id < 0) {
                        writeOwnEntry(flow, group, item)
                    } else {
                        choose(group, item, !item.isCheck)
                        showItems(flow, group)
                    }
                }
            })
        }
    }

    private fun choose(group: WorkLabelsBean, item: WorkLabelsBean.Item, checked: Boolean) {
        // In a note group, checking clears every item first, so at most one stays checked;
        // unchecking leaves the rest as they are, and other groups toggle freely.
        if (checked && group.is_note == 1) {
            group.list.forEach { it.isCheck = false }
        }
        item.isCheck = checked
    }

    private fun writeOwnEntry(flow: TagFlowLayout, group: WorkLabelsBean, item: WorkLabelsBean.Item) {
        (_collapseLayout?.parent as? AppBarLayout)?.setExpanded(false)
        val input = EditText(context).apply {
            hint = when {
                // Groups other than the work date and time group ask for their own name; that
                // group shows a date example for employment type 2 and a time example otherwise.
                !group.isWorkDateAndWorkTime -> "请输入${group.name.orEmpty()}"
                _employmentType == 2 -> "如：5月1日至5月3日"
                else -> "如：8:00-18:00"
            }
            // Prefills the current text only when the entry is already chosen, so an unchosen item
            // starts empty.
            if (item.isCheck) setText(item.name)
        }
        AlertDialog.Builder(context)
            .setTitle(group.name)
            .setView(input)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ ->
                val note = input.text.toString().trim()
                if (note.isNotEmpty()) {
                    item.name = note
                }
                // Blank input unchecks the entry but keeps its old name; non-blank input renames
                // and checks it, which in a note group clears the other items.
                choose(group, item, note.isNotEmpty())
                showItems(flow, group)
            }
            .show()
    }

    /**
     * Converts dp to pixels by truncating: 14 at density 2.75 is 38.5, stored as 38.
     */
    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()
}
