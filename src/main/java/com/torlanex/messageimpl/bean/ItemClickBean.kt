package com.torlanex.messageimpl.bean

import androidx.annotation.DrawableRes

/** One entry of a message's long-press menu. */
data class ItemClickBean(val id: Int, val title: String, @DrawableRes val icon: Int)
