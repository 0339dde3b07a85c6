package com.jz.common.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when the list is scrolled to its last items (when enabled).
 */
abstract class RvAutoLoadOnScrollListener(private val enable: Boolean) : RecyclerView.OnScrollListener() {

    abstract fun autoLoadData()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!enable || dy <= 0) return
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (manager.findLastVisibleItemPosition() >= manager.itemCount - PRELOAD) autoLoadData()
    }

    private companion object {
        const val PRELOAD = 3
    }
}
