package com.jz.common.widget.floatbanner

import android.animation.ObjectAnimator
import android.view.View

/**
 * Slides a float banner out to the side while the page scrolls and back when it stops.
 */
class FloatBannerAnimationHelper {
    private var view: View? = null
    private var animator: ObjectAnimator? = null
    private var hidden = false

    fun bindView(view: View) {
        this.view = view
    }

    fun showFloatBannerView() {
        if (!hidden) return
        hidden = false
        animate(0f)
    }

    fun hideFloatBannerView() {
        if (hidden) return
        hidden = true
        animate(view?.width?.times(0.7f) ?: 0f)
    }

    private fun animate(translationX: Float) {
        val view = view ?: return
        animator?.cancel()
        animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.translationX, translationX).setDuration(200).also { it.start() }
    }

    fun release() {
        animator?.cancel()
        animator = null
        view = null
    }
}
