package com.torlanex.workimpl.ui.cityselector

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import com.jz.common.city.CitySelectorDialog
import com.jz.common.city.CitySelectorParams
import com.jz.common.city.repo.CityDataRepo

object CitySelectorHelper {

    /**
     * Picks a city. The result (RESULT_OK) carries "cityDataList": the cities of [selectedCodes]
     * and the picked one, the latest [maxCount]; closing without a pick gives RESULT_CANCELED.
     * [source] names the asking page.
     */
    fun openPage(
        activity: Activity, showAllItem: Boolean, showLocation: Boolean, maxCount: Int, source: String,
        selectedCodes: ArrayList<String>, callback: (ActivityResult) -> Unit,
    ) {
        val dialog = CitySelectorDialog(activity)
        dialog.configCitySelectorParams(CitySelectorParams.Builder().setShowAllProvinceItem(showAllItem)
            .setShowAllCityItem(showAllItem).setShowLocationView(showLocation).build())
        dialog.showCitySelector { city, cancel ->
            val code = city?.districtId ?: city?.cityId ?: city?.provinceId
            if (cancel == true || code == null) {
                callback(ActivityResult(Activity.RESULT_CANCELED, null))
                return@showCitySelector
            }
            val codes = (selectedCodes - code + code).takeLast(maxCount)
            val cities = ArrayList(CityDataRepo.getCityDataList(codes).orEmpty())
            callback(ActivityResult(Activity.RESULT_OK, Intent().putExtra("cityDataList", cities)))
        }
    }
}
