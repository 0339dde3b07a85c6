package com.jz.common.bean

import com.google.gson.annotations.SerializedName

/**
 * The user's paid rights: the money-saving package (economical), the quick-call and unlimited-chat
 * cards, and the annual VIP.
 */
data class UserRightsInfoBean(
    val economical: EconomicalBean? = null,
    @SerializedName("quick_call") val quickCall: EconomicalBean? = null,
    @SerializedName("unlimited_chat") val unlimitedChat: EconomicalBean? = null,
    @SerializedName("annual_rights") val annualRights: List<Any>? = null,
    @SerializedName("annual_vip") val annualVip: AnnualVipDto? = null,
)
