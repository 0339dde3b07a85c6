package com.jz.common.bean

import com.jz.common.city.bean.CityDataBean

/** What was said in a spoken search, and the cities and work types found in it. */
data class VoiceRecognizerResultBean(
    val originContent: String? = null,
    val cityList: List<CityDataBean>? = null,
    val workTypeList: List<WorkType>? = null,
) {
    data class WorkType(val id: Long? = null, val name: String? = null)
}
