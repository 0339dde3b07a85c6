/*
 * A notice that one job stopped recruiting, naming the job. Its positive button closes the dialog
 * and opens that job's detail page by pid.
 */
package com.torlanex.workimpl.ui.popup

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.torlanex.workimpl.common.oldspcompat.SPCompatUtils
import com.jz.common.bean.MyRecruitItemBean
import com.jz.scaffold.popup.dialog.AbstractActionDialog
import com.jz.scaffold.popup.lisetner.OnEnvironmentClickListener

/** One of the recruiter's jobs stopped recruiting (stopped, full or expired); shows once a day. */
class DialogJobInfoStatusOnlyTips(context: Context, item: MyRecruitItemBean) : AbstractActionDialog<DialogJobInfoStatusOnlyTips>(context) {
    init {
        title = "职位状态变化"
        // A null title leaves empty quotes in the text.
        content = "您的职位“${item.title.orEmpty()}”已停止招聘，可重新发布或修改后继续招工"
        negativeText = "知道了"
        positiveText = "去查看"
        onPositive = OnEnvironmentClickListener { dialog, _ ->
            dialog.dismiss()
            // The pid goes to the detail route as a string, and the route is opened with the
            // dialog's context.
            ARouter.getInstance().build("/work_impl/ui/work_detail/work_detail_activity").withString("pid", item.pid.toString()).navigation(context)
        }
        applyUiAttrs()
    }

    override fun show() {
        super.show()
        // The same show-time record as DialogJobInfoStatusMoreTips is saved after each show.
        SPCompatUtils.saveJobInfoDialogStatusShowTime()
    }
}
