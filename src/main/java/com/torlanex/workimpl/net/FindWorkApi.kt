package com.torlanex.workimpl.net

import com.torlanex.workimpl.bean.dto.req.CareerStrengthCompleteReq
import com.torlanex.workimpl.bean.dto.resp.CareerStrengthCompleteDto
import com.torlanex.workimpl.bean.worklist.WorkListEntityResult
import com.torlanex.workimpl.ui.labelfilter.WorkLabelsBean
import com.jz.scaffold.keel.bean.RespRoot
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The find-work pages' own requests (the backend stand-in serves them in FindWorkRoutes). */
@JvmSuppressWildcards
interface FindWorkApi {

    /** Jobs whose title or description holds the keyword. */
    @GET("work/job/search")
    fun searchJobs(
        @Query("keyword") keyword: String,
        @Query("city_code") cityCode: String?,
        @Query("work_type") workType: String?,
        @Query("page") page: Int,
    ): Observable<RespRoot<WorkListEntityResult>>

    /** How many jobs came in after since (seconds): the data is the count. */
    @GET("work/job/list/new-count")
    fun getNewRecruitCount(
        @Query("city_code") cityCode: String?,
        @Query("work_type") workType: String?,
        @Query("label_code") labelCode: String?,
        @Query("since") since: Long,
    ): Observable<RespRoot<Int>>

    /** The label groups of the list filter (group 1: salary). */
    @GET("work/job/labels")
    fun getJobLabels(): Observable<RespRoot<List<WorkLabelsBean>>>

    @GET("work/worker/career-strength")
    fun getCareerStrengths(@Query("work_type") workType: Long?): Observable<RespRoot<CareerStrengthCompleteDto>>

    @POST("work/worker/career-strength")
    fun completeCareerStrength(@Body req: CareerStrengthCompleteReq.Root): Observable<RespRoot<Any>>

    /** Keeps the user's part-time list filter: work-type codes and city codes, comma-separated. */
    @FormUrlEncoded
    @POST("work/job/filter/part-time")
    fun savePartTimeFilter(@Field("work_types") workTypes: String, @Field("city_codes") cityCodes: String): Observable<RespRoot<Any>>
}
