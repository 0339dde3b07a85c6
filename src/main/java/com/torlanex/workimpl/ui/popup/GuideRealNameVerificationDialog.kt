/*
 * The dialog asks the recruiter to verify the real name and is meant to be made through its
 * Builder. The Builder sets the title, the buttons and the positive action, but no content.
 */
package com.torlanex.workimpl.ui.popup

import android.content.Context
import com.torlanex.workimpl.util.GuideDialogCooldownController
import com.jz.common.utils.WebLauncher
import com.jz.scaffold.popup.dialog.AbstractActionDialog

/** Asks the recruiter to verify the real name ([Builder.setTips]: the gift for it); shows once a day. */
class GuideRealNameVerificationDialog(context: Context) : AbstractActionDialog<GuideRealNameVerificationDialog>(context) {

    override fun show() {
        super.show()
        // Each show is reported to GuideDialogCooldownController after super.show.
        GuideDialogCooldownController.onRealNameVerificationShown()
    }

    class Builder(context: Context) :
        AbstractActionDialog.Builder<GuideRealNameVerificationDialog, Builder>({ GuideRealNameVerificationDialog(context) }) {
        init {
            setTitle("完成实名认证，招工更受信任")
            setNegativeButtonText("暂不认证")
            setPositiveButtonText("去认证")
            setOnPositiveClickListener { dialog, _ ->
                dialog.dismiss()
                WebLauncher.launchRealNameAuthentication(context, "/find/worker", null)
            }
        }

        // This is the only place where content is set. Without it, the dialog shows just the title
        // and the buttons.
        fun setTips(tips: String): Builder = setContent(tips)
    }
}
