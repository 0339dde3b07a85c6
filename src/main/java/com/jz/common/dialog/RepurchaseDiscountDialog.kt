/*
 * Full-width centered dialog that shows a repurchase discount and its amount, and records
 * analytics events for showing and for each button. Discount data is put on the dialog through the
 * nested Builder, and applyUiAttrs copies it into the views and wires the close and receive
 * buttons. The close button logs an event and dismisses the dialog, and the receive button logs an
 * event and forwards the click to the default listener.
 */
package com.jz.common.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.core.util.Supplier
import com.jz.basic.tools.DisplayUtils
import com.jz.common.bean.repurchase.RepurchaseDiscountInfoBean
import com.jz.common.databinding.CommonDialogRepurchaseDiscountBinding
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.scaffold.popup.dialog.CenterDialog

class RepurchaseDiscountDialog(context: Context) : CenterDialog(context) {


    private val mViewBinding: CommonDialogRepurchaseDiscountBinding by lazy(
        LazyThreadSafetyMode.NONE
    ) {
        CommonDialogRepurchaseDiscountBinding.inflate(LayoutInflater.from(context))
    }
    /**
     * This is null during init, so the texts set there are an empty discount and 0 until
     * applyUiAttrs runs again with data.
     */
    private var mDiscountInfo: RepurchaseDiscountInfoBean? = null

    init {
        setContentView(mViewBinding.root)
        applyUiAttrs()
    }

    override fun adjustWindowSize() {
        val params = window?.attributes ?: return
        // Only the width is changed, to the full screen width. The height keeps whatever the
        // window already had.
        params.width = DisplayUtils.getScreenWidth(context)
        window?.attributes = params
    }

    override fun applyUiAttrs() {
        super.applyUiAttrs()
        var discount: String = mDiscountInfo?.discount ?: ""
        if(discount.isNotEmpty()){
            // Normalizes the number through Float, for example "8" becomes "8.0" and "8.50"
            // becomes "8.5". A non-numeric string throws NumberFormatException.
            discount = discount.toFloat().toString()
        }
        setTextToView(mViewBinding.tvDiscountAmount,discount)
        // A null price is shown as "0".
        setTextToView(mViewBinding.tvAmount,(mDiscountInfo?.discountPrice ?: 0).toString())
        mViewBinding.ivClose.setOnClickListener {
            onClickButtonMarKEvent("复购弹窗关闭", 38)
            dismissPopup()
        }
        mViewBinding.ivReceive.setOnClickListener {
            onClickButtonMarKEvent("复购弹窗开心收下", 37)
            dispatchViewClickingToDefaultListener(it)
        }
    }

    override fun show() {
        super.show()
        // The exposure event is recorded only after super.show returns, once per show call.
        AppMarKEventUtil.initialize()
            .showModal(
                "/recruit/info/detail",
                "复购弹窗",
                "popup"
            )
    }

    private fun onClickButtonMarKEvent(btnName: String, pathId: Int) {
        AppMarKEventUtil.initialize().clickButtonRealTime(
            "/recruit/info/detail",
            btnName,
            pathId,
            "popup"
        )
    }

    class Builder<D : RepurchaseDiscountDialog> : CenterDialog.Builder<D> {
        constructor(supplier: Supplier<D>) : super(supplier)

        fun setDiscountInfo(discountInfo: RepurchaseDiscountInfoBean?): Builder<D> {
            // The info is stored only when the builder holds a dialog. It is not pushed into the
            // views here.
            mDialog?.let { it.mDiscountInfo = discountInfo }
            return this
        }

    }
}
