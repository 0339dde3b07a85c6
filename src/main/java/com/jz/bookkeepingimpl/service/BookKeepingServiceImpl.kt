/*
 * Keeps the account role in DataStoreProxy and sends changes to the server. The new value is
 * written first, and the previous one is restored if the request fails.
 */
package com.jz.bookkeepingimpl.service

import android.content.Context
import com.jz.basic.datastore.DataStoreProxy
import com.jz.basic.network.ApiManager
import com.jz.bookkeepingi.iservice.IBookKeepingService
import com.jz.bookkeepingimpl.net.ApiOfBookkeeping
import io.reactivex.schedulers.Schedulers

/** The user's role in the labor group, as the server last gave it; a new one goes to the server. */
class BookKeepingServiceImpl : IBookKeepingService {
    override fun init(context: Context?) {}

    /**
     * Reads the stored role, which is 0 when none was saved.
     */
    override val accountRole: Int get() = DataStoreProxy.instance().getValue(KEY_ACCOUNT_ROLE, 0)

    override fun saveAccountRole(role: Int) {
        // The old role is captured before the write so either failure path can restore it;
        // changing 1 to 2 and getting an unsuccessful reply puts 1 back.
        val previous = accountRole
        keepAccountRole(role)
        ApiManager.getAnnotationApiService(ApiOfBookkeeping::class.java).setRole(role).subscribeOn(Schedulers.io()).subscribe({ if (!it.success()) keepAccountRole(previous) }, { keepAccountRole(previous) })
    }

    companion object {
        private const val KEY_ACCOUNT_ROLE = "account_role"

        fun keepAccountRole(role: Int) = DataStoreProxy.instance().putValue(KEY_ACCOUNT_ROLE, role)
    }
}
