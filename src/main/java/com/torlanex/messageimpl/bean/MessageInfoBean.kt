/*
 * Holds one chat message as a Serializable, Gson-mapped bean and builds it from four persisted row
 * types. Each factory in the companion starts from a default instance and copies over only the
 * fields that row type carries; everything else keeps its constructor default. So which fields are
 * meaningful depends on the factory that built the bean: only createFromInnerPo fills
 * userInfoBean, only the first createFromPo and createFromInnerPo set groupId and classType, and
 * the two group factories leave clientMsgId at its generated default.
 */
package com.torlanex.messageimpl.bean

import com.google.gson.annotations.SerializedName
import com.torlanex.messageimpl.po.BombGroupInfoPo
import com.torlanex.messageimpl.po.InnerJoinGroupInfoPo
import com.torlanex.messageimpl.po.InnerJoinMessageInfoPo
import com.torlanex.messageimpl.po.JgjMessageInfoPo
import java.io.Serializable

data class MessageInfoBean(
        @SerializedName(value = "group_id", alternate = ["groupId"])
        var groupId: Long? = 0,
        @SerializedName(value = "class_type", alternate = ["classType"])
        var classType: String? = "",
        @SerializedName(value = "sys_msg_type", alternate = ["sysMsgType"]) //子角色或者子分类
        var sysMsgType: String? = "",
        @SerializedName(value = "msg_type", alternate = ["msgType"])
        var msgType: String? = "",
        @SerializedName(value = "is_auto_msg", alternate = ["isAutoMsg"])
        var isAutoMsg: Number? = 0,
        @SerializedName(value = "client_msg_id")
        var clientMsgId: String? = System.currentTimeMillis().toString(),
        @SerializedName(value = "msg_id", alternate = ["msgId"])
        var msgId: Long? = 0,

        @SerializedName(value = "send_time", alternate = ["sendTime"])
        var sendTime: Long? = 0,
        @SerializedName(value = "uid", alternate = ["msgSender", "msg_sender"])
        var msgSender: Long? = 0,
        @SerializedName(value = "data_json", alternate = ["dataJson"])
        var dataJson: String? = "",
        @SerializedName(value = "data_bean")
        var data: Any? = null,
        @SerializedName(value = "is_readed", alternate = ["isReaded"])
        var isReaded: Int? = 0,
        @SerializedName(value = "is_received", alternate = ["isReceived"])
        var isReceived: Int? = 0,
        @SerializedName(value = "user_info")
        var userInfoBean: UserInfoBean? = null,
        //1-发送中，2- 发送成功，3-未读成功
        @SerializedName(value = "msg_state", alternate = ["msgState"])
        var msgState: Int? = 1,//状态都用这个
        @SerializedName(value = "is_active", alternate = ["isActive"])
        var isActivte: Int? = 1,
        @SerializedName(value = "play_state")
        var playState: Int = 0,//录播状态0，默认，1，正在播放，3，暂停
        @SerializedName(value = "read_member_count", alternate = ["readMemberCount"])
        var readMemberCount: Int? = 0
) : Serializable {
    // Every factory uses let with a return inside the lambda; because let is inline, that return
    // exits the factory itself with the filled instance.
    companion object {
        /**
         *
         * @param jgjMessageInfoPo JgjMessageInfoPo
         * @return MessageInfoBean
         */
        fun createFromPo(jgjMessageInfoPo: JgjMessageInfoPo, msgState: Int? = null): MessageInfoBean {
            // readMemberCount and userInfoBean are not copied here and stay at 0 and null.
            MessageInfoBean().let {
                it.groupId = jgjMessageInfoPo.groupId
                it.classType = jgjMessageInfoPo.classType
                it.isActivte = jgjMessageInfoPo.isActivte
                it.sysMsgType = jgjMessageInfoPo.sysMsgType
                it.msgType = jgjMessageInfoPo.msgType
                it.clientMsgId = jgjMessageInfoPo.clientMsgId
                it.msgId = jgjMessageInfoPo.msgId
                it.sendTime = jgjMessageInfoPo.sendTime
                it.msgSender = jgjMessageInfoPo.msgSender
                it.isAutoMsg = jgjMessageInfoPo.isAutoMsg
                it.isReaded = jgjMessageInfoPo.isReaded
                it.dataJson = jgjMessageInfoPo.dataJson
                // A null msgState argument leaves the default of 1 in place rather than writing
                // null.
                msgState?.let { it1 -> it.msgState = it1 }
                return it
            }
        }

        /**
         *
         * @param jgjMessageInfoPo InnerJoinMessageInfoPo
         * @return MessageInfoBean
         */
        fun createFromInnerPo(jgjMessageInfoPo: InnerJoinMessageInfoPo): MessageInfoBean {
            // isReaded is not copied from this row, so it stays 0 even for messages already read.
            MessageInfoBean().let {
                it.groupId = jgjMessageInfoPo.groupId
                it.classType = jgjMessageInfoPo.classType
                it.isActivte = jgjMessageInfoPo.isActive
                it.sysMsgType = jgjMessageInfoPo.sysMsgType
                it.msgType = jgjMessageInfoPo.msgType
                it.clientMsgId = jgjMessageInfoPo.clientMsgId
                it.msgId = jgjMessageInfoPo.msgId
                it.sendTime = jgjMessageInfoPo.sendTime
                it.msgSender = jgjMessageInfoPo.msgSender
                it.dataJson = jgjMessageInfoPo.dataJson
                it.msgState = jgjMessageInfoPo.msgState
                it.readMemberCount = jgjMessageInfoPo.readMemberCount
                it.isAutoMsg = jgjMessageInfoPo.isAutoMsg
                // The sender's uid is reused from msgSender, so userInfoBean.uid always matches
                // msgSender for beans built here.
                UserInfoBean().apply { userame = jgjMessageInfoPo.userName;headPic = jgjMessageInfoPo.headPic;uid = jgjMessageInfoPo.msgSender; }.let { it1 ->
                    // 注入user_info
                    it.userInfoBean = it1
                }
                return it
            }
        }

        /**
         *
         * @param info InnerJoinGroupInfoPo
         * @return MessageInfoBean
         */
        fun createFromPo(info: InnerJoinGroupInfoPo): MessageInfoBean {
            // groupId, classType, isActivte and isAutoMsg are not set and keep their defaults.
            MessageInfoBean().let {
                //获取断网消息sendTime是10位的的话是秒需要转为毫秒
                it.sendTime = if (info.sendTime.toString().length == 10) info.sendTime?.times(1000) else info.sendTime
                it.msgSender = info.msgSender
                it.dataJson = info.dataJson
                it.msgType = info.msgType
                it.isReaded = info.isReaded
                it.msgState = info.msgState
                it.msgId = info.msgId
                it.readMemberCount = info.readMemberCount
                return it
            }
        }

        /**
         *
         * @param info BombGroupInfoPo
         * @return MessageInfoBean
         */
        fun createFromPo(info: BombGroupInfoPo): MessageInfoBean {
            // sendTime is copied without the seconds-to-milliseconds check used for
            // InnerJoinGroupInfoPo, and isReaded and readMemberCount stay 0.
            MessageInfoBean().let {
                it.sendTime = info.sendTime
                it.msgSender = info.msgSender
                it.dataJson = info.dataJson
                it.msgType = info.msgType
                it.msgState = info.msgState
                it.msgId = info.msgId
                return it
            }
        }
    }

}
