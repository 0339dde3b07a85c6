/*
 * Builds MessageInfoBean records for outgoing messages from a WebSocketParamterBean. Each builder
 * copies the bean's ids, group, class type and system type, serializes its payload to JSON, and
 * stamps the current user as sender with the local send time. The two builders share that sequence
 * and differ only in the active flag and in whether the state is a parameter.
 */
package com.torlanex.messageimpl.uitls

import com.google.gson.Gson
import com.torlanex.messageimpl.bean.MessageInfoBean
import com.torlanex.messageimpl.bean.WebSocketParamterBean
import com.jz.common.mamanger.UserManager

/**
 * description   :构造消息数据
 */
class ConstructorMessageInfoUtils {
    companion object {
        private var mInstance: ConstructorMessageInfoUtils? = null

        fun getInstance(): ConstructorMessageInfoUtils {
            // Returns the cached instance without locking when one exists; otherwise it checks
            // again under the companion's lock, so a thread that waited does not build a second
            // instance.
            return mInstance ?: synchronized(this) {
                mInstance ?: ConstructorMessageInfoUtils().also { mInstance = it }
            }
        }
    }

    /**
     * 获取发送文本消息数据
     **/
    fun getTextBean(
        bean: WebSocketParamterBean<Any>,
        msgType: String = "text",
        msgState: Int = 1,
        isActive: Int = 1
    ): MessageInfoBean {
        val data = MessageInfoBean().apply {
            this.msgType = msgType
            clientMsgId = bean.clientMsgId
            // The payload is stored as a JSON string, so readers must parse dataJson back into the
            // type they expect.
            dataJson = Gson().toJson(bean.data)
            this.msgState = msgState
            classType = bean.class_type
            groupId = bean.groupId
            this.msgType = bean.msgType
            this.sysMsgType = bean.sysMsgType
            sendTime = System.currentTimeMillis()
            msgSender = UserManager.getUserId().toLong()
            this.isActivte = isActive
            // The sender is always the current user here, so every message built this way starts
            // marked as read.
            this.isReaded = 1
        }
        return data
    }

    /**
     * 获取发送语音或者图片消息数据
     **/
    fun getVoiceAndImageBean(bean: WebSocketParamterBean<Any>, msgType: String): MessageInfoBean {
        val data = MessageInfoBean().apply {
            this.msgType = msgType
            clientMsgId = bean.clientMsgId
            dataJson = Gson().toJson(bean.data)
            this.msgState = 1
            classType = bean.class_type
            groupId = bean.groupId
            this.msgType = bean.msgType
            this.sysMsgType = bean.sysMsgType
            sendTime = System.currentTimeMillis()
            msgSender = UserManager.getUserId().toLong()
            this.isReaded = 1
        }
        return data
    }
}
