/*
 * Turns single taps on the search result list into conversation clicks. The tapped child view and
 * its adapter position go to the fragment's click delegate, which is created around the fragment's
 * adapter if missing, and then the sheet is dismissed. All other gestures are ignored and report
 * not handled.
 */
package com.torlanex.messageimpl.ui.fragment

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanex.messageimpl.ui.delegate.ConversationClickDelegate

class MessageSearchGestureListener(
    private val recyclerView: RecyclerView,
    private val fragment: MessageSearchConversationFragment
) : GestureDetector.OnGestureListener {
    override fun onDown(e: MotionEvent?): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent?) {
    }

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        e?.let {
            // A tap on empty space below the last item finds no child and does nothing.
            val findChildViewUnder: View? = recyclerView.findChildViewUnder(it.x, it.y)
            if (findChildViewUnder != null) {
                val childAdapterPosition = recyclerView.getChildAdapterPosition(findChildViewUnder)
                if (fragment.mConversationClickDelegate == null) {
                    fragment.mConversationClickDelegate = ConversationClickDelegate(fragment.mConversationAdapter)
                }
                fragment.mConversationClickDelegate?.onClick(childAdapterPosition, findChildViewUnder)
                // The sheet is dismissed only after the delegate has handled the click.
                fragment.dismiss()
            }
        }
        // Returns false even after handling a tap, so the tap is not reported as consumed.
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
