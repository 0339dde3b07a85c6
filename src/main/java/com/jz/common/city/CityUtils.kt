package com.jz.common.city

import com.jz.common.city.repo.CityDataRepo

object CityUtils {
    /** Whether a place with this parent code is a province. */
    @JvmStatic
    fun isProvince(parentCode: String?): Boolean = parentCode == CityDataRepo.NATIONAL_CODE
}
