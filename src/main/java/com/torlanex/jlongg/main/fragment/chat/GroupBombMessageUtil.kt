package com.torlanex.jlongg.main.fragment.chat

import android.content.Context
import androidx.core.content.ContextCompat
import com.jz.scaffold.tintFirstTarget
import com.torlanex.jlongg.R

/** Texts of mass-sending rows. */
object GroupBombMessageUtil {
    /** The text with its first bracketed tag (【…】 or […]) in the primary colour. */
    fun getTintFirstTarget(context: Context, text: String?): CharSequence {
        val content = text.orEmpty()
        val tag = Regex("【[^】]*】|\\[[^]]*]").find(content)?.value
        return content.tintFirstTarget(tag, ContextCompat.getColor(context, R.color.scaffold_primary))
    }
}
