package com.torlanex.workimpl.ui.popup

import android.app.Dialog
import android.content.Context
import com.torlanex.workimpl.util.GuideDialogCooldownController
import com.jz.scaffold.popup.dialog.AbstractActionDialog
import com.jz.scaffold.popup.lisetner.OnEnvironmentClickListener
import com.jz.worki.aroute.WorkARouteNavigationUtil

/** Expired jobs may be renewed with [renewalDays] days given; renewing happens on the recruiter's job posts. */
class RecruitExtendTimeGiftDialog private constructor(context: Context) : AbstractActionDialog<RecruitExtendTimeGiftDialog>(context) {

    override fun show() {
        super.show()
        GuideDialogCooldownController.onRenewalExpiredJobsShown()
    }

    companion object {
        /** [competition]: whether this offer competes with the other guides (the cooldown check reads it). */
        fun newInstance(context: Context, competition: Boolean, tips: String, renewalDays: Int, jobIds: List<String>): Dialog =
            RecruitExtendTimeGiftDialog(context).apply {
                title = if (competition) "限时续期福利" else "续期福利"
                content = "$tips，现在续期送${renewalDays}天招聘时长（共${jobIds.size}个岗位）"
                negativeText = "暂不续期"
                positiveText = "去续期"
                onPositive = OnEnvironmentClickListener { dialog, _ ->
                    dialog.dismiss()
                    WorkARouteNavigationUtil.navigationMyRecruit(isRefresh = true)
                }
                applyUiAttrs()
            }
    }
}
