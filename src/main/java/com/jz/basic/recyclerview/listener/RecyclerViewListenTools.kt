package com.jz.basic.recyclerview.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView

object RecyclerViewListenTools {

    /** A click on an item: the list, the item's position and the clicked view; true when consumed. */
    fun interface ItemClickListener {
        fun onItemClick(recyclerView: RecyclerView, position: Int, view: View): Boolean
    }
}
