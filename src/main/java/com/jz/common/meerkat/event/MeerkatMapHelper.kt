/*
 * Top-level helpers that build the shared parameter maps. getPublicInfoMap puts user_id, page,
 * title and block, and getPublicClickMap adds seat on top of that. The shorter overloads fill page
 * from the top activity or fill block with main. markEventSearchRecruitInfo builds on these and
 * records search_result through AppMarKEventUtil.
 */
package com.jz.common.meerkat.event

import com.jz.common.mamanger.UserManager
import com.jz.meerkat.model.bean.MeerkatMap

/** The parameters every click event carries. */
fun getPublicClickMap(page: String?, title: String?, block: String?, seat: Int): MeerkatMap =
    getPublicInfoMap(title, page, block).append("seat", seat)

/** The same for the current page. */
fun getPublicClickMap(title: String?, block: String?, seat: Int): MeerkatMap =
    getPublicClickMap(MarkCompatUtil.getMarKatPage(), title, block, seat)

/** The parameters every show event carries. */
fun getPublicInfoMap(title: String?, page: String?, block: String?): MeerkatMap =
    MeerkatMap().append("user_id", AppMarKEventUtil.stringToInteger(UserManager.getUserId()))
        .append("page", page).append("title", title).append("block", block)

/**
 * page is taken from the top activity at call time.
 */
fun getPublicInfoMap(title: String?, block: String?): MeerkatMap = getPublicInfoMap(title, MarkCompatUtil.getMarKatPage(), block)

/**
 * This fills block with main, not page; page still comes from the top activity.
 */
fun getPublicInfoMap(title: String?): MeerkatMap = getPublicInfoMap(title, "main")

fun markEventSearchRecruitInfo(
    page: String?, ids: Any?, title: String?, cityCodes: Any?, workTypeId: Any?, sortType: Any?, isInit: Boolean, index: Int
) = AppMarKEventUtil.initialize().generalMarkEvent(
    "search_result", getPublicInfoMap(title, page, null).append("ids", ids).append("city_codes", cityCodes)
        .append("work_type_id", workTypeId).append("sort_type", sortType).append("is_init", isInit).append("index", index)
)
