/*
 * Watches taps on the shield filter list through a GestureDetector fed by the activity's item
 * touch listener. A single tap is mapped to the row under it and that row's adapter position. If
 * the row's bean has id 5, a seat 4 click is logged and the blacklist page is opened by route.
 * Every callback returns false, so the list never intercepts the touch.
 */
package com.torlanex.userimpl.ui.activity

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter

class ShieldFilterSettingGestureListener(
    private val recyclerView: RecyclerView,
    private val activity: ShieldFilterSettingActivity
) : GestureDetector.OnGestureListener {

    override fun onDown(e: MotionEvent?): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent?) {

    }

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        e?.let {
            val childView: View? = recyclerView.findChildViewUnder(e.x, e.y)
            childView?.let {
                // NO_POSITION comes back for a row that is being removed or not yet laid out, so
                // such taps are ignored.
                val position: Int = recyclerView.getChildAdapterPosition(childView)
                // the item with id 5 opens the blacklist page
                if (position != RecyclerView.NO_POSITION && activity.shieldFilterSettingAdapter.data[position].id == 5) {
                    activity.markEvent(4)
                    ARouter.getInstance().build("/message_impl/ui/message_blacklist").navigation()
                }
            }
        }
        // Returning false leaves the tap to the row's own click handling, so the adapter's item
        // click listener still fires.
        return false;
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent?,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent?) {

    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return false
    }


}
