/*
 * Shows a centered dialog that cannot be cancelled and contains an amount shown as a whole number,
 * a close button and an animated action button. Builder collects the two click listeners, creates
 * the dialog and assigns the amount and listeners to it. onCreate then inflates the content,
 * renders the amount and wires each button to its listener, passing the dialog and the clicked
 * view. build sets these fields before the dialog is shown, so they are in place when onCreate
 * reads them.
 */
package com.torlanex.workimpl.ui.popup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.jz.common.extension.addBuyVipBtnScaleAnimation
import com.jz.scaffold.popup.lisetner.OnEnvironmentClickListener
import com.jz.workimpl.R
import com.jz.workimpl.databinding.WorkDialogSaveMoneyPackageCouponBinding

class DialogSaveMoneyCouponPackageDialog constructor(context: Context) : Dialog(context, R.style.ScaffoldDialogCenter) {
  
  private val mViewBinding = WorkDialogSaveMoneyPackageCouponBinding.inflate(LayoutInflater.from(context))
  
  private var _onCloseClickListener: OnEnvironmentClickListener<DialogSaveMoneyCouponPackageDialog>? = null
  private var _onActionClickListener: OnEnvironmentClickListener<DialogSaveMoneyCouponPackageDialog>? = null
  
  /**
   * Set only by Builder.build. toInt truncates toward zero, so 9.9f is shown as "9".
   */
  private var amount: Float = 0f
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(mViewBinding.root)
    // Back presses and outside taps do not close the dialog, so dismissal depends on what the
    // click listeners do.
    setCancelable(false)
    setCanceledOnTouchOutside(false)
    
    applyUiAttrs()
    setViewListener()
  }
  
  fun applyUiAttrs() {
    mViewBinding.tvAmount.text = amount.toInt().toString()
    
    with(mViewBinding.btButton) {
      addBuyVipBtnScaleAnimation()
    }
  }
  
  private fun setViewListener() {
    mViewBinding.ibClose.setOnClickListener { _onCloseClickListener?.onSourceViewClick(this, it) }
    mViewBinding.btButton.setOnClickListener { _onActionClickListener?.onSourceViewClick(this, it) }
  }
  
  class Builder constructor(private val context: Context) {
    /**
     * Defaults to dismissing the dialog. Passing null to setOnCloseClickListener leaves the close
     * button doing nothing.
     */
    private var onCloseClickListener: OnEnvironmentClickListener<DialogSaveMoneyCouponPackageDialog>? = OnEnvironmentClickListener { dialog, _ -> dialog.dismiss() }
    private var onActionClickListener: OnEnvironmentClickListener<DialogSaveMoneyCouponPackageDialog>? = null
    
    fun setOnCloseClickListener(listener: OnEnvironmentClickListener<DialogSaveMoneyCouponPackageDialog>?): Builder {
      this.onCloseClickListener = listener
      return this
    }
    
    fun setOnActionClickListener(listener: OnEnvironmentClickListener<DialogSaveMoneyCouponPackageDialog>?): Builder {
      this.onActionClickListener = listener
      return this
    }
    
    fun build(amount: Float): DialogSaveMoneyCouponPackageDialog {
      val dialog = DialogSaveMoneyCouponPackageDialog(context)
      dialog.amount = amount
      dialog._onCloseClickListener = onCloseClickListener
      dialog._onActionClickListener = onActionClickListener
      return dialog
    }
  }
}
