/*
 * Declares the work area's Retrofit calls for job lists, single jobs, a recruiter's own jobs,
 * workers and work-type configuration. Each call returns an RxJava Observable that sends nothing
 * until it is subscribed. WorkListRepository, WorkRelatedRepository and WorkRepository fetch this
 * interface from ApiManager on every call and add subscribeOn(Schedulers.io()).
 * @JvmSuppressWildcards stops Kotlin from compiling Map<String, Any?> and similar parameters to
 * wildcard types, which Retrofit refuses as parameter types. Retrofit drops nullable @Query values
 * from the URL when they are null, so a null filter is simply not sent.
 */
package com.torlanex.workimpl.net

import com.google.gson.JsonElement
import com.torlanex.workimpl.bean.ThreeLevelWorkTypeBean
import com.torlanex.workimpl.bean.dto.req.JobFavoriteReq
import com.torlanex.workimpl.bean.dto.resp.MarketingCardsForRecruiterDto
import com.torlanex.workimpl.bean.dto.resp.WorkerFlashResp
import com.torlanex.workimpl.bean.po.WorkTypeV2Po
import com.torlanex.workimpl.bean.workdetail.MyInfoAndLastJobInfo
import com.torlanex.workimpl.bean.workdetail.WorkDetailInquireRepo
import com.torlanex.workimpl.bean.workdetail.WorkDetailRepo
import com.torlanex.workimpl.bean.workerlist.LookAndContactWorkerBean
import com.torlanex.workimpl.bean.workerlist.SignUpDailyWorkerBean
import com.torlanex.workimpl.bean.workerlist.WorkerListEntityResult
import com.torlanex.workimpl.bean.worklist.KingKongConfigBean
import com.torlanex.workimpl.bean.worklist.UninterestedDialogReasonListResult
import com.torlanex.workimpl.bean.worklist.WorkListEntityResult
import com.torlanex.workimpl.ui.pending.PendingApplicationsBean
import com.jz.common.bean.EnterpriseEquityBean
import com.jz.common.bean.MiniProgramBean
import com.jz.common.bean.MyJobStatusBean
import com.jz.scaffold.keel.bean.RespRoot
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The work area's API (paths relative to ApiManager's base; the backend stand-in serves them,
 * see stubs/server WorkRoutes). Lists page from 1.
 */
@JvmSuppressWildcards
interface MApiOfWork {

    // jobs: lists

    /** Recommended ("synthesis") order; sess_data of page 1 keeps later pages to the same list. */
    @GET("work/job/list/mix")
    fun getFindJobListFromMix(
        @Query("city_code") cityCode: String?,
        @Query("work_type") workTypeId: String?,
        @Query("label_code") labelCode: String?,
        @Query("salary_id") salaryId: Long?,
        @Query("page") page: Int,
        @Query("sess_data") sessData: String?,
        @Query("need_search_count") needSearchCount: Int?,
        @Query("lat") searchLat: String?,
        @Query("lon") searchLon: String?,
    ): Observable<RespRoot<WorkListEntityResult>>

    /** Newest first; search_time (seconds) keeps later pages to jobs created before page 1. */
    @GET("work/job/list/newest")
    fun getFindJobListFromNewest(
        @Query("city_code") cityCode: String?,
        @Query("work_type") workTypeId: String?,
        @Query("label_code") labelCode: String?,
        @Query("salary_id") salaryId: Long?,
        @Query("page") page: Int,
        @Query("sess_data") sessData: String?,
        @Query("search_time") searchTime: Long?,
        @Query("need_search_count") needSearchCount: Int?,
        @Query("lat") searchLat: String?,
        @Query("lon") searchLon: String?,
    ): Observable<RespRoot<WorkListEntityResult>>

    /** Nearest first, in the given city. */
    @GET("work/job/list/nearby")
    fun getFindJobListFromNearby(
        @Query("work_type") workTypeId: String?,
        @Query("city_code") searchCity: String?,
        @Query("lon") searchLon: Double?,
        @Query("lat") searchLat: Double?,
        @Query("label_code") labelId: String?,
        @Query("salary_id") salaryId: Long?,
        @Query("page") page: Int,
        @Query("need_search_count") needSearchCount: Int?,
    ): Observable<RespRoot<WorkListEntityResult>>

    /**
     * The data is nullable, so a caller must handle a successful response that carries no list.
     */
    @GET("work/job/list/company")
    fun getCompanyJobList(@Query("company_id") companyId: Long): Observable<RespRoot<WorkListEntityResult?>>

    /**
     * WorkListRepository.getJobKingKongConfig passes type through unchanged.
     */
    @GET("work/job/kingkong")
    fun getJobKingKongConfig(@Query("type") type: Int): Observable<RespRoot<KingKongConfigBean.Config>>

    // jobs: one job

    @GET("work/job/detail")
    fun getRecruitmentDetail(
        @Query("pid") pid: String,
        @Query("pro_city_code") proCityCode: String?,
        @Query("pro_address") proAddress: String?,
        @Query("work_type") workType: String?,
        @Query("show_properties") showProperties: Boolean,
        @Query("is_edit") isEdit: Boolean,
        @Query("page_type") pageType: Int?,
        @Query("ai_call_free") aiCallFree: Boolean?,
        @Query("object_id") objectId: String?,
        @Query("detail_type") detailType: Int?,
    ): Observable<RespRoot<WorkDetailRepo?>>

    /**
     * The job id rides in the query string while the favorite change itself is the JobFavoriteReq
     * body, so both must be supplied together.
     */
    @POST("work/job/favorite")
    fun jobFavorite(@Query("pid") pid: String, @Body req: JobFavoriteReq): Observable<RespRoot<Any>>

    @GET("work/job/uninterested/reasons")
    fun getUninterestedDialogReasonList(): Observable<RespRoot<UninterestedDialogReasonListResult>>

    /**
     * WorkListRepository.submitUninterestedReason builds this map with the keys pid, reason_ids
     * and work_types, and work_types may be null.
     */
    @POST("work/job/uninterested")
    fun submitUninterestedReason(@Body body: Map<String, Any?>): Observable<RespRoot<Any>>

    /** Puts the user's own job first in the lists again; isAnnual 1 uses the annual package first. */
    @FormUrlEncoded
    @POST("work/job/refresh")
    fun refreshJobs(@Field("pid") pid: String, @Field("is_annual") isAnnual: Int): Observable<RespRoot<WorkerFlashResp>>

    /** Extends the user's own job by the days its kind allows (a paid right for enterprise jobs). */
    @FormUrlEncoded
    @POST("work/job/extend")
    fun extendRecruitment(
        @Field("pid") pid: Long,
        @Field("pub_type") pubType: String,
        @Field("work_type") workTypeIds: String?,
        @Field("enterprise_id") enterpriseId: Int?,
    ): Observable<RespRoot<Any>>

    /**
     * pid is a Long form field here, as in extendRecruitment.
     */
    @FormUrlEncoded
    @POST("work/job/delete")
    fun deletePublishedJob(@Field("pid") pid: Long): Observable<RespRoot<Any>>

    /**
     * The JSON body's keys come entirely from the caller's HashMap; this interface fixes none of
     * them.
     */
    @POST("work/job/stop")
    fun stopEnterpriseWork(@Body body: HashMap<String, Any>): Observable<RespRoot<Any>>

    /** Recruits again with a stopped enterprise job (a VIP right). */
    @FormUrlEncoded
    @POST("work/job/open")
    fun openVipEnterpriseWork(@Field("pid") pid: String): Observable<RespRoot<Any>>

    /**
     * A null id leaves pid out of the query, and the response is a single
     * PendingApplicationsBean.Item, not a list.
     */
    @GET("work/job/applications")
    fun getApplicationsForId(@Query("pid") id: Long?): Observable<RespRoot<PendingApplicationsBean.Item>>

    /**
     * The data is nullable, as with getCompanyJobList.
     */
    @GET("work/job/fit-workers")
    fun getFitWorkerList(@Query("pid") pid: Long): Observable<RespRoot<WorkerListEntityResult?>>

    /**
     * pub_type is optional and is omitted when null; the list comes back as
     * WorkDetailInquireRepo.ListResult.
     */
    @GET("work/job/inquiries")
    fun getWorkDetailFastChatList(
        @Query("pid") pid: Long,
        @Query("pub_type") pubType: String?,
    ): Observable<RespRoot<WorkDetailInquireRepo.ListResult>>

    /**
     * id and pid go as form fields, and the result data is untyped.
     */
    @FormUrlEncoded
    @POST("work/job/inquiries/send")
    fun postWorkDetailFastChat(@Field("id") id: Long, @Field("pid") pid: Long): Observable<RespRoot<Any>>

    // the recruiter's own jobs

    @GET("work/job/mine/status")
    fun getMySelfListConfirm(): Observable<RespRoot<MyJobStatusBean>>

    @GET("work/job/mine/sign-up/today")
    fun getTodaySignUpDailyNum(): Observable<RespRoot<SignUpDailyWorkerBean>>

    /** The workers the recruiter viewed and contacted today. */
    @GET("work/worker/look-contact/today")
    fun getLookAndContactWorkerNum(): Observable<RespRoot<LookAndContactWorkerBean>>

    /**
     * WorkRepository.getEnterpriseEquity wraps this call and adds the io scheduler.
     */
    @GET("work/enterprise/equity")
    fun getEnterpriseEquity(): Observable<RespRoot<EnterpriseEquityBean>>

    /** Asks for the VIP upgrade; the backend grants nothing that was not paid for. */
    @POST("work/vip/upgrade")
    fun upgradeVip(): Observable<RespRoot<Any>>

    @GET("work/recruiter/marketing-cards")
    fun getMarketingCardsForRecruiter(): Observable<RespRoot<MarketingCardsForRecruiterDto.ListResult>>

    // workers

    @GET("work/worker/list")
    fun getFindWorkerList(@QueryMap params: Map<String, String>): Observable<RespRoot<WorkerListEntityResult>>

    /**
     * WorkRelatedRepository.getMyInfoAndLastJobInfo wraps this call.
     */
    @GET("work/worker/mine")
    fun getMyInfoAndLastJobInfo(): Observable<RespRoot<MyInfoAndLastJobInfo>>

    /**
     * WorkRepository.updateWorkerInfo fills this map with twelve keys, each of which may be null
     * except type. How a null value is written depends on the body converter.
     */
    @POST("work/worker/update")
    fun updateWorkerInfo(@Body body: Map<String, Any?>): Observable<RespRoot<Any>>

    /** 0: seeking work, 1: not seeking. */
    @FormUrlEncoded
    @POST("work/worker/status")
    fun setWorkStatus(@Field("status") status: Int): Observable<RespRoot<Any>>

    /**
     * Both values are Strings: uid names the worker, and op selects the favorite operation.
     */
    @FormUrlEncoded
    @POST("work/worker/favorite")
    fun workerFavorite(@Field("uid") uid: String, @Field("op") op: String): Observable<RespRoot<JsonElement>>

    /**
     * Takes no parameters, unlike workerFavorite, which acts on one uid.
     */
    @POST("work/worker/favorite/clear")
    fun workerFavoriteClear(): Observable<RespRoot<JsonElement>>

    /**
     * Worker history entries are deleted by a String id, while jobBrowsingHistoryDelete takes a
     * Long id.
     */
    @FormUrlEncoded
    @POST("work/worker/history/delete")
    fun workerBrowsingHistoryDelete(@Field("id") id: String): Observable<RespRoot<JsonElement>>

    @POST("work/worker/history/clear")
    fun workerBrowsingHistoryClear(): Observable<RespRoot<JsonElement>>

    @FormUrlEncoded
    @POST("work/job/history/delete")
    fun jobBrowsingHistoryDelete(@Field("id") id: Long): Observable<RespRoot<JsonElement>>

    @POST("work/job/history/clear")
    fun jobBrowsingHistoryClear(): Observable<RespRoot<JsonElement>>

    /**
     * This is the worker-side counterpart of getUninterestedDialogReasonList and returns the same
     * result type.
     */
    @GET("work/worker/uninterested/reasons")
    fun getWorkerUnInterReason(): Observable<RespRoot<UninterestedDialogReasonListResult>>

    /**
     * As with submitUninterestedReason, the body is a map whose keys are fixed by the caller.
     */
    @POST("work/worker/uninterested")
    fun submitWorkerUnReason(@Body body: Map<String, Any?>): Observable<RespRoot<Any>>

    // work types and configuration

    @GET("work/work-type/all")
    fun getWorkTypes(): Observable<RespRoot<List<WorkTypeV2Po>>>

    @GET("work/work-type/three-level")
    fun getWorkTypeId(@Query("type_id") typeId: String): Observable<RespRoot<ThreeLevelWorkTypeBean>>

    /**
     * The data may be null, so callers must allow for a successful response without a
     * MiniProgramBean.
     */
    @GET("work/mini-program")
    fun getMiniProgram(): Observable<RespRoot<MiniProgramBean?>>
}
