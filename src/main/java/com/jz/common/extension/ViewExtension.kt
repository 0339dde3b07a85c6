package com.jz.common.extension

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View

/** Lets a buy-VIP button pulse (0.9x to 1x) until the view is detached. */
fun View.addBuyVipBtnScaleAnimation() {
    val animator = ObjectAnimator.ofPropertyValuesHolder(
        this, PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.9f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.9f)
    ).apply {
        duration = 600
        repeatCount = ObjectAnimator.INFINITE
        repeatMode = ObjectAnimator.REVERSE
    }
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = animator.start()
        override fun onViewDetachedFromWindow(v: View) = animator.cancel()
    })
    if (isAttachedToWindow) animator.start()
}
