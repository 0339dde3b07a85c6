package com.torlanex.workimpl.net

import com.torlanex.workimpl.bean.MyRecruitRestBean
import com.torlanex.workimpl.bean.subscribe.SubscribeWorkTypeBean
import com.torlanex.workimpl.bean.worklist.WorkListEntityResult
import com.jz.common.utils.dialogqueue.CheckFactorNewGiftBean
import com.jz.scaffold.keel.bean.RespRoot
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The job detail's calls on the user's own job and its subscription (served by the backend
 * stand-in's WorkDetailRoutes).
 */
@JvmSuppressWildcards
interface NApiOfWork {

    /** status 0 marks the job full. */
    @FormUrlEncoded
    @POST("work/job/full-tag")
    fun setFullTagStatus(@Field("pid") pid: String, @Field("status") status: Int): Observable<RespRoot<Any>>

    /** status "offline" takes the job off the top (or cancels a reserved top), "resume" puts it back. */
    @FormUrlEncoded
    @POST("work/job/sticky/status")
    fun setStickyStatus(@Field("pid") pid: Long, @Field("status") status: String): Observable<RespRoot<Any>>

    @FormUrlEncoded
    @POST("work/job/republish")
    fun jobRepublish(@Field("pid") pid: String): Observable<RespRoot<MyRecruitRestBean>>

    @GET("work/subscribe/detail")
    fun getSubscribeDetail(): Observable<RespRoot<SubscribeWorkTypeBean>>

    @GET("work/job/list/special")
    fun getEnterpriseSpecialWorkInfo(
        @Query("city_code") cityCode: String?,
        @Query("work_type") workType: String?,
        @Query("special_id") specialId: Long,
        @Query("type") type: Int,
        @Query("page") page: Int,
        @Query("pagesize") pageSize: Int,
    ): Observable<RespRoot<WorkListEntityResult?>>

    /** The new user's gift bag of the given kind (1: a job seeker's). */
    @GET("work/gift/check")
    fun checkFactorNewGift(@Query("type") type: Int): Observable<RespRoot<CheckFactorNewGiftBean>>

    @POST("work/gift/receive")
    fun receiveGiftBag(): Observable<RespRoot<Any>>
}
