package com.jz.common.city.repo

import com.jz.common.city.bean.CityDataBean

object NewCityDataRepo {
    @JvmStatic
    fun queryCityDataByName(name: String): CityDataBean? = CityDataRepo.getCityList().firstOrNull { it.name == name }

    /** The name without its suffix (市, 省, 区...), e.g. 北京市 -> 北京. */
    @JvmStatic
    fun getCityShortName(code: String): String? {
        val name = CityDataRepo.getCityName(code).ifEmpty { return null }
        return if (name.length > 2) name.removeSuffix("市").removeSuffix("省").removeSuffix("区").removeSuffix("县") else name
    }
}
