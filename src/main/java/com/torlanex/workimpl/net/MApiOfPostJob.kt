/*
 * Declares the post-job Retrofit calls, most as suspend functions and a few as RxJava Observables.
 * A suspend call returns the parsed RespRoot directly and throws when the request or its HTTP
 * status fails. An Observable call does nothing until subscribed and then reports errors through
 * onError. PostJobRepository wraps each method, joining id and name lists into comma-separated
 * strings and fixing the kind passed to sendInnerMessage.
 */
package com.torlanex.workimpl.net

import com.google.gson.JsonElement
import com.jz.scaffold.keel.bean.RespRoot
import com.torlanex.workimpl.bean.bean.PostJobSnapshot
import com.torlanex.workimpl.bean.dto.req.PostJobReq
import com.torlanex.workimpl.bean.dto.resp.PostJobBenefitsResp
import com.torlanex.workimpl.bean.dto.resp.PostJobCheckResp
import com.torlanex.workimpl.bean.dto.resp.PostJobCompanyResp
import com.torlanex.workimpl.bean.dto.resp.PostJobConfiguration
import com.torlanex.workimpl.bean.dto.resp.PostJobDescriptionResp
import com.torlanex.workimpl.bean.dto.resp.PostJobResp
import com.torlanex.workimpl.bean.publishrecruit.WorkLabelsBean
import com.torlanex.workimpl.bean.sticky.JobListResult
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The post-job API: posting, its checks and costs, labels, descriptions and the result page. */
interface MApiOfPostJob {

    /**
     * The telephone goes as a form field, and the response data is left as a raw JsonElement, so
     * callers read it without a typed bean.
     */
    @FormUrlEncoded
    @POST("work/post-job/sms-code")
    suspend fun obtainVerificationCode(@Field("telephone") telephone: String): RespRoot<JsonElement>

    @GET("work/post-job/configuration")
    suspend fun getPostJobConfiguration(): RespRoot<PostJobConfiguration>

    @GET("work/post-job/company")
    suspend fun getCompanyInfo(): RespRoot<PostJobCompanyResp>

    @FormUrlEncoded
    @POST("work/post-job/detail/complete")
    suspend fun completeJobDetail(@Field("prompt") prompt: String): RespRoot<PostJobDescriptionResp>

    /** generateType 1 construction, 2 enterprise; workTypes the type names. */
    @FormUrlEncoded
    @POST("work/post-job/detail/ai")
    suspend fun generateDescription(
        @Field("generate_type") generateType: Int?,
        @Field("work_types") workTypes: String,
        @Field("address") address: String?,
    ): RespRoot<PostJobDescriptionResp>

    /**
     * A null pid is omitted from the query; work_types is the comma-joined id list built by
     * PostJobRepository, so ids 3 and 7 arrive as "3,7".
     */
    @GET("work/post-job/benefits")
    suspend fun queryPostJobBenefits(@Query("pid") pid: Long?, @Query("work_types") workTypeIds: String): RespRoot<PostJobBenefitsResp>

    /**
     * Takes the same PostJobReq body as postJob, so a form can be checked and then posted without
     * being rebuilt.
     */
    @POST("work/post-job/check")
    suspend fun checkPostJobInfo(@Body req: PostJobReq): RespRoot<PostJobCheckResp>

    @POST("work/post-job/post")
    suspend fun postJob(@Body req: PostJobReq): RespRoot<PostJobResp>

    /** kind "unfinished" or "pending": the notice the user gets about a post left behind. */
    @FormUrlEncoded
    @POST("work/post-job/inner-message")
    suspend fun sendInnerMessage(@Field("kind") kind: String): RespRoot<JsonElement>

    /**
     * employment_type is always sent, because workTimeType is a non-null Int.
     */
    @GET("work/post-job/labels")
    suspend fun queryLabels(
        @Query("work_types") workTypeIds: String,
        @Query("employment_type") workTimeType: Int,
    ): RespRoot<List<WorkLabelsBean>>

    /** status 0: all of the user's jobs. */
    @GET("work/post-job/mine")
    suspend fun queryMyJobs(@Query("status") status: Int): RespRoot<List<PostJobSnapshot>>

    /**
     * Unlike the suspend calls above, this and the calls below return Observables that the caller
     * must subscribe to and schedule itself.
     */
    @GET("work/post-job/phone-segments")
    fun getPhoneSegments(): Observable<RespRoot<List<String>>>

    /**
     * pid travels as an Int query parameter, the same type that operateTop takes.
     */
    @GET("work/post-job/status")
    fun getJobStatus(@Query("pid") pid: Int): Observable<RespRoot<JobListResult>>

    /** type 1 take the free sticky hours, 2 book them, 3 give them up. */
    @FormUrlEncoded
    @POST("work/post-job/sticky")
    fun operateTop(@Field("pid") pid: Int, @Field("city_code") cityCode: String, @Field("type") type: Int): Observable<RespRoot<JsonElement>>

    /** A job posted from a description alone. */
    @FormUrlEncoded
    @POST("work/post-job/release")
    fun releaseRecruitment(@Field("description") description: String): Observable<RespRoot<PostJobResp>>
}
