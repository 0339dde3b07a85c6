/*
 * Binds one conversation row; each property is looked up by id when the binding is constructed, so
 * the lookups happen once per inflated row.
 */
package com.jz.messageimpl.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jz.messageimpl.R
import com.torlanex.messageimpl.view.MessageItemChatHeadView

/** View binding for message_item_conversation: a row of the conversation list, search and to-dos. */
class MessageItemConversationBinding private constructor(private val root: View) : ViewBinding {
    val viewHead: MessageItemChatHeadView = root.findViewById(R.id.view_head)
    val tvName: TextView = root.findViewById(R.id.tv_name)
    val tvContent: TextView = root.findViewById(R.id.tv_content)
    val tvTime: TextView = root.findViewById(R.id.tv_time)
    val tvUnread: TextView = root.findViewById(R.id.tv_unread)

    override fun getRoot(): View = root

    companion object {
        /**
         * Inflates without attaching, then adds to parent only when attachToParent is true and
         * parent is non-null; a missing view fails while the properties initialise, since they are
         * declared non-null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            MessageItemConversationBinding(
                inflater.inflate(R.layout.message_item_conversation, parent, false).also { if (attachToParent) parent?.addView(it) }
            )
    }
}
