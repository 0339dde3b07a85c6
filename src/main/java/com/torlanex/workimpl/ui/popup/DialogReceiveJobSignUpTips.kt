/*
 * A notice of the day's sign-ups: signUpNum is put into the text as given, so 3 gives
 * "今日已有3位工人报名了您的招工". Its positive button opens my recruitment with isRefresh set. Unlike the
 * job-status notices, it saves no show time.
 */
package com.torlanex.workimpl.ui.popup

import android.content.Context
import com.jz.scaffold.popup.dialog.AbstractActionDialog
import com.jz.scaffold.popup.lisetner.OnEnvironmentClickListener
import com.jz.worki.aroute.WorkARouteNavigationUtil

/** "今日收到N位工人报名" with a way to the recruiter's job posts. */
class DialogReceiveJobSignUpTips(context: Context, signUpNum: Int) : AbstractActionDialog<DialogReceiveJobSignUpTips>(context) {
    init {
        title = "收到报名"
        content = "今日已有${signUpNum}位工人报名了您的招工"
        negativeText = "知道了"
        positiveText = "去查看"
        onPositive = OnEnvironmentClickListener { dialog, _ ->
            dialog.dismiss()
            WorkARouteNavigationUtil.navigationMyRecruit(isRefresh = true)
        }
        applyUiAttrs()
    }
}
