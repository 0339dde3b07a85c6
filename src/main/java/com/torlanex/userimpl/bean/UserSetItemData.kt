package com.torlanex.userimpl.bean

/**
 * @name：UserSetItemData
 * @packageName：com.torlanex.userimpl.bean
 * @describe：详细设置
 */
data class UserSetItemData (
    //item标题
    var itemTitle:String,
    //是否显示右侧箭头
    var isShowRightIcon:Boolean = true,
    //右侧title
    var rightTitle:String = "",
    //是否需要居中
    var isNeedSpace:Boolean = false,
    //item Type
    var itemType:Int
)
