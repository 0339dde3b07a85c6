package com.torlanex.jlongg.main.util

import com.jz.basic.datastore.DataStoreProxy

/** Which top-menu entries of the message tab the user has opened since their news came. */
object MessageFilterUtils {
    private const val STORE = "message_filter"

    /** Whether the entry still has news for the user (it was not opened since). */
    fun getUnreadState(identify: String): Boolean = !DataStoreProxy.instance().getValue("read_$identify", false, STORE)

    fun markRead(identify: String) = DataStoreProxy.instance().putValue("read_$identify", true, STORE)
}
