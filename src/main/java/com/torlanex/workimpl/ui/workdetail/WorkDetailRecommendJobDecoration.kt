/*
 * Gives every item, the last one included, 8 dp of space below it and none above or beside it.
 */
package com.torlanex.workimpl.ui.workdetail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jz.basic.tools.DisplayUtils

/** Space between the recommended jobs under a detail. */
class WorkDetailRecommendJobDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = DisplayUtils.dp2px(parent.context, 8)
    }
}
