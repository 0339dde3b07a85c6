package com.torlanex.messageimpl.net

import com.google.gson.JsonObject
import com.torlanex.jlongg.main.bean.GroupDiscussionInfo
import com.torlanex.messageimpl.bean.GroupInfoBean
import com.torlanex.messageimpl.bean.MessageUninterestedReasonBean
import com.torlanex.messageimpl.bean.ResumeDetailBean
import com.torlanex.messageimpl.bean.RecruitmentDetailBean
import com.torlanex.messageimpl.bean.UserInfoBean
import com.torlanex.messageimpl.bean.dto.RoamMessagesDto
import com.torlanex.messageimpl.bean.dto.UninterestedWorkerBean
import com.torlanex.messageimpl.po.JgjMessageInfoPo
import com.torlanex.workimpl.bean.worklist.PorcelainAreaConfigBean
import com.torlanex.workimpl.bean.worklist.WorkerEntity
import com.jz.scaffold.keel.bean.RespRoot
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The chat endpoints (relative to the API base); the messages themselves go over the chat socket. */
interface ApiOfMessage {

    /** The chat socket's address: {url}. */
    @GET("service/im/address")
    fun getSocketAddress(): Observable<RespRoot<JsonObject>>

    @FormUrlEncoded
    @POST("service/im/conversation/create")
    fun createConversation(
        @Field("be_uid") beUid: Long, @Field("role_type") roleType: Int,
        @Field("scene") scene: String?, @Field("pid") pid: Long?
    ): Observable<RespRoot<GroupInfoBean>>

    @GET("service/im/conversations")
    fun getConversations(): Observable<RespRoot<List<GroupInfoBean>>>

    @GET("service/im/group/info")
    fun getGroupInfo(@Query("group_id") groupId: Long?): Observable<RespRoot<GroupInfoBean>>

    /** Older messages than lastMsgId (0: the newest), oldest first. */
    @GET("service/im/messages")
    fun getRoamMessages(
        @Query("group_id") groupId: Long?, @Query("last_msg_id") lastMsgId: Long, @Query("pagesize") pageSize: Int
    ): Observable<RespRoot<RoamMessagesDto>>

    @GET("service/im/system/groups")
    fun getSystemGroups(): Observable<RespRoot<List<GroupDiscussionInfo>>>

    @GET("service/im/top-menu")
    fun getTopMenu(): Observable<RespRoot<List<PorcelainAreaConfigBean>>>

    @GET("service/im/shield-words")
    fun getShieldWords(): Observable<RespRoot<List<String>>>

    @GET("service/im/users")
    fun getUsers(@Query("uids") uids: String): Observable<RespRoot<List<UserInfoBean>>>

    @FormUrlEncoded
    @POST("service/im/follow-chat/workers")
    fun getFollowChatWorkers(@Field("uids") uids: String): Observable<RespRoot<List<WorkerEntity>>>

    @GET("service/im/follow-chat/texts")
    fun getFollowChatTexts(): Observable<RespRoot<List<String>>>

    /** true when the text holds a sensitive word. */
    @FormUrlEncoded
    @POST("service/im/sensitive-check")
    fun sensitiveWordCheck(@Field("text") text: String): Observable<RespRoot<Boolean>>

    @FormUrlEncoded
    @POST("service/im/group/attribute")
    fun updateGroupAttribute(@Field("group_id") groupId: Long?, @Field("is_pay") isPay: Int?): Observable<RespRoot<GroupInfoBean>>

    @FormUrlEncoded
    @POST("service/im/collect")
    fun collectWorker(@Field("group_id") groupId: Long?, @Field("collect") collect: Int): Observable<RespRoot<Boolean>>

    @GET("service/im/uninterest/reasons")
    fun getUninterestReasons(): Observable<RespRoot<List<MessageUninterestedReasonBean>>>

    @FormUrlEncoded
    @POST("service/im/uninterest")
    fun uninterest(
        @Field("group_id") groupId: Long?, @Field("status") status: Int,
        @Field("reason_id") reasonId: Long, @Field("reason") reason: String?
    ): Observable<RespRoot<UninterestedWorkerBean>>

    @FormUrlEncoded
    @POST("service/im/block")
    fun block(@Field("group_id") groupId: Long?, @Field("block") block: Int): Observable<RespRoot<GroupInfoBean>>

    @GET("service/im/blacklist")
    fun getBlacklist(): Observable<RespRoot<List<GroupInfoBean>>>

    @GET("service/im/resume")
    fun getResume(@Query("uid") uid: Long?): Observable<RespRoot<ResumeDetailBean>>

    @GET("service/im/recruitment")
    fun getRecruitment(@Query("pid") pid: Long?): Observable<RespRoot<RecruitmentDetailBean>>

    /** The user's greeting: {open, text}. */
    @GET("service/im/greeting")
    fun getGreeting(): Observable<RespRoot<JsonObject>>

    /** The company photos of the job: {count}. */
    @GET("service/im/company-photos")
    fun getCompanyPhotos(@Query("pid") pid: Long?): Observable<RespRoot<JsonObject>>

    /** {enterprise_work_type_a, enterprise_work_type, online_jobs} */
    @GET("service/im/block-info")
    fun getBlockInfo(): Observable<RespRoot<JsonObject>>

    /** Answers an application or exchange message (status: 1 agreed, 2 suitable, 3 declined): the message as answered. */
    @FormUrlEncoded
    @POST("service/im/message/handle")
    fun handleMessage(@Field("msg_id") msgId: Long, @Field("status") status: Int): Observable<RespRoot<JgjMessageInfoPo>>

    /** Hides the conversation's messages so far from the user, here and on other devices. */
    @FormUrlEncoded
    @POST("service/im/clear")
    fun clearMessages(@Field("group_id") groupId: Long?): Observable<RespRoot<Any>>

    /** The user's WeChat number, for exchanging it in chats. */
    @FormUrlEncoded
    @POST("service/im/wechat")
    fun saveWechat(@Field("wechat") wechat: String): Observable<RespRoot<Any>>

    /** The other member's phone, once the conversation is paid: {telephone}. */
    @GET("service/im/phone")
    fun getPhone(@Query("group_id") groupId: Long?): Observable<RespRoot<JsonObject>>

    /** Uploads a voice or picture file ({name, content} in Base64): {url}. */
    @POST("service/im/upload")
    fun upload(@Body file: Map<String, String>): Observable<RespRoot<JsonObject>>
}
