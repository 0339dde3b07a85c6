/*
 * Lays tags out in rows using TagFlowLayout. setAdapter and setWorkLabelNoEllipsisView replace all
 * children. onMeasure lets the parent measure, repeats the row wrapping itself, and hides every
 * tag past maxLines before measuring again.
 */
package com.torlanex.workimpl.ui.findwork.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import com.jz.scaffold.tagflow.TagFlowLayout
import com.torlanex.workimpl.bean.workdetail.WorkProperty
import com.torlanex.workimpl.ui.findwork.adapter.WorkTypeTagAdapter

/** Work type and label tags in rows; rows past [setMaxLines] are left out. */
class WorkTypeTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TagFlowLayout(context, attrs) {

    private var maxLines = Int.MAX_VALUE
    /**
     * 8 dp converted to pixels, used as the gap in this class's own row count.
     */
    private val spacing = (8 * context.resources.displayMetrics.density).toInt()

    fun setMaxLines(lines: Int) {
        maxLines = lines
        requestLayout()
    }

    fun setAdapter(adapter: WorkTypeTagAdapter) {
        removeAllViews()
        for (i in 0 until adapter.count) addItem(adapter.getView(i))
    }

    /** One tag per label, each styled by style; labels are shown whole. */
    fun setWorkLabelNoEllipsisView(labels: List<WorkProperty>, style: (TextView, WorkProperty) -> Unit) {
        removeAllViews()
        labels.forEach { label -> addItem(WorkTypeTagAdapter.tag(context, label).also { style(it, label) }) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Shows every tag again first, so a higher limit or a wider view brings back tags hidden
        // earlier.
        children.forEach { it.visibility = View.VISIBLE }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Without a width bound nothing wraps, so nothing is hidden.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) return
        val width = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var x = 0
        var row = 1
        var hidden = false
        children.forEach { child ->
            if (x > 0 && x + child.measuredWidth > width) {
                x = 0
                row++
            }
            x += child.measuredWidth + spacing
            if (row > maxLines) {
                child.visibility = View.GONE
                hidden = true
            }
        }
        // Measures again so that the tags set to GONE no longer take up space.
        if (hidden) super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
