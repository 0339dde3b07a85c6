/*
 * Declares the recruiter's Retrofit calls for the resume filter configuration and for topping a
 * job. getStickyConfig and subscribeSticky take the same pid, days and city codes, the first as
 * query parameters and the second as form fields, so a caller can get a quote and then subscribe
 * with identical arguments; cancelSticky needs only the pid.
 */
package com.torlanex.workimpl.net

import com.torlanex.workimpl.bean.bean.ResumeFilterConfig
import com.torlanex.workimpl.bean.sticky.StickyConfigEntity
import com.torlanex.workimpl.bean.sticky.StickyResultEntity
import com.jz.scaffold.keel.bean.RespRoot
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The recruiter's resume filters and job topping (backend stand-in: FindWorkerRoutes). */
interface MApiOfFindWorker {

    @GET("work/resume-filter/config")
    fun getResumeFilterConfig(): Observable<RespRoot<ResumeFilterConfig>>

    /** The cost of topping job pid for days in the cities (codes, comma-separated). */
    @GET("work/sticky/config")
    fun getStickyConfig(
        @Query("pid") pid: String?,
        @Query("days") days: String,
        @Query("city_codes") cityCodes: String,
    ): Observable<RespRoot<StickyConfigEntity>>

    /**
     * Form-encoded, so the three values travel in the request body rather than the URL; Retrofit
     * leaves a null pid out of the form.
     */
    @FormUrlEncoded
    @POST("work/sticky/subscribe")
    fun subscribeSticky(
        @Field("pid") pid: String?,
        @Field("days") days: String,
        @Field("city_codes") cityCodes: String,
    ): Observable<RespRoot<StickyResultEntity>>

    @FormUrlEncoded
    @POST("work/sticky/cancel")
    fun cancelSticky(@Field("pid") pid: String?): Observable<RespRoot<Any>>
}
