/*
 * Shows another user's jobs in a plain ListView, using one request for the first page of up to 50
 * jobs by the uid from the intent extra. Each row shows the title and the address on two lines.
 * The jobs list and the adapter's strings are filled together, so a row's position indexes the
 * matching job, whose id opens the detail screen through ARouter. The request's subscription is
 * disposed in onDestroy.
 */
package com.torlanex.jlongg.new_base_ui.activity

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.jz.basic.network.ApiManager
import com.jz.scaffold.extension.showShortToast
import com.torlanex.jlongg.new_base_ui.model.ContactRecordApi
import com.torlanex.jlongg.work.bean.MyPublishRecruitBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** The open jobs of a user who contacted the user (ARouter "/contact/record/more_job"); a job opens its detail. */
class ContactRecordMoreJobActivity : AppCompatActivity() {

    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "TA的招工"
        val list = ListView(this)
        setContentView(list)
        val jobs = ArrayList<MyPublishRecruitBean.ProjectListBean>()
        val adapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1)
        list.adapter = adapter
        // Looks up jobs by the row position, which relies on jobs and the adapter holding the same
        // entries in the same order.
        list.setOnItemClickListener { _, _, position, _ ->
            ARouter.getInstance().build("/work_impl/ui/work_detail/work_detail_activity")
                .withString("pid", jobs[position].id.toString())
                .withInt("from_page_type", 5)
                .navigation(this)
        }
        disposable = ApiManager.getAnnotationApiService(ContactRecordApi::class.java)
            .getMoreJobs(intent.getStringExtra(LOAD_MORE_JOB_UID).orEmpty(), 1, 50)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (!it.success()) {
                    showShortToast(it.msg)
                    return@subscribe
                }
                jobs.addAll(it.data?.list.orEmpty())
                // Maps jobs only after they are added. Since this runs once per activity, the two
                // lists stay equal in length and order.
                adapter.addAll(jobs.map { job -> "${job.title}\n${job.address.orEmpty()}" })
            }, { showShortToast("网络异常，请稍后重试") })
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    companion object {
        /** The extra with the user's uid. */
        @JvmStatic
        val LOAD_MORE_JOB_UID = "load_more_job_uid"
    }
}
