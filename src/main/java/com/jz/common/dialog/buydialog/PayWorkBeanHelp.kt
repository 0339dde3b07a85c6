package com.jz.common.dialog.buydialog

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.jz.common.R

object PayWorkBeanHelp {
    /** The text with the first occurrence of [target] in [color]. */
    @JvmStatic
    fun setSelectedFontChangeColor(text: String, target: String?, @ColorInt color: Int): CharSequence {
        val start = if (target.isNullOrEmpty()) -1 else text.indexOf(target)
        if (start < 0) return text
        return SpannableString(text).apply { setSpan(ForegroundColorSpan(color), start, start + target!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }

    /** "label value" with the label in the weak text colour. */
    @JvmStatic
    fun setAccountTextColor(label: String, value: String?, context: Context, textView: TextView) {
        val weak = ContextCompat.getColor(context, R.color.scaffold_fg_dark_4)
        textView.text = setSelectedFontChangeColor(label + value.orEmpty(), label, weak)
    }
}
