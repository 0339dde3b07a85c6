/*
 * Wraps the activity in a callable that sets its editor work type to 4 and asks the view model for
 * edit info on the current pid. It then reports a "show_modal" popup event with seat 67.
 */
package com.torlanex.workimpl.ui.workdetail

import com.jz.common.meerkat.MeerkatElder

class MineWorkPayPublishPopup constructor(
    private val activity: WorkDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.mEditorWorkType = 4
        (activity.mViewModel as WorkDetailInfoModel).getEditInfo(activity.mPid)
        MeerkatElder.onEvent("show_modal") {
            userId()
            page()
            block("popup")
            title("发布剩余vip1_付费发布")
            seat(67)
            popupMark("fbvipsy1")
        }
    }
}
