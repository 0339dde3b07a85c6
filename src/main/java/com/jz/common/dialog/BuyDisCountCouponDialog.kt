/*
 * Centre dialog for a top-up discount coupon that shows the discount number and forwards close and
 * use clicks to the popup click listener inherited from CenterDialog. Each show also logs a "充值优惠"
 * modal event, and Builder sets the number before display.
 */
package com.jz.common.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.util.Supplier
import com.jz.basic.tools.DisplayUtils
import com.jz.common.databinding.CommonDialogDiscountCouponLayoutBinding
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.common.meerkat.event.MarkCompatUtil
import com.jz.scaffold.popup.dialog.CenterDialog
import java.util.Optional

class BuyDisCountCouponDialog(mContext: Context) : CenterDialog(mContext) {
    private var mDiscountNum: Int? = null
    /**
     * This is inflated on first use without locking; the init block below touches it first.
     */
    private val mViewBinding: CommonDialogDiscountCouponLayoutBinding by lazy(mode = LazyThreadSafetyMode.NONE) {
        CommonDialogDiscountCouponLayoutBinding.inflate(
            LayoutInflater.from(context)
        )
    }

    init {
        setContentView(mViewBinding.root)
         // mDiscountNum is still null at this point, so the number appears only if applyUiAttrs
         // runs again after setDiscountInfo.
         applyUiAttrs()
    }

    override fun adjustWindowSize() {
        val window = Optional.ofNullable(window)
            .orElse(null) ?: return
        // Stretches the dialog to the full screen width; the height keeps whatever the window
        // already had.
        val layoutParams = window.attributes.apply {

            // 窗口宽度占满屏幕
            width = DisplayUtils.getScreenWidth(context)
        }
        window.attributes = layoutParams
    }

    override fun applyUiAttrs() {
        super.applyUiAttrs()
        mDiscountNum?.let {

            mViewBinding.tvNum.text =  it.toString()
        }
        mViewBinding.ivClose.setOnClickListener {v: View? ->
            mOnClickListenerForPopup?.onViewClick(this,
                v!!
            )
        }
        mViewBinding.ivUse.setOnClickListener {v: View? ->
            mOnClickListenerForPopup?.onViewClick(this,
                v!!
            )
        }
    }

    override fun show() {
        super.show()
        AppMarKEventUtil.initialize().showModal(MarkCompatUtil.marKatPage,"充值优惠")
    }

    class Builder<D : BuyDisCountCouponDialog>(supplier: Supplier<D>) :
        CenterDialog.Builder<D>(supplier) {
        /**
         * Writes straight into the dialog the Builder already holds and returns the Builder for
         * chaining.
         */
        fun setDiscountInfo(discountNum:Int?): Builder<D> {
            (mDialog as BuyDisCountCouponDialog?)?.mDiscountNum = discountNum

            return this
        }
    }
}
