package com.torlanex.workimpl.repo

import com.torlanex.workimpl.bean.workdetail.MyInfoAndLastJobInfo
import com.torlanex.workimpl.bean.workdetail.WorkDetailRepo
import com.torlanex.workimpl.net.MApiOfWork
import com.jz.basic.network.ApiManager
import com.jz.scaffold.keel.bean.RespRoot
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/** The user's worker card and a job's detail. Every call subscribes on io. */
object WorkRelatedRepository {

    private fun api() = ApiManager.getAnnotationApiService(MApiOfWork::class.java)

    fun getMyInfoAndLastJobInfo(): Observable<RespRoot<MyInfoAndLastJobInfo>> =
        api().getMyInfoAndLastJobInfo().subscribeOn(Schedulers.io())

    /**
     * is_edit asks for the job as its owner edits it; page_type, ai_call_free and object_id say
     * where the detail was opened from.
     */
    fun getRecruitmentDetail(
        pid: String,
        pro_city_code: String? = null,
        pro_address: String? = null,
        work_type: String? = null,
        show_properties: Boolean = true,
        is_edit: Boolean = false,
        page_type: Int? = null,
        ai_call_free: Boolean? = null,
        object_id: String? = null,
        detail_type: Int? = null,
    ): Observable<RespRoot<WorkDetailRepo?>> = api().getRecruitmentDetail(
        pid, pro_city_code, pro_address, work_type, show_properties, is_edit, page_type, ai_call_free,
        object_id, detail_type
    ).subscribeOn(Schedulers.io())
}
