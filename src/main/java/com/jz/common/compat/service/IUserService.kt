package com.jz.common.compat.service

import com.jz.scaffold.keel.service.IService
import io.reactivex.Observable

interface IUserService : IService {
    /** The user's free contacts left, by kind. */
    fun queryFreeContact(): Observable<Map<String, Int>>
}
