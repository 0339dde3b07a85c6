/*
 * Builds a search bar and a refreshable job list in code and pages through keyword search results
 * for the city and work-type filters passed as comma-joined extras. Refresh and the search actions
 * load page 1 and replace the list, while load-more asks for the next page and appends to it. Only
 * one request is live at a time, and its result drives the refresh indicators, the empty view and
 * the no-more-data flag.
 */
package com.torlanex.workimpl.ui.searchwork

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanex.workimpl.bean.dto.resp.WorkTypeDto
import com.torlanex.workimpl.net.FindWorkApi
import com.torlanex.workimpl.ui.findwork.adapter.BaseWorkListAdapter
import com.jz.basic.network.ApiManager
import com.jz.common.AppGlobal
import com.jz.common.city.bean.CityDataBean
import com.jz.scaffold.dp
import com.jz.scaffold.refresh.layout.RefreshLayout
import com.jz.workimpl.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** Searches the jobs of the given cities and work types by a keyword; a result opens its detail. */
class SearchWorkActivity : AppCompatActivity() {

    private lateinit var etKeyword: EditText
    private lateinit var refreshLayout: RefreshLayout
    private lateinit var adapter: BaseWorkListAdapter
    private var cityCode: String? = null
    private var workType: String? = null
    /**
     * The last page asked for; it is rolled back when a load-more fails so the same page is tried
     * again.
     */
    private var page = 1
    /**
     * The in-flight request, disposed before each new search and in onDestroy.
     */
    private var request: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cityCode = intent.getStringExtra(EXTRA_CITY_CODES)
        workType = intent.getStringExtra(EXTRA_WORK_TYPES)
        val from = intent.getIntExtra(EXTRA_FROM, 1)
        etKeyword = EditText(this).apply {
            hint = "搜索你想找的工作"
            textSize = 15f
            setSingleLine()
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            background = ContextCompat.getDrawable(context, R.drawable.scaffold_bg_search)
            setPadding(16.dp, 0, 16.dp, 0)
            setText(intent.getStringExtra(EXTRA_KEYWORD))
            // Any editor action, not only the search key, starts a fresh search; returning true
            // consumes it.
            setOnEditorActionListener { _, _, _ -> search(true); true }
        }
        val bar = LinearLayout(this).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(12.dp, 8.dp, 12.dp, 8.dp)
            addView(TextView(context).apply {
                text = "返回"
                setPadding(0, 0, 12.dp, 0)
                setOnClickListener { finish() }
            })
            addView(etKeyword, LinearLayout.LayoutParams(0, 36.dp, 1f))
            addView(TextView(context).apply {
                text = "搜索"
                setTextColor(ContextCompat.getColor(context, R.color.scaffold_primary))
                setPadding(12.dp, 0, 0, 0)
                setOnClickListener { search(true) }
            })
        }
        val recyclerView = RecyclerView(this).apply { layoutManager = LinearLayoutManager(context) }
        adapter = object : BaseWorkListAdapter(this@SearchWorkActivity, from, true, null, null, emptyList()) {}
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(recyclerView)
        refreshLayout = RefreshLayout(this).apply {
            addView(recyclerView)
            setOnRefreshListener { search(true) }
            setOnLoadMoreListener { search(false) }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(ContextCompat.getColor(context, R.color.scaffold_bg_light))
            addView(bar)
            addView(refreshLayout, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        // Searches at once only for a pre-filled keyword that is not blank; otherwise the list
        // waits for the user.
        if (!etKeyword.text.isNullOrBlank()) search(true)
    }

    private fun search(refresh: Boolean) {
        val keyword = etKeyword.text.toString().trim()
        // A blank keyword still stops both indicators so a pull to refresh does not spin forever,
        // and page keeps its value.
        if (keyword.isEmpty()) {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            return
        }
        // E.g. after pages 1 and 2, a load-more asks for page 3, while any refresh goes back to
        // page 1.
        page = if (refresh) 1 else page + 1
        // Dropping the previous request keeps a slow older response from overwriting or appending
        // to the newer list.
        request?.dispose()
        request = ApiManager.getAnnotationApiService(FindWorkApi::class.java).searchJobs(keyword, cityCode, workType, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                val list = it.data?.list.orEmpty()
                if (refresh) {
                    refreshLayout.setNoMoreData(false)
                    adapter.addNewDataList(list)
                    // An empty first page shows the empty layout; otherwise any empty view left
                    // from an earlier search is removed.
                    if (list.isEmpty()) adapter.setEmptyView(this, R.layout.work_find_work_empty_view) else adapter.removeEmptyView()
                } else if (list.isEmpty()) {
                    // An empty later page marks the end of the list.
                    refreshLayout.setNoMoreData(true)
                } else {
                    adapter.addData(list)
                }
            }, {
                // Only a failed load-more rolls back; e.g. a failed page 3 leaves page at 2, so
                // the next load-more asks for page 3 again.
                if (!refresh) page--
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            })
    }

    override fun onDestroy() {
        // Disposing first keeps a late response from touching the views of a destroyed activity.
        request?.dispose()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_KEYWORD = "keyword"
        private const val EXTRA_CITY_CODES = "city_codes"
        private const val EXTRA_WORK_TYPES = "work_types"
        private const val EXTRA_FROM = "from"

        /**
         * Opens the search from context (the top activity when null) with the keyword (searched at
         * once when given), the cities and work types searched in, and the list it came from.
         */
        fun start(context: Context?, keyword: String?, cities: List<CityDataBean>?, workTypes: List<WorkTypeDto>, from: Int) {
            // With no context given and no top activity, nothing opens.
            val starter = context ?: AppGlobal.getInstance().topActivityOfStack ?: return
            // Empty or null filters are passed as null extras: cities are joined by code, and work
            // types keep only positive ids, e.g. ids 3, 0, null and 7 become "3,7".
            starter.startActivity(Intent(starter, SearchWorkActivity::class.java)
                .putExtra(EXTRA_KEYWORD, keyword)
                .putExtra(EXTRA_CITY_CODES, cities?.joinToString(",") { it.code }?.ifEmpty { null })
                .putExtra(EXTRA_WORK_TYPES, workTypes.mapNotNull { it.id?.takeIf { id -> id > 0 } }.joinToString(",").ifEmpty { null })
                .putExtra(EXTRA_FROM, from))
        }
    }
}
