package com.torlanex.messageimpl.bean

import com.torlanex.messageimpl.bean.dto.UninterestedWorkerBean
import java.io.Serializable

/**
 * A conversation as the server and the conversation list give it, seen by the logged-in user:
 * beUid is the other member, roleType the user's role in it (1 job seeker, 2 recruiter).
 */
data class GroupInfoBean(
    var groupId: Long? = 0,
    var classType: String? = "chat",
    var beUid: Long? = 0,
    var roleType: Int? = null,
    var groupName: String? = null,
    var workTypeNames: String? = null,
    var membersHeadPic: List<String>? = null,
    var extendInfo: ExtendInfo? = null,
    var groupOtherInfo: GroupOtherInfo? = null,
    var lastMessage: MessageInfoBean? = null,
    var unreadCount: Int? = 0,
    var blocked: Int? = 0
) : Serializable {

    data class ExtendInfo(var scene: String? = null, var isPay: Int? = null, var pid: Long? = null) : Serializable

    data class GroupOtherInfo(var companyName: String? = null, var businessInfo: BusinessInfo? = null) : Serializable

    data class BusinessInfo(
        var collectedWorker: Int? = 0,
        var uninterestedWorker: List<UninterestedWorkerBean>? = null
    ) : Serializable
}
