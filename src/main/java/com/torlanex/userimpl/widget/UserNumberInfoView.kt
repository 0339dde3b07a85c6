/*
 * Stacks a bubble, a bold number and a label vertically and centered, all built in code rather
 * than inflated. Callers fill them through the three setters, and the bubble stays hidden until
 * setBubble gets text.
 */
package com.torlanex.userimpl.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torlanex.userimpl.bean.vo.UserNumberInfoBubbleVo
import com.jz.scaffold.visible
import com.jz.userimpl.R

/** A mine-page counter: its bubble (hidden without one), the number ("-" unknown) and its label. */
class UserNumberInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val bubble = TextView(context).apply {
        setTextColor(ContextCompat.getColor(context, R.color.scaffold_bg_white))
        setBackgroundResource(R.drawable.user_bg_bubble)
        textSize = 10f
        visible(this, false)
    }
    private val number = TextView(context).apply {
        setTextColor(ContextCompat.getColor(context, R.color.scaffold_fg_dark_1))
        textSize = 18f
        // Keeps the current font family and only adds bold.
        setTypeface(typeface, Typeface.BOLD)
        text = "-"
    }
    private val label = TextView(context).apply {
        setTextColor(ContextCompat.getColor(context, R.color.scaffold_fg_dark_4))
        textSize = 12f
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(bubble)
        addView(number)
        addView(label)
    }

    fun setLabel(text: CharSequence) {
        label.text = text
    }

    fun setNumber(value: Int?) {
        number.text = value?.toString() ?: "-"
    }

    fun setBubble(vo: UserNumberInfoBubbleVo?) {
        // A null vo or empty text hides the bubble and clears its text and drawable;
        // setCompoundDrawables shows the drawable only if its bounds were already set.
        visible(bubble, !vo?.bubbleText.isNullOrEmpty())
        bubble.text = vo?.bubbleText
        bubble.setCompoundDrawables(vo?.bubbleDrawableStart, null, null, null)
    }
}
