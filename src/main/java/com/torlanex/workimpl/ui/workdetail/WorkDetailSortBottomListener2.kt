/*
 * A click listener that passes the checked view's operation type, read at click time, to the
 * activity's mineWorkClick.
 */
package com.torlanex.workimpl.ui.workdetail

import android.view.View

class WorkDetailSortBottomListener2 constructor(
    private val checkedView: WorkDetailCheckedTextView,
    private val activity: WorkDetailActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.mineWorkClick(checkedView.operationType)
    }
}
