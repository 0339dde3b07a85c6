/*
 * Watches touches without consuming them. On a single tap, it flips the tapped worker's
 * isTraceCheck between 0 and 1 and redraws that row.
 */
package com.torlanex.jlongg.main.msg

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** A tap on a worker of the follow-up chat checks or unchecks them. */
class ItemClickListener(private val recyclerView: RecyclerView, private val activity: TraceUserChatActivity) :
    RecyclerView.SimpleOnItemTouchListener() {

    private val detector = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // A tap between rows finds no child and changes nothing.
            val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return false
            val position = recyclerView.getChildAdapterPosition(child)
            val adapter = activity.traceUserAdapter ?: return false
            // getOrNull covers a position of -1 or one past the data.
            val worker = adapter.data.getOrNull(position) ?: return false
            // Any value other than 1 becomes 1, so an unset flag checks the worker.
            worker.isTraceCheck = if (worker.isTraceCheck == 1) 0 else 1
            adapter.notifyItemChanged(position)
            return true
        }
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        detector.onTouchEvent(e)
        // Returning false lets the list keep scrolling and lets rows get their own events.
        return false
    }
}
