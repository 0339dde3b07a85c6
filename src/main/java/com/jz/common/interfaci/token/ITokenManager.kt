package com.jz.common.interfaci.token

import android.content.Context
import com.jz.scaffold.keel.service.IService

/** The login token of this device, null when logged out. */
interface ITokenManager : IService {
    fun readToken(context: Context?): String?
}
