package com.torlanex.workimpl.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import com.torlanex.workimpl.net.MApiOfWork
import com.torlanex.workimpl.ui.popup.ExtendedRecruitmentTipsDialog
import com.jz.basic.network.ApiManager
import com.jz.common.bean.JobExpireData
import com.jz.scaffold.popup.toast.JgjCommonToast
import com.jz.worki.aroute.WorkARouteNavigationUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Extends the recruiting time of the recruiter's jobs that are about to expire. */
object WorkExtendedRecruitmentUtil {

    /**
     * The reminder of the jobs about to expire (null when there are none): with one job its button
     * extends it, with several it opens the user's job posts.
     */
    fun showExtendedRecruitment(context: Context, list: List<JobExpireData>?): Dialog? {
        if (list.isNullOrEmpty()) return null
        return ExtendedRecruitmentTipsDialog.Builder(context)
            .setContentTip(list)
            .setClickFunction { dialog ->
                val job = list.singleOrNull()
                if (job != null && context is Activity) {
                    handleExtendedRecruitment(context, job.pid, job.pub_type.toString(), null, job.enterId) {}
                } else {
                    WorkARouteNavigationUtil.navigationMyRecruit(isRefresh = true)
                }
                dialog.dismissPopup()
            }
            .build()
    }

    /**
     * Asks the backend to extend the job; onExtended runs once it has. The backend refuses an
     * extension that has to be paid for and was not, and its message is shown.
     */
    fun handleExtendedRecruitment(
        activity: Activity,
        pid: Long,
        pubType: String,
        workTypeIds: List<String>?,
        enterpriseId: Int?,
        onExtended: () -> Unit,
    ) {
        ApiManager.getAnnotationApiService(MApiOfWork::class.java)
            .extendRecruitment(pid, pubType, workTypeIds?.joinToString(","), enterpriseId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.success()) {
                    JgjCommonToast.instance().showShortToast(activity, "已延长招聘时间", 1)
                    onExtended()
                } else {
                    JgjCommonToast.instance().showShortToast(activity, it.msg, -2)
                }
            }, {
                JgjCommonToast.instance().showShortToast(activity, "网络错误", -2)
            })
    }
}
