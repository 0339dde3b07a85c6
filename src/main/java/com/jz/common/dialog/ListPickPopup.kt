/*
 * Popup window that lists items in a vertical RecyclerView, with each row's layout, binding and
 * click behavior supplied through a Builder. The adapter reads the builder's list and callbacks
 * every time it counts or binds rows, so the builder stays the only source of data after build.
 * The click callback gets the popup itself so it can dismiss it. The window wraps its content,
 * takes focus and has a transparent background.
 */
package com.jz.common.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jz.common.databinding.CommomPopListPickBinding

class ListPickPopup<T>(private val builder: Builder<T>) : PopupWindow() {
    /**
     * Although lazy, it is first used in init, so inflation happens during construction.
     */
    private val vb: CommomPopListPickBinding by lazy {
        CommomPopListPickBinding.inflate(LayoutInflater.from(builder.context))
    }

    init {
        setContentView(vb.root)
        vb.rvContent.layoutManager = LinearLayoutManager(builder.context)
        vb.rvContent.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                // Every row inflates builder.itemLayoutRes, which starts at -1, so setItemsView
                // must supply a layout before the list is shown.
                return object : RecyclerView.ViewHolder(
                    LayoutInflater.from(builder.context)
                        .inflate(builder.itemLayoutRes, parent, false)
                ) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // getOrNull skips binding when the position is beyond the list or the list is
                // null, instead of throwing.
                builder.list?.getOrNull(position)?.let { item ->
                    builder.onSetItems?.invoke(holder.itemView, item)
                    // A click listener is attached only when a click callback was registered.
                    // Without one, rows are not clickable.
                    builder.onItemClick?.let { onItemClick ->
                        holder.itemView.setOnClickListener {
                            onItemClick.invoke(item, this@ListPickPopup)
                        }
                    }
                }
            }

            override fun getItemCount(): Int {
                // A null list gives zero rows, so an empty popup is shown rather than a crash.
                return builder.list?.size ?: 0
            }
        }
        setPopParameter()
    }


    private fun setPopParameter() {
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable lets the popup take key events and touches so it can be dismissed from
        // outside. The zero-color drawable keeps the window background transparent.
        this.isFocusable = true
        this.setBackgroundDrawable(ColorDrawable(0))
    }

    class Builder<T>(val context: Context) {

        var list: List<T>? = null;
        var itemLayoutRes: Int = -1;
        var onSetItems: ((itemView: View, item: T) -> Unit)? = null
        var onItemClick: ((item: T, pop: PopupWindow) -> Unit)? = null

        fun setList(list: List<T>): Builder<T> {
            this.list = list
            return this;
        }

        fun setItemsView(itemLayoutRes: Int, onSetItem: (itemView: View, item: T) -> Unit): Builder<T> {
            this.itemLayoutRes = itemLayoutRes
            this.onSetItems = onSetItem
            return this;
        }

        fun setOnItemClickListener(onItemClick: (item: T, pop: PopupWindow) -> Unit): Builder<T> {
            this.onItemClick = onItemClick
            return this;
        }

        fun build(): ListPickPopup<T> {
            return ListPickPopup(this)
        }
    }
}
