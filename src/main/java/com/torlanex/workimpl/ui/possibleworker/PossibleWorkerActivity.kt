/*
 * Reads the job id from the intent, builds a title, an empty-state text and a worker list in code,
 * then observes the view model's fit-worker data and asks it to load the list for that id. Each
 * delivery replaces the adapter's data and shows the empty text only when the result is null or
 * empty.
 */
package com.torlanex.workimpl.ui.possibleworker

import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanex.workimpl.ui.findworker.adapter.FindWorkerV3Adapter
import com.torlanex.workimpl.ui.workdetail.WorkDetailInfoModel
import com.jz.basic.tools.DisplayUtils
import com.jz.scaffold.keel.ui.BasicActivity
import com.jz.workimpl.R

/**
 * The workers who may fit the user's job (route [PATH], extra "pid" as a String), to contact them
 * through the resume contact chain.
 */
class PossibleWorkerActivity : BasicActivity<WorkDetailInfoModel>() {

    override fun createViewModel() = ViewModelProvider(this)[WorkDetailInfoModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or non-numeric extra finishes the activity before any view is built; e.g.
        // "12a" gives null and the page closes.
        val pid = intent.getStringExtra("pid")?.toLongOrNull() ?: return finish()
        val padding = DisplayUtils.dp2px(this, 16)
        val title = TextView(this).apply {
            text = "合适的求职者"
            textSize = 18f
            setTextColor(ContextCompat.getColor(context, R.color.scaffold_fg_dark_1))
            setPadding(padding, padding, padding, padding)
        }
        val empty = TextView(this).apply {
            text = "暂无合适的求职者"
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
        }
        // The adapter gets this page's source value and the job id, both set before any data
        // arrives.
        val workers = FindWorkerV3Adapter(this, SOURCE_POSSIBLE_WORKER).apply { sourceJobPid = pid }
        val list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = workers
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(empty)
            // Zero height with weight 1 lets the list take the space left under the title and the
            // empty text.
            addView(list, LinearLayout.LayoutParams(-1, 0, 1f))
        })
        mViewModel.mFitWorkerLiveData.observe(this) {
            workers.addNewDataList(it)
            empty.visibility = if (it.isNullOrEmpty()) TextView.VISIBLE else TextView.GONE
        }
        mViewModel.getFitWorkerList(pid)
    }

    companion object {
        const val PATH = "/work_impl/possible_worker"

        /** The contact source of this page. */
        private const val SOURCE_POSSIBLE_WORKER = 8
    }
}
