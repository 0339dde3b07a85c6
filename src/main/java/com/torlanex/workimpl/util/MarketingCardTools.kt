package com.torlanex.workimpl.util

import com.jz.basic.datastore.DataStoreProxy

/** A recruiter offer card that the user closed stays away for a day. */
object MarketingCardTools {

    private const val STORE = "marketing_card"
    private const val COOLDOWN = 24 * 60 * 60 * 1000L

    fun cooled(key: String): Boolean =
        System.currentTimeMillis() - DataStoreProxy.instance().getValue(key, 0L, STORE) >= COOLDOWN

    fun onMarketingCardClose(key: String) {
        DataStoreProxy.instance().putValue(key, System.currentTimeMillis(), STORE)
    }
}
