package com.torlanex.workimpl.util

import android.graphics.drawable.Drawable
import com.jz.basic.imageloader.DrawableRequestListener
import com.jz.scaffold.roundimage.RadiusImageView
import com.jz.workimpl.R

/** Shows a loaded head picture in its rounded view, or the default avatar when loading fails. */
class RoundHeadImageCallback(private val imageView: RadiusImageView) : DrawableRequestListener() {

    override fun onPreloadDrawable(resource: Drawable) = imageView.setImageDrawable(resource)

    override fun onLoadFailed() = imageView.setImageResource(R.drawable.common_img_default_avatar)
}
