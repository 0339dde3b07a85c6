package com.torlanex.workimpl.ui.findworkcardb

import com.jz.basic.datastore.DataStoreProxy

/** The expected cities (codes) a new worker picked, kept for the worker's card. */
object LabelDataHelper {

    private const val KEY_CITY_CODES = "work_card_cache_city_codes"

    fun getCacheCityCode(): ArrayList<String> =
        ArrayList(DataStoreProxy.instance().getValue(KEY_CITY_CODES, "").split(",").filter { it.isNotEmpty() })

    fun setCacheCityCodeData(codes: ArrayList<String>) {
        DataStoreProxy.instance().putValue(KEY_CITY_CODES, codes.joinToString(","))
    }
}
