/*
 * Builds one styled text by appending parts to a single SpannableStringBuilder. Each part can get
 * a colour span that covers only its own characters. Calls chain, and build returns the same
 * builder, so appends after build still change the returned text.
 */
package com.jz.common.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

/** Builds a text of parts, each in its own colour. */
class SpanTextHelper {
    private val builder = SpannableStringBuilder()

    fun appendText(text: CharSequence?): SpanTextHelper = append(text)

    @JvmOverloads
    fun append(text: CharSequence?, @ColorInt color: Int? = null): SpanTextHelper {
        // A null or empty part is skipped and adds neither text nor span.
        if (text.isNullOrEmpty()) return this
        val start = builder.length
        builder.append(text)
        if (color != null) builder.setSpan(ForegroundColorSpan(color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun appendColor(text: CharSequence?, @ColorInt color: Int): SpanTextHelper = append(text, color)

    /** Colours the first occurrence of [target] in the text so far. */
    fun linkClick(target: String, @ColorInt color: Int): SpanTextHelper {
        val start = builder.indexOf(target)
        // When the target is not found, nothing changes.
        if (start >= 0) builder.setSpan(ForegroundColorSpan(color), start, start + target.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /** A part in its colour and size (sp). */
    fun append(text: CharSequence?, @ColorInt color: Int, sizeSp: Int): SpanTextHelper {
        val start = builder.length
        append(text, color)
        // The size span is set even for empty text, over a zero-length range.
        builder.setSpan(AbsoluteSizeSpan(sizeSp, true), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun build(): SpannableStringBuilder = builder
}
