/*
 * Builds the long-press menu for a chat message from its send state, sender, type and send time;
 * items appear in the order they are added.
 */
package com.torlanex.messageimpl.uitls

import com.torlanex.messageimpl.bean.ItemClickBean
import com.torlanex.messageimpl.bean.MessageInfoBean
import com.jz.messageimpl.R

object MessageLongClickMenuItemHelper {
    const val MENU_COPY = 1
    const val MENU_RECALL = 2
    const val MENU_RESEND = 3
    const val MENU_DELETE = 4

    fun getMenuItems(messageInfoBean: MessageInfoBean): List<ItemClickBean> {
        val result = mutableListOf<ItemClickBean>()
        // 消息状态 2 为发送失败
        if (messageInfoBean.msgState == 2) {
            result.add(ItemClickBean(MENU_RESEND, "重新发送", R.drawable.message_ic_menu_item_resend))
            result.add(ItemClickBean(MENU_DELETE, "删除", R.drawable.message_ic_menu_item_delete))
        } else {
            // Recall needs both the current user as sender and MessageTypeRecallUtils allowing it
            // for this type and send time; a sent message from someone else that is not text gets
            // an empty list.
            if (MessageShowViewUtils.isUserSelfSend(messageInfoBean.msgSender)
                    && MessageTypeRecallUtils.checkShowRecallItem(messageInfoBean.msgType, messageInfoBean.sendTime)) {
                result.add(ItemClickBean(MENU_RECALL, "撤回", R.drawable.message_ic_menu_item_recall))
            }
            if ("text" == messageInfoBean.msgType) {
                result.add(ItemClickBean(MENU_COPY, "复制", R.drawable.message_ic_menu_item_copy))
            }
        }
        return result
    }
}
