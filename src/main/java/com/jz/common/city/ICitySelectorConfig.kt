package com.jz.common.city

/** How the city selector looks; every setting has a default. */
interface ICitySelectorConfig {
    /** 1 provinces, 2 cities, 3 districts. */
    fun listLevel(): Int = 2
    fun showAllProvinceItem(): Boolean = false
    fun showAllCityItem(): Boolean = false
    fun showAllDistrictItem(): Boolean = false
    fun disableSelectionCitys(): List<String> = emptyList()
    fun showLocationView(): Boolean = true
    fun maxSelectNum(): Int = 1
}
