/*
 * The dialog asks the recruiter to verify the company and is meant to be made through its Builder,
 * which sets the texts and the positive action.
 */
package com.torlanex.workimpl.ui.popup

import android.content.Context
import com.torlanex.workimpl.util.GuideDialogCooldownController
import com.jz.common.utils.WebLauncher
import com.jz.scaffold.popup.dialog.AbstractActionDialog

/** Asks the recruiter to verify the company; shows once a day. */
class GuideEnterpriseVerificationDialog(context: Context) : AbstractActionDialog<GuideEnterpriseVerificationDialog>(context) {

    override fun show() {
        super.show()
        // Each show is reported to GuideDialogCooldownController after super.show.
        GuideDialogCooldownController.onEnterpriseVerificationShown()
    }

    class Builder(context: Context) :
        AbstractActionDialog.Builder<GuideEnterpriseVerificationDialog, Builder>({ GuideEnterpriseVerificationDialog(context) }) {
        init {
            setTitle("完成企业认证")
            setContent("认证后展示企业标识，工人更愿意联系你")
            setNegativeButtonText("暂不认证")
            setPositiveButtonText("去认证")
            // The dialog is closed first, then the company authentication page opens with
            // "/find/worker" as its source.
            setOnPositiveClickListener { dialog, _ ->
                dialog.dismiss()
                WebLauncher.launchCompanyAuthenticationStatus(context, "/find/worker", null)
            }
        }
    }
}
