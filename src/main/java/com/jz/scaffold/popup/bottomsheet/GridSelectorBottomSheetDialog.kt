/*
 * Builds its content in code: a title bar with a centered title and an optional start button, over
 * a three-column grid. The Builder fills dataset, listener, title and button text.
 * show(selectedItems) seeds the selection, and each tap replaces it with the tapped item, redraws
 * the grid and calls the listener with true. The selection list is also the Selector result.
 */
package com.jz.scaffold.popup.bottomsheet

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.util.Supplier
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jz.basic.popup.OnSelectListenerForPopup
import com.jz.basic.popup.Selector
import com.jz.basic.popup.dialog.bottomsheet.BottomSheetDialogTagged
import com.jz.scaffold.R
import com.jz.scaffold.dp

/**
 * A bottom sheet with a title bar and a grid of items (shown by their text: a CharSequence item as
 * it is, others by toString()). Tapping an item selects it alone and tells the listener.
 */
class GridSelectorBottomSheetDialog<T>(context: Context) :
    BottomSheetDialogTagged(context, R.style.ScaffoldBottomSheetDialog), Selector<T> {

    /**
     * Set through the Builder; the adapter reads it on each bind.
     */
    private var dataset: List<T> = emptyList()
    /**
     * Matched by equals in onBindViewHolder, so items need a fitting equals for the highlight to
     * show. A tap leaves one item here, but show may seed several.
     */
    private val selected = ArrayList<T>()
    private var onSelectListener: OnSelectListenerForPopup<T>? = null
    private val tvTitle = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 16f
        setTextColor(ContextCompat.getColor(context, R.color.scaffold_fg_dark_1))
    }
    private val btStart = Button(context, null, 0, R.style.ScaffoldButton_Unfilled).apply {
        id = R.id.bt_top_start
    }
    private val adapter = GridAdapter()

    init {
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val bar = FrameLayout(context)
        // The title spans the full width and the button lies over its start edge, so the title
        // stays centered whether or not the button shows.
        bar.addView(tvTitle, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 48.dp))
        bar.addView(btStart, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 40.dp, Gravity.START or Gravity.CENTER_VERTICAL))
        root.addView(bar)
        root.addView(RecyclerView(context).apply {
            // Three columns: seven items give rows of 3, 3 and 1.
            layoutManager = GridLayoutManager(context, 3)
            adapter = this@GridSelectorBottomSheetDialog.adapter
            setPadding(12.dp, 8.dp, 12.dp, 24.dp)
        })
        setContentView(root)
    }

    /**
     * Returns the live list, not a copy, so later taps or show calls change what a caller holds.
     */
    override fun getSelectedItems(): List<T> = selected

    override fun applyUiAttrs() {
        super.applyUiAttrs()
        // Runs after super: a button with null or empty text is hidden.
        btStart.visibility = if (btStart.text.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        btStart.setOnClickListener { dispatchViewClickingToDefaultListener(it) }
    }

    /** Shows the sheet with [selectedItems] selected. */
    fun show(selectedItems: List<T?>) {
        selected.clear()
        // Null entries are dropped; items not in the dataset stay selected but highlight no cell.
        selectedItems.filterNotNullTo(selected)
        // The whole grid is redrawn, since any cell's highlight may change.
        adapter.notifyDataSetChanged()
        show()
    }

    /**
     * Tapping the item already selected keeps it selected and still calls the listener.
     */
    private fun onItemClick(item: T) {
        selected.clear()
        selected.add(item)
        adapter.notifyDataSetChanged()
        onSelectListener?.onSelectedChange(this, item, true)
    }

    private inner class GridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val tv = TextView(parent.context).apply {
                gravity = Gravity.CENTER
                layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40.dp).apply { setMargins(4.dp, 4.dp, 4.dp, 4.dp) }
            }
            return object : RecyclerView.ViewHolder(tv) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = dataset[position]
            val tv = holder.itemView as TextView
            // A CharSequence item keeps its spans; any other item shows its toString().
            tv.text = (item as? CharSequence) ?: item.toString()
            val isSelected = item in selected
            tv.setBackgroundResource(if (isSelected) R.drawable.scaffold_bg_button_filled else R.drawable.scaffold_bg_button_unfilled)
            tv.setTextColor(ContextCompat.getColor(tv.context, if (isSelected) R.color.scaffold_bg_white else R.color.scaffold_fg_dark_2))
            // The click listener is set again on each bind, so a recycled view calls back with its
            // current item.
            tv.setOnClickListener { onItemClick(item) }
        }

        override fun getItemCount(): Int = dataset.size
    }

    class Builder<T>(supplier: Supplier<GridSelectorBottomSheetDialog<T>>) :
        BottomSheetDialogTagged.Builder<GridSelectorBottomSheetDialog<T>>(supplier) {

        /**
         * Setters write straight into the dialog being built: title and button text go into the
         * views at once, and the dataset is read when the adapter binds.
         */
        fun setDataset(dataset: List<T>): Builder<T> = apply { mDialog.dataset = dataset }

        fun setOnSelectorListener(listener: OnSelectListenerForPopup<T>?): Builder<T> =
            apply { mDialog.onSelectListener = listener }

        fun setTopTitleText(text: CharSequence?): Builder<T> = apply { mDialog.tvTitle.text = text }

        fun setTopStartBtText(text: CharSequence?): Builder<T> = apply { mDialog.btStart.text = text }
    }
}
