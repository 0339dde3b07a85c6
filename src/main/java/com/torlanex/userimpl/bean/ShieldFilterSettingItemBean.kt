package com.torlanex.userimpl.bean

/**
 * One row of the shield/filter settings: a switch saved under [setKey] (openState 1 on, 0 off),
 * or, with an empty setKey, an entry (id 5, the blacklist).
 */
data class ShieldFilterSettingItemBean(
    val id: Int,
    val title: String,
    val setKey: String,
    var openState: Int,
    val showTipsClose: String,
)
