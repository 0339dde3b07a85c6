/*
 * Shows the VIP purchase guide dialog for the user page and the find-worker page. Each show and
 * each click is reported through AppMarKEventUtil, and the matching fatigue config cache is
 * refreshed after showing. The find-worker variant rotates among three layouts using an index
 * stored in DataStoreProxy, unless the caller supplies an index.
 */
package com.jz.common.utils

import android.content.Context

import com.jz.basic.datastore.DataStoreProxy
import com.jz.common.R
import com.jz.common.dialog.vip.CommonGuideVipPurchaseDialog
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.common.meerkat.event.getPublicClickMap
import com.jz.common.utils.dialogfatigue.UserPageVipDialogFatigueConfig
import com.jz.common.utils.dialogfatigue.WorkerPageVipDialogFatigueConfig

object CommonGuideVipPurchaseDialogUtils {

    /**
     * Close clicks are logged with seat 2 and action clicks with seat 1; only the action listener
     * dismisses the dialog itself.
     */
    fun showMineGuideVipPurchaseDialog(context: Context, onDismissAction:() -> Unit) {
        CommonGuideVipPurchaseDialog.Builder(context)
            .configurationMine()
            .setOnCloseClickListener { _, _ ->
                onClickMarkEvent("/user/index", "关闭", 2)
            }
            .setOnActionClickListener { dialog, _ ->
                onClickMarkEvent("/user/index", "去看看", 1)
                dialog.dismiss()
            }
            .build()
            .apply {
                setOnDismissListener {
                    onDismissAction.invoke()
                }
            }
            .show()
        UserPageVipDialogFatigueConfig.updateCache()
        AppMarKEventUtil.initialize().showModal("/user/index", "购买VIP弹窗", "popup", "gmvip")
    }

    /**
     * STYLE_TOTAL 总的样式
     */
    private const val COMMON_GUIDE_VIP_PURCHASE_DIALOG_STYLE_TOTAL = 3
    private const val STORAGE_NAME = "common_guide_vip_purchase_dialog_marketing"
    private const val KEY_COMMON_GUIDE_VIP_PURCHASE_DIALOG_INDEX = "common_guide_vip_purchase_dialog_index"
    fun showCommonGuideVipPurchaseDialog(context: Context, index: Int? = null, onDismissAction:(() -> Unit)? = null) {
        // When a caller passes an index, the stored counter is neither read nor advanced.
        val currentStyleIndex = index ?: run {
            val dialogIndex = DataStoreProxy.instance().getValue(
                KEY_COMMON_GUIDE_VIP_PURCHASE_DIALOG_INDEX,
                0,
                STORAGE_NAME
            )
            // The stored value cycles 0→1→2→0, while the value read before advancing is the one
            // used, so the first call ever uses style 0.
            DataStoreProxy.instance().putValue(
                KEY_COMMON_GUIDE_VIP_PURCHASE_DIALOG_INDEX,
                if (dialogIndex >= COMMON_GUIDE_VIP_PURCHASE_DIALOG_STYLE_TOTAL - 1)  0 else (dialogIndex + 1),
                STORAGE_NAME
            )
            dialogIndex
        }
        // The modulo folds caller-supplied indices, for example 4 becomes 1; a negative index such
        // as -1 stays -1 and falls through to configuration1.
        val useIndex = currentStyleIndex % COMMON_GUIDE_VIP_PURCHASE_DIALOG_STYLE_TOTAL
        when(useIndex) {
            1 -> CommonGuideVipPurchaseDialog.Builder(context).configuration2()
            // Only style 2 uses the big dialog theme.
            2 -> CommonGuideVipPurchaseDialog.Builder(context, R.style.CommonGuideVipPurchaseDialog_Big).configuration3()
            else -> CommonGuideVipPurchaseDialog.Builder(context).configuration1()
        }
            .setOnCloseClickListener { _, _ ->
                onClickMarkEvent("/find/worker", "关闭", 2)
            }
            .setOnActionClickListener { dialog, _ ->
                onClickMarkEvent("/find/worker", "去看看", 1)
                dialog.dismiss()
            }
            .build()
            .apply {
                setOnDismissListener {
                    onDismissAction?.invoke()
                }
            }
            .show()

        WorkerPageVipDialogFatigueConfig.updateCache()
        AppMarKEventUtil.initialize().showModal("/find/worker", "购买VIP弹窗", "popup", "gmvip")
    }

    private fun onClickMarkEvent(page: String, title: String, seat: Int) {
        // Each click event carries the page, the button title, the "popup" type and the seat, plus
        // popup_mark "gmvip".
        val clickMap = getPublicClickMap(page, title, "popup", seat).apply { append("popup_mark","gmvip") }
        AppMarKEventUtil.initialize().clickButton(clickMap)
    }
}
