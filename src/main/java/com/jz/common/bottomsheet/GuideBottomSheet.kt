/*
 * Builds a BottomSheetDialog whose content is created in code: a vertical, centered column with an
 * optional icon, a text and one button. The Builder setters only record values. build reads those
 * values, creates the views and wires the button.
 */
package com.jz.common.bottomsheet

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet that guides the user: an icon, a text and one button.
 */
class GuideBottomSheet private constructor(context: Context) : BottomSheetDialog(context) {

    class Builder(private val context: Context) {
        @DrawableRes
        private var icon = 0
        private var iconSize = 0
        private var surface: Drawable? = null
        private var content: CharSequence? = null
        private var endButtonText: CharSequence? = null
        private var onEndButtonClick: ((GuideBottomSheet, View) -> Unit)? = null

        fun setIcon(@DrawableRes icon: Int) = apply { this.icon = icon }
        fun setIconSize(px: Int) = apply { iconSize = px }
        fun setSurfaceDrawable(surface: Drawable?) = apply { this.surface = surface }
        fun setContentText(content: CharSequence?) = apply { this.content = content }
        fun setEndButtonText(text: CharSequence?) = apply { endButtonText = text }
        fun setOnEndButtonClickListener(listener: (GuideBottomSheet, View) -> Unit) = apply { onEndButtonClick = listener }

        fun build(): GuideBottomSheet {
            val sheet = GuideBottomSheet(context)
            // 16 dp converted to pixels, for example 32 at density 2.0, used as padding on all
            // four sides.
            val pad = (16 * context.resources.displayMetrics.density).toInt()
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                setPadding(pad, pad, pad, pad)
                background = surface
            }
            // An icon id of 0 adds no image. A size of 0 or less leaves both dimensions at -2,
            // which is WRAP_CONTENT.
            if (icon != 0) root.addView(ImageView(context).apply { setImageResource(icon) },
                LinearLayout.LayoutParams(if (iconSize > 0) iconSize else -2, if (iconSize > 0) iconSize else -2))
            root.addView(TextView(context).apply { text = content; gravity = Gravity.CENTER })
            root.addView(Button(context).apply {
                text = endButtonText
                // The listener field is read at click time, so a later setOnEndButtonClickListener
                // on the same builder still takes effect. With no listener the click dismisses the
                // sheet; with one, the sheet stays open unless the listener closes it.
                setOnClickListener { v -> onEndButtonClick?.invoke(sheet, v) ?: sheet.dismiss() }
            })
            sheet.setContentView(root)
            return sheet
        }
    }
}
