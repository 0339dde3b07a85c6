/*
 * Keeps a per-user, de-duplicated queue of dialog requests and hands the queue's first entry to
 * the base class's onShowDialogListener when startDialogQueue runs. Each add method checks its own
 * show rule (once per day, a fatigue check, a VIP flag or a verification bit) and then either
 * enqueues its type or removes that type from the queue, so calling it again re-evaluates the
 * rule. startDialogQueue does not remove the entry it hands out; it stays at the head until
 * dequeueDialog removes its type. isStartShowDialog blocks further hand-outs until it is reset by
 * changeStartShowDialogStatus or clearQueue.
 */
package com.torlanex.userimpl.ui.dialog

import com.torlanex.userimpl.bean.vo.UserInfoExtraVo
import com.jz.basic.datastore.DataStoreProxy
import com.jz.basic.tools.date.DateUtils
import com.jz.common.mamanger.UserManager
import com.jz.common.utils.dialogfatigue.UserPageVipDialogFatigueConfig
import com.jz.common.utils.dialogqueue.BaseDialogQueueUtil
import com.jz.common.utils.dialogqueue.IDismissDialog
import com.jz.common.utils.dialogqueue.QueueData

class UserDialogQueueUtil private constructor() : BaseDialogQueueUtil() {


    companion object {


        /**
         * These values are stored as QueueData.parentType, and the queue holds at most one entry
         * per value.
         */
        const val DIALOG_CHAT_FREE = 1
        const val DIALOG_LARGE_RECHARGE = 2
        const val DIALOG_SAVE_MONEY_PACKAGE = 3

        //引导我的用户发起vip礼包加入队列(引导VIP购买)
        const val DIALOG_GUIDE_VIP_PURCHASE = 4
        //引导我的用户发起省钱礼包弹窗(引导省钱礼包)
        const val DIALOG_GUIDE_SAVE_MONEY_PACKAGE = 5

        // 未实名认证
        const val DIALOG_AUTH = 6

        /**
         * Kotlin's default lazy is synchronized, so every thread gets the same single instance
         * that the private constructor allows.
         */
        private val mInstance : UserDialogQueueUtil by lazy {
            UserDialogQueueUtil()
        }

        val instance : UserDialogQueueUtil
            get() = mInstance


    }

    private val dialogQueue: ArrayList<QueueData> = arrayListOf()
    private val dialogList: ArrayList<IDismissDialog> = arrayListOf()


    private var isStartShowDialog = false
    private var isCheckDialogShowCondition = false


    /**
     * 设置是否执行弹窗标识
     */
    fun changeStartShowDialogStatus(status : Boolean){
        isStartShowDialog = status
    }


    /**
     * 执行一次队列
     */
    fun startDialogQueue(){
        // The queue is sorted before the checks, so the entry handed out is the first one after
        // sortQueue has run.
        sortQueue(dialogQueue)
        // When isStartShowDialog is true, nothing is handed out; the entry stays queued until the
        // flag is cleared and this method is called again.
        if (dialogQueue.isNullOrEmpty() || isStartShowDialog) {
            return
        }
        onShowDialogListener?.invoke(dialogQueue[0])
    }


    /**
     * 入队
     */
    private fun enqueueDialog(queueData: QueueData){
        // If isContainsAssignType reports this parentType as already queued, the new QueueData and
        // any data it carries are dropped, and the existing entry is kept.
        if (!isContainsAssignType(dialogQueue,queueData.parentType)){
            dialogQueue.add(queueData)
        }
    }


    /**
     * 出队列
     */
    fun dequeueDialog(type : Int){
        // 删除指定类型的弹窗
        val iterator = dialogQueue.iterator()
        while (iterator.hasNext()){
            // Removing through the iterator avoids a ConcurrentModificationException and drops
            // every entry of the type, not just the first one.
            if (type == iterator.next().parentType){
                iterator.remove()
            }
        }
    }


    /**
     * 添加大额充值弹窗
     */
    fun addLargeRechargeDialog(){
        //大额充值优惠弹框（显示规则，每天一次）
        val largeRechargeTime = DataStoreProxy.instance().getValue("key_large_recharge" + UserManager.getUserId(), 0L)
        // The stored value is a per-user timestamp that defaults to 0L when it has never been
        // written, so the dialog queues when nothing is stored or the stored time is not today.
        if (largeRechargeTime == 0L || !DateUtils.isToady(largeRechargeTime)) {
            enqueueDialog(QueueData(DIALOG_LARGE_RECHARGE))
        } else {
            dequeueDialog(DIALOG_LARGE_RECHARGE)
        }
    }


    /**
     * 添加省钱礼包弹窗
     */
    fun addSaveMoneyPackageDialog(){
        //（省钱礼包待购买提醒弹框）每天展示一次
        val saveMoneyPackageTime = DataStoreProxy.instance().getValue("save_money_package" + UserManager.getUserId(), 0L)
        if (saveMoneyPackageTime == 0L || !DateUtils.isToady(saveMoneyPackageTime)) {
            enqueueDialog(QueueData(DIALOG_SAVE_MONEY_PACKAGE))
        } else {
            dequeueDialog(DIALOG_SAVE_MONEY_PACKAGE)
        }
    }


    /**
     * 添加语音礼包弹窗
     */
    fun addChatFreePackageDialog(){
        // 入队（每天展示一次）
        val chatFreeTime = DataStoreProxy.instance().getValue("chat_free_package" + UserManager.getUserId(), 0L)
        if (chatFreeTime == 0L || !DateUtils.isToady(chatFreeTime)) {
            enqueueDialog(QueueData(DIALOG_CHAT_FREE))
        }else{
            dequeueDialog(DIALOG_CHAT_FREE)
        }
    }


    /**
     * 添加VIP购买弹窗
     * hide 是/否有VIP
     */
    fun addGuideVipPurchaseDialog(hide : Boolean){
        // executeAction is only consulted when hide is false, because && short-circuits.
        if (!hide && UserPageVipDialogFatigueConfig.executeAction()) {
            enqueueDialog(QueueData(DIALOG_GUIDE_VIP_PURCHASE))
        }else{
            // 需要隐藏或不满足展示条件时出队列
            dequeueDialog(DIALOG_GUIDE_VIP_PURCHASE)
        }
    }


    /**
     * 添加省钱礼包弹窗
     * m 省多少钱
     * hide 是/否有VIP
     */
    fun addSaveMoneyPackageDialog(hide : Boolean,m : Float){
        if (hide){
            dequeueDialog(DIALOG_GUIDE_SAVE_MONEY_PACKAGE)
        }else{
            // Example: if this type is already queued with an amount of 5f, a later call with 8f
            // leaves the queued amount at 5f, because enqueueDialog skips duplicates.
            val queueData = QueueData(DIALOG_GUIDE_SAVE_MONEY_PACKAGE).apply {
                saveMoneyPackageAmount = m
            }
            enqueueDialog(queueData)
        }
    }


    /**
     * 添加实名认证弹窗
     */
    fun addAuthDialog(mUserInfoExtra : UserInfoExtraVo?){
        val verifiedTime = DataStoreProxy.instance().getValue("user_verified_time" + UserManager.getUserId(), false)
        val certification = mUserInfoExtra?.certification() ?: 0
        // The dialog queues only if the stored flag is false and the lowest bit of certification
        // is 0. A null extra counts as 0. For example, certification 2 queues the dialog, while 3
        // removes it.
        if (!verifiedTime && (certification and 0x01) == 0) {
            // 未实名认证，入队列
            enqueueDialog(QueueData(DIALOG_AUTH))
        }else{
            // 已实名认证或已标记，出队列
            dequeueDialog(DIALOG_AUTH)
        }
    }


    /**
     * 清除弹窗队列
     */
    fun clearQueue(){
        // The flags are reset together with the lists, so the next startDialogQueue can hand out
        // an entry again.
        dialogQueue.clear()
        dialogList.clear()
        isCheckDialogShowCondition = false
        isStartShowDialog = false
    }

}
