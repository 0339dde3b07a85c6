/*
 * Shows a centred detainment dialog that cannot be cancelled. It logs its display and every click
 * under a page name and sends the user to the lottery H5 page on confirm. show(page) stores the
 * page before the dialog opens, so the click listeners set up in initView report under that name.
 */
package com.jz.common.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import com.jz.common.databinding.CommonDialogDetainmentLayoutBinding
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.common.utils.CommonH5NavigationUtil

class BuyDetainmentDialog(mContext: Context) : Dialog(mContext) {

    private var animatorSet: AnimatorSet? = null
    /**
     * This stays unchanged when show gets null or plain show() is used, so click events then carry
     * the previous or empty value.
     */
    private var page: String = ""

    private lateinit var binding: CommonDialogDetainmentLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestFeature must run before any content is set, which is why initParams comes before
        // setContentView.
        initParams()
        binding = CommonDialogDetainmentLayoutBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        initView()
    }

    fun show(page: String?) {
        page?.let {
            this.page = page
            AppMarKEventUtil.initialize().showDetainmentPopup(page)
        }
        super.show()
    }

    private fun initView() {
        binding.run {
            tvCancel.setOnClickListener {
                // Cancel only logs and dismisses; it does not navigate.
                AppMarKEventUtil.initialize().clickButton(page, tvCancel.text.toString(), 0, "main")
                dismiss()
            }
            tvConfirm.setOnClickListener {
                AppMarKEventUtil.initialize().clickButton(page, tvConfirm.text.toString(), 0, "main")
                CommonH5NavigationUtil.jumpToActivityLotteryPage()
                dismiss()
            }

            ivDetainment.setOnClickListener {
                // The image logs with the confirm button's text, so its click is recorded the same
                // as a confirm.
                AppMarKEventUtil.initialize().clickButton(page, tvConfirm.text.toString(), 0, "main")
                CommonH5NavigationUtil.jumpToActivityLotteryPage()
                dismiss()
            }

            // Assigning the flags replaces them all, which clears anti-aliasing, so the next line
            // turns it back on.
            tvCancel.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            tvCancel.paint.isAntiAlias = true
        }
    }

    private fun initParams() {
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        window?.decorView?.setPadding(0, 0, 0, 0)
        val attributes = window?.attributes
        window?.attributes = attributes
        attributes?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes?.gravity = Gravity.CENTER
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The back key and outside taps do not close it; in this code only the two buttons and the
        // image call dismiss.
        setCancelable(false)
    }

    private fun initAnimator() {
        val animator1 = ObjectAnimator.ofFloat(binding.ivDetainment, "scaleX", 1f, 0.8f)
        animator1.duration = 500
        animator1.repeatCount = ObjectAnimator.INFINITE
        animator1.repeatMode = ObjectAnimator.REVERSE
        animator1.start()

        val animator2 = ObjectAnimator.ofFloat(binding.ivDetainment, "scaleY", 1f, 0.8f)
        animator2.duration = 500
        animator2.repeatCount = ObjectAnimator.INFINITE
        animator2.repeatMode = ObjectAnimator.REVERSE
        animator2.start()

        animatorSet = AnimatorSet()
        animatorSet?.play(animator1)?.with(animator2)
        animatorSet?.start()
    }
}
