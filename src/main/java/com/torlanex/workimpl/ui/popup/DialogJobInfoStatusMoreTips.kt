/*
 * A fixed-text notice that several jobs stopped recruiting. Its positive button closes it and
 * opens my recruitment with isRefresh set, and the negative button only carries the text "知道了".
 */
package com.torlanex.workimpl.ui.popup

import android.content.Context
import com.torlanex.workimpl.common.oldspcompat.SPCompatUtils
import com.jz.scaffold.popup.dialog.AbstractActionDialog
import com.jz.scaffold.popup.lisetner.OnEnvironmentClickListener
import com.jz.worki.aroute.WorkARouteNavigationUtil

/** Several of the recruiter's jobs stopped recruiting; shows once a day. */
class DialogJobInfoStatusMoreTips(context: Context) : AbstractActionDialog<DialogJobInfoStatusMoreTips>(context) {
    init {
        title = "职位状态变化"
        content = "您有多个职位已停止招聘，可重新发布或修改后继续招工"
        negativeText = "知道了"
        positiveText = "去查看"
        onPositive = OnEnvironmentClickListener { dialog, _ ->
            dialog.dismiss()
            WorkARouteNavigationUtil.navigationMyRecruit(isRefresh = true)
        }
        applyUiAttrs()
    }

    override fun show() {
        super.show()
        // The show time is saved only after super.show. DialogJobInfoStatusOnlyTips saves to the
        // same record.
        SPCompatUtils.saveJobInfoDialogStatusShowTime()
    }
}
