package com.torlanex.workimpl.util

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.jz.common.mamanger.SetupConfigManager
import com.jz.common.mamanger.UserManager
import com.jz.common.meerkat.event.MarkCompatUtil
import com.jz.common.utils.WebLauncher
import com.jz.scaffold.popup.dialog.IconableActionDialog

/** Checks whether a recruiter must authenticate before posting a job. */
object WorkerForceAuthCheckUtil {

    /**
     * When the setup forces recruiters to authenticate (jgj_force_auth_n_1) and the user has no
     * real name, asks him to authenticate; otherwise opens the post-job page and calls onPassed.
     */
    fun checkForceAuth(context: Context, onPassed: () -> Unit) {
        if (SetupConfigManager.normJgjForceAuthN1 > 0 && !UserManager.isVerified()) {
            IconableActionDialog.Builder(context)
                .setTitle("温馨提示")
                .setContent("为保障求职者权益，发布招聘前请先完成实名认证。")
                .setNegativeButtonText("暂不").setNegativeWidthFixed(true)
                .setPositiveButtonText("去认证")
                .setOnPositiveClickListener { env, _ ->
                    WebLauncher.launchRealNameAuthentication(context, MarkCompatUtil.getMarKatPage(), null)
                    env.dismiss()
                }
                .build()
                .show()
            return
        }
        ARouter.getInstance().build("/work_impl/ui/publish_recruit/publish_recruitment_activity").navigation(context)
        onPassed()
    }
}
