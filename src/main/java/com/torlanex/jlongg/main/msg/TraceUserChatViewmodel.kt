package com.torlanex.jlongg.main.msg

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torlanex.messageimpl.bean.GroupInfoBean
import com.torlanex.messageimpl.bean.MessageDataInfo
import com.torlanex.messageimpl.repo.SendMessageRepository
import io.reactivex.schedulers.Schedulers

/** The follow-up chat: the workers, the suggested texts (in turn), the sensitive-word check and the sending. */
class TraceUserChatViewmodel(application: Application) : SelectTraceUserViewModel(application) {

    private val followUserChatText = MutableLiveData<List<String>?>()
    private val mWordsCheck = MutableLiveData<Boolean>()

    fun getFollowUserChatText(): LiveData<List<String>?> = followUserChatText

    /** true: the text holds a sensitive word and is not to be sent. */
    fun getMWordsCheck(): LiveData<Boolean> = mWordsCheck

    fun getUserFollowChatText() {
        add(api.getFollowChatTexts().subscribeOn(Schedulers.io())
            .subscribe({ resp -> followUserChatText.postValue(resp.data) }, { followUserChatText.postValue(null) }))
    }

    fun sensitiveWordCheck(text: String) {
        add(api.sensitiveWordCheck(text).subscribeOn(Schedulers.io())
            .subscribe({ resp -> if (resp.success()) mWordsCheck.postValue(resp.data == true) }, {}))
    }

    /** Sends the text into the worker's conversation; the socket's receipt confirms it. */
    fun sendMessage(text: String, group: GroupInfoBean?) {
        group ?: return
        SendMessageRepository.getInstance().sendTextMessage(MessageDataInfo(text), group)
    }
}
