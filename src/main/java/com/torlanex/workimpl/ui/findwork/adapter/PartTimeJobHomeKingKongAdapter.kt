/*
 * Shows each configured entry as a TextView built in code, wrapped in a ViewBinding whose root is
 * that view; handleViewData casts the root back to set the entry's name.
 */
package com.torlanex.workimpl.ui.findwork.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.torlanex.workimpl.bean.worklist.KingKongConfigBean
import com.jz.basic.recyclerview.viewholder.ViewBindingHolder
import com.jz.scaffold.adapter.CommonViewBindingAdapter
import com.jz.scaffold.dp
import com.jz.workimpl.R

/** The part-time home's king-kong row: one entry per configured work type. */
class PartTimeJobHomeKingKongAdapter : CommonViewBindingAdapter<KingKongConfigBean, ViewBinding>() {

    override fun onCreateViewBindingHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder<ViewBinding> {
        val entry = TextView(parent.context).apply {
            // Each entry is a fifth of the screen width, so five fit across; for example, a 1080
            // px wide screen gives 216 px per entry, each 56dp tall.
            layoutParams = ViewGroup.LayoutParams(parent.resources.displayMetrics.widthPixels / 5, 56.dp)
            gravity = Gravity.CENTER
            textSize = 13f
            setTextColor(ContextCompat.getColor(context, R.color.scaffold_fg_dark_2))
        }
        // The lambda implements ViewBinding's single root getter, handing back the TextView.
        return ViewBindingHolder(ViewBinding { entry })
    }

    /**
     * The cast holds because every holder comes from onCreateViewBindingHolder.
     */
    override fun handleViewData(holder: ViewBindingHolder<ViewBinding>, itemData: KingKongConfigBean) {
        (holder.viewBinding.root as TextView).text = itemData.name
    }
}
