package com.torlanex.userimpl.bean

/**
 * @name：UserSetConfigBean
 * @packageName：com.torlanex.userimpl.bean
 */
data class UserSetConfigBean (
    //用户code
    var uid:String,
    var type:Int,
    var status:Int
)
