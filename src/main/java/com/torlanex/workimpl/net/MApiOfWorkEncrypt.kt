package com.torlanex.workimpl.net

import com.torlanex.workimpl.bean.CallPhoneListBean
import com.torlanex.workimpl.bean.dto.req.WorkerDetailReq
import com.torlanex.workimpl.bean.workdetail.WorkDetailRepo
import com.torlanex.workimpl.bean.workerlist.WorkerDetailBean
import com.torlanex.workimpl.bean.worklist.WorkListEntityResult
import com.jz.scaffold.keel.bean.RespRoot
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The work area's calls that carry personal data (a worker's resume, real phone numbers) or the
 * recommendation feed; served like MApiOfWork.
 */
@JvmSuppressWildcards
interface MApiOfWorkEncrypt {

    @POST("work/worker/detail")
    fun getWorkerDetail(@Body req: WorkerDetailReq): Observable<RespRoot<WorkerDetailBean>>

    /** The detail of the job current_pid as the recommendation feed shows it; 51028 when it is gone. */
    @POST("work/job/recommend/detail")
    fun getRecommendWorkDetail(@Body body: HashMap<String, Any>): Observable<RespRoot<WorkDetailRepo?>>

    /** The recommended list; from names the page asking (2 job detail, 9 chat). */
    @GET("work/job/list/mix")
    fun getFindJobListFromMix(
        @Query("city_code") cityCode: String?,
        @Query("work_type") workType: String?,
        @Query("sess_data") sessData: String?,
        @Query("page") page: Int,
        @Query("label_code") labelCode: String?,
        @Query("need_search_count") needSearchCount: Int?,
        @Query("from") from: Int,
    ): Observable<RespRoot<WorkListEntityResult>>

    /** The real phone number of a job (type 1) or worker that the user has contacted. */
    @POST("work/contact/real-phone")
    fun getRealPhoneApi(@Body body: Map<String, Any?>): Observable<RespRoot<CallPhoneListBean>>
}
