package com.torlanex.workimpl.repo

import com.torlanex.workimpl.bean.MyRecruitRestBean
import com.torlanex.workimpl.net.NApiOfWork
import com.jz.basic.network.ApiManager
import com.jz.scaffold.keel.bean.RespRoot
import io.reactivex.Observable

/** The user's own jobs. */
class JobRepository {

    /** Re-posts an ended job; status -1 when the beans it costs are missing. */
    fun jobRepublish(pid: String): Observable<RespRoot<MyRecruitRestBean>> =
        ApiManager.getAnnotationApiService(NApiOfWork::class.java).jobRepublish(pid)
}
