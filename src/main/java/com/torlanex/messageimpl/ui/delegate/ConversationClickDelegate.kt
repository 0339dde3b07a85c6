package com.torlanex.messageimpl.ui.delegate

import android.content.Intent
import android.view.View
import com.torlanex.messageimpl.ui.activity.JgjSystemMessageActivity
import com.torlanex.messageimpl.ui.activity.MessageActivity
import com.torlanex.messageimpl.ui.adapter.MessageConversationInfoAdapter

/** Opens the tapped conversation: the chat, or the system notices' page. */
class ConversationClickDelegate(private val adapter: MessageConversationInfoAdapter) {

    fun onClick(position: Int, view: View) {
        val group = adapter.getItemOrNull(position) ?: return
        if (group.classType == "system") {
            view.context.startActivity(Intent(view.context, JgjSystemMessageActivity::class.java).putExtra("groupInfo", group))
        } else {
            MessageActivity.start(view.context, group)
        }
    }
}
