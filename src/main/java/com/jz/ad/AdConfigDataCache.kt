package com.jz.ad

import com.jz.basic.datastore.DataStoreProxy

/**
 * The ad config as last received (JSON, see AdConfigHelper), the ad switch, and the new-user flag
 * that holds the hot splash back on a user's first day.
 */
object AdConfigDataCache {
    private const val STORE = "ad_config_cache"

    fun getAdConfigData(): String? = DataStoreProxy.instance().getValue("ad_config_data", "", STORE)

    fun putAdConfigData(json: String?) = DataStoreProxy.instance().putValue("ad_config_data", json, STORE)

    fun getAdSwitch(): Boolean = DataStoreProxy.instance().getValue("ad_switch", false, STORE)

    fun putAdSwitch(adSwitch: Boolean) = DataStoreProxy.instance().putValue("ad_switch", adSwitch, STORE)

    fun getAdNewUser(): Boolean = DataStoreProxy.instance().getValue("ad_new_user", false, STORE)

    fun putAdNewUser(isNewUser: Boolean) = DataStoreProxy.instance().putValue("ad_new_user", isNewUser, STORE)
}
