package com.jz.bookkeepingi.iservice

import com.jz.scaffold.keel.service.IService

/** The bookkeeping role of the user: 0 unset, 1 worker, 2 boss. */
interface IBookKeepingService : IService {
    val accountRole: Int

    fun saveAccountRole(role: Int)
}
