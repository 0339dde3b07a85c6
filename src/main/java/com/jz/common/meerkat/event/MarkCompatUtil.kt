package com.jz.common.meerkat.event

import com.jz.common.AppGlobal

/**
 * The analytics page: the screen on top, by its class name.
 */
object MarkCompatUtil {

    val marKatPage: String
        @JvmName("marKatPage") get() = getMarKatPage()

    @JvmStatic
    fun getMarKatPage(): String = AppGlobal.getInstance().topActivityOfStack?.javaClass?.simpleName ?: ""
}
