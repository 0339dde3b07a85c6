package com.torlanex.messageimpl.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jz.common.contact.bean.ContactTypeEnum
import com.jz.messageimpl.R
import com.jz.scaffold.dp
import com.torlanex.messagei.i.ISendMessage

/** The contact bar above the input: exchange phone or WeChat, send the resume (job seeker) or mark unsuitable (recruiter). */
class MessageContactView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var listener: ISendMessage? = null
    private val tvPhone = action("换电话") { listener?.onSendExChangeWechatOrPhoneMessage(ContactTypeEnum.CALL) }
    private val tvWechat = action("换微信") { listener?.onSendExChangeWechatOrPhoneMessage(ContactTypeEnum.EXCHANGE_WECHAT) }
    private val tvResume = action("发简历") { listener?.onSendResumeMessage(1) }
    private val tvInappropriate = action("不合适") {}
    private val tvCallNow = action("立即电话") {}

    init {
        orientation = HORIZONTAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.scaffold_fg_light_1))
        tvResume.visibility = GONE
        tvInappropriate.visibility = GONE
        tvCallNow.visibility = GONE
    }

    private fun action(title: String, onClick: () -> Unit) = TextView(context).apply {
        text = title
        gravity = Gravity.CENTER
        textSize = 14f
        setTextColor(ContextCompat.getColor(context, R.color.scaffold_fg_dark_1))
        setPadding(0, 10.dp, 0, 10.dp)
        setOnClickListener { onClick() }
        this@MessageContactView.addView(this, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setSendMessageListener(listener: ISendMessage) {
        this.listener = listener
    }

    fun showInappropriateView(show: Boolean) {
        tvInappropriate.visibility = if (show) VISIBLE else GONE
    }

    fun setOnInappropriateClickListener(listener: () -> Unit) {
        tvInappropriate.setOnClickListener { listener() }
    }

    /** "Call now", for a recruiter whose conversation is paid. */
    fun setCallNow(show: Boolean, onClick: () -> Unit) {
        tvCallNow.visibility = if (show) VISIBLE else GONE
        tvCallNow.setOnClickListener { onClick() }
    }

    /** A job seeker's resume button: sending it once the conversation is paid, applying with it before. */
    fun displaySendResumeState(pay: Boolean) {
        tvResume.visibility = VISIBLE
        tvResume.text = if (pay) "发简历" else "投简历"
    }
}
