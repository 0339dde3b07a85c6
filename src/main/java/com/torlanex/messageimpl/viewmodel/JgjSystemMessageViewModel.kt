package com.torlanex.messageimpl.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.jz.basic.network.ApiManager
import com.jz.scaffold.keel.viewmodel.EasyAndroidViewModelKt
import com.torlanex.messageimpl.bean.GroupInfoBean
import com.torlanex.messageimpl.bean.MessageInfoBean
import com.torlanex.messageimpl.net.ApiOfMessage
import com.torlanex.messageimpl.repo.DBMessageRepository
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/** The system notices' page: local pages first, then older ones from the server (kept locally too). */
class JgjSystemMessageViewModel(application: Application) : EasyAndroidViewModelKt(application) {

    private val api get() = ApiManager.getAnnotationApiService(ApiOfMessage::class.java)

    val mGroupInfoLiveData = MutableLiveData<GroupInfoBean>()
    val mSystemMsgListLiveData = MutableLiveData<List<MessageInfoBean>>()

    /** Whether the server has no older notices, and the page it gave. */
    val mRoamSystemMsgLiveData = MutableLiveData<Pair<Boolean, List<MessageInfoBean>>>()

    fun getGroupInfo(groupId: Long?) {
        add(api.getGroupInfo(groupId).subscribeOn(Schedulers.io())
            .subscribe({ resp -> resp.data?.takeIf { resp.success() }?.let { mGroupInfoLiveData.postValue(it) } }, {}))
    }

    /** Page (from 1) of the locally kept notices, oldest first. */
    fun getLocalSystemMsgList(page: Int, groupId: Long?) {
        add(Observable.fromCallable { DBMessageRepository.getInstance().getSystemMessagePage(groupId ?: 0L, page, PAGE_SIZE) }
            .subscribeOn(Schedulers.io())
            .subscribe({ mSystemMsgListLiveData.postValue(it) }, { mSystemMsgListLiveData.postValue(emptyList()) }))
    }

    /**
     * The notices older than lastMsgId; 0 continues below the oldest notice kept so far (none: the
     * newest page).
     */
    fun getRoamSystemMsgList(groupId: Long?, lastMsgId: Long) {
        val repository = DBMessageRepository.getInstance()
        add(Observable.fromCallable { if (lastMsgId > 0) lastMsgId else repository.minMsgId(groupId ?: 0L) }
            .flatMap { before -> api.getRoamMessages(groupId, before, PAGE_SIZE) }
            .subscribeOn(Schedulers.io())
            .subscribe({ resp ->
                if (!resp.success()) {
                    mRoamSystemMsgLiveData.postValue(false to emptyList())
                    return@subscribe
                }
                val list = resp.data?.list.orEmpty()
                repository.saveRoamMessages(list)
                mRoamSystemMsgLiveData.postValue(!(resp.data?.hasMore ?: false) to list.map { MessageInfoBean.createFromPo(it, 0) })
            }, { mRoamSystemMsgLiveData.postValue(false to emptyList()) }))
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
