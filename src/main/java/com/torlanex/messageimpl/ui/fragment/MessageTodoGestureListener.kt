package com.torlanex.messageimpl.ui.fragment

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MessageTodoGestureListener(private val recyclerView: RecyclerView,private val fragment: MessageConversationFragment) : GestureDetector.OnGestureListener {
    override fun onDown(e: MotionEvent?): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent?) {
    }

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        e?.let {
            val findChildViewUnder: View? = recyclerView.findChildViewUnder(it.x, it.y)
            if (findChildViewUnder != null) {
                val childAdapterPosition = recyclerView.getChildAdapterPosition(findChildViewUnder)
                // A null adapter or empty data makes the tap a no-op.
                if (fragment.mUserTodoMessageAdapter==null||fragment.mUserTodoMessageAdapter?.data.isNullOrEmpty()) {
                } else {
                    fragment.mUserTodoMessageAdapter?.data?.run {
                        // The NO_POSITION check stops an index of -1, for example from a child
                        // that is being removed, from reaching the data list. Such a tap is
                        // skipped.
                        if (childAdapterPosition != RecyclerView.NO_POSITION) fragment.onTodoMessageJump(this[childAdapterPosition])
                    }
                }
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
