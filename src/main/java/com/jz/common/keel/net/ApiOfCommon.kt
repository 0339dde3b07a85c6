/*
 * Declares the common HTTP endpoints as a Retrofit interface: each method maps to one GET or POST
 * and yields an RxJava Observable of the RespRoot envelope, whose success() and data callers
 * check. CommonRepository and UploadFileUtils get the implementation from
 * ApiManager.getAnnotationApiService, and CommonRepository adds the IO scheduler on top. Query
 * strings come from @Query and @QueryMap, JSON bodies from maps sent with @Body, and file uploads
 * from multipart parts.
 */
package com.jz.common.keel.net

import com.jz.common.bean.BindWxBean
import com.jz.common.bean.EnterpriseEquityBean
import com.jz.common.bean.MyJobExpireBean
import com.jz.common.bean.MyRecruitBean
import com.jz.common.bean.PopupStatusResp
import com.jz.common.bean.UserRightsInfoBean
import com.jz.common.bean.ActivityCustomConfigsBean
import com.jz.common.bean.dto.InfoCompleteGuideResp
import com.jz.common.city.bean.CityListResp
import com.jz.common.contact.bean.ContactPreparationDataBean
import com.jz.common.contact.bean.ContactRespBean
import com.jz.common.dialog.buydialog.BeanPackageBean
import com.jz.common.keel.model.dto.UploadFilesNewResultBean
import com.jz.common.keel.model.dto.banner.BannerInfoResult
import com.jz.common.keel.model.dto.promotion.IngressOfMineDto
import com.jz.common.keel.model.dto.setupconfig.RawSystemConfig
import com.jz.common.keel.model.dto.setupconfig.SetupConfigBean
import com.jz.scaffold.keel.bean.RespRoot
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The common endpoints (relative to the API base).
 */
interface ApiOfCommon {

    @GET("service/common/banner")
    fun getBannerInfo(@Query("client_position") clientPosition: String): Observable<RespRoot<BannerInfoResult>>

    /**
     * keys is one string; fetchSetupConfig passes SetupConfigManager.getRawSystemConfigAllKeys()
     * here, and getRawSystemConfigByKey passes a single key.
     */
    @GET("service/common/system-config")
    fun getRawSystemConfig(@Query("keys") keys: String): Observable<RespRoot<RawSystemConfig>>

    @GET("service/common/setup-config")
    fun getSetupConfig(@Query("fields") fields: String): Observable<RespRoot<SetupConfigBean>>

    @GET("service/common/info-complete-guide")
    fun needsInfoCompletionGuide(@Query("type") type: Int, @Query("chat_id") chatId: Long, @Query("scene") scene: Int): Observable<RespRoot<InfoCompleteGuideResp>>

    @POST("service/common/address")
    fun updateOrSaveAddress(@Body address: Map<String, @JvmSuppressWildcards Any?>): Observable<RespRoot<Any>>

    @POST("service/user/sms-code")
    fun getPhoneCode(@Body body: Map<String, @JvmSuppressWildcards Any?>): Observable<RespRoot<Any>>

    /**
     * Retrofit leaves out a query parameter whose value is null, so
     * CommonRepository.getUserRightsInfo, which passes null for both, sends neither type nor
     * scene.
     */
    @GET("service/common/user-rights")
    fun getUserRightsInfo(@Query("type") type: Int?, @Query("scene") scene: Int?): Observable<RespRoot<UserRightsInfoBean>>

    @GET("service/common/enterprise-equity")
    fun getEnterpriseEquity(): Observable<RespRoot<EnterpriseEquityBean>>

    /**
     * Each map entry becomes one query parameter with its value turned to text; getMyRecruit sends
     * pg, pagesize, with_vip and status.
     */
    @GET("service/common/my-recruit")
    fun getMyRecruit(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<RespRoot<MyRecruitBean>>

    @POST("service/common/role")
    fun chooseUserRole(@Body body: Map<String, @JvmSuppressWildcards Any?>): Observable<RespRoot<Any>>

    @GET("service/common/wx-bind-status")
    fun getWxBindStatus(): Observable<RespRoot<BindWxBean>>

    @GET("service/common/activity-configs")
    fun getActivityAnnualConfigs(@Query("type") type: Int): Observable<RespRoot<ActivityCustomConfigsBean>>

    @GET("service/common/popup-status")
    fun getSystemPopupStatus(@Query("types") types: String): Observable<RespRoot<PopupStatusResp>>

    @GET("service/common/job-expire")
    fun getSelfJobListExpire(): Observable<RespRoot<MyJobExpireBean>>

    @GET("service/common/free-contact")
    fun queryFreeContact(): Observable<RespRoot<Map<String, Int>>>

    @GET("service/common/ingress-of-mine")
    fun getIngressOfMine(): Observable<RespRoot<IngressOfMineDto>>

    @GET("service/common/cities")
    fun getAllCityData(): Observable<RespRoot<CityListResp>>

    /**
     * A null repurchaseToken drops the repurchase_token parameter from the query.
     */
    @GET("service/pay/bean-packages")
    fun getBeanPackages(@Query("type") type: Int, @Query("repurchase_token") repurchaseToken: String?): Observable<RespRoot<List<BeanPackageBean>>>

    /**
     * The dir part is sent as plain text under the name dir; each file part carries its own form
     * name and file name, which UploadFileUtils sets when it builds them.
     */
    @Multipart
    @POST("service/common/upload")
    fun uploadFiles(@Part("dir") dir: okhttp3.RequestBody, @Part files: List<MultipartBody.Part>): Observable<RespRoot<UploadFilesNewResultBean>>

    @POST("service/contact/prepare")
    fun contactPreparation(@Body body: Map<String, @JvmSuppressWildcards Any?>): Observable<RespRoot<ContactPreparationDataBean>>

    /**
     * The body comes from CommonRepository.contactBody; contact adds one pid per job when several
     * are given.
     */
    @POST("service/contact/do")
    fun contact(@Body body: Map<String, @JvmSuppressWildcards Any?>): Observable<RespRoot<ContactRespBean>>
}
