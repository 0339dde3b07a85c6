/*
 * Turns a message state code and a read count into a colored status label on a text view.
 */
package com.torlanex.messageimpl.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.jz.messageimpl.R

/** The state of the user's own message: sending, failed (tap the bubble to resend), read or unread. */
class MessageItemChatSendStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setState(msgState: Int?, readMemberCount: Int?) {
        // Codes 1, 2 and 5 come first, and codes 2 and 5 share a color. Any other code, or null,
        // falls to read/unread, where a null count counts as 0. For example, state 3 with 2
        // readers shows the read label.
        val (label, color) = when (msgState) {
            1 -> "发送中" to R.color.scaffold_fg_dark_4
            2 -> "发送失败" to R.color.scaffold_other_49
            5 -> "未送达" to R.color.scaffold_other_49
            else -> if ((readMemberCount ?: 0) > 0) "已读" to R.color.scaffold_fg_dark_4 else "未读" to R.color.scaffold_primary
        }
        text = label
        // The pair holds a color resource id, so it is resolved to a color value through the
        // view's context.
        setTextColor(ContextCompat.getColor(context, color))
    }
}
