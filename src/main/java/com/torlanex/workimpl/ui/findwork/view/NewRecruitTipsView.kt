/*
 * Shows a tip with the number of new recruitments that hides itself after a configured delay and
 * reports exposure and click events. show stores the tracking values and sort code and then makes
 * the view visible, which fires onVisibilityChanged to report exposure with those stored values. A
 * click reports, hides the view and invokes the callback.
 */
package com.torlanex.workimpl.ui.findwork.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.torlanex.workimpl.widget.sortfilter.popup.SortFilterRepo
import com.jz.common.mamanger.SetupConfigManager
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.workimpl.databinding.WorkFindWorkNewRecruitTipsViewBinding

class NewRecruitTipsView : LinearLayout {
    private var onClickTipsListener: (() -> Unit)? = null
    private lateinit var mViewBinding: WorkFindWorkNewRecruitTipsViewBinding
    private var mActivity: Activity? = null
    /**
     * Set by show, with null mapped to 0.
     */
    private var markPlan = 0
    private var workTypeId = 0L

    /**
     * 筛选排序的code
     */
    private var mSelectedSortCode = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        mViewBinding =
            WorkFindWorkNewRecruitTipsViewBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
            )
        initOnClickListener()
        // Only set when the context is itself an Activity; a wrapped context leaves it null.
        if (context is Activity) {
            mActivity = context as Activity
        }
    }

    private fun initOnClickListener() {
        mViewBinding.llParentNewRecruit.setOnClickListener {
            AppMarKEventUtil.initialize().clickButton(
                "/find/work", "新招工提示",
                getNewRecruitMarkSeat(), "tips", markPlan, workTypeId
            )
            // The view is hidden before the callback runs.
            this.visibility = View.GONE
            onClickTipsListener?.invoke()
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        // The changedView check skips changes on ancestors. Setting VISIBLE while already visible
        // does not call this again, so a repeated show does not report again.
        if (changedView is NewRecruitTipsView && visibility == View.VISIBLE) {
            AppMarKEventUtil.initialize().showInfo(
                "/find/work", "新招工提示", "tips",
                markPlan, workTypeId, getNewRecruitMarkSeat()
            )
        }
        super.onVisibilityChanged(changedView, visibility)
    }

    private fun getNewRecruitMarkSeat(): Int {
        // Synthesis sort gives 15, newest sort gives 44, any other code gives 0.
        return if (SortFilterRepo.isSynthesisFilter(mSelectedSortCode)) {
            15
        } else if (SortFilterRepo.isNewestFilter(mSelectedSortCode)) {
            44
        } else {
            0
        }
    }

    private fun delayGone() {
        val findWorkNewRecruitStayTime = SetupConfigManager.findWorkNewRecruitStayTime
        // Removing the pending runnable makes each show restart the timer; a stay time of 3 gives
        // 3000 ms.
        removeCallbacks(delayGoneRunnable)
        postDelayed(delayGoneRunnable, findWorkNewRecruitStayTime * 1000L)
    }

    fun show(count: Int, markPlan: Int?, workTypeId: Long?, sortCode: Int) {
        this.markPlan = markPlan ?: 0
        this.workTypeId = workTypeId ?: 0
        // Fields are set before visibility so the exposure event sees the new values.
        this.mSelectedSortCode = sortCode
        visibility = View.VISIBLE
        val tips =
            if (count > 99) "99+条新招聘" else "${count}条新招聘"
        mViewBinding.tvRecruitmentFloat.text = tips
        delayGone()
    }

    private val delayGoneRunnable = Runnable {
        visibility = View.GONE
    }

    fun setOnClickTipsListener(onClickTipsListener: () -> Unit) {
        this.onClickTipsListener = onClickTipsListener
    }
}
