package com.torlanex.messageimpl.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.jz.basic.network.ApiManager
import com.jz.basic.json.JsonProxy
import com.jz.scaffold.keel.viewmodel.EasyAndroidViewModelKt
import com.torlanex.jlongg.main.bean.GroupDiscussionInfo
import com.torlanex.messageimpl.bean.ExChaneWechatDataInfo
import com.torlanex.messageimpl.bean.GroupInfoBean
import com.torlanex.messageimpl.bean.MessageInfoBean
import com.torlanex.messageimpl.bean.RecruitmentDetailBean
import com.torlanex.messageimpl.bean.UserInfoBean
import com.torlanex.messageimpl.manager.MessageUserInfoManager
import com.torlanex.messageimpl.net.ApiOfMessage
import com.torlanex.messageimpl.repo.DBMessageRepository
import com.torlanex.messageimpl.repo.DBMsgConversationRepository
import com.torlanex.messageimpl.repo.SendMessageRepository.Companion.toPo
import com.torlanex.messageimpl.uitls.MessageTextUtils
import com.torlanex.workimpl.bean.worklist.PorcelainAreaConfigBean
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The message tab's data: conversations (the server's, kept locally), pinned rows, top menu, to-dos, search. */
class ConversationViewModel(application: Application) : EasyAndroidViewModelKt(application) {

    private val api get() = ApiManager.getAnnotationApiService(ApiOfMessage::class.java)

    val conversationsLiveData = MutableLiveData<List<GroupInfoBean>>()
    val searchedConversationsLiveData = MutableLiveData<List<GroupInfoBean>>()
    val systemGroupsLiveData = MutableLiveData<List<GroupDiscussionInfo>>()
    val topMenuLiveData = MutableLiveData<List<PorcelainAreaConfigBean>>()
    val todoLiveData = MutableLiveData<List<MessageInfoBean>>()
    val recruitmentsLiveData = MutableLiveData<List<RecruitmentDetailBean>>()

    /** The recruitment (pid) the list is filtered by; 0: all. */
    var filterPid = 0L
        private set

    private fun <T> background(block: () -> T, scheduler: Scheduler = Schedulers.io(), onResult: (T) -> Unit) {
        add(Observable.fromCallable(block).subscribeOn(scheduler).subscribe(onResult) {})
    }

    /** Shows the kept conversations, then the server's. */
    fun loadConversations() {
        showLocal()
        add(api.getConversations().subscribeOn(Schedulers.io()).subscribe({ resp ->
            resp.data?.takeIf { resp.success() }?.let { list ->
                DBMsgConversationRepository.getInstance().saveConversations(list)
                // the other members as the conversations name them, for the rows that show a sender (the to-dos)
                MessageUserInfoManager.save(list.filter { (it.beUid ?: 0L) > 0 }
                    .map { UserInfoBean().apply { uid = it.beUid; userame = it.groupName; headPic = it.membersHeadPic?.firstOrNull() } })
                DBMessageRepository.getInstance().saveRoamMessages(list.mapNotNull { it.lastMessage?.toPo() })
            }
            showLocal()
        }, {}))
        add(api.getSystemGroups().subscribeOn(Schedulers.io())
            .subscribe({ resp -> resp.data?.let { systemGroupsLiveData.postValue(it) } }, {}))
        add(api.getTopMenu().subscribeOn(Schedulers.io())
            .subscribe({ resp -> resp.data?.let { topMenuLiveData.postValue(it) } }, {}))
    }

    /**
     * The kept conversations (of the filter's recruitment), and the applications still to answer;
     * read one after another, so that an earlier read never shows after a later one.
     */
    fun showLocal() = background({
        val all = DBMsgConversationRepository.getInstance().getConversations()
        val todo = listOf(1, 2).flatMap { role -> DBMessageRepository.getInstance().messagesOfType(role, TODO_TYPES) }
            .filter { !isMine(it.msgSender) && isUnanswered(it.dataJson) }
            .map { MessageInfoBean.createFromPo(it, 0) }
        all to todo
    }, Schedulers.single()) { (all, todo) ->
        conversationsLiveData.postValue(all.filter { filterPid == 0L || it.extendInfo?.pid == filterPid })
        todoLiveData.postValue(todo)
    }

    fun setFilterPid(pid: Long) {
        filterPid = pid
        showLocal()
    }

    /** The recruiter's jobs that conversations are about, for the filter, after 全部招聘 (pid 0). */
    fun loadRecruitments() = background({
        listOf(RecruitmentDetailBean(0L, "全部招聘")) +
            DBMsgConversationRepository.getInstance().getConversations().filter { it.roleType == 2 }
                .mapNotNull { it.extendInfo?.pid?.takeIf { pid -> pid > 0 } }.distinct()
                .mapNotNull { pid -> runCatching { api.getRecruitment(pid).blockingFirst().data }.getOrNull() }
    }) { recruitmentsLiveData.postValue(it) }

    /** Conversations whose name or last message holds the key. */
    fun searchConversations(key: String) = background({
        DBMsgConversationRepository.getInstance().getConversations().filter {
            it.groupName.orEmpty().contains(key, true) ||
                MessageTextUtils.getMessagePreview(it.lastMessage?.msgType, it.lastMessage?.dataJson).contains(key, true)
        }
    }) { searchedConversationsLiveData.postValue(it) }

    /** A recruiter's conversations whose last message is the user's own and unanswered, for a follow-up. */
    fun unrepliedConversations(onResult: (ArrayList<GroupInfoBean>) -> Unit) = background({
        val groupIds = DBMessageRepository.getInstance().lastMessagesOfType(2, FOLLOW_TYPES, true).mapNotNull { it.groupId }.toSet()
        DBMsgConversationRepository.getInstance().getConversations().filterTo(ArrayList()) { it.groupId in groupIds }
    }, onResult = onResult)

    private fun isMine(uid: Long?) = uid != null && uid.toString() == com.jz.common.mamanger.UserManager.getUserId()

    private fun isUnanswered(json: String?) = answerOf(json) == 0

    companion object {
        /** A card's answer (isAgree) in its data; 0 while unanswered or unreadable. */
        fun answerOf(dataJson: String?): Int =
            runCatching { JsonProxy.instance().fromJson(dataJson, ExChaneWechatDataInfo::class.java)?.isAgree }.getOrNull() ?: 0

        val TODO_TYPES = listOf("applyFor", "applyJob", "applyInvite")
        val FOLLOW_TYPES = listOf("text", "voice", "pic", "resume", "exchangeWorkCard")
    }
}
