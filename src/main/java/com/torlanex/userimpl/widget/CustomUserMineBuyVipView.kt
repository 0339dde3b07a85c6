package com.torlanex.userimpl.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.jz.userimpl.R

/** The mine page's VIP entry: whether the user is a member, and a tap to the VIP page. */
class CustomUserMineBuyVipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val text = AppCompatTextView(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        setTextColor(ContextCompat.getColor(context, R.color.user_vip))
        textSize = 14f
    }

    init {
        addView(text, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setVip(false)
    }

    fun setVip(vip: Boolean) {
        text.text = if (vip) "超级会员生效中" else "开通超级会员，找活招人更快"
    }
}
