/*
 * Builds the city selector's settings: the Builder's setters chain through apply, and build wraps
 * the Builder itself, so each getter reads the Builder's current field rather than a value fixed
 * at build time. Settings never set keep the Builder's defaults, which match the interface's, and
 * maxSelectNum is not overridden, so it stays the interface's 1.
 */
package com.jz.common.city

/**
 * Changing the Builder after build changes what an already built instance returns.
 */
class CitySelectorParams private constructor(private val b: Builder) : ICitySelectorConfig {
    override fun listLevel() = b.listLevel
    override fun showAllProvinceItem() = b.showAllProvinceItem
    override fun showAllCityItem() = b.showAllCityItem
    override fun showAllDistrictItem() = b.showAllDistrictItem
    override fun disableSelectionCitys(): List<String> = b.disableSelectionCitys
    override fun showLocationView() = b.showLocationView

    class Builder {
        internal var listLevel = 2
        internal var showAllProvinceItem = false
        internal var showAllCityItem = false
        internal var showAllDistrictItem = false
        internal var disableSelectionCitys: List<String> = emptyList()
        internal var showLocationView = true

        fun setListLevel(level: Int) = apply { listLevel = level }
        fun setShowAllProvinceItem(show: Boolean) = apply { showAllProvinceItem = show }
        fun setShowAllCityItem(show: Boolean) = apply { showAllCityItem = show }
        fun setShowAllDistrictItem(show: Boolean) = apply { showAllDistrictItem = show }
        fun setDisableSelectionCitys(names: MutableList<String>) = apply { disableSelectionCitys = names }
        fun setShowLocationView(show: Boolean) = apply { showLocationView = show }
        fun build() = CitySelectorParams(this)
    }
}
