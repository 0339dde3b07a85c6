/*
 * Retrofit declarations for the bookkeeping endpoints. Each call returns an RxJava Observable of a
 * RespRoot wrapper, and no request is sent until that Observable is subscribed. GET methods pass
 * their values as query parameters. POST methods send theirs as form fields, and Retrofit requires
 * @FormUrlEncoded on any method that uses @Field or @FieldMap.
 */
package com.jz.bookkeepingimpl.net

import com.jz.bookkeepingimpl.bean.BookkeepingMonthBean
import com.jz.bookkeepingimpl.bean.WorkRecordBean
import com.jz.common.bean.PayBatchAccountBean
import com.jz.scaffold.keel.bean.RespRoot
import com.library.signinretrosign.bean.LaborGroupInfo
import com.torlanex.jlongg.tax.bean.TaxJgjAddrList
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The user's bookkeeping: labor group, workmates and their wages, work records, batch check. */
interface ApiOfBookkeeping {

    @GET("service/bookkeeping/group")
    fun getGroup(): Observable<RespRoot<LaborGroupInfo>>

    /**
     * The reply is the group info again. BookKeepingServiceImpl restores its previously stored
     * role when this call errors or its RespRoot reports no success.
     */
    @FormUrlEncoded
    @POST("service/bookkeeping/role")
    fun setRole(@Field("role") role: Int): Observable<RespRoot<LaborGroupInfo>>

    /**
     * year and month are sent as plain integer query parameters under those names.
     */
    @GET("service/bookkeeping/month")
    fun getMonth(@Query("year") year: Int, @Query("month") month: Int): Observable<RespRoot<BookkeepingMonthBean>>

    @GET("service/bookkeeping/workmates")
    fun getWorkmates(): Observable<RespRoot<List<TaxJgjAddrList>>>

    /**
     * Only the real name is sent, and the reply is a single address-list entry.
     */
    @FormUrlEncoded
    @POST("service/bookkeeping/workmate")
    fun addWorkmate(@Field("real_name") realName: String): Observable<RespRoot<TaxJgjAddrList>>

    /** template: work_hours_to_workday, work_money_to_workday, overtime_type, overtime_hours_to_workday, overtime_hour_money. */
    @FormUrlEncoded
    @POST("service/bookkeeping/workmate/wage")
    fun setWage(@Field("id") id: Long, @Field("type") type: Int, @FieldMap template: Map<String, String>): Observable<RespRoot<TaxJgjAddrList>>

    /** ids: the workmates, comma-separated; repeat 1 records again where the date already has a record. */
    @FormUrlEncoded
    @POST("service/bookkeeping/record")
    fun record(
        @Field("type") type: Int,
        @Field("date") date: String,
        @Field("ids") ids: String,
        @Field("work_days") workDays: String,
        @Field("overtime_hours") overtimeHours: String,
        @Field("address") address: String,
        @Field("repeat") repeat: Int,
    ): Observable<RespRoot<List<WorkRecordBean>>>

    @GET("service/bookkeeping/batch-check")
    fun getBatchCheck(@Query("year") year: Int, @Query("month") month: Int): Observable<RespRoot<PayBatchAccountBean>>

    /**
     * Uses the same path and reply type as getBatchCheck, but year and month travel as form fields
     * in a POST body instead of the query string.
     */
    @FormUrlEncoded
    @POST("service/bookkeeping/batch-check")
    fun batchCheck(@Field("year") year: Int, @Field("month") month: Int): Observable<RespRoot<PayBatchAccountBean>>
}
