/*
 * Wraps the job-list calls of MApiOfWork with named parameters, most of them defaulted to null,
 * and fetches the service from ApiManager on every call. Callers name only the filters they use,
 * and Retrofit leaves null query values out of the URL.
 */
package com.torlanex.workimpl.repo

import com.torlanex.workimpl.bean.dto.resp.WorkerFlashResp
import com.torlanex.workimpl.bean.worklist.KingKongConfigBean
import com.torlanex.workimpl.bean.worklist.UninterestedDialogReasonListResult
import com.torlanex.workimpl.bean.worklist.WorkListEntityResult
import com.torlanex.workimpl.net.MApiOfWork
import com.jz.basic.network.ApiManager
import com.jz.scaffold.keel.bean.RespRoot
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/** Job lists and what a job seeker does with a listed job. Every call subscribes on io. */
object WorkListRepository {

    /**
     * This is called for each request rather than stored, so the object holds no service instance.
     */
    private fun api() = ApiManager.getAnnotationApiService(MApiOfWork::class.java)

    /**
     * page is the only argument without a default; the others are forwarded in the order the API
     * declares them.
     */
    fun getFindJobListFromMix(
        cityCode: String? = null,
        workTypeId: String? = null,
        labelCode: String? = null,
        salaryId: Long? = null,
        page: Int,
        sessData: String? = null,
        needSearchCount: Int? = null,
        searchLat: String? = null,
        searchLon: String? = null,
    ): Observable<RespRoot<WorkListEntityResult>> = api().getFindJobListFromMix(
        cityCode, workTypeId, labelCode, salaryId, page, sessData, needSearchCount, searchLat, searchLon
    ).subscribeOn(Schedulers.io())

    /** searchTime: seconds, the time page 1 was asked for. */
    fun getFindJobListFromNewest(
        cityCode: String? = null,
        workTypeId: String? = null,
        labelCode: String? = null,
        salaryId: Long? = null,
        page: Int,
        sessData: String? = null,
        searchTime: Long? = null,
        searchLat: String? = null,
        searchLon: String? = null,
        needSearchCount: Int? = null,
    ): Observable<RespRoot<WorkListEntityResult>> = api().getFindJobListFromNewest(
        cityCode, workTypeId, labelCode, salaryId, page, sessData, searchTime, needSearchCount, searchLat, searchLon
    ).subscribeOn(Schedulers.io())

    /**
     * searchCity, searchLon and searchLat have no defaults, so a caller must pass them, even as
     * null. Longitude goes before latitude, matching the API.
     */
    fun getFindJobListFromNearby(
        workTypeId: String? = null,
        searchCity: String?,
        searchLon: Double?,
        searchLat: Double?,
        labelId: String? = null,
        salaryId: Long? = null,
        page: Int,
        needSearchCount: Int? = null,
    ): Observable<RespRoot<WorkListEntityResult>> = api().getFindJobListFromNearby(
        workTypeId, searchCity, searchLon, searchLat, labelId, salaryId, page, needSearchCount
    ).subscribeOn(Schedulers.io())

    fun getJobKingKongConfig(type: Int): Observable<RespRoot<KingKongConfigBean.Config>> =
        api().getJobKingKongConfig(type).subscribeOn(Schedulers.io())

    /**
     * The data in the response may be null.
     */
    fun getCompanyJobList(companyId: Long): Observable<RespRoot<WorkListEntityResult?>> =
        api().getCompanyJobList(companyId).subscribeOn(Schedulers.io())

    fun getUninterestedDialogReasonList(): Observable<RespRoot<UninterestedDialogReasonListResult>> =
        api().getUninterestedDialogReasonList().subscribeOn(Schedulers.io())

    /** Hides the job from the user's lists, for the reasons given (and the work types named). */
    fun submitUninterestedReason(pid: Long, reasonIds: List<Int>, workTypeIds: List<Int>?): Observable<RespRoot<Any>> =
        api().submitUninterestedReason(
            mapOf("pid" to pid, "reason_ids" to reasonIds, "work_types" to workTypeIds)
        ).subscribeOn(Schedulers.io())

    /**
     * isAnnual defaults to 0, so a plain call refreshes without using the annual package first;
     * pass 1 to use it first.
     */
    fun refreshJobs(pid: String, isAnnual: Int = 0): Observable<RespRoot<WorkerFlashResp>> =
        api().refreshJobs(pid, isAnnual).subscribeOn(Schedulers.io())
}
