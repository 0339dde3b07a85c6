package com.torlanex.jlongg.new_base_ui.model

import com.torlanex.jlongg.new_base_ui.bean.ContactRecordBean
import com.torlanex.jlongg.work.bean.MyPublishRecruitBean
import com.jz.scaffold.keel.bean.RespRoot
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** Contact records and the other side's open jobs. */
interface ContactRecordApi {

    /** type 1: whom the user contacted; type 2: who contacted the user. */
    @GET("service/jobs/connect_record/list")
    fun getContactRecords(@Query("type") type: Int, @Query("pg") pg: Int, @Query("pagesize") pagesize: Int): Observable<RespRoot<ContactRecordBean>>

    @GET("service/jobs/connect_record/more-job")
    fun getMoreJobs(@Query("uid") uid: String, @Query("pg") pg: Int, @Query("pagesize") pagesize: Int): Observable<RespRoot<JobPage>>

    data class JobPage(val list: List<MyPublishRecruitBean.ProjectListBean>? = null)
}
