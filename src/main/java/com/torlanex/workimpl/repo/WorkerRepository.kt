/*
 * Issues the worker-related network requests. Each method gets a service from ApiManager
 * (MApiOfWorkEncrypt for the worker detail, MApiOfWork otherwise), turns string ids into numbers,
 * builds the request body and returns the call's Observable without subscribing to it. The
 * repository holds no state, so the calls need no particular order. Five methods add
 * subscribeOn(Schedulers.io()); the favorite and browsing-history methods leave the scheduler to
 * the caller.
 */
package com.torlanex.workimpl.repo

import com.google.gson.JsonElement
import com.torlanex.workimpl.bean.dto.req.WorkerDetailReq
import com.torlanex.workimpl.bean.workerlist.WorkerDetailBean
import com.torlanex.workimpl.bean.worklist.UninterestedDialogReasonListResult
import com.torlanex.workimpl.net.MApiOfWork
import com.torlanex.workimpl.net.MApiOfWorkEncrypt
import com.torlanex.workimpl.ui.pending.PendingApplicationsBean
import com.jz.basic.network.ApiManager
import com.jz.scaffold.keel.bean.RespRoot
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class WorkerRepository {

    /**
     * userId and sourceJobPid go through toLongOrNull, so a null or non-numeric value reaches the
     * request as null instead of throwing; for example "abc" becomes null while "42" becomes 42.
     */
    fun getWorkerDetail(userId: String, sourceJobWorkType: String? = null, sourceJobPid: String? = null): Observable<RespRoot<WorkerDetailBean>> = ApiManager.getAnnotationApiService(
        MApiOfWorkEncrypt::class.java
    ).getWorkerDetail(
        WorkerDetailReq(
            userId.toLongOrNull(), true,
            sourceJobWorkType, sourceJobPid?.toLongOrNull()
        )
    ).subscribeOn(
        Schedulers.io()
    )

    /**
     * Any positive favorite sends "collect", and zero or a negative value sends "cancel"; for
     * example 1 adds the favorite and 0 removes it.
     */
    fun workerFavorite(pid: String, favorite: Int): Observable<RespRoot<JsonElement>> =
        ApiManager.getAnnotationApiService(MApiOfWork::class.java).workerFavorite(
            pid, if (favorite > 0) {
                "collect"
            } else {
                "cancel"
            }
        )

    fun workerFavoriteClear(): Observable<RespRoot<JsonElement>> = ApiManager.getAnnotationApiService(MApiOfWork::class.java).workerFavoriteClear()

    fun workerBrowsingHistoryDelete(id: String): Observable<RespRoot<JsonElement>> = ApiManager.getAnnotationApiService(MApiOfWork::class.java).workerBrowsingHistoryDelete(id)

    fun workerBrowsingHistoryClear(): Observable<RespRoot<JsonElement>> = ApiManager.getAnnotationApiService(MApiOfWork::class.java).workerBrowsingHistoryClear()

    fun jobBrowsingHistoryDelete(id: Long): Observable<RespRoot<JsonElement>> = ApiManager.getAnnotationApiService(MApiOfWork::class.java).jobBrowsingHistoryDelete(id)

    fun jobBrowsingHistoryClear(): Observable<RespRoot<JsonElement>> = ApiManager.getAnnotationApiService(MApiOfWork::class.java).jobBrowsingHistoryClear()

    fun getWorkerUnInterReason(): Observable<RespRoot<UninterestedDialogReasonListResult>> =
        ApiManager.getAnnotationApiService(MApiOfWork::class.java).getWorkerUnInterReason()
            .subscribeOn(
                Schedulers.io()
            )

    /**
     * uid.toLong() throws NumberFormatException for a non-numeric uid before any request is built.
     * Each optional list goes into the map as given, null included, under its snake_case key.
     */
    fun submitWorkerUnReason(
        uid: String,
        cityCodes: List<Int>?,
        locationNames: List<String>?,
        workTypes: List<Int>?,
        workTypeNames: List<String>?,
        reasonIds: List<Int>,
        uninterestedWorkTypes: List<Int>?=null
    ): Observable<RespRoot<Any>> {
        val map = mapOf(
            "uid" to uid.toLong(),
            "reason_ids" to reasonIds,
            "city_codes" to cityCodes,
            "location_names" to locationNames,
            "work_types" to workTypes,
            "work_type_names" to workTypeNames,
            "uninterested_work_types" to uninterestedWorkTypes
        )
        return ApiManager.getAnnotationApiService(MApiOfWork::class.java).submitWorkerUnReason(map)
            .subscribeOn(
                Schedulers.io()
            )
    }

    /**
     * Posts to the same endpoint as submitWorkerUnReason, with source_page_type fixed at 2. An
     * isCancel of exactly 1 sends is_cancel and leaves out reason_ids; any other value, such as 0
     * or 2, sends reason_ids and no is_cancel.
     */
    fun submitWorkerUnReasonOfMessage(uid: String, reasonIds: List<Int>,isCancel:Int): Observable<RespRoot<Any>> {
        val map = mutableMapOf<String, Any>(
            "uid" to uid.toLong(),
            "source_page_type" to 2
        )
        if (isCancel==1){
            map["is_cancel"] = isCancel
        }else{
            map["reason_ids"] = reasonIds
        }
        return ApiManager.getAnnotationApiService(MApiOfWork::class.java).submitWorkerUnReason(map)
            .subscribeOn(
                Schedulers.io()
            )
    }

    /**
     * A null id, the default, is passed to the service call unchanged.
     */
    fun getApplicationsForId(id: Long? = null): Observable<RespRoot<PendingApplicationsBean.Item>> {
        return ApiManager.getAnnotationApiService(MApiOfWork::class.java).getApplicationsForId(id)
            .subscribeOn(
                Schedulers.io()
            )
    }
}
