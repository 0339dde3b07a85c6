/*
 * Turns a single tap on a row of a long-press message menu into the matching menu action. A
 * GestureDetector feeds taps to onSingleTapUp. It finds the row under the tap and reads that row's
 * ItemClickBean id. It then calls the menu's onItemClickListener with the message position given
 * at construction, runs the close callback and hides the menu. The other gestures do nothing and
 * return false.
 */
package com.torlanex.jlongg.main.widget

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.torlanex.jlongg.main.bean.ItemClickBean

class ItemClickGestureListener(private val recyclerView: RecyclerView, private val itemClickBeanList: MutableList<ItemClickBean>, private val menuView: MessageLongClickMenuView, private val position: Int) : GestureDetector.OnGestureListener {

    override fun onDown(e: MotionEvent?): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent?) {

    }

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        e?.let { touchEvent ->
            recyclerView.findChildViewUnder(touchEvent.x, touchEvent.y)?.let {
                // The row's adapter index is used directly as an index into itemClickBeanList, so
                // that list must be in the same order as the adapter's rows.
                val clickBean = itemClickBeanList[recyclerView.getChildAdapterPosition(it)]
                // An id outside 1 to 5 triggers no action, but the menu is still closed below.
                when (clickBean.id) {
                    //复制
                    1 -> {
                        menuView.onItemClickListener?.copy(position)
                    }
                    //发送
                    2 -> {
                        menuView.onItemClickListener?.send(position)
                    }
                    //删除
                    3 -> {
                        menuView.onItemClickListener?.delete(position)

                    }
                    //撤回
                    4 -> {
                        menuView.onItemClickListener?.recall(position)
                    }
                    //转发
                    5 -> {
                        menuView.onItemClickListener?.forward(position)
                    }
                }
                // Closing runs after every tap that lands on a row, whether or not an action
                // matched. Taps that hit no row leave the menu open.
                menuView.onCloseClickListener?.invoke()
                menuView.visibility = View.GONE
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
