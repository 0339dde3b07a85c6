/*
 * Loads the user's job subscription through NApiOfWork, with the request made on the io scheduler.
 */
package com.torlanex.workimpl.repo

import com.torlanex.workimpl.bean.subscribe.SubscribeWorkTypeBean
import com.torlanex.workimpl.net.NApiOfWork
import com.jz.basic.network.ApiManager
import com.jz.scaffold.keel.bean.RespRoot
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/** The user's job subscription (id 0: none). */
object SubscribeRepository {

    /**
     * Nothing is sent until the returned Observable is subscribed.
     */
    fun getSubscribeDetail(): Observable<RespRoot<SubscribeWorkTypeBean>> =
        ApiManager.getAnnotationApiService(NApiOfWork::class.java).getSubscribeDetail().subscribeOn(Schedulers.io())
}
