/*
 * Selector callbacks: implementers must supply selectedCityDataList, the rest default to empty or
 * nothing.
 */
package com.jz.common.city

import com.jz.common.city.bean.CityDataBean

interface ICitySelectorListener {
    fun lastSelectedCityCodes(): MutableList<String> = mutableListOf()

    fun selectedCityDataList(cityDataList: MutableList<CityDataBean>)

    fun configReachedSelectorMaxNumTips() {}
}
