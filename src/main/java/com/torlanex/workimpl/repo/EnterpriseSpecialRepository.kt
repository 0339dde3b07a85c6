/*
 * Fetches an enterprise special zone's job list through NApiOfWork, with the request made on the
 * io scheduler.
 */
package com.torlanex.workimpl.repo

import com.torlanex.workimpl.bean.worklist.WorkListEntityResult
import com.torlanex.workimpl.net.NApiOfWork
import com.jz.basic.network.ApiManager
import com.jz.scaffold.keel.bean.RespRoot
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/** The jobs of an enterprise special zone. */
object EnterpriseSpecialRepository {

    /**
     * All six arguments pass through unchanged. A null cityCode or workType is dropped from the
     * query, while the special id, type, page and page size are always sent.
     */
    fun getEnterpriseSpecialWorkInfo(
        cityCode: String?,
        workType: String?,
        specialId: Long,
        type: Int,
        page: Int,
        pageSize: Int,
    ): Observable<RespRoot<WorkListEntityResult?>> = ApiManager.getAnnotationApiService(NApiOfWork::class.java)
        .getEnterpriseSpecialWorkInfo(cityCode, workType, specialId, type, page, pageSize).subscribeOn(Schedulers.io())
}
