/*
 * Stacks two full-size children in one frame. The name's initial is added first and the picture
 * second, so the picture covers the initial whenever it is visible. setUserInfo fills both from a
 * user bean.
 */
package com.torlanex.messageimpl.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.jz.basic.imageloader.ImageLoaderOption
import com.jz.basic.imageloader.ImageLoaderProxy
import com.jz.messageimpl.R
import com.torlanex.messageimpl.bean.UserInfoBean

/** A chat member's avatar: the picture when there is one, over the name's first character. */
class MessageItemChatHeadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val tvName = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        textSize = 16f
        setBackgroundResource(R.drawable.message_bg_head)
    }
    private val ivHead = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    init {
        // The order matters here. The text goes in first, so the image added after it is drawn on
        // top.
        addView(tvName, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(ivHead, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setUserInfo(user: UserInfoBean?) {
        // A null user or name gives an empty initial, and take(1) keeps only the first character
        // of a longer name.
        tvName.text = user?.userame?.take(1).orEmpty()
        val pic = user?.headPic
        // Hiding the image when there is no picture lets the initial show through. Otherwise a
        // reused view would keep the previous user's image.
        ivHead.visibility = if (pic.isNullOrEmpty()) GONE else VISIBLE
        if (!pic.isNullOrEmpty()) ImageLoaderProxy.instance().loadInto(context, pic, ivHead, ImageLoaderOption())
    }
}
