/*
 * Builds analytics parameter maps and records them as named events through Meerkat. Most methods
 * start from base, which puts user_id and page. Some then go through click, which adds title, seat
 * and block, or through ad, which adds ad_id, platform and index. Each method appends its own keys
 * and hands the map to send, which picks the normal or the realtime recorder. Instances hold no
 * fields, so initialize can be called once per event.
 */
package com.jz.common.meerkat.event

import com.jz.common.mamanger.UserManager
import com.jz.meerkat.Meerkat
import com.jz.meerkat.model.bean.MeerkatMap

/**
 * The app's analytics calls: each builds its parameters and records the event through [Meerkat].
 */
class AppMarKEventUtil private constructor() {

    /**
     * initialize returns a fresh instance on each call. stringToInteger trims before parsing, so "
     * 42 " gives 42, while "4.2", a number too large for Int, or null give 0.
     */
    companion object {
        @JvmStatic
        fun initialize(): AppMarKEventUtil = AppMarKEventUtil()

        /** A number string as Int; anything else is 0. */
        @JvmStatic
        fun stringToInteger(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0
    }

    /**
     * Every map built here starts with user_id, the logged-in user's id through stringToInteger,
     * and page, which is whatever the caller passes.
     */
    private fun base(page: Any?): MeerkatMap =
        MeerkatMap().append("user_id", stringToInteger(UserManager.getUserId())).append("page", page)

    /**
     * realtime chooses Meerkat.onEventRealtime over Meerkat.onEvent. Only visitPageRealtime,
     * clickButtonRealTime and clickButtonRealtime pass true.
     */
    private fun send(event: String, map: MeerkatMap, realtime: Boolean = false) {
        if (realtime) Meerkat.onEventRealtime(event, map) else Meerkat.onEvent(event, map)
    }

    /**
     * seat is Any? so that Int seats and the null seat of title-only clicks both fit.
     */
    private fun click(page: Any?, title: Any?, seat: Any?, block: Any?) =
        base(page).append("title", title).append("seat", seat).append("block", block)

    /**
     * Sends a map the caller built, unchanged; no user_id or page is added.
     */
    fun generalMarkEvent(event: String, map: MeerkatMap) = send(event, map)

    fun visitPage(page: String?) = send("visit_page", base(page))

    fun visitPageRealtime(page: String?) = send("visit_page", base(page), true)

    fun clickButton(map: MeerkatMap) = send("click_button", map)

    /**
     * page comes from the top activity's class name, and seat and block stay null.
     */
    fun clickButton(title: String?) = send("click_button", click(MarkCompatUtil.getMarKatPage(), title, null, null))

    fun clickButton(page: String?, title: String?, block: String?) = send("click_button", click(page, title, null, block))

    /**
     * block is fixed to main and seat is null, and pid is appended after them.
     */
    fun clickButton(pid: Long, title: String?, page: String?) =
        send("click_button", click(page, title, null, "main").append("pid", pid))

    fun clickButton(page: String?, title: String?, seat: Int, block: String?) = send("click_button", click(page, title, seat, block))

    /**
     * Sends the same keys as the overload above. Only the parameter order differs, and that order
     * is what keeps the two signatures apart.
     */
    fun clickButton(block: String?, page: String?, title: String?, seat: Int) = send("click_button", click(page, title, seat, block))

    /** A click on a user (uid) of a list. */
    fun clickButton(page: String?, uid: Int, seat: Int, block: String?) = send("click_button", click(page, null, seat, block).append("uid", uid))

    fun clickButton(page: String?, title: String?, block: String?, seat: Int, pid: Int) =
        send("click_button", click(page, title, seat, block).append("pid", pid))

    fun clickButton(page: String?, type: Int, title: String?, block: String?, seat: Int) =
        send("click_button", click(page, title, seat, block).append("type", type))

    /**
     * Maps its own names onto the shared keys: pageCode goes to page, content to title, eventType
     * to seat and clickArea to block. Then role is added.
     */
    fun clickButton(pageCode: String?, content: String?, eventType: Int, clickArea: String?, role: Int) =
        send("click_button", click(pageCode, content, eventType, clickArea).append("role", role))

    /**
     * Adds plan and work_type_id after the usual click keys.
     */
    fun clickButton(page: String?, title: String?, seat: Int, block: String?, plan: Int, workTypeId: Long) =
        send("click_button", click(page, title, seat, block).append("plan", plan).append("work_type_id", workTypeId))

    /**
     * The realtime form of the (page, title, seat, block) click.
     */
    fun clickButtonRealTime(page: String?, title: String?, seat: Int, block: String?) =
        send("click_button", click(page, title, seat, block), true)

    fun clickButtonRealtime(page: String?, title: String?, block: String?, seat: Int, pid: Int, type: Int) =
        send("click_button", click(page, title, seat, block).append("pid", pid).append("type", type), true)

    /**
     * block is fixed to main.
     */
    fun clickButtonMessage(page: String?, title: String?, seat: Int) = send("click_button", click(page, title, seat, "main"))

    fun showModal(map: MeerkatMap) = send("show_modal", map)

    @JvmOverloads
    fun showModal(page: String?, title: String?, block: String? = null, popupMark: String? = null) =
        send("show_modal", base(page).append("title", title).append("block", block).append("popup_mark", popupMark))

    /**
     * Recorded as a modal with a fixed title and block popup.
     */
    fun showDetainmentPopup(page: String?) = showModal(page, "挽留弹窗", "popup")

    fun showInfo(page: String?, title: String?) = send("show_info", base(page).append("title", title))

    /**
     * Unlike the two-argument showInfo, this one goes through click, so seat is included, along
     * with plan and work_type_id.
     */
    fun showInfo(page: String?, title: String?, block: String?, plan: Int, workTypeId: Long, seat: Int) =
        send("show_info", click(page, title, seat, block).append("plan", plan).append("work_type_id", workTypeId))

    /**
     * Recorded under show_info, not an event of its own. classType and enterWayId become
     * class_type and enter_way_id.
     */
    fun showAppMsgItem(type: Int, title: String?, classType: Any?, enterWayId: Int, page: String?) = send(
        "show_info", base(page).append("title", title).append("type", type).append("class_type", classType)
            .append("enter_way_id", enterWayId)
    )

    /**
     * The tab's title goes under the key title, the same key that click events use.
     */
    fun clickTab(page: String?, tabId: Any?, tabTitle: Any?) = send("click_tab", base(page).append("tab_id", tabId).append("title", tabTitle))

    fun clickMenu(page: String?, title: String?, menuId: Int) = send("click_menu", base(page).append("title", title).append("menu_id", menuId))

    fun clickShare(type: Int, pid: Int, page: String?) = send("click_share", base(page).append("type", type).append("pid", pid))

    fun resolveShareAction(page: String?, pid: Int) = send("share_action", base(page).append("pid", pid))

    fun collectRecruitInfo(page: String?, pid: Int) = send("collect_info", base(page).append("pid", pid))

    fun publishRecruitmentInfo(source: Int, page: String?) = send("publish_info", base(page).append("source", source))

    /**
     * This is simply clickButton(title) on the current page.
     */
    fun reportClickCompleteInGuid(title: String?) = clickButton(title)

    fun chooseRole(pageCode: String?, changeBefore: Int, changeAfter: Int) =
        send("choose_role", base(pageCode).append("change_before", changeBefore).append("change_after", changeAfter))

    /**
     * Each argument becomes one key. ids, cityCodes and workTypes are handed to the map as
     * objects, so the caller chooses their form.
     */
    fun searchWorkCardByCities(
        page: String?, title: String?, ids: Any?, kind: String?, cityCodes: Any?, workTypes: Any?,
        sortType: Int, isInit: Boolean, index: Int
    ) = send(
        "search_result", base(page).append("title", title).append("ids", ids).append("kind", kind)
            .append("city_codes", cityCodes).append("work_types", workTypes).append("sort_type", sortType)
            .append("is_init", isInit).append("index", index)
    )

    /**
     * The four ad events share the keys from ad. The request event adds flag, and the play event
     * adds completed.
     */
    fun onAdRequest(adId: String?, platform: String?, index: String?, flag: Int, page: String?) =
        send("ad_request", ad(adId, platform, index, page).append("flag", flag))

    fun onAdDisplay(adId: String?, platform: String?, index: String?, page: String?) = send("ad_display", ad(adId, platform, index, page))

    fun onAdClick(adId: String?, platform: String?, index: String?, page: String?) = send("ad_click", ad(adId, platform, index, page))

    fun onAdPlay(adId: String?, platform: String?, index: String?, completed: Boolean, page: String?) =
        send("ad_play", ad(adId, platform, index, page).append("completed", completed))

    /**
     * index is a String here, unlike the Int index of search events.
     */
    private fun ad(adId: String?, platform: String?, index: String?, page: String?) =
        base(page).append("ad_id", adId).append("platform", platform).append("index", index)
}
