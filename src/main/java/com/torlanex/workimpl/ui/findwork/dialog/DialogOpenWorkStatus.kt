/*
 * Decides and shows the switch-to-seeking prompt using per-user records in DataStoreProxy. The
 * counts are read back only if their day matches today; otherwise a zeroed record for today is
 * returned, so counts reset on the first read of a new day. Each record call reads, increments and
 * writes back. showDialog stores the show time before building the dialog. Its end button calls
 * setWorkStatus(0), and on success the locally saved profile is rewritten with status 0.
 */
package com.torlanex.workimpl.ui.findwork.dialog

import android.app.Activity
import android.view.View
import com.torlanex.workimpl.net.MApiOfWork
import com.jz.basic.datastore.DataStoreProxy
import com.jz.basic.network.ApiManager
import com.jz.basic.popup.TaggedPopup
import com.jz.basic.tools.date.DateUtils
import com.jz.common.mamanger.UserManager
import com.jz.scaffold.popup.dialog.TextContentDoubleUnfilledBtWctDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Asks a worker who is not seeking work (work status 1) but keeps looking at jobs to switch to
 * seeking (status 0). The counts of today's looks that trigger it are kept per user and day.
 */
class DialogOpenWorkStatus {

    /** Today's jobs looked at, job cards tapped and detail buttons (call, chat) tapped. */
    data class TriggerConditionCount(
        val lookDetailCount: Int = 0,
        val clickRecruitCardCount: Int = 0,
        val clickDetailButtonCount: Int = 0,
        val day: String = "",
    )

    companion object {
        /**
         * The work status value sent for seeking work.
         */
        private const val STATUS_SEEKING = 0

        /**
         * Both keys are recomputed on each read with the current user id, so each account keeps
         * its own show time and counts.
         */
        private val showTimeKey get() = "work_open_work_status_dialog_time${UserManager.getUserId()}"
        private val countKey get() = "work_open_work_status_dialog_count${UserManager.getUserId()}"

        /**
         * Day stamp in yyyy-MM-dd form, compared as a string against the stored day.
         */
        private fun today() = DateUtils.long2String("yyyy-MM-dd", System.currentTimeMillis())

        /** When the dialog last showed (ms), 0 if never. */
        fun getShowTime(): Long = DataStoreProxy.instance().getValue(showTimeKey, 0L)

        /**
         * For example, a record stored yesterday with lookDetailCount 4 comes back as a new record
         * with 0 counts and today's day.
         */
        fun getTriggerConditionCount(): TriggerConditionCount {
            val stored = DataStoreProxy.instance().getValue(countKey, TriggerConditionCount())
            return if (stored.day == today()) stored else TriggerConditionCount(day = today())
        }

        /**
         * Read-modify-write: the count is taken from today's record and written back with the day
         * unchanged.
         */
        fun recordLookDetailCount() = save(getTriggerConditionCount().let { it.copy(lookDetailCount = it.lookDetailCount + 1) })

        fun recordClickDetailButtonCount() =
            save(getTriggerConditionCount().let { it.copy(clickDetailButtonCount = it.clickDetailButtonCount + 1) })

        private fun save(count: TriggerConditionCount) = DataStoreProxy.instance().putValue(countKey, count)

        /**
         * A destroyed or finishing activity gets nothing, and no show time is stored.
         */
        fun showDialog(activity: Activity, dismissListener: (() -> Unit)?) {
            if (activity.isDestroyed || activity.isFinishing) return
            // Stored as soon as the dialog is about to show, whichever button is later pressed.
            DataStoreProxy.instance().putValue(showTimeKey, System.currentTimeMillis())
            TextContentDoubleUnfilledBtWctDialog.Builder { TextContentDoubleUnfilledBtWctDialog(activity) }
                .setTitleText("开启求职状态")
                .setContentText("您正在浏览招工信息，开启“正在找工作”状态后，老板能更快找到您。")
                .setBottomStartBtText("暂不开启")
                .setBottomEndBtText("立即开启")
                .setOnDialogViewClickListener { dialog: TaggedPopup, view: View ->
                    if (dialog is TextContentDoubleUnfilledBtWctDialog) {
                        // Only the end button opens seeking; every click on a dialog view
                        // dismisses it.
                        if (view.id == dialog.doubleUnfilledBtBinding.btBottomEnd.id) {
                            openSeeking()
                        }
                        // Dismissing also runs dismissListener through the dismiss listener set
                        // after build.
                        dialog.dismissPopup()
                    }
                }
                .build()
                .apply { setOnDismissListener { dismissListener?.invoke() } }
                .show()
        }

        private fun openSeeking() {
            // The request runs on the io scheduler and its result is handled on the main thread;
            // an error goes to the empty handler, so the local profile is left as it was.
            ApiManager.getAnnotationApiService(MApiOfWork::class.java).setWorkStatus(STATUS_SEEKING)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.success()) {
                        // Re-saves the profile with every other field read back from UserManager
                        // and only the work status changed to seeking.
                        UserManager.saveUserProfile(
                            UserManager.getRealName(), UserManager.isVerified(), !UserManager.isNotCompanyAuth(),
                            UserManager.isHaveUserCard(), STATUS_SEEKING, UserManager.getUserBeans()
                        )
                    }
                }, {})
        }
    }
}
