package com.torlanex.workimpl.repo

import com.torlanex.workimpl.bean.workdetail.WorkDetailInquireRepo
import com.torlanex.workimpl.bean.workerlist.LookAndContactWorkerBean
import com.torlanex.workimpl.bean.workerlist.SignUpDailyWorkerBean
import com.torlanex.workimpl.bean.workerlist.WorkerListEntityResult
import com.torlanex.workimpl.net.MApiOfWork
import com.jz.basic.network.ApiManager
import com.jz.common.bean.MyJobStatusBean
import com.jz.scaffold.keel.bean.RespRoot
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/** Worker lists and what a recruiter's jobs collect. Every call subscribes on io. */
object WorkerListRepository {

    private fun api() = ApiManager.getAnnotationApiService(MApiOfWork::class.java)

    /**
     * Workers for a city and work types (comma-separated codes). sort 1 recommended, 2 newest;
     * userType 1 single workers, 2 teams; pid the recruiter's job the list is for; sessionId of
     * page 1 keeps later pages free of repeats; filters the resume filter's choices.
     */
    fun getFindWorkerList(
        cityCode: String?,
        workTypeCode: String?,
        sort: Int,
        userType: Int?,
        page: Int,
        pageSize: Int = 20,
        sessionId: String? = null,
        requestEmploymentType: Int? = null,
        pid: Int? = null,
        filters: Map<String, String> = emptyMap(),
    ): Observable<RespRoot<WorkerListEntityResult>> {
        val params = HashMap(filters)
        cityCode?.let { params["city_code"] = it }
        workTypeCode?.let { params["work_type"] = it }
        params["sort"] = sort.toString()
        userType?.let { params["user_type"] = it.toString() }
        params["page"] = page.toString()
        params["pagesize"] = pageSize.toString()
        sessionId?.let { params["session_id"] = it }
        requestEmploymentType?.let { params["employment_type"] = it.toString() }
        pid?.let { params["pid"] = it.toString() }
        return api().getFindWorkerList(params).subscribeOn(Schedulers.io())
    }

    /** The status of the recruiter's jobs that changed since the recruiter last confirmed them. */
    fun getMySelfListConfirm(): Observable<RespRoot<MyJobStatusBean>> =
        api().getMySelfListConfirm().subscribeOn(Schedulers.io())

    fun getTodaySignUpDailyNum(): Observable<RespRoot<SignUpDailyWorkerBean>> =
        api().getTodaySignUpDailyNum().subscribeOn(Schedulers.io())

    fun getLookAndContactWorkerNum(): Observable<RespRoot<LookAndContactWorkerBean>> =
        api().getLookAndContactWorkerNum().subscribeOn(Schedulers.io())

    fun getWorkDetailFastChatList(pid: Long, pubType: String?): Observable<RespRoot<WorkDetailInquireRepo.ListResult>> =
        api().getWorkDetailFastChatList(pid, pubType).subscribeOn(Schedulers.io())

    fun postWorkDetailFastChat(id: Long, pid: Long): Observable<RespRoot<Any>> =
        api().postWorkDetailFastChat(id, pid).subscribeOn(Schedulers.io())
}
