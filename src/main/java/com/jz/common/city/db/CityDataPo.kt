package com.jz.common.city.db

import com.jz.common.city.bean.CityDataBean

/** A city row of the local city table. */
data class CityDataPo(val code: String, val parentCode: String, val name: String)

object CityDataPoUtils {
    @JvmStatic
    fun getCityDataPoList(list: List<CityDataBean>): List<CityDataPo> = list.map { CityDataPo(it.code, it.parentCode, it.name) }
}
