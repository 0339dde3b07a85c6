package com.torlanex.workimpl.ui.findwork.adapter

import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jz.scaffold.R
import com.torlanex.workimpl.bean.workdetail.WorkProperty

/**
 * The tags of a [com.torlanex.workimpl.ui.findwork.view.WorkTypeTagView]: a tag shows its salary
 * text or its name; the names in highlight are drawn in the primary colour; a tap goes to onTagClick.
 */
class WorkTypeTagAdapter(
    private val context: Context,
    private val tags: List<WorkProperty>,
    private val highlight: List<String>?,
    private val onTagClick: ((WorkProperty) -> Unit)?,
) {
    val count: Int get() = tags.size

    fun getView(position: Int): TextView = tag(context, tags[position]).apply {
        val property = tags[position]
        if (highlight?.contains(property.name) == true) setTextColor(ContextCompat.getColor(context, R.color.scaffold_primary))
        onTagClick?.let { click -> setOnClickListener { click(property) } }
    }

    companion object {
        /** A plain tag: small grey text on a light grey ground. */
        fun tag(context: Context, property: WorkProperty) = TextView(context).apply {
            text = property.salaryDesc ?: property.name
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            val padding = (4 * context.resources.displayMetrics.density).toInt()
            setPadding(padding * 2, padding, padding * 2, padding)
            setTextColor(ContextCompat.getColor(context, R.color.scaffold_fg_dark_3))
            setBackgroundResource(R.drawable.scaffold_bg_fill_f1f1f1_r2dp)
        }
    }
}
