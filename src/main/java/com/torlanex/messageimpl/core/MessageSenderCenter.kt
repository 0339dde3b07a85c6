/*
 * Queues outgoing WebSocket parameter beans and hands them one at a time to a listener on its own
 * daemon thread. sendMessage puts into a bounded queue and wakes the worker; loop pulls messages
 * through nextMessage until shutdown sets mDone, then sends whatever is still queued before
 * clearing it. init must run before startup, because startup only starts the thread that init
 * created; a second init first stops and joins a running worker. One shared instance comes from
 * instance().
 */
package com.torlanex.messageimpl.core

import com.torlanex.messageimpl.bean.WebSocketBaseParamterBean
import com.jz.basic.log.LogProxy

import java.io.IOException
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.atomic.AtomicInteger

/**
 * 消息发送线程
 */
class MessageSenderCenter {
    /**
     * Called on the sender thread for each dequeued message; while null, dequeued messages are
     * dropped.
     */
    private var mMessageSenderListener: IMessageSenderListener? = null
    /**
     * Numbers the threads created across init calls: 1, 2, 3, and so on.
     */
    private val mAtomicInteger = AtomicInteger(1)
    /**
     * Holds at most 1024 messages in fair order; put blocks the caller while the queue is full.
     */
    private val mSenderQueue = ArrayBlockingQueue<WebSocketBaseParamterBean>(1024, true)

    /**
     * Written by callers and read by the worker without a lock, hence volatile.
     */
    @Volatile
    private var mDone = false
    private var mSenderThread: Thread? = null

    fun init() {
        LogProxy.instance().i(TAG, "init")
        // A previous sender thread is stopped and drained before the flag is reset for the new one.
        mSenderThread?.let { old ->
            if (old.isAlive && old !== Thread.currentThread()) {
                shutdown()
                try {
                    old.join()
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                }
            }
        }
        mDone = false
        // Created here but not started; startup does that. As a daemon thread it does not keep the
        // JVM alive.
        mSenderThread = Thread { loop() }.apply {
            name = "Message Sender (" + mAtomicInteger.getAndIncrement() + ")"
            isDaemon = true
        }
    }

    fun setMessageSenderListener(messageSenderListener: IMessageSenderListener?) {
        mMessageSenderListener = messageSenderListener
    }

    fun startup() {
        LogProxy.instance().i(TAG, "startup")
        // Thread.start throws IllegalThreadStateException if startup runs twice without a new
        // init.
        mSenderThread?.start()
    }

    /**
     * Only signals the worker; it does not wait for queued messages to be sent.
     */
    fun shutdown() {
        mDone = true
        synchronized(mSenderQueue) { mSenderQueue.notifyAll() }
    }

    fun sendMessage(msg: WebSocketBaseParamterBean?): Boolean {
        if (msg == null) {
            LogProxy.instance().e(TAG, "sendMessage: msg is null")
            return false
        }
        // Rejected after shutdown, but a message queued before the flag flips is still sent by the
        // drain in loop.
        if (mDone) {
            return false
        }
        try {
            mSenderQueue.put(msg)
        } catch (e: InterruptedException) {
            return false
        }
        // Wakes the worker if it waits in nextMessage.
        synchronized(mSenderQueue) { mSenderQueue.notifyAll() }
        return true
    }

    private fun loop() {
        var msg: WebSocketBaseParamterBean?
        try {
            while (!mDone) {
                // Once mDone is set, nextMessage returns null, which performSendMessage only logs.
                msg = nextMessage()
                performSendMessage(msg)
            }
            // After shutdown, leftover messages are sent rather than discarded.
            while (!mSenderQueue.isEmpty()) {
                msg = try {
                    mSenderQueue.remove()
                } catch (eN: Exception) {
                    null
                }
                performSendMessage(msg)
            }
            mSenderQueue.clear()
        } catch (e: IOException) {
            LogProxy.instance().e(TAG, "loop error: $e")
            mSenderQueue.clear()
            mDone = true
        }
    }

    private fun nextMessage(): WebSocketBaseParamterBean? {
        var msg: WebSocketBaseParamterBean?
        while (!mDone) {
            msg = mSenderQueue.poll()
            if (msg != null) return msg
            try {
                // Wait has no timeout and relies on notifyAll from sendMessage or shutdown; checked under the
                // monitor, so that a message or shutdown that comes between poll and wait is not missed.
                synchronized(mSenderQueue) { if (mSenderQueue.isEmpty() && !mDone) mSenderQueue.wait() }
            } catch (e: InterruptedException) {
                // continue loop
            }
        }
        return null
    }

    private fun performSendMessage(msg: WebSocketBaseParamterBean?) {
        if (msg == null) {
            LogProxy.instance().e(TAG, "performSendMessage: msg is null")
            return
        }
        LogProxy.instance().i(TAG, "performSendMessage")
        mMessageSenderListener?.onSend(msg)
    }

    companion object {
        private const val TAG = "MessageSenderCenter"

        //静态内部类. 线程安全的单例模式
        private object SingletonHolder {
            /**
             * Built on first access of the holder, which is the first instance() call.
             */
            val INSTANCE = MessageSenderCenter()
        }

        @JvmStatic
        fun instance() = SingletonHolder.INSTANCE
    }
}
