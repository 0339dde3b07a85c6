/*
 * Wraps each MApiOfPostJob call for the post-job pages. It joins id and name lists into
 * comma-separated strings and fixes the inner-message kind, but adds no scheduler.
 */
package com.torlanex.workimpl.repo

import com.jz.basic.network.ApiManager
import com.torlanex.workimpl.bean.dto.req.PostJobReq
import com.torlanex.workimpl.net.MApiOfPostJob

/** Posting a job and what the post-job pages ask the backend. */
class PostJobRepository {

    /**
     * This is a getter, so every use asks ApiManager for the service instead of the repository
     * keeping one.
     */
    private val api: MApiOfPostJob
        get() = ApiManager.getAnnotationApiService(MApiOfPostJob::class.java)

    suspend fun obtainVerificationCode(phone: String) = api.obtainVerificationCode(phone)

    suspend fun getPostJobConfiguration() = api.getPostJobConfiguration()

    suspend fun getCompanyInfo() = api.getCompanyInfo()

    /** prompt: "<city and district>招<work types>". */
    suspend fun completeJobDetail(prompt: String) = api.completeJobDetail(prompt)

    /**
     * A null list becomes an empty work_types field, and the names ["A", "B"] are sent as "A,B".
     */
    suspend fun generateDescription(generateType: Int?, workTypes: List<String>?, address: String?) =
        api.generateDescription(generateType, workTypes.orEmpty().joinToString(","), address)

    /**
     * The ids 3 and 7 are sent as "3,7", and a null pid is left out of the query.
     */
    suspend fun queryPostJobBenefits(pid: Long?, workTypeIds: List<Long>) =
        api.queryPostJobBenefits(pid, workTypeIds.joinToString(","))

    suspend fun checkPostJobInfo(req: PostJobReq) = api.checkPostJobInfo(req)

    suspend fun postJob(req: PostJobReq) = api.postJob(req)

    /**
     * The two inner-message helpers differ only in the kind string they pass.
     */
    suspend fun sendUnfinishedInnerMessage() = api.sendInnerMessage("unfinished")

    suspend fun sendPendingOrShelveInnerMessage() = api.sendInnerMessage("pending")

    suspend fun queryLabels(workTypeIds: List<Long>, workTimeType: Int) =
        api.queryLabels(workTypeIds.joinToString(","), workTimeType)

    suspend fun queryMyJobs(status: Int) = api.queryMyJobs(status)

    /**
     * These last four return Observables with no subscribeOn, so the caller picks the thread.
     */
    fun getPhoneSegments() = api.getPhoneSegments()

    fun getJobStatus(pid: Int) = api.getJobStatus(pid)

    fun operateTop(pid: Int, cityCode: String, type: Int) = api.operateTop(pid, cityCode, type)

    fun releaseRecruitment(description: String) = api.releaseRecruitment(description)
}
