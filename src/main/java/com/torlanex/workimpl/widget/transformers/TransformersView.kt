/*
 * Stacks a horizontal RecyclerView over a short bar and moves the bar sideways as the list
 * scrolls, so the bar tracks how far along the row the user is. Callers supply the adapter through
 * the public recyclerView.
 */
package com.torlanex.workimpl.widget.transformers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jz.scaffold.dp
import com.jz.workimpl.R

/** A row of entries (king-kong area) that scrolls sideways, with an indicator bar under it. */
class TransformersView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    val recyclerView = RecyclerView(context)
    val indicatorView = View(context)

    init {
        orientation = VERTICAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.scaffold_bg_white))
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The bottom padding leaves a gap between the items and the bar.
        recyclerView.setPadding(0, 0, 0, 6.dp)
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        indicatorView.setBackgroundColor(ContextCompat.getColor(context, R.color.scaffold_primary))
        addView(indicatorView, LayoutParams(24.dp, 3.dp).apply {
            gravity = android.view.Gravity.CENTER_HORIZONTAL
            bottomMargin = 6.dp
        })
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val range = recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent()
                // offset/range runs from 0 to 1; subtracting 0.5 and multiplying by 24 dp moves
                // the bar from −12 dp to +12 dp around the centre, e.g. halfway gives 0. Content
                // that fits (range 0) leaves the bar centred.
                indicatorView.translationX = if (range > 0) 24.dp * (recyclerView.computeHorizontalScrollOffset().toFloat() / range - 0.5f) else 0f
            }
        })
    }
}
