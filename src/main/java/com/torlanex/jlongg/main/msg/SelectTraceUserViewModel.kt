/*
 * Loads the follow-up workers for a set of uids and publishes the result as LiveData. The user
 * cache is warmed first so rows can show names.
 */
package com.torlanex.jlongg.main.msg

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jz.basic.network.ApiManager
import com.jz.scaffold.keel.viewmodel.EasyAndroidViewModelKt
import com.torlanex.messageimpl.manager.MessageUserInfoManager
import com.torlanex.messageimpl.net.ApiOfMessage
import com.torlanex.workimpl.bean.worklist.WorkerEntity
import io.reactivex.schedulers.Schedulers

/** The workers a recruiter may follow up with. */
open class SelectTraceUserViewModel(application: Application) : EasyAndroidViewModelKt(application) {

    /**
     * The service is fetched on each access.
     */
    protected val api: ApiOfMessage get() = ApiManager.getAnnotationApiService(ApiOfMessage::class.java)
    private val followUserWorker = MutableLiveData<List<WorkerEntity>>()

    fun getFollowUserWorker(): LiveData<List<WorkerEntity>> = followUserWorker

    fun getFollowChatWorker(uids: List<Long>) {
        // Warms the cache that WorkerListTraceUserAdapter reads through getUserInfo. Duplicate
        // uids are dropped here.
        MessageUserInfoManager.warmUpCache(uids.toSet())
        // Ids are joined by commas, so [12, 34] becomes "12,34". A failure or null data posts an
        // empty list, so observers always get a value.
        add(api.getFollowChatWorkers(uids.joinToString(",")).subscribeOn(Schedulers.io())
            .subscribe({ resp -> followUserWorker.postValue(resp.data.orEmpty()) }, { followUserWorker.postValue(emptyList()) }))
    }
}
