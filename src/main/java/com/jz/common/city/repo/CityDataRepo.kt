package com.jz.common.city.repo

import com.jz.basic.network.ApiManager
import com.jz.common.city.bean.CityDataBean
import com.jz.common.city.bean.CityListResp
import com.jz.common.keel.net.ApiOfCommon
import com.jz.scaffold.keel.bean.RespRoot
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * The provinces, cities and districts, as the server lists them; kept once loaded.
 */
object CityDataRepo {
    const val NATIONAL_CODE = "1"

    @Volatile
    private var cities: List<CityDataBean> = emptyList()

    /** Loads the list from the server and keeps it. */
    @JvmStatic
    fun getAllCityData(): Observable<RespRoot<CityListResp>> =
        ApiManager.getAnnotationApiService(ApiOfCommon::class.java).getAllCityData().subscribeOn(Schedulers.io())
            .doOnNext { if (it.success()) it.data?.list?.let { list -> cities = list } }

    fun getCityList(): List<CityDataBean> = cities

    fun children(parentCode: String): List<CityDataBean> = cities.filter { it.parentCode == parentCode }

    /** The places of the codes (given as text or numbers); null when none is known. */
    @JvmStatic
    fun getCityDataList(codes: List<*>): List<CityDataBean>? =
        codes.mapNotNull { code -> cities.firstOrNull { it.code == code?.toString() } }.ifEmpty { null }

    @JvmStatic
    fun getCityName(code: String?): String = cities.firstOrNull { it.code == code }?.name ?: ""

    /** The whole country, as the first choice of a city list. */
    @JvmStatic
    fun initNationalData(): CityDataBean = CityDataBean("0", NATIONAL_CODE, "全国")
}
