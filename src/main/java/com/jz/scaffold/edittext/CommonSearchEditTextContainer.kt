/*
 * Inflates the search layout into this LinearLayout and keeps its edit text and cancel view. The
 * two setters only forward a click callback and a text watcher to those views.
 */
package com.jz.scaffold.edittext

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.jz.scaffold.R

/** A search box: a [ClearEditText] and a cancel button. */
class CommonSearchEditTextContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val editText: ClearEditText
    private val tvCancel: TextView

    init {
        // attachToRoot true makes the inflated views children of this container, so the lookups
        // below must come after it.
        LayoutInflater.from(context).inflate(R.layout.scaffold_compound_search_edittext, this, true)
        editText = findViewById(R.id.et_search_key)!!
        tvCancel = findViewById(R.id.tv_search_cancel)!!
    }

    fun setOnSearchCancelClickListener(listener: () -> Unit) {
        tvCancel.setOnClickListener { listener() }
    }

    /**
     * addTextChangedListener adds rather than replaces, so each call keeps earlier watchers
     * active.
     */
    fun setOnTextChangedListener(watcher: TextWatcher) {
        editText.addTextChangedListener(watcher)
    }
}
