/*
 * A Retrofit service interface: each method maps to a path under service/user, and
 * ApiManager.getAnnotationApiService builds its implementation. Each call returns an Observable of
 * RespRoot that sends nothing until it is subscribed, and the caller chooses the scheduler. POST
 * bodies are maps sent as the request body, and @JvmSuppressWildcards keeps wildcards out of the
 * Java parameter types, which Retrofit would reject. In getCompanyNames, Retrofit omits a null
 * query value, so one call can ask for only the industries or only the category.
 */
package com.torlanex.userimpl.net

import com.torlanex.userimpl.bean.ActivityPackagesBean
import com.torlanex.userimpl.bean.CompanyDetailBean
import com.torlanex.userimpl.bean.CompanyNamesBean
import com.torlanex.userimpl.bean.FindAccountQuestionBean
import com.torlanex.userimpl.bean.FindAccountVerifyBean
import com.torlanex.userimpl.bean.LoginResultBean
import com.torlanex.userimpl.bean.ShieldFilterStatusBean
import com.torlanex.userimpl.bean.SystemPopupStatusBean
import com.torlanex.userimpl.bean.UpdateUserInfoResult
import com.torlanex.userimpl.bean.dto.BlockFuncGroupDto
import com.torlanex.userimpl.bean.dto.UserInfoExtraDto
import com.jz.scaffold.keel.bean.RespRoot
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The user's endpoints (relative to the API base). */
interface ApiOfUser {

    /**
     * LoginRepository.login posts the keys telephone and vcode here.
     */
    @POST("service/user/login")
    fun login(@Body body: Map<String, @JvmSuppressWildcards Any?>): Observable<RespRoot<LoginResultBean>>

    @GET("service/user/info-extra")
    fun queryUserInfoExtra(): Observable<RespRoot<UserInfoExtraDto>>

    @GET("service/user/block-func")
    fun queryBlockFunc(): Observable<RespRoot<BlockFuncGroupDto>>

    /**
     * The nullable key type lets MineRepository pass its HashMap<String?, Any?> straight through.
     */
    @POST("service/user/work-status")
    fun setWorkerStatus(@Body body: Map<String?, @JvmSuppressWildcards Any?>): Observable<RespRoot<Any>>

    @POST("service/user/update-info")
    fun updateUserInfo(@Body body: Map<String?, @JvmSuppressWildcards String?>): Observable<RespRoot<UpdateUserInfoResult>>

    @GET("service/user/popup-status")
    fun getSystemPopupStatus(): Observable<RespRoot<SystemPopupStatusBean>>

    /** type: economical or chat_free. */
    @GET("service/user/activity-packages")
    fun getActivityPackages(@Query("type") type: String): Observable<RespRoot<ActivityPackagesBean>>

    /**
     * The id goes out as the company_id query parameter, for example company-detail?company_id=12.
     */
    @GET("service/user/company-detail")
    fun getCompanyDetail(@Query("company_id") companyId: Long): Observable<RespRoot<CompanyDetailBean>>

    /** The names of a company's industries (ids, comma-separated) and of its category. */
    @GET("service/user/company-names")
    fun getCompanyNames(@Query("industries") industries: String?, @Query("category") category: Long?): Observable<RespRoot<CompanyNamesBean>>

    /**
     * Reads the shield switches; the POST on the same path below writes them.
     */
    @GET("service/user/shield-switch")
    fun getShieldSwitch(): Observable<RespRoot<ShieldFilterStatusBean>>

    /**
     * The body maps a switch's key to 1 for on or 0 for off, and the answer carries the switch
     * state in the same bean as the GET.
     */
    @POST("service/user/shield-switch")
    fun setShieldSwitch(@Body body: Map<String, @JvmSuppressWildcards Int>): Observable<RespRoot<ShieldFilterStatusBean>>

    /** Cancels the logged-in account; code: the SMS code sent to its phone. */
    @POST("service/user/cancel")
    fun cancelAccount(@Body body: Map<String, @JvmSuppressWildcards Any?>): Observable<RespRoot<Any>>

    /**
     * Answers the recovery token and the offered options as a FindAccountQuestionBean.
     */
    @POST("service/user/find-account/check")
    fun findAccountCheck(@Body body: Map<String, @JvmSuppressWildcards Any?>): Observable<RespRoot<FindAccountQuestionBean>>

    /**
     * Answers only whether the verification passed (is_pass, false when absent).
     */
    @POST("service/user/find-account/verify")
    fun findAccountVerification(@Body body: Map<String, @JvmSuppressWildcards Any?>): Observable<RespRoot<FindAccountVerifyBean>>

    @POST("service/user/find-account/sms-code")
    fun getFindAccountMsgCode(@Body body: Map<String, @JvmSuppressWildcards Any?>): Observable<RespRoot<Any>>

    @POST("service/user/find-account/change-phone")
    fun changePhone(@Body body: Map<String, @JvmSuppressWildcards Any?>): Observable<RespRoot<Any>>
}
