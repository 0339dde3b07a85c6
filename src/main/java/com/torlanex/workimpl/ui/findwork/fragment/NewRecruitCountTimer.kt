/*
 * Countdown timer that, on its ticks, asks the fragment's view model for the count of new
 * postings, using the fragment's current city, work type and sort selection.
 */
package com.torlanex.workimpl.ui.findwork.fragment

import android.os.CountDownTimer

import com.torlanex.workimpl.widget.sortfilter.popup.SortFilterRepo
import com.jz.common.mamanger.UserManager

class NewRecruitCountTimer (
    private val interval: Long,
    private val fragment: FindWorkChildFragment,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, interval) {

    override fun onTick(millisUntilFinished: Long) {
        try {
            // Example: with millisInFuture set to Int.MAX_VALUE, the first tick's remaining time
            // lies within one interval of it, so that tick sends nothing.
            if (!UserManager.isLogin() || Int.MAX_VALUE - millisUntilFinished < interval){
                //未登录，或剩余时间与Int.MAX_VALUE相差不足一个间隔时，不请求
                return
            }
            // Only a resumed fragment whose parent is shown polls; sorts other than synthesis or
            // newest send nothing.
            if (fragment.isResumed && !fragment.parentFragmentHidden){
                if (SortFilterRepo.isSynthesisFilter(fragment.mSelectedSortCode)){
                    fragment.mViewModel.getNewRecruitCountForSynthesis(
                        fragment.mSelectedCityCode,
                        fragment.mSelectedWorkTypeCode, fragment.mWorkListAdapter?.getExposeCount())
                } else if(SortFilterRepo.isNewestFilter(fragment.mSelectedSortCode)){
                    fragment.mViewModel.getNewRecruitCountForNewest(
                        fragment.mSelectedCityCode,
                        fragment.mSelectedWorkTypeCode, fragment.mSelectedLabelCode)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFinish() {

    }
}
