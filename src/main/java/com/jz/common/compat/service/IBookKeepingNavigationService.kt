package com.jz.common.compat.service

import com.jz.scaffold.keel.service.IService

/** Opens the bookkeeping pages. */
interface IBookKeepingNavigationService : IService {
    fun navigationRecordWorkActivity()
}
