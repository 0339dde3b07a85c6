/*
 * The dialog offers VIP, or its renewal once it has expired, through texts set by the Builder. The
 * positive button runs purchase, which opens the VIP H5 page from the owning activity and passes
 * the page's result to resultCallback. A show is reported to GuideDialogCooldownController only
 * when setCooldown(true) was used.
 */
package com.torlanex.workimpl.ui.popup

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.torlanex.workimpl.util.GuideDialogCooldownController
import com.jz.common.utils.CommonH5NavigationUtil
import com.jz.common.webview.H5Activity
import com.jz.common.webview.H5ParamsBean
import com.jz.scaffold.popup.dialog.AbstractActionDialog

/**
 * Offers the VIP (or its renewal when it expired) for the VIP resume filters. The purchase is the
 * VIP H5 page; its result goes to the result callback. With cooldown, a show counts for the
 * once-a-day VIP guide.
 */
class GuideVIPPurchaseDialog(private val owner: Context) : AbstractActionDialog<GuideVIPPurchaseDialog>(owner) {

    /**
     * False unless the Builder sets it. When it is false, shows are not reported.
     */
    private var cooldown = false
    private var resultCallback: ((ActivityResult?) -> Unit)? = null

    override fun show() {
        super.show()
        if (cooldown) GuideDialogCooldownController.onVIPPurchaseShown()
    }

    /**
     * The dialog is dismissed first. If the owner is not a ComponentActivity, nothing opens and
     * resultCallback is never called.
     */
    private fun purchase() {
        dismiss()
        val activity = owner as? ComponentActivity ?: return
        var launcher: ActivityResultLauncher<Intent>? = null
        // The launcher is registered directly on the activity's registry under a fixed key,
        // outside the lifecycle-bound registration. It therefore unregisters itself in its own
        // callback, which is why launcher is a var the lambda can reach.
        launcher = activity.activityResultRegistry.register("guide_vip_purchase", ActivityResultContracts.StartActivityForResult()) {
            launcher?.unregister()
            resultCallback?.invoke(it)
        }
        launcher.launch(Intent(activity, H5Activity::class.java)
            .putExtra(H5Activity.EXTRA_PARAMS, H5ParamsBean("${CommonH5NavigationUtil.H5_HOST}enterprise/vip?forward=/find/worker/filter")))
    }

    class Builder(context: Context) : AbstractActionDialog.Builder<GuideVIPPurchaseDialog, Builder>({ GuideVIPPurchaseDialog(context) }) {
        init {
            // The default texts are those for a VIP that has not expired.
            setVipExpired(false)
            setNegativeButtonText("再想想")
            setOnPositiveClickListener { dialog, _ -> dialog.purchase() }
        }

        // Sets the title, the content and the positive text together. true gives "会员已过期" and
        // "去续费"; false gives "开通会员" and "去开通".
        fun setVipExpired(expired: Boolean): Builder =
            setTitle(if (expired) "会员已过期" else "开通会员")
                .setContent(if (expired) "续费会员，继续使用高级筛选，精准找到合适的工人" else "开通会员解锁高级筛选，精准找到合适的工人")
                .setPositiveButtonText(if (expired) "去续费" else "去开通")

        // Both setters write into the Builder's dialog instance.
        fun setCooldown(cooldown: Boolean): Builder = apply { mDialog.cooldown = cooldown }

        fun setResultCallback(callback: (ActivityResult?) -> Unit): Builder = apply { mDialog.resultCallback = callback }
    }
}
