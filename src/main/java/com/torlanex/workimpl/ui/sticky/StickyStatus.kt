package com.torlanex.workimpl.ui.sticky

import com.torlanex.workimpl.net.NApiOfWork
import com.jz.basic.network.ApiManager
import com.jz.scaffold.keel.bean.RespRoot
import io.reactivex.Observable

/** Takes the job off the top ("offline") or puts a paused top back ("resume"). */
fun setStickyStatus(pid: Long, status: String): Observable<RespRoot<Any>> =
    ApiManager.getAnnotationApiService(NApiOfWork::class.java).setStickyStatus(pid, status)
