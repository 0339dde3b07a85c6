/*
 * Centered reminder that congratulates the user on resumes viewed or job seekers contacted,
 * choosing text and background by type and reading the counts from SetupConfigManager. show
 * renders the content, saves the show time for the type, then starts a three-second animator whose
 * end callback closes the dialog. The close and next buttons end that animator early, so both
 * close the dialog through the same end callback.
 */
package com.torlanex.workimpl.ui.popup

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import com.torlanex.workimpl.common.oldspcompat.SPCompatUtils
import com.jz.common.mamanger.SetupConfigManager
import com.jz.scaffold.popup.dialog.CenterDialog
import com.jz.workimpl.R
import com.jz.workimpl.databinding.WorkDialogWorkerCheckContactRemindBinding

internal class DialogWorkerCheckContactRemind constructor(mContext: Context, type: Int = 0 /*0：查看 （<2） 1：推荐 （>= 2）2：联系*/, count: Int = 1 /*N*/) : CenterDialog(mContext, R.style.ScaffoldDialogCenter) {
  
  private var mType: Int = type
  private val mViewBinding = WorkDialogWorkerCheckContactRemindBinding.inflate(layoutInflater)
  private var mCount: Int = count
  private var animator: ValueAnimator? = null
  
  init {
    setContentView(mViewBinding.root)
  }
  
  override fun applyUiAttrs() {
    super.applyUiAttrs()
    // Any type other than 0 or 1 falls through to the contact text.
    when (mType) {
      0 -> {
        mViewBinding.tvCount.text = "太棒了\n今日已查看${SetupConfigManager.browseRecruitLessAlertN}份简历"
      }
      1 -> {
        mViewBinding.apply {
          llLayout.setBackgroundResource(R.drawable.work_bg_recommend_dialog)
          tvCount.text = "厉害了\n今日已查看${SetupConfigManager.browseRecruitMoreAlertN}份简历"
          tvContent.visibility = View.VISIBLE
        }
      }
      else -> {
        mViewBinding.tvCount.text = "太棒了\n今日已沟通${SetupConfigManager.connectionWorkerAlertN}个求职者"
      }
    }
    mViewBinding.ivClose.setOnClickListener {
      // end jumps to the final value and fires onAnimationEnd, which dismisses the dialog if it is
      // showing. Before show the animator is null, so the click does nothing.
      animator?.end()
    }
    mViewBinding.tvNext.setOnClickListener {
      animator?.end()
    }
  }
  
  override fun show() {
    applyUiAttrs()
    super.show()
    // Types 0 and 1 save through the browse record with the type passed on. Any other type saves
    // through the contact record.
    if (mType < 2) SPCompatUtils.saveBrowseWorkerCountDialogShowTime(mType) else SPCompatUtils.saveContactWorkerCountDialogShowTime()
    animator = ValueAnimator.ofInt(0, 10).apply {
      duration = 3000
      addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
          // do nothing
        }
        
        /**
         * Notifies the end of the animation. This callback is not invoked
         * for animations with repeat count set to INFINITE.
         *
         * @param animator The animation which reached its end.
         */
        override fun onAnimationEnd(animator: Animator) {
          if (isShowing) {
            dismissPopup()
          }
        }
        
        override fun onAnimationCancel(animator: Animator) {
          // do nothing
        }
        
        override fun onAnimationRepeat(animator: Animator) {
          // do nothing
        }
      })
    }
    animator?.start()
  }
}
