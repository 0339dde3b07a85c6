package com.torlanex.messageimpl.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.jz.messageimpl.databinding.MessageViewHomeNavbarBinding

/** The chat's title bar: back, the other member's name and subtitle, safety tips, collect, more. */
class MessageHomeNavbarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val viewBinding = MessageViewHomeNavbarBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTitleText(title: CharSequence?) {
        viewBinding.tvTitle.text = title
    }

    fun setSubTitleText(subTitle: CharSequence?) {
        viewBinding.tvSubTitle.text = subTitle
        viewBinding.tvSubTitle.visibility = if (subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** One listener for every action of the bar; it tells them apart by the view. */
    fun addOnClickListener(listener: OnClickListener) {
        with(viewBinding) { listOf(ivBack, llTitle, flSafetyIcon, ivCollect, ivMore).forEach { it.setOnClickListener(listener) } }
    }
}
