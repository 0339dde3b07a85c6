/*
 * Keeps two per-user flags in the post_job store. Each key gets the current user id appended, so
 * each account reads its own flags, and a flag never written reads as false.
 */
package com.torlanex.workimpl.util

import com.jz.basic.datastore.DataStoreProxy
import com.jz.common.mamanger.UserManager

/** What the post-job pages remember per user: the authenticated-user dialogs already shown. */
object PostJobStorage {
    private const val STORE = "post_job"

    val realNameAuthenticatedShowed: Boolean
        get() = read("real_name_authenticated_showed")

    val enterpriseAuthenticatedShowed: Boolean
        get() = read("enterprise_authenticated_showed")

    fun setRealNameAuthenticatedShowed(showed: Boolean) = write("real_name_authenticated_showed", showed)

    fun setEnterpriseAuthenticatedShowed(showed: Boolean) = write("enterprise_authenticated_showed", showed)

    /**
     * The key is the name followed directly by the user id; for example, user 42 gives
     * real_name_authenticated_showed42.
     */
    private fun read(key: String) = DataStoreProxy.instance().getValue(key + UserManager.getUserId(), false, STORE) as Boolean

    private fun write(key: String, value: Boolean) = DataStoreProxy.instance().putValue(key + UserManager.getUserId(), value, STORE)
}
