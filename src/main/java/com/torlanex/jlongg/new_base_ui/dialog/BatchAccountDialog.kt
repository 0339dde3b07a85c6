/*
 * Shows a bottom-sheet dialog that confirms a batch work check, filling its text from the bean
 * passed in and passing confirm taps to an optional callback. onCreate sets up the window before
 * inflating the binding, and initView then wires the three clickable views and fills the text.
 * Confirm closes the dialog and then runs the callback, cancel only closes it, and the description
 * text opens an H5 page.
 */
package com.torlanex.jlongg.new_base_ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import com.torlanex.jlongg.R
import com.torlanex.jlongg.databinding.DialogBatchAccountBinding
import com.jz.basic.tools.ThemeUtils
import com.jz.common.bean.PayBatchAccountBean
import com.jz.common.dialog.buydialog.PayWorkBeanHelp
import com.jz.common.webview.H5Helper
import com.jz.common.webview.H5ParamsBean

/**
 * 批量对工
 */
class BatchAccountDialog(val mContext: Context, val accountBean: PayBatchAccountBean) : Dialog(mContext) {

    /**
     * Null until setOnClickListener is called, so confirm only closes the dialog if no listener
     * was set.
     */
    private var onClickListener: (() -> Unit)? = null
    private lateinit var binding: DialogBatchAccountBinding

    fun setOnClickListener(listener: () -> Unit) {
        this.onClickListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView because Window.requestFeature must be called before content
        // is added.
        initParams()
        binding = DialogBatchAccountBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.tvAccountDes.setOnClickListener {
            val bean = H5ParamsBean("https://h5.app.example/protocol/workCheckStatement")
            H5Helper.openH5Page(mContext, bean, null)
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            // The dialog is dismissed first, so the callback runs after it has started closing.
            dismiss()
            onClickListener?.invoke()
        }
        // Builds the cost sentence with consumeNum inside, passing the count as text along with
        // the theme's primary color.
        binding.tvAccountBean.text = PayWorkBeanHelp.setSelectedFontChangeColor(
            "批量对工需消耗 ${accountBean.consumeNum} 个开工豆",
            accountBean.consumeNum.toString(),
            ThemeUtils.getThemeColor(context, R.attr.colorPrimary)
        )


        PayWorkBeanHelp.setAccountTextColor(
            "对工项目：",
            accountBean.project,
            context,
            binding.tvWorkProject
        )
        PayWorkBeanHelp.setAccountTextColor(
            "项目时间：",
            accountBean.times,
            context,
            binding.tvWorkTime
        )
        // Adds the 人 unit to the count, so 12 becomes "12人".
        PayWorkBeanHelp.setAccountTextColor(
            "对工人数：",
            "${accountBean.number_people}人",
            context,
            binding.tvWorkNumber
        )
    }

    private fun initParams() {
        window?.setWindowAnimations(R.style.ScaffoldActionSheetDialogAnimation)
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        window?.decorView?.setPadding(0, 0, 0, 0)
        val layoutParams = window?.attributes
        window?.attributes = layoutParams
        // Fills the screen width, sizes the height to the content and sits at the bottom.
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams?.gravity = Gravity.BOTTOM
        window?.setBackgroundDrawableResource(R.color.transparent)
        // Lets the back key close the dialog.
        setCancelable(true)
    }
}
