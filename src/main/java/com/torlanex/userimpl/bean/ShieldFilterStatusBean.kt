package com.torlanex.userimpl.bean

/**
 * @name：ShieldFilterStatusBean
 * @packageName：com.torlanex.userimpl.bean
 * @describe：屏蔽配置信息
 */
data class ShieldFilterStatusBean(
    var pub_recommend: Int,
    var is_show: Int,
    var content_recommendation: Int,
    var information_recommendation: Int
)
