/*
 * Lists the user's jobs under a MyRecruitmentNavbarView as plain text rows, with the screen built
 * in code. Each onResume queries PostJobRepository again and replaces the list adapter: pending
 * jobs (status 7) when the intent's tab_index is 7, status 0 otherwise. A tap on a pending job
 * hands it to WorkModifyRecruitUtil; a tap on any other job opens the job detail route with its
 * id.
 */
package com.torlanex.workimpl.ui.myrecruit

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.jz.scaffold.extension.unpack
import com.torlanex.workimpl.bean.bean.PostJobSnapshot
import com.torlanex.workimpl.repo.PostJobRepository
import com.torlanex.workimpl.util.recruit.WorkModifyRecruitUtil
import com.torlanex.workimpl.widget.MyRecruitmentNavbarView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * My recruitment (route /work_impl/my_recruit): the user's jobs under [MyRecruitmentNavbarView].
 * tab_index 7 shows the pending ones. A pending job opens in the post-job form to be posted, the
 * others open their detail.
 */
class MyRecruitActivity : AppCompatActivity() {

    private lateinit var _list: ListView
    /**
     * Holds the jobs the adapter shows, so a click position indexes straight into it. It is
     * replaced only together with the adapter.
     */
    private var _jobs: List<PostJobSnapshot> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navbar = MyRecruitmentNavbarView(this).apply {
            showBackIcon(true)
            showPublishRecruitmentView()
            viewBinding.tvReturn.setOnClickListener { finish() }
        }
        _list = ListView(this)
        _list.setOnItemClickListener { _, _, position, _ ->
            val job = _jobs[position]
            if (job.status == PENDING) {
                WorkModifyRecruitUtil.actionModifyJob(job, null)
            } else {
                ARouter.getInstance().build("/work_impl/ui/work_detail/work_detail_activity")
                    .withString("pid", job.id.toString()).navigation(this)
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(navbar)
            addView(_list)
        })
    }

    override fun onResume() {
        super.onResume()
        // Without tab_index, or with any value other than 7, status 0 is requested.
        val status = if (intent.getIntExtra("tab_index", -1) == 7) PENDING else 0
        lifecycleScope.launch {
            // Cancellation is rethrown so the coroutine ends with the lifecycle. Any other failure
            // shows "加载失败" and keeps the previous list. A null result becomes an empty list.
            _jobs = runCatching { PostJobRepository().queryMyJobs(status).unpack<List<PostJobSnapshot>>() }.getOrElse {
                if (it is CancellationException) throw it
                Toast.makeText(this@MyRecruitActivity, "加载失败", Toast.LENGTH_SHORT).show()
                return@launch
            }.orEmpty()
            // Each row is the title plus its status text in brackets. A status outside the map,
            // such as 0, shows "审核中"; a job with status 2 shows as "（已停招）" after its title.
            _list.adapter = ArrayAdapter(this@MyRecruitActivity, android.R.layout.simple_list_item_1, _jobs.map {
                "${it.title.orEmpty()}（${STATUS_TEXT[it.status] ?: "审核中"}）"
            })
        }
    }

    companion object {
        private const val PENDING = 7
        private val STATUS_TEXT = mapOf(1 to "招聘中", 2 to "已停招", PENDING to "待发布")
    }
}
