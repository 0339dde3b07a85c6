/*
 * Inflates item_trace_user and resolves three child views while the binding is constructed. The
 * companion's inflate is the only entry point.
 */
package com.torlanex.jlongg.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.torlanex.jlongg.R
import com.torlanex.messageimpl.view.MessageItemChatHeadView

/** View binding for item_trace_user: a worker to follow up, with its check box. */
class ItemTraceUserBinding private constructor(private val root: View) : ViewBinding {
    /**
     * Property initializers run in order inside the constructor, so each findViewById happens
     * once, at creation.
     */
    val ivCheck: ImageView = root.findViewById(R.id.iv_check)
    val viewHead: MessageItemChatHeadView = root.findViewById(R.id.view_head)
    val tvName: TextView = root.findViewById(R.id.tv_name)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = ItemTraceUserBinding(
            inflater.inflate(R.layout.item_trace_user, parent, false).also { if (attachToParent) parent?.addView(it) }
        )
    }
}
