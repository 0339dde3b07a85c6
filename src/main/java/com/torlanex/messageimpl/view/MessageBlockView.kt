package com.torlanex.messageimpl.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.jz.common.utils.CommonARouterNavigationUtils
import com.jz.messageimpl.R
import com.jz.scaffold.dp

/** A recruiter's notice above the chat: what to do (verify, publish a job) so that workers trust the chat. */
class MessageBlockView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val tvNotice = TextView(context).apply { textSize = 13f }
    private val tvAction = TextView(context).apply {
        textSize = 13f
        setTextColor(ContextCompat.getColor(context, R.color.scaffold_primary))
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(12.dp, 8.dp, 12.dp, 8.dp)
        setBackgroundColor(0xFFFFF6F4.toInt())
        addView(tvNotice, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(tvAction)
    }

    /** verified: the recruiter is verified; the work types that need a company; whether they have a job online. */
    fun initView(activity: Activity, hasEnterpriseWorkType: Boolean, verified: Boolean, hasOnLineJobs: Boolean) {
        val (notice, action) = when {
            !verified -> "完成实名认证，牛人更愿意与你沟通" to "去认证"
            hasEnterpriseWorkType -> "该工种需要完成企业认证" to "去认证"
            !hasOnLineJobs -> "发布招聘后，牛人可以查看你的岗位" to "去发布"
            else -> "你已完成认证，可放心沟通" to ""
        }
        tvNotice.text = notice
        tvAction.text = action
        tvAction.setOnClickListener {
            if (action == "去发布") ARouter.getInstance().build("/work_impl/ui/publish_recruit/publish_recruitment_activity").navigation(activity)
            else if (action.isNotEmpty()) CommonARouterNavigationUtils.openRealNameAuthPage()
        }
    }
}
