/*
 * A FrameLayout that holds one banner at a time. Every overload clears the existing children
 * before adding the new view at index 0.
 */
package com.jz.ad.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

class BannerAdContainer @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    fun addBannerAdView(adView: View) {
        removeAllViews()
        addView(adView, 0)
    }

    fun addBannerAdView(adView: View, layoutParams: LayoutParams) {
        removeAllViews()
        addView(adView, 0, layoutParams)
    }

    fun addBannerAdView(adViewLayoutResId: Int) {
        removeAllViews()
        // With a null root, the inflated view's layout_ attributes are dropped and the container's
        // default layout params apply.
        addView(LayoutInflater.from(context).inflate(adViewLayoutResId, null), 0)
    }

    fun addBannerAdView(adViewLayoutResId: Int, layoutParams: LayoutParams) {
        removeAllViews()
        addView(LayoutInflater.from(context).inflate(adViewLayoutResId, null), 0, layoutParams)
    }
}
