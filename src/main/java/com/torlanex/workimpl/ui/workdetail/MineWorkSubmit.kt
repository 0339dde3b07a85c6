/*
 * Submits a job snapshot as type 4 through the post-job delegate, wrapped in the view model's
 * start and finish calls, then refreshes the detail.
 */
package com.torlanex.workimpl.ui.workdetail

import com.torlanex.workimpl.bean.bean.PostJobSnapshot

//提交发布
suspend fun WorkDetailActivity.submitMineWork(snapshot: PostJobSnapshot) {
    (mViewModel as WorkDetailInfoModel).onSomethingStart()
    val type = 4
    _postJobDelegate.postJob(type, false, snapshot, null)
    (mViewModel as WorkDetailInfoModel).onSomethingFinish()
    refreshDetail()
}
