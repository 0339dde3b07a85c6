package com.torlanex.messageimpl.viewmodel

import android.app.Application
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import com.jz.basic.datastore.DataStoreProxy
import com.jz.basic.json.JsonProxy
import com.jz.basic.network.ApiManager
import com.jz.common.bean.dto.InfoCompleteGuideResp
import com.jz.common.keel.repo.CommonRepository
import com.jz.common.utils.CallPhoneUtils
import com.jz.scaffold.keel.bean.RespRoot
import com.jz.scaffold.keel.viewmodel.EasyAndroidViewModelKt
import com.jz.worki.i.bean.IRecruitmentDetail
import com.jz.worki.i.bean.IResumeDetail
import com.torlanex.messageimpl.bean.ExChangeWeChatBean
import com.torlanex.messageimpl.bean.GroupInfoBean
import com.torlanex.messageimpl.bean.ImageDataInfo
import com.torlanex.messageimpl.bean.MessageDataInfo
import com.torlanex.messageimpl.bean.MessageInfoBean
import com.torlanex.messageimpl.bean.MessageUninterestedReasonBean
import com.torlanex.messageimpl.bean.UserInfoBean
import com.torlanex.messageimpl.bean.VoiceDataInfo
import com.torlanex.messageimpl.bean.WorkCardAndAsapBean
import com.torlanex.messageimpl.bean.dto.UninterestedWorkerBean
import com.torlanex.messageimpl.helper.ConversationExtraHelper
import com.torlanex.messageimpl.manager.MessageUserInfoManager
import com.torlanex.messageimpl.net.ApiOfMessage
import com.torlanex.messageimpl.repo.DBMessageRepository
import com.torlanex.messageimpl.repo.SendMessageRepository
import com.torlanex.messageimpl.uitls.ConversationWorkTools
import com.torlanex.messageimpl.uitls.EmojiUtils
import com.torlanex.messageimpl.uitls.MessageShowViewUtils
import com.torlanex.workimpl.bean.worklist.WorkListEntity
import com.torlanex.workimpl.bean.worklist.WorkerEntity
import com.torlanex.workimpl.net.MApiOfWork
import com.torlanex.workimpl.repo.WorkListRepository
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File

/** The chat page's data: its messages (local, then the server's), cards, draft and the actions on the conversation. */
class MessageViewModel(application: Application) : EasyAndroidViewModelKt(application) {

    private val api get() = ApiManager.getAnnotationApiService(ApiOfMessage::class.java)
    private val work get() = ApiManager.getAnnotationApiService(MApiOfWork::class.java)
    private val messages get() = DBMessageRepository.getInstance()
    private var group: GroupInfoBean? = null
    private var page = 0
    private val pageLock = Any()

    val mUploadFilesLiveData = MutableLiveData<Pair<Number, Boolean>>()
    val blockInfo = MutableLiveData<Triple<Boolean, Boolean, Boolean>?>()
    val mCollectResultLiveData = MutableLiveData<Boolean>()
    val mInterestedResultLiveData = MutableLiveData<UninterestedWorkerBean>()
    val mCompanyExistPicLiveData = MutableLiveData<Boolean>()
    val recruitmentLive = MutableLiveData<IRecruitmentDetail?>()
    val resumeLive = MutableLiveData<IResumeDetail?>()
    val workCardAndAsapLive = MutableLiveData(WorkCardAndAsapBean())
    val shieldWordsList = MutableLiveData<List<String>>()

    /** A page of messages: whether it is the newest page (the list starts over), and its messages. */
    val messagePageLive = MutableLiveData<Pair<Boolean, List<MessageInfoBean>>>()
    val draftLive = MutableLiveData<String>()
    val messageCountLive = MutableLiveData<Int>()
    val emojiLive = MutableLiveData<Array<String>?>()
    val shortcutLive = MutableLiveData<List<String>>()
    val groupInfoLive = MutableLiveData<GroupInfoBean>()
    val reasonListLive = MutableLiveData<List<MessageUninterestedReasonBean>>()
    val infoGuideLive = MutableLiveData<InfoCompleteGuideResp>()
    val callButtonLive = MutableLiveData<Boolean>()

    /** Messages the page itself sent (or shows) and is to add to its list. */
    val sentMessageLive = MutableLiveData<MessageInfoBean>()

    /** The user is to type a WeChat number first (the message that asked for it, if any). */
    val inputWechatLive = MutableLiveData<MessageInfoBean?>()

    /** A message the user answered, as the server keeps it now. */
    val handledMessageLive = MutableLiveData<MessageInfoBean>()

    /** Jobs like the conversation's, and workers for it, that the bar's 去看看 offers (empty: none). */
    val recommendedJobsLive = MutableLiveData<List<WorkListEntity>>()
    val recommendedWorkersLive = MutableLiveData<List<WorkerEntity>>()

    private fun background(block: () -> Unit) {
        add(Observable.fromCallable { block(); true }.subscribeOn(Schedulers.io()).subscribe({}, { logError(it) }))
    }

    private fun <T> request(call: Observable<RespRoot<T>>, onData: (T?) -> Unit) {
        add(call.subscribeOn(Schedulers.io()).subscribe({ resp ->
            if (resp.success()) onData(resp.data) else showTips(com.jz.basic.keel.bean.TipsPacked(0, -2, resp.msg))
        }, { logError(it) }))
    }

    private fun logError(t: Throwable) = com.jz.basic.log.LogProxy.instance().e("MessageViewModel", t.toString())

    fun setConversationInfo(groupInfo: GroupInfoBean?) {
        group = groupInfo
        callButtonLive.value = groupInfo?.roleType == 2 && groupInfo.extendInfo?.isPay == 1
    }

    /** The newest page: the server's newest messages are kept first, then the local ones are shown. */
    fun loadNewestMessages() {
        val groupId = group?.groupId ?: return
        add(api.getRoamMessages(groupId, 0L, PAGE_SIZE).subscribeOn(Schedulers.io())
            .doOnNext { resp -> resp.data?.list?.takeIf { resp.success() }?.let { messages.saveRoamMessages(it) } }
            .onErrorReturnItem(RespRoot())
            .subscribe {
                synchronized(pageLock) {
                    page = 0
                    messagePageLive.postValue(true to messages.getMessagePage(groupId, 0, PAGE_SIZE))
                }
            })
    }

    /** The next older page: local first, else older ones from the server. */
    fun loadOlderMessages() {
        val groupId = group?.groupId ?: return
        background { synchronized(pageLock) {
            var list = messages.getMessagePage(groupId, page + 1, PAGE_SIZE)
            if (list.isEmpty()) {
                api.getRoamMessages(groupId, messages.minMsgId(groupId), PAGE_SIZE).blockingFirst().data?.list
                    ?.let { messages.saveRoamMessages(it) }
                list = messages.getMessagePage(groupId, page + 1, PAGE_SIZE)
            }
            if (list.isNotEmpty()) page++
            messagePageLive.postValue(false to list)
        } }
    }

    /** After 4 s in a conversation, the other member is told once that the user wants to talk now. */
    fun notifyUserImmediatelyContact(groupId: Long, roleType: Int) {
        if (groupId <= 0 || roleType == 0) return
        background {
            if (ConversationExtraHelper.count(listOf(EVENT_CONTACT_NOW), groupId) == 0) {
                ConversationExtraHelper.record(EVENT_CONTACT_NOW, groupId)
                SendMessageRepository.getInstance().sendTextMessage(MessageDataInfo("希望与你立即沟通"), group, "immediatelyContact")
            }
        }
    }

    fun closeAsapByManual() {
        background { ConversationExtraHelper.record(EVENT_ASAP_CLOSED, group?.groupId) }
        workCardAndAsapLive.value = workCardAndAsapLive.value?.copy(asapText = null)
    }

    /** From the bar: the workers that fit the conversation's job (but its own); on leaving: shows the bar once instead. */
    fun recommendWorker(manual: Boolean, message: MessageInfoBean?) {
        ConversationWorkTools.consumerRecommendWorker(group?.groupId)
        if (manual) add(work.getFitWorkerList(group?.extendInfo?.pid ?: 0L).subscribeOn(Schedulers.io()).subscribe({ resp ->
            recommendedWorkersLive.postValue(resp.data?.list.orEmpty().filter { it.user_info?.uid != group?.beUid?.toString() })
        }, { recommendedWorkersLive.postValue(emptyList()) }))
        else workCardAndAsapLive.value = workCardAndAsapLive.value?.copy(asapText = ASAP_WORKER)
    }

    /** From the bar: jobs of the conversation job's city and trades (but itself); on leaving: shows the bar once instead. */
    fun recommendJob(manual: Boolean, message: MessageInfoBean?) {
        ConversationWorkTools.consumerRecommendJob(group?.groupId)
        val job = recruitmentLive.value
        if (manual) add(WorkListRepository.getFindJobListFromMix(job?.readCityCode(), job?.readWorkType()?.mapNotNull { it.readId() }?.joinToString(","),
            page = 1).subscribe({ resp ->
            recommendedJobsLive.postValue(resp.data?.list.orEmpty().filter { it.work_info?.pid != group?.extendInfo?.pid })
        }, { recommendedJobsLive.postValue(emptyList()) }))
        else workCardAndAsapLive.value = workCardAndAsapLive.value?.copy(asapText = asapJobText())
    }

    private fun asapJobText() = if ((recruitmentLive.value?.readRecruitState() ?: 1) == 1) ASAP_JOB else ASAP_JOB_FULL

    fun getWorkerUnInterReason() = request(api.getUninterestReasons()) { reasonListLive.postValue(it.orEmpty()) }

    /** status 1 marks the worker unsuitable for the reason, 0 takes that back. */
    fun uninterestOfMessage(
        beUid: Long?, status: Int, reason: UninterestedWorkerBean, businessInfo: GroupInfoBean.BusinessInfo?, type: Int = 0
    ) = request(api.uninterest(group?.groupId, status, reason.id, reason.name)) {
        mInterestedResultLiveData.postValue(it ?: UninterestedWorkerBean(0L, null))
    }

    /** Shows the bar when the last message calls for it (and the user did not close it in this conversation). */
    fun updateLastMessageForAsapSnakeBar(message: MessageInfoBean) {
        val role = group?.roleType
        background {
            val show = if (role == 1) ConversationWorkTools.shouldShowSeekJobAsapSnakeBar(message)
            else role == 2 && ConversationWorkTools.shouldShowRecruitAsapSnakeBar(message)
            if (show && ConversationExtraHelper.count(listOf(EVENT_ASAP_CLOSED), group?.groupId) == 0) {
                workCardAndAsapLive.postValue(workCardAndAsapLive.value?.copy(asapText = if (role == 1) asapJobText() else ASAP_WORKER))
            }
        }
    }

    /** The input's shortcuts for the role: a job seeker sends a resume, a recruiter asks for one. */
    fun getMessageShortcutData(groupId: Long?, roleType: Int?) {
        shortcutLive.value = if (roleType == 1) listOf(SHORTCUT_RESUME, SHORTCUT_PHONE, SHORTCUT_WECHAT)
        else listOf(SHORTCUT_PHONE, SHORTCUT_WECHAT, SHORTCUT_WORK_CARD)
    }

    /** Drops the shortcuts that the user already used in the conversation. */
    fun removeClosedShortcuts(groupInfo: GroupInfoBean?, list: List<MessageInfoBean>) {
        val used = list.filter { MessageShowViewUtils.isUserSelfSend(it.msgSender) }.mapNotNull { SHORTCUT_OF_TYPE[it.msgType] }
        shortcutLive.value?.let { shortcuts -> if (used.any { it in shortcuts }) shortcutLive.value = shortcuts - used.toSet() }
    }

    fun getDraftMessage(groupId: Long?) = background {
        val json = messages.getDraft(groupId ?: 0L)?.dataJson ?: return@background
        draftLive.postValue(JsonProxy.instance().fromJson(json, MessageDataInfo::class.java).text.orEmpty())
    }

    fun saveOrDeleteDraftMessage(groupInfo: GroupInfoBean?, content: String) {
        val groupId = groupInfo?.groupId ?: return
        background {
            if (content.isBlank()) messages.deleteDraft(groupId)
            else messages.saveDraft(groupId, JsonProxy.instance().toJson(MessageDataInfo(content)))
        }
    }

    fun countMessageTotal(groupId: Long?) = background { messageCountLive.postValue(messages.countMessages(groupId ?: 0L)) }

    fun getLocalEmojiData() = background { emojiLive.postValue(EmojiUtils.getLocalEmojis(getApplication())) }

    fun getGroupInfo(groupId: Long) = request(api.getGroupInfo(groupId)) { it?.let { info -> groupInfoLive.postValue(info) } }

    fun queryShieldWordsInfoList() = request(api.getShieldWords()) { shieldWordsList.postValue(ArrayList(it.orEmpty())) }

    /** Whether "call now" shows: for a recruiter once the conversation is paid. */
    fun getMessageCallButtonAndContact(otherUid: String, role: Int) {
        callButtonLive.value = role == 2 && group?.extendInfo?.isPay == 1
    }

    fun requestRecruitment(groupInfo: GroupInfoBean?) {
        val pid = groupInfo?.extendInfo?.pid?.takeIf { it > 0 } ?: return
        request(api.getRecruitment(pid)) {
            recruitmentLive.postValue(it)
            workCardAndAsapLive.postValue(workCardAndAsapLive.value?.copy(recruitment = it))
        }
    }

    /** The other member's resume, for a recruiter's card. */
    fun requestResume(beUid: Long?) {
        if (group?.roleType != 2 || beUid == null) return
        request(api.getResume(beUid)) {
            resumeLive.postValue(it)
            workCardAndAsapLive.postValue(workCardAndAsapLive.value?.copy(resume = it))
        }
    }

    fun needsInfoCompletionGuide(clientType: Int?, beUid: Long?, groupId: Long?) {
        clientType ?: return
        request(CommonRepository.needsInfoCompletionGuide(clientType, groupId ?: 0L, 0)) { guide ->
            guide?.takeIf { !it.conditionType.isNullOrEmpty() }?.let { infoGuideLive.postValue(it) }
        }
    }

    /** On leaving a job seeker's chat: the completion guide, if the server has one (blocks; call off the main thread). */
    fun getInfoCompletionGuideForBack(beUid: Long?, groupId: Long?): InfoCompleteGuideResp? = runCatching {
        CommonRepository.needsInfoCompletionGuide(1, groupId ?: 0L, 1).blockingFirst().data
            ?.takeIf { !it.conditionType.isNullOrEmpty() }
    }.getOrNull()

    /** A job seeker's greeting, sent for them into a conversation that has no messages yet, if they set one. */
    fun getMessageGreetingSwitch(groupInfo: GroupInfoBean?, pid: Long?) = request(api.getGreeting()) { greeting ->
        val text = greeting?.get("text")?.asString
        if (greeting?.get("open")?.asBoolean == true && !text.isNullOrEmpty() && messages.countMessages(groupInfo?.groupId ?: 0L) == 0) {
            sentMessageLive.postValue(SendMessageRepository.getInstance().sendTextMessage(MessageDataInfo(text), groupInfo).apply { isAutoMsg = 1 })
        }
    }

    /** A recruiter whose job has no company photos is asked once per conversation to add some. */
    fun getBossCompanyImages(groupInfo: GroupInfoBean?, pid: Long?) {
        val jobId = pid?.takeIf { it > 0 } ?: groupInfo?.extendInfo?.pid?.takeIf { it > 0 } ?: return
        request(api.getCompanyPhotos(jobId)) { photos ->
            if ((photos?.get("count")?.asInt ?: 0) == 0 && ConversationExtraHelper.count(listOf(EVENT_PHOTO_GUIDE), groupInfo?.groupId) == 0) {
                ConversationExtraHelper.record(EVENT_PHOTO_GUIDE, groupInfo?.groupId)
                mCompanyExistPicLiveData.postValue(false)
            }
        }
    }

    fun getUserInfo(uid: Long?): UserInfoBean? = MessageUserInfoManager.getUserInfo(uid)

    fun uploadMsgFile(msgId: Long, info: VoiceDataInfo, groupInfo: GroupInfoBean?) = upload(msgId, info.path, groupInfo, "voice") {
        info.path = it
        info
    }

    fun uploadMsgImage(msgId: Long, info: ImageDataInfo, groupInfo: GroupInfoBean?) = upload(msgId, info.path, groupInfo, "pic") {
        info.path = it
        info
    }

    private fun upload(msgId: Long, path: String?, groupInfo: GroupInfoBean?, msgType: String, withUrl: (String) -> Any) {
        add(Observable.fromCallable { File(path.orEmpty()).readBytes() }
            .flatMap { bytes ->
                api.upload(mapOf("name" to File(path.orEmpty()).name, "content" to Base64.encodeToString(bytes, Base64.NO_WRAP)))
            }
            .subscribeOn(Schedulers.io())
            .subscribe({ resp ->
                val url = resp.data?.get("url")?.asString
                val sent = resp.success() && url != null &&
                    SendMessageRepository.getInstance().sendUploaded(msgId, withUrl(url), groupInfo, msgType)
                if (!sent) messages.updateState(msgId.toString(), 2)
                mUploadFilesLiveData.postValue(msgId to sent)
            }, {
                messages.updateState(msgId.toString(), 2)
                mUploadFilesLiveData.postValue(msgId to false)
            }))
    }

    /** A job seeker sends the resume; a recruiter sends the work card. */
    fun getUserExchangeCheckWorkCard(userRole: Int, otherUid: String, checkType: Int, source: Int, extra: Any?) {
        val resume = userRole == 1
        sentMessageLive.value = SendMessageRepository.getInstance().sendTextMessage(
            MessageDataInfo(if (resume) "我的简历" else "我的名片"), group, if (resume) "resume" else "exchangeWorkCard"
        )
    }

    /** Answering a WeChat exchange needs the user's number; without one the page asks for it. */
    fun checkWechatNumber(groupId: Long, msgId: Long) {
        if (wechatNumber().isEmpty()) inputWechatLive.value = MessageInfoBean(msgId = msgId) else exChangeWeChat(groupId, 1, msgId)
    }

    /** status 1 sends the user's number; another declines. */
    fun exChangeWeChat(groupId: Long, status: Int, msgId: Long) = handle(msgId, status) {
        if (status == 1) sendText("我的微信号：${wechatNumber()}", "exchangeWechat")
    }

    fun exChangePhoneState(groupId: Long, status: Int, msgId: Long, beUid: Long, roleType: Int) = handle(msgId, status) {
        if (status == 1) sendText("我已同意交换电话", "exchangePhone")
    }

    fun workerSignUpHandle(status: Int, signUpId: Long, msgId: Long, isSendMsg: Int) = handle(msgId, status) {
        if (isSendMsg == 1) sendText(if (status == 2) "您的报名已通过，我们聊聊吧" else "抱歉，暂不合适")
    }

    fun modifyAgreeStatue(msgId: Long, status: Int) = handle(msgId, status) {}

    fun updateMessageStatus(msgIds: ArrayList<Long?>, status: Int) = msgIds.filterNotNull().forEach { handle(it, status) {} }

    private fun handle(msgId: Long, status: Int, then: () -> Unit) = request(api.handleMessage(msgId, status)) { po ->
        po?.let {
            messages.saveRoamMessages(listOf(it))
            handledMessageLive.postValue(MessageInfoBean.createFromPo(it, 0))
        }
        then()
    }

    private fun sendText(text: String, msgType: String = "text") =
        sentMessageLive.postValue(SendMessageRepository.getInstance().sendTextMessage(MessageDataInfo(text), group, msgType))

    private fun wechatNumber(): String = DataStoreProxy.instance().getValue(KEY_WECHAT, "")

    /** Keeps the user's number (here and on the server), then answers or starts the exchange with it. */
    fun updateWeChatNumber(bean: ExChangeWeChatBean) {
        DataStoreProxy.instance().putValue(KEY_WECHAT, bean.number)
        request(api.saveWechat(bean.number)) {
            val asked = bean.bean
            if (asked != null) exChangeWeChat(group?.groupId ?: 0L, 1, asked.msgId ?: 0L)
            else if (bean.isSend) sendText("我的微信号：${bean.number}", "exchangeWechat")
        }
    }

    fun updateServiceGroupAttribute(groupInfo: GroupInfoBean) =
        request(api.updateGroupAttribute(groupInfo.groupId, groupInfo.extendInfo?.isPay)) { it?.let { info -> groupInfoLive.postValue(info) } }

    /** A recruiter calls the worker of a paid conversation. */
    fun callNow() = request(api.getPhone(group?.groupId)) { phone ->
        phone?.get("telephone")?.asString?.let { CallPhoneUtils.callPhone(getApplication(), it) }
    }

    /** Notes that the conversation's resume or card was exchanged. */
    fun createUserExchangeRecord(groupInfo: GroupInfoBean?, msgId: Long?) =
        background { ConversationExtraHelper.record(EVENT_EXCHANGE, groupInfo?.groupId) }

    /** A tip of the app's own, shown in this chat only. */
    fun sendPromptMessage(groupInfo: GroupInfoBean?, message: String) {
        sentMessageLive.value = SendMessageRepository.getInstance()
            .sendTextMessage(MessageDataInfo(message), groupInfo, "prompt", SendMessageRepository.SEND_LOCAL)
    }

    fun checkBlockInfo() = request(api.getBlockInfo()) { info ->
        blockInfo.postValue(info?.let {
            Triple(it.get("enterprise_work_type_a").asBoolean, it.get("enterprise_work_type").asBoolean, it.get("online_jobs").asBoolean)
        })
    }

    /** Collects the worker (or takes it back, when collected is 1). */
    fun collectWorker(beUid: Long?, collected: Int, businessInfo: GroupInfoBean.BusinessInfo?) =
        request(api.collectWorker(group?.groupId, if (collected == 1) 0 else 1)) { mCollectResultLiveData.postValue(it == true) }

    companion object {
        const val PAGE_SIZE = 20
        const val ASAP_JOB = "着急找工作？这些岗位也很不错"
        const val ASAP_JOB_FULL = "该岗位已招满，看看其他岗位"
        const val ASAP_WORKER = "对方还没回复？看看其他简历"
        const val SHORTCUT_RESUME = "发简历"
        const val SHORTCUT_WORK_CARD = "发名片"
        const val SHORTCUT_PHONE = "换电话"
        const val SHORTCUT_WECHAT = "换微信"
        private val SHORTCUT_OF_TYPE = mapOf("resume" to SHORTCUT_RESUME, "exchangeWorkCard" to SHORTCUT_WORK_CARD)
        private const val KEY_WECHAT = "message_wechat_number"
        private const val EVENT_CONTACT_NOW = "contact_now"
        private const val EVENT_ASAP_CLOSED = "asap_closed"
        private const val EVENT_PHOTO_GUIDE = "company_photo_guide"
        private const val EVENT_EXCHANGE = "exchange"
    }
}
