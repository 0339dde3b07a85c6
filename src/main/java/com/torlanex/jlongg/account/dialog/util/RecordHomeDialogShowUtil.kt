/*
 * Keeps one shared, lifecycle-driven queue of home-screen dialogs, so that only one is offered at
 * a time and in sorted order. Callers add QueueData entries, and each start sorts the queue and
 * passes the head entry to onShowDialogListener without removing it. isShowingDialog blocks
 * further starts; in this class it becomes true only through setIsStartShowingDialog. The caller
 * then removes the entry with dequeueDialog and calls continueStartDialogQueue. Resume, un-hiding
 * and the immediate-show path restart the queue.
 */
package com.torlanex.jlongg.account.dialog.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.torlanex.workimpl.util.worklist.FindWorkDialogQueueUtil
import com.jz.common.utils.dialogqueue.BaseDialogQueueUtil
import com.jz.common.utils.dialogqueue.QueueData

/**
 * 记录首页弹框队列管理--弹框队列，控制弹窗显示顺序
 */
class RecordHomeDialogShowUtil private constructor() : BaseDialogQueueUtil() {

    /**
     * These values are compared against QueueData.parentType for deduplication and removal.
     */
    companion object {

        /**
         * 新用户选择身份弹窗
         */
        const val DIALOG_NEW_USER_CHOOSE_ROLE: Int = 1

        /**
         * 指定班组弹窗
         */
        const val DIALOG_REPLACE_FOREMAN: Int = 2

        /**
         * 留桌号弹窗
         */
        const val DIALOG_TABLE_SCREEN: Int = 4

        /**
         * 广告弹窗
         */
        const val DIALOG_ADVERTISE: Int = 5

        /**
         * 阅读11群小说引导
         */
        const val DIALOG_READ_NOVEL_GUIDE: Int = 6

        /**
         * Kotlin's default lazy is synchronized, so every caller gets the same instance.
         */
        private val mInstance: RecordHomeDialogShowUtil by lazy { RecordHomeDialogShowUtil() }

        @JvmStatic
        fun getInstance() = mInstance
    }

    /**
     * 是否正在显示弹窗
     */
    private var isShowingDialog = false

    /**
     * 当前页面是否处于隐藏状态
     */
    private var isHidden = false

    /**
     * 弹框队列
     */
    private val dialogQueue: MutableList<QueueData> = mutableListOf()


    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                //页面恢复时判断弹框队列中有无弹框，有就显示
                startDialogQueue()
                if (!isHidden) {
                    //首页不是隐藏状态才消除招工相关弹窗
                    //不保存，只是关闭当前显示的
                    FindWorkDialogQueueUtil.getInstance().dismissShowDialog()
                }
            }
            Lifecycle.Event.ON_STOP -> {
                // When the screen is off or a hot splash is in front, the flag is kept. The next
                // ON_RESUME then does not offer a dialog again.
                if (isScreenOn() && !isHotSplashActivity()) {
                    //当生命周期走到onStop的时候要重置掉标识
                    isShowingDialog = false
                }
            }
            else -> {}
        }
    }

    /**
     * 隐藏状态改变
     */
    fun onHiddenChanged(hidden: Boolean) {
        isHidden = hidden
        if (!hidden) {
            startDialogQueue()
        } else {
            isShowingDialog = false
        }
    }

    /**
     * 设置是否开始显示弹窗
     */
    fun setIsStartShowingDialog(isShowingDialog: Boolean) {
        this.isShowingDialog = isShowingDialog
    }

    /**
     * 开启弹窗队列
     */
    private fun startDialogQueue() {
        // Offering the head is skipped while a dialog counts as showing, and no entry is lost.
        if (isShowingDialog) {
            return
        }
        // Order comes from the base class's sortQueue, so index 0 is the next dialog to show.
        sortQueue(dialogQueue)
        if (dialogQueue.isNotEmpty()) {
            onShowDialogListener?.invoke(dialogQueue[0])
        }
    }

    /**
     * 继续开启弹窗队列
     */
    fun continueStartDialogQueue() {
        isShowingDialog = false
        startDialogQueue()
    }

    /**
     * 弹窗加入队列
     */
    private fun enqueueDialog(queueData: QueueData) {
        // A second entry with an existing parentType is silently dropped, even if its other fields
        // differ.
        if (!isContainsAssignType(dialogQueue, queueData.parentType)) {
            dialogQueue.add(queueData)
        }
    }

    /**
     * 弹窗加入队列并显示
     */
    fun enqueueDialogAndShow(queueData: QueueData) {
        enqueueDialog(queueData)
        startDialogQueue()
    }

    /**
     * 弹窗加入队列并立马显示
     */
    fun enqueueDialogImmediateShow(queueData: QueueData) {
        // Clearing the flag first lets this entry be offered even while another dialog is marked
        // as showing.
        isShowingDialog = false
        enqueueDialog(queueData)
        startDialogQueue()
    }

    /**
     * 弹窗出列
     */
    fun dequeueDialog(type: Int) {
        // Every entry of that type is removed, not just the first. Removing through the iterator
        // avoids a concurrent-modification error during the loop.
        dialogQueue.iterator().run {
            while (this.hasNext()) {
                if (type == this.next().parentType) {
                    this.remove()
                }
            }
        }
    }

    /**
     * 清空弹窗队列
     */
    fun clearQueue() {
        // The flag is reset together with the queue so later enqueues can start at once.
        dialogQueue.clear()
        isShowingDialog = false
    }
}
