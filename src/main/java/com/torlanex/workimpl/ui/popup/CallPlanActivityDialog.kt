/*
 * Shows a centered popup that offers a benefit for more calls. The initializer inflates the
 * layout, wires the buttons and passes the root to GrayViewUtil.setGray. The window is stretched
 * to the full screen width, and both back-press and outside-touch cancellation are turned off, so
 * the popup closes only through one of its two buttons. Each button dismisses the popup and logs a
 * click against currentPage with block "popup".
 */
package com.torlanex.workimpl.ui.popup

import android.content.Context
import android.view.LayoutInflater
import com.jz.basic.tools.DisplayUtils
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.common.utils.CommonH5NavigationUtil
import com.jz.common.utils.GrayViewUtil
import com.jz.scaffold.popup.dialog.CenterDialog
import com.jz.workimpl.databinding.WorkDialogCallPlanActivityBinding

class CallPlanActivityDialog(context: Context, val currentPage: String) : CenterDialog(context) {
    private lateinit var mViewBinding: WorkDialogCallPlanActivityBinding
    init {
        // Inflation has to come before applyUiAttrs, because the listeners read mViewBinding.
        // Touching the lateinit field earlier would throw.
        mViewBinding = WorkDialogCallPlanActivityBinding.inflate(LayoutInflater.from(context))
        setContentView(mViewBinding.root)
        applyUiAttrs()
        GrayViewUtil.setGray(mViewBinding.root)
    }

    override fun adjustWindowSize() {
        this.window?.also {
            val lp = it.attributes
            // Only the width is overridden. The height keeps whatever value the window attributes
            // already hold.
            lp.width = DisplayUtils.getScreenWidth(context)
            it.attributes = lp
        }
    }

    override fun applyUiAttrs() {
        super.applyUiAttrs()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        mViewBinding.tvClose.setOnClickListener {
            dismissPopup()
            // The "not now" button logs seat 20 after dismissing.
            AppMarKEventUtil.initialize().clickButton(currentPage, 0, "暂时不用", "popup", 20)
        }
        mViewBinding.ivPick.setOnClickListener {
            // The "claim benefit" button logs seat 21, then navigates, then dismisses.
            AppMarKEventUtil.initialize().clickButton(currentPage, 0, "领取福利", "popup", 21)
            CommonH5NavigationUtil.jumpToCallMoreTimesPage()
            dismissPopup()
        }
    }
}
