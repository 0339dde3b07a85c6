package com.torlanex.workimpl.bean.wechatview

/**
 * The WeChat customer-service configuration (stored as JSON by WeChatGroupConfigManager):
 * the global switch, the per-page switches (1 on), the account and the service phone.
 */
data class WechatCustomerConfigBean(
    val isNewUser: Boolean? = null,
    val wechatCustomerSwitch: Int? = null,
    val wechatCustomerPositionConfig: PositionConfig? = null,
    val wechatAccountData: AccountData? = null,
    val customerTel: String? = null,
) {
    data class PositionConfig(val projectDetailSwitch: Int? = null, val workerDetailSwitch: Int? = null)

    data class AccountData(val commonConfig: CommonConfig? = null)

    data class CommonConfig(val wechatAccount: String? = null)
}
