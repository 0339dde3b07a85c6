/*
 * Shows the discount-package marketing popups and reports each one to the MeerkatElder event
 * tracker. The rotating dialog keeps one integer counter in the "marketing_dialog" DataStoreProxy
 * storage, so successive calls without an explicit index show styles one, two and three in turn.
 * Every popup logs a "show_modal" event right after show() returns, and its close and action
 * buttons log "click_button" events. The two private helpers build the shared event fields (user,
 * page, "popup" block, title, popup mark) for the rotating dialog, while the coupon dialog builds
 * its own events inline.
 */
package com.torlanex.workimpl.util

import android.content.Context
import com.torlanex.workimpl.ui.popup.DialogSaveMoneyCouponPackageDialog
import com.torlanex.workimpl.ui.popup.DiscountDialog
import com.jz.basic.datastore.DataStoreProxy
import com.jz.common.meerkat.MeerkatElder
import com.jz.common.utils.WebLauncher

/**
 * Stateless singleton: all persistent state lives in DataStoreProxy, so rotation survives process
 * restarts.
 */
object MarketingDialogTools {

    private const val STORAGE_NAME = "marketing_dialog"
    private const val KEY_SAVE_MONEY_PACKAGE_DIALOG_INDEX = "save_money_package_dialog_index"
    /**
     * Number of rotating styles; the counter wraps after reaching this value minus one.
     */
    private const val SAVE_MONEY_PACKAGE_DIALOG_STYLE_TOTAL = 3

    /**
     * Any non-null index, whatever its value, shows configuration4 and leaves the stored counter
     * untouched; null takes the rotating path.
     */
    fun showSaveMoneyPackageDialog(context: Context, index: Int? = null, page: String) {
        if (index != null) {
            DiscountDialog.Builder(context).configuration4()
                .setOnCloseClickListener { dialog, _ ->
                    dialogClickButton(title = "关闭", seat = 2, page = page)
                    dialog.dismiss()
                }
                .setOnActionClickListener { dialog, _ ->
                    WebLauncher.launchDiscountPackage(context, page)
                    dialogClickButton(page = page)
                    dialog.dismiss()
                }.build().show()
            // Logged once the dialog has been shown, so it does not depend on the user's later
            // choice.
            dialogShowModel(page = page)
        } else {
            val dataStoreProxy = DataStoreProxy.instance()
            // Defaults to 0 when nothing has been stored yet, so the first rotating call shows
            // style one.
            val defIndex = dataStoreProxy.getValue(KEY_SAVE_MONEY_PACKAGE_DIALOG_INDEX, 0, STORAGE_NAME)
            // Rotate through the dialog styles on each call
            dataStoreProxy.putValue(
                KEY_SAVE_MONEY_PACKAGE_DIALOG_INDEX, if (defIndex < SAVE_MONEY_PACKAGE_DIALOG_STYLE_TOTAL - 1) defIndex + 1 else 0, STORAGE_NAME
            )
            // The counter is written before the dialog is built, so a failure while showing still
            // advances the rotation. Example: a stored 2 writes 0 and shows style three; a stored
            // 5 also writes 0, and 5 % 3 = 2 picks style three.
            when (defIndex % SAVE_MONEY_PACKAGE_DIALOG_STYLE_TOTAL) {
                0 -> {
                    DiscountDialog.Builder(context).configuration1()
                        .setOnCloseClickListener { dialog, _ ->
                            dialogClickButton(title = "关闭", seat = 2, page = page, type = "样式一弹窗")
                            dialog.dismiss()
                        }
                        .setOnActionClickListener { dialog, _ ->
                            WebLauncher.launchDiscountPackage(context, page)
                            dialogClickButton(page = page, type = "样式一弹窗")
                            dialog.dismiss()
                        }.build().show()
                    dialogShowModel(page = page, type = "样式一弹窗")
                }
                1 -> {
                    DiscountDialog.Builder(context).configuration2()
                        .setOnCloseClickListener { dialog, _ ->
                            dialogClickButton(title = "关闭", seat = 2, page = page, type = "样式二弹窗")
                            dialog.dismiss()
                        }
                        .setOnActionClickListener { dialog, _ ->
                            WebLauncher.launchDiscountPackage(context, page)
                            dialogClickButton(page = page, type = "样式二弹窗")
                            dialog.dismiss()
                        }.build().show()
                    dialogShowModel(page = page, type = "样式二弹窗")
                }
                2 -> {
                    DiscountDialog.Builder(context).configuration3()
                        .setOnCloseClickListener { dialog, _ ->
                            dialogClickButton(title = "关闭", seat = 2, page = page, type = "样式三弹窗")
                            dialog.dismiss()
                        }
                        .setOnActionClickListener { dialog, _ ->
                            WebLauncher.launchDiscountPackage(context, page)
                            dialogClickButton(page = page, type = "样式三弹窗")
                            dialog.dismiss()
                        }.build().show()
                    dialogShowModel(page = page, type = "样式三弹窗")
                }
                else -> {
                    DiscountDialog.Builder(context).configuration1()
                        .setOnCloseClickListener { dialog, _ ->
                            dialogClickButton(title = "关闭", seat = 2, page = page, type = "样式一弹窗")
                            dialog.dismiss()
                        }
                        .setOnActionClickListener { dialog, _ ->
                            WebLauncher.launchDiscountPackage(context, page)
                            dialogClickButton(page = page, type = "样式一弹窗")
                            dialog.dismiss()
                        }.build().show()
                    dialogShowModel(page = page, type = "样式一弹窗")
                }
            }
        }
    }

    /**
     * 省钱套餐优惠弹窗
     */
    fun showSaveMoneyPackageCouponDialog(context: Context, amount: Float, page: String) {
        // The amount is passed only to build(), not to the tracking events, which use the fixed
        // popup mark "sqtcyh".
        DialogSaveMoneyCouponPackageDialog.Builder(context)
            .setOnCloseClickListener { dialog,_ ->
                dialog.dismiss()
                MeerkatElder.onEvent("click_button") {
                    userId()
                    page(page)
                    block("popup")
                    title("关闭")
                    seat(2)
                    popupMark("sqtcyh")
                }
            }
            .setOnActionClickListener { dialog,_ ->
                WebLauncher.launchDiscountPackage(context,page, "1")
                dialog.dismiss()
                MeerkatElder.onEvent("click_button") {
                    userId()
                    page(page)
                    block("popup")
                    title("立即使用")
                    seat(1)
                    popupMark("sqtcyh")
                }
            }.build(amount).show()
        MeerkatElder.onEvent("show_modal") {
            userId()
            page(page)
            block("popup")
            title("省钱套餐优惠弹窗")
            popupMark("sqtcyh")
        }
    }


    /**
     * The type field is always sent, as an empty string when the caller omits it, such as on the
     * configuration4 path.
     */
    private fun dialogShowModel(
        title: String = "省钱套餐弹窗",
        popupMark: String = "sqtc",
        page: String = "",
        type: String = ""
    ) {
        MeerkatElder.onEvent("show_modal") {
            userId()
            page(page)
            block("popup")
            title(title)
            popupMark(popupMark)
            type(type)
        }
    }

    /**
     * Defaults describe the action button (seat 1); close handlers override the title and pass
     * seat 2.
     */
    private fun dialogClickButton(
        title: String = "去看看",
        seat: Int = 1,
        popupMark: String = "sqtc",
        page: String,
        type: String? = null
    ) {
        MeerkatElder.onEvent("click_button") {
            userId()
            page(page)
            block("popup")
            title(title)
            seat(seat)
            popupMark(popupMark)
            // The type field is left out entirely when it is null or empty, so click events from
            // the configuration4 dialog carry no type.
            if (!type.isNullOrEmpty()) {
                type(type)
            }
        }
    }
}
