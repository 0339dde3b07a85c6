/*
 * Opens the app's H5 pages by building a URL on H5_HOST and handing it to H5Helper. The context is
 * the top activity, or the application when no activity is on top. Most pages go through page,
 * which appends forward with the current page's class name; the business-card URLs skip this. Only
 * jumpToChargeBeanAndVip passes an onClosed callback.
 */
package com.jz.common.utils

import android.content.Context
import com.jz.common.AppGlobal
import com.jz.common.mamanger.UserManager
import com.jz.common.meerkat.event.MarkCompatUtil
import com.jz.common.webview.H5Helper
import com.jz.common.webview.H5ParamsBean

/**
 * Opens the app's H5 pages (purchase pages, cards, complaints) in the app's web view.
 */
object CommonH5NavigationUtil {
    const val H5_HOST = "https://h5.example/"

    /**
     * Read on each use, so it follows whichever activity is on top at that moment.
     */
    private val context: Context? get() = AppGlobal.getInstance().topActivityOfStack ?: AppGlobal.getInstance().application

    internal fun open(url: String, onClosed: (() -> Unit)? = null) {
        // If neither context is available, the page is not opened.
        val context = context ?: return
        H5Helper.openH5Page(context, H5ParamsBean(url), onClosed)
    }

    /**
     * Uses & when the path already has a query, so recharge?category=2 becomes
     * recharge?category=2&forward=<page>. A plain path gets ?forward=<page>.
     */
    private fun page(path: String) = "$H5_HOST$path${if ('?' in path) '&' else '?'}forward=${MarkCompatUtil.getMarKatPage()}"

    @JvmStatic
    fun jumpToBusinessBuyVipPage() = open(page("enterprise/vip"))

    @JvmStatic
    fun jumpToPhonePackage() = open(page("activity/phonePackage"))

    @JvmStatic
    fun jumpToInfiniteChatPackage() = open(page("activity/chatPackage"))

    @JvmStatic
    fun jumpToActivityLotteryPage() = open(page("activity/lottery"))

    @JvmStatic
    fun jumpToCallMoreTimesPage() = open(page("activity/callMoreTimes"))

    @JvmStatic
    fun jumpToChargeBean(category: Int) = open(page("recharge?category=$category"))

    @JvmStatic
    fun jumpToChargeBean2(category: Int) = open(page("recharge/package?category=$category"))

    @JvmStatic
    fun jumpToChargeBeanAndVip(callBack: (() -> Unit)? = null) = open(page("recharge/vip"), callBack)

    @JvmStatic
    fun jumpToUserCard() = open("${H5_HOST}businessCard?uid=${UserManager.getUserId()}")

    /**
     * query is appended raw right after the uid, so it must start with & to add parameters. A null
     * query adds nothing.
     */
    @JvmStatic
    fun jumpToOtherUserCard(query: String?, uid: Any?) = open("${H5_HOST}businessCard?uid=$uid${query.orEmpty()}")

    @JvmStatic
    fun jumpToGroupBombPage(pid: Int) = open(page("recruit/groupBomb?pid=$pid"))

    @JvmStatic
    fun jumpToComplaintPage(pid: Long, type: Int, isContactReport: Int, workTypeIds: String, cityCode: String) =
        open(page("complaint?pid=$pid&type=$type&is_contact_report=$isContactReport&work_type_ids=$workTypeIds&city_code=$cityCode"))

    /**
     * Null ids or a null city code become empty values rather than the text null.
     */
    @JvmStatic
    fun jumpToCompensatePage(workIds: Any?, cityCode: Any?) = open(page("compensate?work_ids=${workIds ?: ""}&city_code=${cityCode ?: ""}"))
}
