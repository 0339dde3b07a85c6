/*
 * Opens H5 pages on H5_HOST through H5Helper. Each launcher builds its own path and query and
 * passes them to open. open adds forward with the caller's page name unless that name is null or
 * empty, and hands the callback to H5Helper to run when the user leaves.
 * launchRechargeBeanAndSubscribeVip wraps its result callback so that it always receives a
 * canceled result.
 */
package com.jz.common.utils

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult
import com.jz.common.webview.H5Helper
import com.jz.common.webview.H5ParamsBean

/**
 * Opens the H5 pages of recharging, VIP, authentication and the post-job rules; callbacks run when
 * the user leaves the page.
 */
object WebLauncher {

    private fun open(context: Context, path: String, page: String?, callback: (() -> Unit)? = null) {
        // Uses & after a path that already has a query, so recharge?category=1 gets
        // &forward=<page>; other paths get ?forward=<page>.
        val forward = if (page.isNullOrEmpty()) "" else "${if ('?' in path) '&' else '?'}forward=$page"
        H5Helper.openH5Page(context, H5ParamsBean("${CommonH5NavigationUtil.H5_HOST}$path$forward"), callback)
    }

    /** Recharging beans; calculateBeans is how many the user lacks, packageId and payWay what the user already picked. */
    @JvmStatic
    @JvmOverloads
    fun launchRechargeBean(
        context: Context, category: Int, page: String? = null, callback: (() -> Unit)? = null, calculateBeans: Int? = null,
        packageId: Long? = null, payWay: Int? = null
    ) = open(
        context, "recharge?category=$category&lack_beans=${calculateBeans ?: 0}" +
                (packageId?.let { "&package_id=$it&pay_way=${payWay ?: 0}" } ?: ""), page, callback
    )

    /** callback gets the page's result when the user leaves it: canceled, nothing is bought here. */
    @JvmStatic
    @JvmOverloads
    fun launchRechargeBeanAndSubscribeVip(
        context: Context, markKatPage: String?, subarea: Long?, workTypeIds: List<Long?>?, isSubscribedVip: Boolean?,
        callback: ((ActivityResult) -> Unit)? = null
    ) = open(
        context, "recharge/vip?subarea=${subarea ?: 0}&work_type_ids=${workTypeIds.orEmpty().joinToString(",")}" +
                "&vip_tab=${if (isSubscribedVip == true) 1 else 0}", markKatPage,
        callback?.let { { it(ActivityResult(Activity.RESULT_CANCELED, null)) } }
    )

    /**
     * The authentication launchers differ only in their path. The post-job company path already
     * has from=post_job, so its forward is joined with &.
     */
    @JvmStatic
    fun launchRealNameAuthentication(context: Context, page: String?, callback: (() -> Unit)?) = open(context, "auth/realName", page, callback)

    @JvmStatic
    fun launchCompanyAuthenticationForPostJob(context: Context, page: String?, callback: (() -> Unit)?) =
        open(context, "auth/company?from=post_job", page, callback)

    /**
     * The status, scope and info pages take page and callback the same way.
     */
    @JvmStatic
    fun launchCompanyAuthenticationStatus(context: Context, page: String?, callback: (() -> Unit)?) = open(context, "auth/company/status", page, callback)

    @JvmStatic
    fun launchAdditionBusinessScope(context: Context, page: String?, callback: (() -> Unit)?) = open(context, "auth/company/scope", page, callback)

    @JvmStatic
    fun launchAdditionCompanyInfo(context: Context, page: String?, callback: (() -> Unit)?) = open(context, "auth/company/info", page, callback)

    @JvmStatic
    fun launchRefreshCardPurchasePage(context: Context, page: String?, callback: (() -> Unit)?) = open(context, "activity/refreshCard", page, callback)

    /**
     * Without a type the path has no query, so forward starts with ?.
     */
    @JvmStatic
    @JvmOverloads
    fun launchDiscountPackage(context: Context, page: String?, type: String? = null) =
        open(context, "activity/discountPackage${if (type == null) "" else "?type=$type"}", page)

    /**
     * No page is passed, so no forward parameter is added.
     */
    @JvmStatic
    fun launchPublishRecruitmentRule(context: Context) = open(context, "protocol/publishRule", null)

    @JvmStatic
    fun launchPublishRecruitmentHelpCenter(context: Context) = open(context, "help/publishRecruitment", null)
}
