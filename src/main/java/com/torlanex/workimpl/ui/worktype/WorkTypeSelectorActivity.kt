/*
 * Lists the selectable work types in a multiple-choice list, reading them off the main thread
 * through WorkTypeService. Rows are checked from the ids passed in, or from the ids saved across
 * recreation. Confirming turns the checked rows into WorkTypeBean objects and returns them. A
 * failed load closes the screen without setting a result.
 */
package com.torlanex.workimpl.ui.worktype

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.torlanex.workimpl.bean.bean.WorkTypeBean
import com.torlanex.workimpl.bean.po.WorkTypeV2Po
import com.torlanex.workimpl.repo.WorkTypeService
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Picks the work types of a job: the trades (level 2) and specialities (level 3) of the work-type
 * table, part-time ones only for a part-time job. Answers RESULT_OK with the chosen types in
 * [ARG_SELECTED_RESULT].
 */
class WorkTypeSelectorActivity : AppCompatActivity() {

    companion object {
        const val ARG_SELECTED_RESULT = "arg_selected_result_v2"
        private const val ARG_SELECTED_IDS = "selected_ids"
        private const val ARG_PART_TIME = "part_time"

        /**
         * The ids preselect rows, and partTime limits the list to part-time types.
         */
        fun intent(context: Context, selected: List<Long>, partTime: Boolean): Intent =
            Intent(context, WorkTypeSelectorActivity::class.java)
                .putExtra(ARG_SELECTED_IDS, selected.toLongArray())
                .putExtra(ARG_PART_TIME, partTime)
    }

    private lateinit var listView: ListView
    private var workTypes: List<WorkTypeV2Po> = emptyList()
    /**
     * Kept so onDestroy can dispose the load and its result never reaches a destroyed screen.
     */
    private var loading: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "选择工种"
        listView = ListView(this).apply { choiceMode = ListView.CHOICE_MODE_MULTIPLE }
        val confirm = Button(this).apply {
            text = "确定"
            setOnClickListener { confirm() }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(listView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(confirm)
        })
        // Saved checks take precedence over the intent's, so a recreated screen keeps the user's
        // choice; with neither, no row is checked.
        val selected = savedInstanceState?.getLongArray(ARG_SELECTED_IDS)?.toSet()
            ?: intent.getLongArrayExtra(ARG_SELECTED_IDS)?.toSet().orEmpty()
        val partTime = intent.getBooleanExtra(ARG_PART_TIME, false)
        val service = WorkTypeService(this)
        // The table is read on the io scheduler and shown on the main thread. An error finishes
        // the activity.
        loading = Single.fromCallable { selectable(service, partTime) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ types -> show(types, selected) }, { finish() })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Before the list loads there is nothing to save, and recreation falls back to the
        // intent's ids.
        if (workTypes.isNotEmpty()) {
            val checked = listView.checkedItemPositions
            // Checked positions map back to workTypes by index; types without an id are dropped.
            outState.putLongArray(ARG_SELECTED_IDS, workTypes.filterIndexed { index, _ -> checked[index] }.mapNotNull { it.id }.toLongArray())
        }
    }

    override fun onDestroy() {
        loading?.dispose()
        super.onDestroy()
    }

    private fun show(types: List<WorkTypeV2Po>, selected: Set<Long>) {
        workTypes = types
        // Level-3 rows are indented by four spaces so they read as children of the level-2 row
        // above them.
        listView.adapter = ArrayAdapter(
            this, android.R.layout.simple_list_item_multiple_choice,
            types.map { if (it.level == 3) "    ${it.name.orEmpty()}" else it.name.orEmpty() }
        )
        // Checks each row whose id was selected. Selected ids that are not in the list are
        // ignored.
        types.forEachIndexed { index, type -> listView.setItemChecked(index, type.id in selected) }
    }

    private fun confirm() {
        val checked = listView.checkedItemPositions
        // The checked rows, in list order. If nothing is loaded or checked, an empty list is still
        // returned as RESULT_OK.
        val result = ArrayList(workTypes.filterIndexed { index, _ -> checked[index] }.map { WorkTypeBean.create(it) })
        setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra(ARG_SELECTED_RESULT, result))
        finish()
    }
}

/** Level-2 types each followed by its level-3 types, in table order. */
internal fun selectable(service: WorkTypeService, partTimeOnly: Boolean): List<WorkTypeV2Po> {
    // With partTimeOnly, only types whose partTime is 1 remain, and that filter applies to
    // children and parents alike.
    val all = service.queryAll().filter { !partTimeOnly || it.partTime == 1 }
    // Children are grouped by pid and placed after the level-2 type whose id matches. A level-3
    // type whose parent is filtered out or absent never shows; parent 7 is followed by every child
    // with pid 7, then the next parent.
    val children = all.filter { it.level == 3 }.groupBy { it.pid }
    return all.filter { it.level == 2 }.flatMap { listOf(it) + children[it.id].orEmpty() }
}
