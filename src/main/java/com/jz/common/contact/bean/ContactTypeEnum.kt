/*
 * Contact ways: phone call, chat, WeChat exchange or an application.
 */
package com.jz.common.contact.bean

enum class ContactTypeEnum {
    CALL, CHAT, EXCHANGE_WECHAT, APPLY
}
