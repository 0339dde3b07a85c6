package com.torlanex.userimpl.bean

/**
 * @name：UserWechatBean
 * @packageName：com.torlanex.userimpl.bean
 * @describe：微信信息的接口返回实体类
 */
data class UserWechatBean (
        val ticket:String,
        val expire_seconds:String,
        val url:String,
        val media_id:String,
        val status:Int
)
