package com.jz.common.city.bean

import java.io.Serializable

/**
 * A province, city or district; a province's parentCode is the whole country's code
 * ([com.jz.common.city.repo.CityDataRepo.NATIONAL_CODE]).
 */
data class CityDataBean(
    val parentCode: String = "",
    val code: String = "",
    val name: String = "",
    var poiName: String? = null,
    val lat: Double = 0.0,
    val lng: Double = 0.0,
) : Serializable

/** The server's city list. */
data class CityListResp(@JvmField val list: List<CityDataBean>? = null)
