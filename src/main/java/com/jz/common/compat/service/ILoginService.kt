package com.jz.common.compat.service

import com.jz.scaffold.keel.service.IService

/** Takes over a login result (JSON) into the app. */
interface ILoginService : IService {
    fun syncData(loginResultJson: String)
}
