/*
 * Shows a bar with a title and a completeness figure for the logged-in user's worker card, or a
 * login prompt when logged out. The figure comes from one repository request whose Disposable is
 * kept in resumeDisposable. Detaching cancels that request and marks it pending, and the next
 * attach starts it again. A click records an analytics event with the page and seat from
 * setMarkEventParams, then opens the login when no one is logged in.
 */
package com.torlanex.workimpl.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.torlanex.workimpl.bean.workdetail.WorkUserInfo
import com.torlanex.workimpl.repo.WorkRelatedRepository
import com.jz.common.compat.service.LoginNavigationService
import com.jz.common.mamanger.UserManager
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.scaffold.dp
import com.jz.workimpl.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The user's resume card on a find-work home: how complete the worker card is (work types, part-time
 * types, expected cities, project experience: a quarter each). Logged out, it leads to the login.
 */
class UserResumeCardAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val tvPerfectness = TextView(context)
    private var markPage: String? = null
    private var markSeat = 0
    private var resumeDisposable: Disposable? = null
    /**
     * True when a detach cut a request short; the next attach reads it and resets it.
     */
    private var resumeRequestPending = false

    init {
        gravity = Gravity.CENTER_VERTICAL
        setPadding(16.dp, 10.dp, 16.dp, 10.dp)
        setBackgroundColor(ContextCompat.getColor(context, R.color.scaffold_bg_white))
        addView(TextView(context).apply {
            text = "我的简历"
            textSize = 15f
            setTextColor(ContextCompat.getColor(context, R.color.scaffold_fg_dark_1))
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        tvPerfectness.textSize = 13f
        tvPerfectness.setTextColor(ContextCompat.getColor(context, R.color.scaffold_primary))
        addView(tvPerfectness)
        setOnClickListener {
            // Until setMarkEventParams runs, the event carries a null page and seat 0.
            AppMarKEventUtil.initialize().clickButton(markPage, "我的简历", markSeat, "main")
            if (!UserManager.isLogin()) ARouter.getInstance().navigation(LoginNavigationService::class.java)?.startLoginActivity()
        }
        // Runs during construction, before the view is attached, so a request can start that a
        // later detach cancels.
        refreshResumePerfectness()
    }

    fun setMarkEventParams(page: String, seat: Int) {
        markPage = page
        markSeat = seat
    }

    fun refreshResumePerfectness() {
        if (!UserManager.isLogin()) {
            tvPerfectness.text = "登录后完善简历"
            return
        }
        // Cancels an earlier request so only the latest reply writes the text; errors are ignored
        // and leave the previous text.
        resumeDisposable?.dispose()
        resumeDisposable = WorkRelatedRepository.getMyInfoAndLastJobInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ tvPerfectness.text = "完善度${perfectness(it.data?.userInfo)}%" }, {})
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeRequestPending) {
            resumeRequestPending = false
            refreshResumePerfectness()
        }
    }

    override fun onDetachedFromWindow() {
        // No request yet (null, as when logged out) gives false; a Disposable not yet disposed
        // gives true.
        resumeRequestPending = resumeDisposable?.isDisposed == false
        resumeDisposable?.dispose()
        super.onDetachedFromWindow()
    }

    /** A short pulse that draws the eye to the card. */
    fun updateAnimation() {
        // Cancelling first lets repeated calls restart the pulse from 0.96 instead of stacking
        // animations.
        animate().cancel()
        scaleX = 0.96f
        scaleY = 0.96f
        animate().scaleX(1f).scaleY(1f).setDuration(300).start()
    }

    companion object {
        /**
         * Each filled list is worth 25: with work types and expected cities filled and the other
         * two null or empty, the result is 2 × 25 = 50; no info gives 0.
         */
        fun perfectness(info: WorkUserInfo?): Int = if (info == null) 0 else listOf(
            info.work_types, info.part_time_job_work_types, info.expect_cities, info.project_experiences
        ).count { !it.isNullOrEmpty() } * 25
    }
}
