package com.torlanex.userimpl.bean.dto

import com.torlanex.userimpl.bean.vo.MineBlockFuncCellVo

/** A function cell; id -2 is the feedback cell, which shows the unread replies. */
data class MineBlockFuncCellDto(
    val id: Long = 0,
    val title: String? = null,
    val link: String? = null,
) : MineBlockFuncCellVo {
    @Transient
    private var unreadText: CharSequence? = null

    override fun id(): Long = id

    override fun title(): CharSequence? = title

    override fun link(): String? = link

    override fun readUnreadText(): CharSequence? = unreadText

    override fun writeUnreadText(unreadText: CharSequence?) {
        this.unreadText = unreadText
    }
}
