package com.jz.common.bean

/**
 *@Description
 *
 * "is_bind": true, //是否绑定微信
 * "is_bind_official_account": true //是否关注公众号
 *
 */

class BindWxBean(
    var is_bind: Boolean = false,
    var is_bind_official_account: Boolean = false
)
