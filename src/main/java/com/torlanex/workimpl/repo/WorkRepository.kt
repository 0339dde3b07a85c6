package com.torlanex.workimpl.repo

import com.torlanex.workimpl.net.MApiOfWork
import com.jz.basic.network.ApiManager
import com.jz.common.bean.EnterpriseEquityBean
import com.jz.scaffold.keel.bean.RespRoot
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/** The user's enterprise rights and worker card. Every call subscribes on io. */
class WorkRepository {

    private fun api() = ApiManager.getAnnotationApiService(MApiOfWork::class.java)

    fun getEnterpriseEquity(): Observable<RespRoot<EnterpriseEquityBean>> =
        api().getEnterpriseEquity().subscribeOn(Schedulers.io())

    /**
     * Updates the worker card; a null value leaves its field as it is. Work types are
     * comma-separated codes. type 1 creates the card when there is none.
     */
    fun updateWorkerInfo(
        workTypes: String?,
        expectAddr: String?,
        expectCities: String?,
        name: String?,
        gender: Int?,
        age: Int?,
        nation: String?,
        introduce: String?,
        telephone: String?,
        vcode: String?,
        type: Int,
        partTimeJobWorkTypes: String?,
    ): Observable<RespRoot<Any>> = api().updateWorkerInfo(
        mapOf(
            "work_types" to workTypes,
            "expect_addr" to expectAddr,
            "expect_cities" to expectCities,
            "name" to name,
            "gender" to gender,
            "age" to age,
            "nation" to nation,
            "introduce" to introduce,
            "telephone" to telephone,
            "vcode" to vcode,
            "type" to type,
            "part_time_job_work_types" to partTimeJobWorkTypes,
        )
    ).subscribeOn(Schedulers.io())

    fun upgradeVip(): Observable<RespRoot<Any>> = api().upgradeVip().subscribeOn(Schedulers.io())
}
