/*
 * Inflates a focusable popup of three menu rows and hands every row click, with the row view and
 * the popup, to the single listener kept on the builder; the uninterested row stays hidden unless
 * the builder asked for it.
 */
package com.torlanex.workimpl.ui.popup

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.jz.workimpl.R

/** The job detail's "more" menu: uninterested (when the list asked for it), complain, customer service. */
class WorkDetailTopMenusPopup(builder: Builder) : PopupWindow(
    LayoutInflater.from(builder.activity).inflate(R.layout.work_popup_work_detail_top_menus, null),
    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
) {

    init {
        contentView.findViewById<View>(R.id.ll_detail_uninterested).visibility = if (builder.uninterested) View.VISIBLE else View.GONE
        for (id in intArrayOf(R.id.ll_detail_uninterested, R.id.ll_detail_complain, R.id.ll_detail_service)) {
            // The listener tells the rows apart by the clicked view's id and gets the popup so it
            // can dismiss it; with no listener a click does nothing.
            contentView.findViewById<View>(id).setOnClickListener { view -> builder.listener?.invoke(view, this) }
        }
    }

    class Builder(val activity: Activity) {
        internal var uninterested = false
        internal var listener: ((View, PopupWindow) -> Unit)? = null

        fun showUninterested(show: Boolean) = apply { uninterested = show }

        fun addOnViewClickListener(listener: (View, PopupWindow) -> Unit) = apply { this.listener = listener }

        fun build() = WorkDetailTopMenusPopup(this)
    }
}
