/*
 * Handles single taps on the filter dialog's list. It takes the item under the tap and marks its
 * pid as selected in the adapter. It then passes the pid and title to the dialog's callback and
 * dismisses the dialog. Other gestures are ignored.
 */
package com.torlanex.messageimpl.dialog

import android.view.GestureDetector
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import com.torlanex.messageimpl.adapter.MessageConversationFilterAdapter

class MessageConversationFilterGestureListener(
    private val recyclerView: RecyclerView,
    private val filterAdapter: MessageConversationFilterAdapter,
    private val filterDialog: MessageConversationFilterDialog,
) : GestureDetector.OnGestureListener {

    override fun onDown(e: MotionEvent?) = false

    override fun onShowPress(e: MotionEvent?) {

    }

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        e?.let { touchEvent ->
            recyclerView.findChildViewUnder(touchEvent.x, touchEvent.y)?.let {
                val tag = filterAdapter.getItemOrNull(recyclerView.getChildAdapterPosition(it))

                // If no item comes back for the position, the pid falls back to 0 and the title to
                // an empty string. The callback still fires with those values.
                val tagPid = tag?.readPid() ?: 0L
                // toString gives the callback a String whatever text type readTitle returns.
                val title = (tag?.readTitle() ?: "").toString()

                // The adapter is updated before the callback and dismiss, so its selection matches
                // the pid just reported.
                filterAdapter.setSelectedPid(tagPid)
                filterDialog.mOnItemClickListener?.invoke(tagPid, title)
                filterDialog.dismiss()
            }
        }

        return false
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent?) {

    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        return false
    }
}
