package com.jz.common.bean

/** The extra of a popup config. */
data class PopupExtra(val beanNum: Int? = null)
