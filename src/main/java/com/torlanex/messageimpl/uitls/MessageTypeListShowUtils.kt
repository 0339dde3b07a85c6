/*
 * Answers, for each message type, whether it is shown in the list and whether it raises a push,
 * using a config list that initConfigs installs and that lasts for the whole process. List lookups
 * fall back to a built-in list when no configs are set; push lookups do not.
 */
package com.torlanex.messageimpl.uitls

import com.torlanex.messageimpl.bean.MessageTypeConfigBean

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

object MessageTypeListShowUtils {
    /**
     * Source-only marker annotations noting that the returned Int is one of the companion
     * constants.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ListShowValue {
        companion object {

            const val SHOW = 1
            const val HIDE = 0
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class PushFlagValue {
        companion object {
            const val SHOW = 1
            const val HIDE = 0
        }
    }
    private var mMessageTypeConfigs: List<MessageTypeConfigBean>? = null

    /**
     * Replaces the held configs; calling with no argument clears them.
     */
    fun initConfigs(messageTypeConfigs: List<MessageTypeConfigBean>? = null) {
        MessageTypeListShowUtils.mMessageTypeConfigs = messageTypeConfigs
    }

    /**
     * Built anew on each access, so changes made to a returned list are not kept.
     */
    private val defaultConfigs: List<MessageTypeConfigBean>
        get() {
            val result = ArrayList<MessageTypeConfigBean>()
            result.add(MessageTypeConfigBean("applyFor", null, null, PushFlagValue.HIDE, null))
            result.add(MessageTypeConfigBean("applyInvite", null, null, PushFlagValue.HIDE, null))
            result.add(MessageTypeConfigBean("applyJob", null, null, PushFlagValue.HIDE, null))
            result.add(MessageTypeConfigBean("directContact", null, null, PushFlagValue.HIDE, null))
            result.add(MessageTypeConfigBean("immediatelyContact", null, null, PushFlagValue.HIDE, null))
            result.add(MessageTypeConfigBean("improveUserInfo", null, null, PushFlagValue.HIDE, null))
            return result
        }

    @ListShowValue
    fun getListShowValue(msgType: String?): Int {
        val messageTypeConfigs: List<MessageTypeConfigBean?>
        // A null and an empty config list both fall back to the defaults.
        messageTypeConfigs = if (mMessageTypeConfigs == null || mMessageTypeConfigs!!.isEmpty()) {
            defaultConfigs
        } else {
            mMessageTypeConfigs!!
        }
        // The first entry whose msgType equals the argument wins; a null listShow on that entry,
        // or no match at all, gives SHOW.
        for (i in messageTypeConfigs.indices) {
            val bean = messageTypeConfigs[i]
            if (msgType == bean!!.msgType) {
                return bean.listShow ?: ListShowValue.SHOW
            }
        }
        return ListShowValue.SHOW
    }

    @PushFlagValue
    fun getPushFlagValue(msgType: String?): Int {
        // Unlike the list lookup, an empty list is not replaced by defaults: null and empty
        // configs both end in SHOW, and defaultConfigs is never consulted here.
        if (mMessageTypeConfigs == null) {
            return PushFlagValue.SHOW
        }
        for (i in mMessageTypeConfigs!!.indices) {
            val bean = mMessageTypeConfigs!![i]
            if (msgType == bean.msgType) {
                return bean.pushFlag ?: PushFlagValue.SHOW
            }
        }
        return PushFlagValue.SHOW
    }
}
