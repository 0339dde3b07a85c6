package com.torlanex.messagei.i

import com.jz.common.contact.bean.ContactTypeEnum

/** What the chat's input and contact bar ask the page to send. */
interface ISendMessage {
    fun onSendTextMessage(content: String, msgType: Number = 0)

    fun onSendVoiceMessage(seconds: Float, filePath: String)

    fun onSendImageMessage(filePath: ArrayList<String>)

    fun onSendLocationMessage(longLat: String, title: String, subTitle: String)

    fun onSendExChangeWechatOrPhoneMessage(contactType: ContactTypeEnum)

    /** checkType 1: the job seeker's resume, 2: the recruiter's card. */
    fun onSendResumeMessage(checkType: Int)
}
