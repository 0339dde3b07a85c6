/*
 * Collects event parameters into one map for MeerkatElder.onEvent. Each helper writes one named
 * key through set, so a later call for the same key replaces the earlier value. The user id goes
 * in as an integer, and it is 0 when it is not a number string.
 */
package com.jz.common.meerkat

import com.jz.common.mamanger.UserManager
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.common.meerkat.event.MarkCompatUtil
import com.jz.meerkat.model.bean.MeerkatMap

/**
 * Collects the parameters of one [MeerkatElder] event.
 */
class MeerkatParamConfigurator {
    val params = MeerkatMap()

    fun userId() = set("user_id", AppMarKEventUtil.stringToInteger(UserManager.getUserId()))

    /**
     * The default page is read at call time from the class name of the top activity.
     */
    fun page(page: String? = MarkCompatUtil.getMarKatPage()) = set("page", page)

    fun block(block: String?) = set("block", block)

    fun title(title: String?) = set("title", title)

    fun seat(seat: Int) = set("seat", seat)

    fun popupMark(popupMark: String?) = set("popup_mark", popupMark)

    fun type(type: Any?) = set("type", type)

    fun expose(key: String, value: Any?) = set(key, value)

    fun put(key: String, value: Any?) = set(key, value)

    operator fun set(key: String, value: Any?) {
        params[key] = value
    }
}
