/*
 * Wraps a user's extra-info JSON payload, whose keys are bound by Gson's SerializedName, and
 * answers the UserInfoExtraVo and IUserInfoExtra queries by reading nested DTOs. Most accessors
 * reach through userProfile, identityLabels, authInfo or myJobWorkerInfo with safe calls, so a
 * missing nested object gives null, false or 0 rather than an exception; userRole is the
 * exception. A few answers are derived rather than read directly: a certification bitmask, a
 * verified flag and a company verify state that combines auth and company status. The class holds
 * no state beyond its constructor fields.
 */
package com.torlanex.userimpl.bean.dto

import com.google.gson.annotations.SerializedName
import com.torlanex.userimpl.bean.vo.UserInfoExtraVo
import com.jz.common.compat.bean.IUserInfoExtra

data class UserInfoExtraDto(
    @SerializedName("user_info")
    var userProfile: UserProfileExtraDto? = null,
    @SerializedName("favorite_count")
    var favoriteCount: Int? = null,
    @SerializedName("contacted_count")
    var contactedCount: Int? = null,
    @SerializedName("bean_count")
    var beanCount: Int? = null,
    @SerializedName("temp_bean_count")
    var tempBeanCount: Int? = null,
    @SerializedName("reject_job_count")
    var rejectJobCount: Int? = null,
    @SerializedName("worker_stick_count")
    var workerStickCount: Int? = null,
    @SerializedName("worker_stick_status")
    var workerStickStatus: Int? = null,
    @SerializedName("identity_labels")
    var identityLabels: UserIdentityLabelsDto? = null,
    @SerializedName("verified_info")
    var verifiedInfo: UserVerifiedDto? = null,
    @SerializedName("auth_info")
    var authInfo: UserAuthDto? = null,
    @SerializedName("expect_addr")
    val expectAddr: List<UserExpectAddrDto>? = null,
    @SerializedName("my_job_worker_info")
    var myJobWorkerInfo: UserJobWorkerDto? = null,
    @SerializedName("membership_info")
    var membershipInfo: SuperMemberDto? = null,
    @SerializedName("feedback_num")
    var feedbackNum: Int? = null,
    @SerializedName("recruit_path_flag")
    var recruitPathFlag: Int? = null,
    @SerializedName("online_job_count")
    var onlineJobCount: Int? = null,
    @SerializedName("is_show_invite_user")
    var isShowInviteUser: Int? = null,
    @SerializedName("buy_beans_discounts_ab")
    var buyBeansDiscountsAb: String? = "",
    @SerializedName("resume_checking_fields")
    var resumeCheckingFields: List<Int>?,
    @SerializedName("resume_checking_fail_fields")
    var resumeCheckingFailFields: List<Int>?,
    @SerializedName("chat_config")
    val chatConfig: UserChatConfigDto?,
) :
    UserInfoExtraVo, IUserInfoExtra {

    // Gives the same result as isVip, which it calls directly.
    override fun isVip_2(): Boolean {
        return isVip()
    }

    /**
     * 获取用户认证等级 用户认证等级（二进制位） 第一位标记 认证个人（1=认证个人 0=未认证个人） 第二位标记 认证工人（1=认证工人 0=未认证工人）
     * 第三位标记 认证企业（1=认证企业 0=未认证企业）
     */
    override fun certification(): Int? {
        // The result starts at 0, so a null identityLabels or all-false labels returns 0. Each
        // true flag ORs in its own bit independently, and null counts as not set. For example,
        // personal and company true with labourer false gives 0x1 or 0x4 = 5.
        var certification = 0
        identityLabels?.let {
            if (it.personal == true) {
                certification = certification or 0x1
            }
        }

        identityLabels?.let {
            if (it.labourer == true) {
                certification = certification or 0x2
            }
        }
        identityLabels?.let {
            if (it.company == true) {
                certification = certification or 0x4
            }
        }
        return certification
    }

    override fun cvCompletion(): Int? {
        return userProfile?.resumePerfectness
    }

    override fun cvRefreshTimestamp(): Long? {
        return userProfile?.freshCardTime
    }

    override fun workStatusText(): CharSequence? {
        return userProfile?.workStatusText
    }

    override fun workStatusCode(): Int? {
        return userProfile?.workStatus
    }

    // True only when the profile's isVip() value equals 1; a null profile or any other value gives
    // false.
    override fun isVip(): Boolean {
        return userProfile?.isVip() == 1
    }

    override fun verified(): Boolean {
        // True only for companyAuthStatus 1 or 4; when authInfo is null the set is asked about
        // null, which gives false.
        return setOf(1, 4).contains(authInfo?.companyAuthStatus)
    }

    override fun company(): CompanyDto? {
        return userProfile?.company
    }

    override fun userRole(): Int {
        // The not-null assertion throws NullPointerException when userProfile or its userRoleType
        // is null, because this method has no fallback.
        return userProfile?.userRoleType!!
    }

    // This and the other Int count accessors below turn a null field into 0, so callers never see
    // null.
    override fun rejectJobCount(): Int {
        return rejectJobCount ?: 0
    }

    override fun workStickCount(): Int {
        return workerStickCount ?: 0
    }

    override fun workStickStatus(): Int {
        return workerStickStatus ?: 0
    }

    override fun isPublishedBusinessCard(): Boolean {
        return userProfile?.profileSetting == 1
    }

    override fun realName(): CharSequence? {
        return userProfile?.realName
    }

    override fun showName(): CharSequence? {
        return userProfile?.showName
    }

    override fun userPhone(): CharSequence?  = userProfile?.telephone

    override fun avatarLink(): String? {
        return userProfile?.headPic
    }

    override fun isDefaultAvatarLink(): Boolean {
        // Matches by prefix on the stored path, so any path under that folder counts. A null
        // avatar link gives false.
        return avatarLink()?.startsWith("media/default_imgs/headpic") ?: false
    }

    override fun getExpectAddress(): List<UserExpectAddrDto>? {
        return expectAddr
    }

    override fun onlineJobCount(): Int {
        return onlineJobCount ?: 0
    }

    override fun resumePerfectness(): Int {
        // Reads the same field as cvCompletion, but gives 0 instead of null when it is missing.
        return userProfile?.resumePerfectness?: 0
    }

    override fun myJobWorkerViewTotalCount(): Int {
        return myJobWorkerInfo?.worker?.viewTotalCount ?: 0
    }

    override fun getApproachTime(): Long {
        return userProfile?.approachTime ?: 0L
    }

    override fun getCreateTime(): Long {
        return userProfile?.createTime ?: 0L
    }

    override fun getSubWorkStatus(): Int? {
        return userProfile?.subWorkStatus
    }

    override fun getResumeCheckingFieldsData(): List<Int>? = resumeCheckingFields

    override fun getResumeCheckingFailFieldsData(): List<Int>? = resumeCheckingFailFields
    /***
     * 读取企业认证状态
     */
    override fun readCompanyVerifyState(): Int? {
        // The order of checks matters: auth status 2 wins over any company status, so auth 2 with
        // company status 1 yields 2, not 3. Otherwise company status 1, 2, 3 and -1 map to 3, 4, 5
        // and 1. Any other value, or a null company, leaves 0, so this never returns null.
        var companyVerifyState = 0
        if (authInfo?.companyAuthStatus == 2) {
            companyVerifyState = 2
        } else if (userProfile?.company?.status == 1) {
            companyVerifyState = 3
        } else if (userProfile?.company?.status == 2) {
            companyVerifyState = 4
        } else if (userProfile?.company?.status == 3) {
            companyVerifyState = 5
        } else if (userProfile?.company?.status == -1) {
            companyVerifyState = 1
        }
        return companyVerifyState
    }

    override fun getIsShowInviteUser(): Int? {
        return isShowInviteUser
    }

    override fun job(): String? {
        return userProfile?.job
    }

    override fun publishedJobOrFilteredWorker(): Boolean {
        // True only when the flag equals 1. The next method returns the same flag raw, which may
        // be null.
        return myJobWorkerInfo?.job?.hasEntPubOrHasFilterWorker == 1
    }

    override fun hasEntPubOrHasFilterWorker(): Int? {
        return myJobWorkerInfo?.job?.hasEntPubOrHasFilterWorker
    }

    override fun getRoleTypeGroupData(): String {
        // Returns the constant "a" whatever the fields hold, the same value getUserRoleTypeGroup
        // returns.
        return "a"
    }

    override fun getUserRoleTypeGroup(): String = "a"
}
