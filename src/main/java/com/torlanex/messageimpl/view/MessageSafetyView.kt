/*
 * Shows a one-button dialog of fixed anti-fraud tips, picked by the role that is passed in. The
 * activity given at construction hosts the dialog.
 */
package com.torlanex.messageimpl.view

import android.app.Activity
import com.jz.scaffold.popup.dialog.SimpleActionDialog

/** The anti-fraud tips of the chat, for a job seeker (role 1) or a recruiter. */
class MessageSafetyView(private val activity: Activity) {

    fun showSafeDialog(roleType: Int?) {
        // Only role 1 gets the job seeker tips. A null role or any other value, including 2, gets
        // the recruiter's.
        val tips = if (roleType == 1) JOB_SEEKER_TIPS else RECRUITER_TIPS
        SimpleActionDialog.Builder(activity)
            .setTitle("防骗指南")
            .setContent(tips)
            .setPositiveButtonText("我知道了")
            .setOnPositiveClickListener { dialog, _ -> dialog.dismiss() }
            .build()
            .show()
    }

    /**
     * The tips are constants, and each \n starts the next numbered point in the dialog's content.
     */
    private companion object {
        const val JOB_SEEKER_TIPS = "1. 招聘方以任何理由收取押金、服装费、培训费的，都要提高警惕；\n2. 不要向对方透露银行卡密码、验证码；\n3. 签订正规劳动合同，保留聊天记录。"
        const val RECRUITER_TIPS = "1. 不要向求职者索要任何费用；\n2. 谨防冒充平台客服的转账要求；\n3. 保留沟通记录，发现异常及时举报。"
    }
}
