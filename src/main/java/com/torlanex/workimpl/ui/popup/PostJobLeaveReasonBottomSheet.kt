/*
 * Wraps DialogPublishRecruitDetention behind a builder: show opens that dialog and routes its
 * first callback to the leave listener and its second to the resume listener, each receiving this
 * wrapper rather than the dialog. The callbacks read the listener fields only when they fire, so a
 * listener left unset makes that button do nothing here.
 */
package com.torlanex.workimpl.ui.popup

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.jz.scaffold.popup.lisetner.OnEnvironmentClickListener
import com.torlanex.workimpl.bean.bean.PostJobLeaveReasonBean
import com.torlanex.workimpl.ui.publishrecruit.dialog.DialogPublishRecruitDetention

/**
 * The sheet that asks why the user leaves the post-job form: [DialogPublishRecruitDetention], which
 * lists the same reasons and needs one before leaving.
 */
class PostJobLeaveReasonBottomSheet private constructor(private val activity: FragmentActivity) {

    private var _onLeave: OnEnvironmentClickListener<PostJobLeaveReasonBottomSheet>? = null
    private var _onResume: OnEnvironmentClickListener<PostJobLeaveReasonBottomSheet>? = null
    private var _dialog: DialogPublishRecruitDetention? = null

    fun show() {
        _dialog = DialogPublishRecruitDetention.showDialog(activity, {
            // The dialog reference is assigned only after showDialog returns, so a callback fired
            // earlier, or a dialog without a view, hands the listener a new detached View instead.
            _onLeave?.onSourceViewClick(this, _dialog?.view ?: View(activity))
        }, {
            _onResume?.onSourceViewClick(this, _dialog?.view ?: View(activity))
        })
    }

    fun dismiss() {
        _dialog?.dismissAllowingStateLoss()
    }

    class Builder(activity: FragmentActivity) {
        private val _sheet = PostJobLeaveReasonBottomSheet(activity)

        /** The dialog offers these same reasons itself. */
        @Suppress("UNUSED_PARAMETER")
        fun setReasons(reasons: List<PostJobLeaveReasonBean>) = this

        fun setOnLeaveClickListener(listener: OnEnvironmentClickListener<PostJobLeaveReasonBottomSheet>) =
            apply { _sheet._onLeave = listener }

        fun setOnResumeClickListener(listener: OnEnvironmentClickListener<PostJobLeaveReasonBottomSheet>) =
            apply { _sheet._onResume = listener }

        fun build() = _sheet
    }
}
