/*
 * Turns a single tap on the worker list into a toggle of that row's follow-up selection. It finds
 * the row under the touch point and flips its isTraceCheck flag. It then recomputes the activity's
 * isAllSelect from the adapter data, updates the select-all checkbox icon and redraws only that
 * row. It reads and writes the activity's workerAdapter, mViewBinding and isAllSelect directly, so
 * the activity must have set these up before any tap arrives.
 */
package com.torlanex.jlongg.main.msg

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.torlanex.jlongg.R

/**
 * 功能:点击追聊
 */
class TraceUserGestureListener (
    private val recyclerView: RecyclerView,
    private val activity: TraceUserSelectorActivity
):GestureDetector.OnGestureListener{
    override fun onDown(e: MotionEvent?): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent?) {

    }

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        e?.let { event->
            val childView= recyclerView.findChildViewUnder(event.x,event.y)
            childView?.let {
                val currentPosition=recyclerView.getChildAdapterPosition(childView)
                // A tap between rows or on a row being removed yields NO_POSITION, which is
                // ignored.
                if (currentPosition != RecyclerView.NO_POSITION && activity.workerAdapter.data.isNotEmpty()){
                    val currentWorker= activity.workerAdapter.data[currentPosition]
                    // The flag is flipped: 1 becomes 0, and any other value, including 0, becomes
                    // 1.
                    currentWorker.isTraceCheck = (if (currentWorker.isTraceCheck==1 ) 0 else 1)
                     val checkList=activity.workerAdapter.data.filter {
                         it.isTraceCheck==1
                     }
                    // Select-all holds only when every row is checked, for example 3 checked of 3
                    // rows; if nothing is checked it stays false.
                    activity.isAllSelect = checkList.isNotEmpty() && checkList.size==activity.workerAdapter.data.size
                    if (activity.isAllSelect){
                        activity.mViewBinding.ivCheck.setImageResource(R.drawable.scaffold_vector_ic_checkbox_tick_selected)
                    }else{
                        activity.mViewBinding.ivCheck.setImageResource(R.drawable.scaffold_vector_ic_checkbox_tick_normal)
                    }
                    activity.workerAdapter?.notifyItemChanged(currentPosition)
                }
            }
        }
        // Returning false leaves the tap unconsumed; the item touch listener ignores the
        // detector's result anyway.
        return false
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
