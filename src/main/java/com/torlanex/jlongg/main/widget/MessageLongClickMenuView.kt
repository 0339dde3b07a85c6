/*
 * Builds a horizontal RecyclerView inside a frame that has the menu background. setMenuItems
 * installs a new adapter that renders each ItemClickBean as a TextView. It also routes the list's
 * touches through a GestureDetector. That detector is built around ItemClickGestureListener, which
 * receives the list, the items, this view and the message position. Each call removes the previous
 * touch listener before adding a new one, so only the latest detector watches touches.
 */
package com.torlanex.jlongg.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanex.jlongg.R
import com.torlanex.jlongg.main.bean.ItemClickBean

/**
 * A message's long-press menu: a row of entries (1 copy, 2 send, 3 delete, 4 recall, 5 forward);
 * a tap calls the listener with the message's position and closes the menu.
 */
class MessageLongClickMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface OnItemClickListener {
        fun copy(position: Int) {}
        fun send(position: Int) {}
        fun delete(position: Int) {}
        fun recall(position: Int) {}
        fun forward(position: Int) {}
    }

    var onItemClickListener: OnItemClickListener? = null
    var onCloseClickListener: (() -> Unit)? = null

    val recyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }
    /**
     * Kept so the next setMenuItems call can detach it. Without that, each call would add another
     * detector, and one tap would reach every earlier item list and position.
     */
    private var touchListener: RecyclerView.OnItemTouchListener? = null

    init {
        setBackgroundResource(R.drawable.message_bg_menu)
        addView(recyclerView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows the entries for the message at the position. */
    fun setMenuItems(items: MutableList<ItemClickBean>, position: Int) {
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_long_click_menu, parent, false)
            ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
                (holder.itemView as TextView).apply {
                    text = items[index].title
                    // Putting the icon resource in the top slot draws it above the title, and the
                    // zeros leave the other three slots empty.
                    setCompoundDrawablesWithIntrinsicBounds(0, items[index].icon, 0, 0)
                }
            }

            override fun getItemCount() = items.size
        }
        touchListener?.let { recyclerView.removeOnItemTouchListener(it) }
        val detector = GestureDetector(context, ItemClickGestureListener(recyclerView, items, this, position))
        touchListener = object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                detector.onTouchEvent(e)
                // Returning false never takes over the gesture, so the list still scrolls sideways
                // while the detector only watches the event stream.
                return false
            }
        }.also { recyclerView.addOnItemTouchListener(it) }
    }
}
