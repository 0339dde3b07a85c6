package com.jz.common.utils.dialogqueue

import android.content.Context
import android.os.PowerManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.jz.ad.splash.interf.ISplashPage
import com.jz.common.AppGlobal

/**
 * Base of a page's dialog queue: the page shows the queue's head through [onShowDialogListener].
 */
open class BaseDialogQueueUtil : LifecycleEventObserver {

    var onShowDialogListener: ((QueueData) -> Unit)? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    }

    fun isContainsAssignType(queue: List<QueueData>, type: Int): Boolean = queue.any { it.parentType == type }

    /** Smaller types first; the order of equal types stays. */
    fun sortQueue(queue: MutableList<QueueData>) = queue.sortBy { it.parentType }

    fun isScreenOn(): Boolean {
        val power = AppGlobal.getInstance().application?.getSystemService(Context.POWER_SERVICE) as? PowerManager
        return power?.isInteractive ?: true
    }

    /** Whether the screen on top is a splash screen (the app came back from the background). */
    fun isHotSplashActivity(): Boolean = AppGlobal.getInstance().topActivityOfStack is ISplashPage
}
