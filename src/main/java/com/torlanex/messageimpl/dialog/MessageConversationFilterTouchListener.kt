/*
 * Forwards each touch the filter list intercepts to a gesture detector, so taps are recognised by
 * the gesture listener.
 */
package com.torlanex.messageimpl.dialog

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.torlanex.messageimpl.adapter.MessageConversationFilterAdapter

/** Passes the filter list's touches to [MessageConversationFilterGestureListener], which handles taps. */
class MessageConversationFilterTouchListener(
    recyclerView: RecyclerView,
    adapter: MessageConversationFilterAdapter,
    dialog: MessageConversationFilterDialog
) : RecyclerView.SimpleOnItemTouchListener() {

    private val detector = GestureDetector(recyclerView.context, MessageConversationFilterGestureListener(recyclerView, adapter, dialog))

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        detector.onTouchEvent(e)
        // Returning false never claims the gesture, so the list and its rows still receive every
        // event.
        return false
    }
}
